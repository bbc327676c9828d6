/*
 * The two untyped fields change meaning with how an instance was built. acquire takes an exclusive
 * lock on a file under the app's files directory, storing the channel in registry and the lock in
 * fallback so that release2 can free them. The id constructor instead fills registry with a
 * name-to-handler map that dispatch reads, and keeps fallback as the handler for unknown names.
 * get serves as a dagger factory by reading a Retrofit provider from fallback. Each method casts
 * the fields to the types its role needs, so it expects an instance built for that role.
 */
package app.process

import android.content.Context
import android.util.Log
import api.models.SyncApi
import com.google.android.gms.internal.measurement.b0_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.q
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.x
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.internal.measurement.zzbl
import dagger.internal.Factory
import retrofit2.Retrofit
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.atomic.AtomicReference

/**
 * Helper class to allow acquiring of locks that work across multiple processes.
 */
class CrossProcessLock(
    @JvmField val registry: Any,
    @JvmField val fallback: Any,
) : Factory<SyncApi> {

    /**
     * With id 1, registry becomes a name-to-handler map and fallback a g0_2 for unmatched names,
     * and the seven handlers below are registered in order. Any other id leaves both fields as
     * empty containers of other types.
     */
    constructor(
        id: Int
    ) : this(
        if (id != 1) AtomicReference<Any>() else HashMap<String, w_2>(),
        if (id != 1) androidx.collection.ArrayMap<Any, Any>() else g0_2()
    ) {
        // Registration order matters: a name listed by two handlers maps to the one registered
        // later.
        if (id == 1) {
            register(v_2())
            register(x())
            register(y_2())
            register(b0_2())
            register(e0_2())
            register(f0_2())
            register(h0_2())
        }
    }

    companion object {
        @JvmStatic
        fun acquire(context: Context): CrossProcessLock? {
            var channel: FileChannel? = null
            var lock: FileLock? = null

            val error: Throwable = try {
                val file = File(context.filesDir, "generatefid.lock")
                val randomAccess = RandomAccessFile(file, "rw")

                channel = randomAccess.channel
                // lock() blocks until no other process holds the file. A second lock taken from
                // the same process throws OverlappingFileLockException instead, which is caught
                // below.
                lock = channel.lock()

                return CrossProcessLock(channel, lock)
            } catch (e: IOException) {
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                e
            }
            // Failures are logged and cleaned up rather than thrown, so callers must treat null as
            // running without the lock.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            // Either value may still be null if the failure came before it was set. Errors raised
            // while cleaning up are dropped.
            try {
                lock?.release()
            } catch (e: IOException) {}
            try {
                channel?.close()
            } catch (e: IOException) {}
            return null
        }
    }


    // Runs the handler registered for the command's name, or the fallback handler.
    fun dispatch(
        env: y3_2, value: p_2
    ): p_2 {
        w4_2.c(env)
        // Values that are not q are returned unchanged.
        if (value is q) {
            val args = value.d
            val name = value.c
            val handler: w_2 = if ((registry as Map<*, *>).containsKey(name)) {
                registry[name] as w_2
            } else fallback as g0_2
            return handler.a(name, env, args)
        }
        return value
    }

    override fun get(): SyncApi {
        // Each call takes a Retrofit instance from the provider in fallback and builds a new
        // SyncApi from it.
        val retrofit = (fallback as javax.inject.Provider<*>).get() as Retrofit
        return retrofit.create(SyncApi::class.java)
    }

    fun register(handler: w_2) {
        // Each name in the handler's list becomes a key pointing at that handler, replacing any
        // earlier entry with the same name.
        for (entry in handler.a as ArrayList<zzbl>) {
            val name = entry.zzb().toString()
            (registry as MutableMap<String, w_2>).put(name, handler)
        }
    }

    fun release2() {
        // The lock is released before its channel is closed. An IOException from either step is
        // logged rather than thrown.
        try {
            (fallback as FileLock).release()
            (registry as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }
}
