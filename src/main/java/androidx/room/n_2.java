/*
 * Runnable that packs five unrelated tasks, picked by the int c passed to the constructor. Each
 * case casts the stored object d to the type that case expects. A mismatched pair of c and d
 * therefore fails with ClassCastException when run. Cases 0, 1 and the default take locks on the
 * target's own fields before changing shared state.
 */
package androidx.room;

import android.content.SharedPreferences;
import android.os.Handler;

import java.util.Arrays;

public final class n_2 implements Runnable {
    public final Object d;
    public final int c;

    public n_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final void run() {
        Object obj = this.d;
        switch (this.c) {
            // Locks store.m and then the tracker, in that order. It clears g, resets every flag in
            // tracker.b to false and sets tracker.d.
            case 0:
                o_2 store = (o_2) obj;
                synchronized (store.m) {
                    store.g = false;
                    o_2.b_2 tracker = store.i;
                    synchronized (tracker) {
                        Arrays.fill(tracker.b, false);
                        tracker.d = true;
                    }
                }
                return;
            case 1:
                androidx.work.impl.background.systemalarm.c_2 commandHandler = (androidx.work.impl.background.systemalarm.c_2) obj;
                String tag = androidx.work.impl.background.systemalarm.c_2.M;
                // The w field guards against a second start. The first run moves it from 0 to 1;
                // any later run only logs.
                if (commandHandler.w == 0) {
                    commandHandler.w = 1;
                    androidx.work.l_2.d().a(tag,
                            android.support.v4.media.c_2.g("onAllConstraintsMet for ").append(commandHandler.f).toString());
                    // When g.g.g(L, null) returns true, a timer is armed for the id. Otherwise
                    // commandHandler.c() runs instead and no timer is stored.
                    if (commandHandler.g.g.g(commandHandler.L, null)) {
                        k3.a0_2 servicesSystem = commandHandler.g.f;
                        j3.l_2 id = commandHandler.f;
                        synchronized (servicesSystem.d) {
                            androidx.work.l_2.d().a(k3.a0_2.e, "Starting timer for " + id);
                            // servicesSystem.a(id) runs before the new runnable and handler are
                            // stored under the same id in maps b and c. The runnable is then
                            // posted with a 600000 ms delay, which is 10 minutes.
                            servicesSystem.a(id);
                            k3.a0_2.b_2 runnable = new k3.a0_2.b_2(servicesSystem, id);
                            servicesSystem.b.put(id, runnable);
                            servicesSystem.c.put(id, commandHandler);
                            ((Handler) servicesSystem.a.c).postDelayed(runnable, 600000L);
                        }
                        return;
                    }
                    commandHandler.c();
                    return;
                }
                androidx.work.l_2.d().a(tag,
                        android.support.v4.media.c_2.g("Already started work for ").append(commandHandler.f).toString());
                return;
            case 2:
                com.google.android.exoplayer2.source.rtsp.f.a((com.google.android.exoplayer2.source.rtsp.f) obj);
                return;
            case 3:
                // Starts component.l and then calls f with component.u and a 2000 ms value.
                g9.w_2 component = (g9.w_2) obj;
                component.l.start();
                component.f(component.u, 2000L);
                return;
            // Serializes queue.d into the preferences at key queue.b. With entries A and B and
            // separator S, the stored string is ASBS, so the last entry also ends with S. An empty
            // list stores the empty string.
            default:
                de.a0_2 queue = (de.a0_2) obj;
                // Stores every queued entry followed by the separator under the key.
                synchronized (queue.d) {
                    SharedPreferences.Editor editor = queue.a.edit();
                    String key = queue.b;
                    StringBuilder builder = new StringBuilder();
                    for (String entry : queue.d) {
                        builder.append(entry);
                        builder.append(queue.c);
                    }
                    // commit() writes synchronously while the lock on queue.d is still held. The
                    // stored text therefore matches the list as read.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
        }
    }
}
