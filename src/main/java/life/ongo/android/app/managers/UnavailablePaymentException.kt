/*
 * Payment error carrying the string resource for payments being unavailable.
 */
package life.ongo.android.app.managers

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

object UnavailablePaymentException : PaymentException(R.string.payments_error_unavailable)
