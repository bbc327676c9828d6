/*
 * Value pair of an ApiKey and a Feature that can serve as a map or set key. Equality, hashing and
 * the string form all use exactly these two fields.
 */
package app.play.manager;

import app.play.common.Feature;
import app.play.internal.ObjectHelper;

import java.util.Arrays;

public final class KeyFeaturePair {
    public final ApiKey<?> key;
    public final Feature feature;

    @Override
    public final boolean equals(Object obj) {
        if(obj != null && obj instanceof KeyFeaturePair) {
            KeyFeaturePair other = (KeyFeaturePair)obj;
            return ObjectHelper.equal(key, other.key) && ObjectHelper.equal(feature, other.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing the same two fields that equals compares keeps equal pairs in the same bucket.
        // Arrays.hashCode accepts null elements, so a pair with a null field still hashes.
        return Arrays.hashCode(new Object[]{key, feature});
    }

    @Override
    public final String toString() {
        ObjectHelper.ToStringBuilder builder = new ObjectHelper.ToStringBuilder(this);
        builder.add(key, "key");
        builder.add(feature, "feature");
        return builder.toString();
    }

    public KeyFeaturePair(ApiKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }
}
