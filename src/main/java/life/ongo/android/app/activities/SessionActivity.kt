/*
 * Hosts the session navigation graph for one session. onCreate reads the extras that createIntent
 * writes and either jumps straight to the summary destination or starts the graph at its start
 * destination with the session arguments. The screen is kept on while the activity lives, and the
 * flag is cleared in onDestroy. All input arrives through intent extras; no saved instance state
 * is read here.
 */
package life.ongo.android.app.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * Everything in the session screen is contained within this Activity
 * All data is passed through via the intents.
 */
class SessionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_session)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        supportActionBar?.hide()

        // A missing session id becomes an empty string rather than null.
        val sessionId = intent?.getStringExtra("sessionId") ?: ""
        val isExpert = (intent?.getBooleanExtra("isExpert", false) ?: false)
        // Bundle.getBoolean gives false for a missing key, so this is null only when the intent
        // has no extras bundle at all; then neither branch runs and this code sets no graph.
        val isMarkAsCompleted = intent?.extras?.getBoolean("isMarkAsCompleted")

        if (isMarkAsCompleted == true) {
            // The summary destination gets the id under "sessionCompleteId", not "sessionId".
            val args = Bundle().apply {
                putString("sessionCompleteId", sessionId)
            }
            val navController =
                Navigation.findNavController(this, R.id.sessionNavGraphContainer)

            navController.apply {
                // The graph is set with null arguments, so its start destination gets no arguments
                // before the summary is pushed onto it.
                setGraph(navInflater.inflate(R.navigation.session), null)
                navigate(
                    R.id.sessionSummary,
                    args,
                    null,
                    null
                )
            }
        } else if (isMarkAsCompleted == false) {
            // A missing "isResumeSession" is read as false.
            val isResumeSession =
                intent!!.extras?.getBoolean("isResumeSession") ?: false
            val navController =
                Navigation.findNavController(this, R.id.sessionNavGraphContainer)

            val args = Bundle().apply {
                putString("sessionId", sessionId)
                putBoolean("isResumeSession", isResumeSession)
                putBoolean("isExpert", isExpert)
            }

            // The arguments passed to setGraph go to the graph's start destination.
            navController.setGraph(navController.navInflater.inflate(R.navigation.session), args)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the flag added in onCreate.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Builds the intent that onCreate reads. All four extras are always written, so an intent
     * built here always has a non-null isMarkAsCompleted.
     */
    companion object {
        /**
         *
         * @param context The current context
         * @param isMarkAsCompleted True/false if the session is meant to be marked as completed on create
         * @param isResumeSession True/False if this session is a sessions we want to resume
         */
        fun createIntent(
            context: Context,
            sessionId: String,
            isExpert: Boolean = false,
            isMarkAsCompleted: Boolean = false,
            isResumeSession: Boolean = false
        ): Intent =
            Intent(context, SessionActivity::class.java).apply {
                putExtra("sessionId", sessionId)
                putExtra("isExpert", isExpert)
                putExtra("isMarkAsCompleted", isMarkAsCompleted)
                putExtra("isResumeSession", isResumeSession)
                // With SINGLE_TOP an intent for an instance already on top is delivered to that
                // instance instead of creating a new one, so onCreate does not read its extras.
                flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

}
