package life.ongo.android.app.fragments.payments

import android.net.Uri
import androidx.activity.result.b_2
import androidx.lifecycle.a0_2

class FunctionObserverA(private val callback: (Any?) -> Unit) : a0_2<Any?>, b_2<Any?> {
    /**
     * Accepts only a Uri or null; any other type throws ClassCastException.
     */
    override fun a(t: Any?) {
        callback(t as Uri?)
    }
    override fun g(myParams: Any?) {
        callback(myParams)
    }
}
