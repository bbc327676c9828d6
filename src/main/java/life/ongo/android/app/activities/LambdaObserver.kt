package life.ongo.android.app.activities

import androidx.lifecycle.Observer

/**
 * A class that implements an observer for a lambda.
 * Every kind passes the value straight to the callback.
 */
class LambdaObserver<T>(private val callback: (T?) -> Unit, val kind: Int) : Observer<T> {
    /**
     * The value is forwarded unchanged, nulls included; kind is never read.
     */
    override fun onChanged(value: T) {
        this.callback(value)
    }
}
