// Stand-in for Play services RemoteCall: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.android.gms.common.api.internal;

public interface s_2<A, B> {
    void accept(A client, B completion) throws android.os.RemoteException;
}
