/*
 * Adapts a Boolean-returning lambda to the navigate-up listener interface, with equality and hash
 * taken from the wrapped lambda, so two adapters around the same lambda compare equal.
 */
package life.ongo.android.app.activities

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a navigate-up fallback lambda as an [AppBarConfiguration.OnNavigateUpListener]
 */
class PredicateAdapter(private val value: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun onNavigateUp() = value()

    override fun getFunctionDelegate(): Function<*> = value

    /**
     * Any object implementing both interfaces whose delegate equals this lambda counts as equal,
     * which agrees with hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            value == other.functionDelegate
        } else {
            false
        }

    override fun hashCode(): Int = value.hashCode()

}
