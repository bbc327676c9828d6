// Stand-in for the command handlers of Google Analytics for Firebase's measurement runtime: the
// library's internals, under the shrunk names the app's merged code calls.
// Only the members the app's CrossProcessLock dispatcher uses; the stand-in handlers list no
// commands and support none.
package com.google.android.gms.internal.measurement

/** A value of the measurement runtime. */
interface p_2

/** A command: its name [c] and its arguments [d]. */
class q(@JvmField val c: String, @JvmField val d: List<p_2>) : p_2

/** The evaluation environment of a command. */
class y3_2

/** Command names. */
class zzbl(private val commandName: String) {
    fun zzb(): String = commandName
}

object w4_2 {
    /** Checks that a command runs in an environment. */
    @JvmStatic
    fun c(env: y3_2?) {
        requireNotNull(env)
    }
}

/** A handler and the commands [a] it runs. */
abstract class w_2 {
    @JvmField
    val a = ArrayList<zzbl>()

    open fun a(name: String, env: y3_2, args: List<p_2>): p_2 =
        throw IllegalArgumentException("Command not supported: $name")
}

/** The handler for commands that no other handler lists. */
class g0_2 : w_2()

class v_2 : w_2()

class x : w_2()

class y_2 : w_2()

class b0_2 : w_2()

class e0_2 : w_2()

class f0_2 : w_2()

class h0_2 : w_2()
