// Stand-in for Play Core's internal component provider (Play Core 1.x, which the registry does not
// serve), under the name the app calls: a provider whose zza() hands out an instance.
package com.google.android.play.core.internal;

public interface x<T> {
    T zza();
}
