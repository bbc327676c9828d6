/*
 * Builds the onboarding landing view and lets an item selection switch which API endpoint the app
 * uses. onCreateView pulls the config store from the application's dependency component, inflates
 * the layout, wires both buttons and starts palette generation from a drawable. onItemSelected
 * maps the selected label to a URL, saves it under "endpoint" in the "appPrefs" preferences,
 * rebuilds the component, then refreshes sessionManager from the new component. The skip flag
 * makes the first selection callback after creation do nothing.
 */
package life.ongo.android.app.fragments.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.palette.graphics.Palette
import actions.ActionCallback
import app.ongo.client.android.R
import app.databinding.ActionFooterBinding
import app.ongo.clicklisteners.ClickActionListener
import app.ongo.clicklisteners.SubmitClickListener
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import preferences.PreferenceStore
import preferences.PreferenceStore as PreferenceUtil

/**
 * Onboarding landing screen; a spinner selection switches the API endpoint.
 */
class OnboardingLandingFragment : OnboardingBaseFragment(), AdapterView.OnItemSelectedListener {

    // The first selection event is ignored.
    private var skipSelectionEvent: Boolean = true
    override fun onScreenResumed() {

    }

    override fun navigateBack() {
        // Back from this screen closes the whole activity instead of popping a fragment.
        requireActivity().finish()
    }

    lateinit var sessionManager: PreferenceUtil

    lateinit var binding: ActionFooterBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onTextInputChanged() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val appComponent =
            OGApplication.getComponent() as AppComponent
        appComponent.authUtilProvider.get()
        sessionManager = appComponent.configProvider.get()
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_landing,
            container,
            false
        )

        binding.actionButton.setOnClickListener(ClickActionListener(this, 6))

        binding.buttonLayout.setOnClickListener(SubmitClickListener(this, 5))

        // context is null once the fragment is detached, so the application context is used
        // instead.
        val safeContext: Context = context ?: OGApplication.getAppContext()

        // using a bitmap stored in drawable
        val bitmap: Bitmap = BitmapFactory.decodeResource(
            safeContext.resources,
            R.drawable.background_poster
        )
        val paletteBuilder = Palette.Builder(bitmap)
        // Removing the default filters lets every colour in the bitmap count towards the palette.
        paletteBuilder.clearFilters()
        // The palette is built in the background and the result goes to the given listener, not to
        // this method.
        paletteBuilder.generate(ActionCallback(safeContext, this))
        return binding.root
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        if (!skipSelectionEvent) {
            val endpoint = when (parent?.getItemAtPosition(position).toString()) {
                getString(R.string.endpoint_prod) -> "https://api.production.example"
                getString(R.string.endpoint_dev) -> "https://api.development.example"
                getString(R.string.endpoint_local) -> "http://10.0.2.2:9000"
                else -> "https://api.production.example"
            }
            val preferenceStore =
                PreferenceStore()
            // Store the chosen endpoint and rebuild the app component
            if (endpoint == "https://api.production.example" ||
                endpoint == "https://api.development.example" ||
                endpoint == "http://10.0.2.2:9000"
            ) {
                val prefs = preferenceStore.getPreferences("appPrefs")
                val editor = prefs.edit()
                editor.putString("endpoint", endpoint)
                editor.apply()
                OGApplication.initComponent()
            }
            // Read the component again after a possible rebuild so sessionManager points at the
            // new component's config store, not the one from onCreateView.
            val appComponent =
                OGApplication.getComponent() as AppComponent
            appComponent.authUtilProvider.get()
            sessionManager = appComponent.configProvider.get()
        }
        // Cleared after the check, so only the very first callback is skipped and every later one
        // switches the endpoint.
        skipSelectionEvent = false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            hide()
        }
        k_2.D("splash", null)
    }
}
