/*
 * Adapts a client object to ClientAdapter by exposing its context and looper fields. enqueue posts
 * a message with code 4 to the handler of the client's ApiManager. That message carries a
 * PendingCall built from the wrapped call, the manager's current call counter and the client, and
 * enqueue then returns the same call to the caller.
 */
package app.play.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.play.api.ApiResult;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ClientApiAdapter<O extends com.google.android.gms.common.api.a_2.c_2> extends ClientAdapter {
    @NotOnlyInitialized
    public final com.google.android.gms.common.api.b_2<O> client;

    public ClientApiAdapter(com.google.android.gms.common.api.b_2<O> client) {
        this.client = client;
    }

    @Override
    public final Context getContext() {
        return this.client.a;
    }

    @Override
    public final Looper getLooper() {
        return this.client.f;
    }

    @Override
    public final <A, T extends com.google.android.gms.common.api.internal.a_2<? extends ApiResult, A>> T enqueue(T call) {

        client.getClass();
        call.h();

        ApiManager manager = this.client.i;
        manager.getClass();
        CallWrapper wrapper = new CallWrapper<>((com.google.android.gms.internal.location.j0_2) call);
        Handler handler = manager.handler;
        // The counter is read when the message is posted and travels inside the PendingCall, so
        // the handler sees the count as it stood when the call was enqueued.
        handler.sendMessage(handler.obtainMessage(4, new PendingCall(wrapper, manager.callCounter.get(), this.client)));
        return call;
    }
}
