/*
 * Base payment exception carrying a string resource id in msgStrId.
 */
package life.ongo.android.app.managers

open class PaymentException(val msgStrId: Int) : Exception()
