package life.ongo.android.app.fragments.subscription

import app.databinding.AccountSetupBinding

// The survey layout's text field under its layout id, the name the survey screen reads it by.
val AccountSetupBinding.subscriptionCancellationSurveyEditText get() = emailField
