/*
 * The single field c is set by one of four constructors. The list-based methods d, e, f and g act
 * as a growable spread buffer: e flattens arrays, collections, iterables and iterators into the
 * list. The callback methods a, b and c update a u9.r_2 under its lock l, then call its static i
 * or h. get builds a PlaybackPositionViewModel from a Provider. The no-argument constructor stores
 * an asynchronous main-looper Handler.
 */
package androidx.work.impl;

import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import life.ongo.android.app.managers.OGSessionManager;
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel;

import app.play.manager.f1_2;

import androidx.core.os.HandlerCompat;

import com.google.android.gms.common.ConnectionResult;

import javax.inject.Provider;

/**
 * c holds an ArrayList, a Provider, a u9.r_2 owner or the result of g_2.a for the main
 * looper, depending on the constructor. Each method casts c to the type it expects.
 */
public final class c_2 implements f1_2, dagger.internal.Factory {
    public final Object c;

    /**
     * Appends one element as is, without flattening; it needs the list-holding constructor.
     */
    public final void d(Object obj) {
        ((ArrayList) this.c).add(obj);
    }

    @Override
    public final void b(Bundle bundle) {
        // Sets j to ConnectionResult.RESULT_SUCCESS under the owner's lock l. The unlock sits in finally, so a throw from
        // i() still releases the lock.
        u9.r_2 owner = (u9.r_2) this.c;
        owner.l.lock();
        try {
            ((u9.r_2) this.c).j = ConnectionResult.RESULT_SUCCESS;
            u9.r_2.i((u9.r_2) this.c);
        } finally {
            owner.l.unlock();
        }
    }

    /**
     * Alternates on the owner's k flag. A call with k false sets k and calls owner.c.z(i). The
     * next call finds k true, clears it and calls r_2.h(owner, i, z). Two calls in a row thus give
     * z(i) first, then h.
     */
    @Override
    public final void c(int i, boolean z) {
        u9.r_2 owner = (u9.r_2) this.c;
        owner.l.lock();
        try {
            u9.r_2 current = (u9.r_2) this.c;
            if (current.k) {
                ((u9.r_2) this.c).k = false;
                u9.r_2.h((u9.r_2) this.c, i, z);
            } else {
                current.k = true;
                ((u9.r_2) this.c).c.z(i);
            }
        } finally {
            owner.l.unlock();
        }
    }

    /**
     * A null argument adds nothing.
     */
    public final void e(Object obj) {
        if (obj != null) {
            if (obj instanceof Object[]) {
                Object[] array = (Object[]) obj;
                // An empty array returns with no change. For a 3-element list and a 2-element
                // array, capacity is raised to 5 once before both are added in order.
                if (array.length > 0) {
                    ArrayList list = (ArrayList) this.c;
                    list.ensureCapacity(list.size() + array.length);
                    Collections.addAll((ArrayList) this.c, array);
                    return;
                }
                return;
            }
            // Collection is tested before Iterable because every Collection is Iterable, and
            // addAll copies in bulk.
            boolean isCollection = obj instanceof Collection;
            Object target = this.c;
            if (isCollection) {
                ((ArrayList) target).addAll((Collection) obj);
            } else if (obj instanceof Iterable) {
                Iterator it = ((Iterable) obj).iterator();
                while (it.hasNext()) {
                    ((ArrayList) this.c).add(it.next());
                }
            } else if (!(obj instanceof Iterator)) {
                // Anything else, including primitive arrays such as int[] that are not Object[],
                // throws UnsupportedOperationException naming the argument's class.
                StringBuilder message = new StringBuilder("Don't know how to spread ");
                message.append(obj.getClass());
                throw new UnsupportedOperationException(message.toString());
            } else {
                // A passed Iterator is drained, so the caller cannot iterate it again afterwards.
                Iterator iterator = (Iterator) obj;
                while (iterator.hasNext()) {
                    ((ArrayList) this.c).add(iterator.next());
                }
            }
        }
    }

    /**
     * Same steps as b, but stores the given ConnectionResult in j instead of a fixed success
     * value.
     */
    @Override
    public final void a(ConnectionResult result) {
        u9.r_2 owner = (u9.r_2) this.c;
        owner.l.lock();
        try {
            ((u9.r_2) this.c).j = result;
            u9.r_2.i((u9.r_2) this.c);
        } finally {
            owner.l.unlock();
        }
    }

    /**
     * Each call builds a new view model and fetches a fresh OGSessionManager from the provider.
     */
    @Override
    public final Object get() {
        return new PlaybackPositionViewModel((OGSessionManager) ((Provider) this.c).get());
    }

    /**
     * Initial list capacity i; per ArrayList, a negative value throws IllegalArgumentException.
     */
    public c_2(int i) {
        this.c = new ArrayList<>(i);
    }

    public c_2(Provider provider) {
        this.c = provider;
    }

    public c_2(u9.r_2 owner) {
        this.c = owner;
    }

    /**
     * Messages posted through this Handler are asynchronous and run on the main looper.
     */
    public c_2() {
        this.c = HandlerCompat.createAsync(Looper.getMainLooper());
    }

    public final int f() {
        return ((ArrayList) this.c).size();
    }

    /**
     * Follows ArrayList.toArray: a big enough objArr is filled and returned, otherwise a new array
     * of the same runtime type is returned.
     */
    public final Object[] g(Object[] objArr) {
        return ((ArrayList) this.c).toArray(objArr);
    }
}
