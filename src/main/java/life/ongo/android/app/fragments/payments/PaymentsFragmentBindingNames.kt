/*
 * Read-only aliases on the generated paywall binding. Each getter returns the binding's own view
 * field, so there is no view lookup and no added state.
 */
package life.ongo.android.app.fragments.payments

import app.databinding.PaymentsFragmentBaseBinding

// The paywall layout's views under their layout ids, the names the paywall fragments read them by.
val PaymentsFragmentBaseBinding.paymentsFragmentSubscribeButton get() = subscribeButton
val PaymentsFragmentBaseBinding.paymentsFragmentErrorContainer get() = errorContainer
val PaymentsFragmentBaseBinding.paymentsFragmentProgressBar get() = progressBar
val PaymentsFragmentBaseBinding.paymentsFragmentSubheader get() = subheader
val PaymentsFragmentBaseBinding.paymentsFragmentPaymentDisclaimer get() = paymentDisclaimer
