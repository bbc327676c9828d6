// Stand-in for Google Maps' RuntimeRemoteException (see MarkerOptions): a remote call's failure.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
