/*
 * Immutable key that identifies an API by its api object, options and tag, with equality and
 * hashing over all three.
 */
package app.play.manager;

import app.play.internal.ObjectHelper;

import java.util.Arrays;

public final class ApiKey<O extends com.google.android.gms.common.api.a_2.c_2> {
    public final int hash;
    public final com.google.android.gms.common.api.a_2<O> api;
    public final String tag;
    public final O options;

    public ApiKey(com.google.android.gms.common.api.a_2<O> api, O options, String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;

        // The hash is computed once, so hashCode does no work per call. Equal keys give the same
        // value because equals compares the same three fields.
        hash = Arrays.hashCode(new Object[]{api, options, tag});
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof ApiKey)) {
            return false;
        }
        return ObjectHelper.equal(api, ((ApiKey)obj).api) && ObjectHelper.equal(options, ((ApiKey)obj).options) && ObjectHelper.equal(tag, ((ApiKey)obj).tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
