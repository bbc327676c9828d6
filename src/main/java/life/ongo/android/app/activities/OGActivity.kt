/*
 * Hosts the app's navigation shell. It ties one NavHostController to the toolbar and bottom bar,
 * and gives fragments setters to show or hide the toolbar, logo, bottom bar and community button.
 * Dependencies come from the application's AppComponent in onCreate. That assignment must happen
 * before the init-launched collector or any other method touches the lateinit fields. Migration
 * and maintenance states arrive as flows and become snackbars, and account deletion results arrive
 * as LiveData. onStart offers to resume a run-tracker workout saved as JSON, onResume retries
 * auto-login, and onNewIntent routes deep links by URI host.
 */
package life.ongo.android.app.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.BuildConfig
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import customtabs.CustomTabsHelper

import io.intercom.android.sdk.Intercom

import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import app.di.AppComponent
import io.intercom.android.sdk.homescreen.CommunityQuickActionClickListener
import life.ongo.android.app.OGApplication
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.managers.AppUpdateNotifier
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.utils.WorkoutSaver
import life.ongo.android.app.utils.file.OGFolder
import life.ongo.android.app.viewmodels.FacebookMigrationViewModel
import life.ongo.android.app.viewmodels.MacroCalculatorViewModel
import life.ongo.android.app.viewmodels.MaintenanceModeViewModel
import life.ongo.android.app.viewmodels.SettingDeleteAccountViewModel

import logging.Logger

import app.ui.showSnackbar

/**
 * Bundle key under which onSaveInstanceState records whether the bottom bar was visible, read back
 * in onRestoreInstanceState.
 */
private const val SHOW_BOTTOM_VIEW = "showBottomView"

@Suppress("TooManyFunctions")
class OGActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate from the NavHostFragment. Back, up, bottom navigation and deep link
     * handling all use it, so none of them may run before onCreate.
     */
    private lateinit var navController: NavHostController
    /**
     * Built from the four top-level destinations and shared by the toolbar setup and
     * onBackPressed, so both agree on where up navigation stops.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var authUtil: AuthUtil
    /**
     * Not private; onStart reads the saved workout through its file serializer.
     */
    lateinit var runTrackerAutoSaveUtil: WorkoutSaver

    private lateinit var facebookMigrationViewModel: FacebookMigrationViewModel
    private lateinit var maintenanceModeViewModel: MaintenanceModeViewModel
    private lateinit var macroCalculatorViewModel: MacroCalculatorViewModel
    private lateinit var deleteAccountViewModel: SettingDeleteAccountViewModel

    /**
     * These lazy lookups resolve on first access, which must come after setContentView in
     * onCreate; an earlier access finds no view and the lazy keeps that result.
     */
    val bottomNavigationView by lazy { findViewById<BottomNavigationView>(R.id.bottom_navigation) }
    private val toolbarContainer by lazy { findViewById<FrameLayout>(R.id.toolbarContainer) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.og_toolbar) }
    private val toolbarLogo by lazy { findViewById<ImageView>(R.id.og_toolbar_logo) }
    private val communityFab by lazy { findViewById<FloatingActionButton>(R.id.og_activity_community_fab) }

    /**
     * launchWhenCreated does not start the block until the lifecycle reaches CREATED, after
     * onCreate has assigned facebookMigrationViewModel. collectLatest cancels the running
     * handleMigrationState when a new state arrives, which matters because its maintenance branch
     * suspends while it collects.
     */
    init {
        lifecycleScope.launchWhenCreated {
            facebookMigrationViewModel.stateFlow.collectLatest { state ->
                handleMigrationState(state)
            }
        }
    }

    /**
     * navigateUp returns false at a top-level destination such as homeFragment, so back then falls
     * through to the system behaviour.
     */
    override fun onBackPressed() {
        // When up navigation isn't possible the default back handling runs.
        if (!navController.navigateUp(appBarConfiguration)) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (OGApplication.getComponent() as AppComponent).run {
            authUtil = authUtilProvider.get()
            runTrackerAutoSaveUtil = preferencesProvider.get()
            maintenanceModeViewModel = maintenanceViewModelProvider.get()
            facebookMigrationViewModel = facebookMigrationViewModelProvider.get()
            macroCalculatorViewModel = macroCalculatorViewModelProvider.get()
            deleteAccountViewModel = deleteAccountViewModelProvider.get()
        }

        // Must precede the fragment lookup below and any access to the lazy view properties.
        setContentView(R.layout.activity_og)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController as NavHostController

        // Top-level destinations show no up button
        val topLevelDestinations: Set<Int> =
            setOf(
                R.id.homeFragment,
                R.id.libraryFragment,
                R.id.communityFragment,
                R.id.profileFragment
            )
        // Destinations in this set show no up arrow in the toolbar.
        appBarConfiguration = AppBarConfiguration(topLevelDestinations)

        // true takes the setupWithNavController path; the hand-written listener path exists only
        // for callers passing false.
        setUpBottomNavigation(true)
        // Only the title text color is chosen from this value; the background itself is not set
        // here.
        setToolbarBackgroundColor(getColor(R.color.colorPrimary))

        setSupportActionBar(toolbar)

        toolbar.setupWithNavController(navController, appBarConfiguration)

        communityFab.setOnClickListener(CommunityQuickActionClickListener(this, 1))

        // deleteResult has three states: true ends the session, false reports failure, and null is
        // the idle value that a failure resets to.
        deleteAccountViewModel.deleteResult.observe(this) { success ->
            when (success) {
                true -> {
                    authUtil.logout()

                    Intent(this, OnboardingActivity::class.java).run {
                        // The activity flags open onboarding in a task with the activity stack
                        // above it cleared. finish() then removes this activity so back cannot
                        // return to it after logout.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(this)
                    }
                    finish()
                }
                false -> {
                    showSnackbar(
                        viewId = R.id.ogActivityTop,
                        message = getString(R.string.delete_account_snackbar_delete_failure),
                        icon = SnackbarIcon.FAILURE,
                        duration = 5000
                    )

                    // LiveData redelivers its latest value to new observers, e.g. after rotation.
                    // Resetting to null keeps the failure snackbar from showing again.
                    deleteAccountViewModel.setDeleteResult(null)
                }
                null -> Unit
            }
        }

        // Both fetches report through state flows; handleMigrationState reacts to what they
        // produce.
        facebookMigrationViewModel.fetchStatus()
        maintenanceModeViewModel.fetchStatus()

        val activityWeakRef = WeakReference(this)
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateManagerWeakRef = WeakReference(appUpdateManager)
        // The update check is asynchronous. The notifier runs only when appUpdateInfo succeeds and
        // receives the activity and manager through weak references.
        val appUpdateNotifier = AppUpdateNotifier(activityWeakRef, appUpdateManagerWeakRef)
        appUpdateManagerWeakRef.get()?.appUpdateInfo?.addOnSuccessListener(appUpdateNotifier)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Intercom handles any push payload first; the intent is then still routed as a deep link.
        if (BuildConfig.INTERCOM_ENABLED) Intercom.client().handlePushMessage()

        handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()

        // Runs on the IO dispatcher on every resume, so login is retried each time the activity
        // returns to the foreground.
        lifecycleScope.launch(Dispatchers.IO) {
            authUtil.attemptAutoLogin()
        }
    }

    override fun onStart() {
        super.onStart()

        // Stays null when no file is found, reading fails, or the JSON decodes to null; each of
        // these means no dialog.
        var savedWorkout: RunTrackerPresenter? = null
        try {
            val inputStream = runTrackerAutoSaveUtil.fileSerializer.fileUtil
                .createEncryptedFile(OGFolder.RUN_TRACKER, "runTrackerSavedWorkout")
            // The stream is copied byte by byte into memory, then decoded as UTF-8 JSON into a
            // RunTrackerPresenter.
            if (inputStream != null) {
                val outputStream = ByteArrayOutputStream()
                while (true) {
                    val read = inputStream.read()
                    if (read == -1) {
                        break
                    }
                    outputStream.write(read)
                }
                val json = outputStream.toString("UTF-8")
                savedWorkout = Json.decodeFromString<RunTrackerPresenter?>(json)
            }
        } catch (e: Exception) {
            // Any read or parse error is logged and treated as no saved workout, so onStart
            // carries on normally.
            Logger.error(e)
        }

        // onStart runs on every start, so the dialog reappears until the workout is resumed or
        // discarded. Cancelling by back press or outside touch also counts as discarding.
        if (savedWorkout != null) {
            val resumeListener = RunTrackerResumeListener(this, savedWorkout)
            val discardRunClickListener = DiscardRunClickListener(this)
            AlertDialog.Builder(this).run {
                setTitle(R.string.run_tracker_continue_title)
                setMessage(R.string.run_tracker_continue_description)
                setPositiveButton(R.string.run_tracker_continue_continue, resumeListener)
                setNegativeButton(R.string.run_tracker_continue_discard, discardRunClickListener)
                setOnCancelListener(DiscardRunCancelListener(this@OGActivity))
                val alertDialog = this.create()
                alertDialog.show()
            }
        }
    }

    /**
     * With true, Navigation handles item selection and highlighting. With false, clicks are
     * handled by hand so every tab navigates relative to the graph's start destination.
     */
    fun setUpBottomNavigation(useNewDesign: Boolean) {
        if (useNewDesign) {
            bottomNavigationView.setupWithNavController(navController)
        } else {
            val startDestinationId = navController.graph.findStartDestination().id

            bottomNavigationView.apply {
                setOnItemSelectedListener { bottomMenuItem ->
                    if (bottomMenuItem.itemId == R.id.home) {
                        // popBackStack with inclusive false returns to the existing start
                        // destination instead of pushing another copy.
                        navController.popBackStack(startDestinationId, false)
                    } else {
                        // popUpTo clears everything above the start destination first. Tapping
                        // library then profile therefore leaves start followed by profile, not a
                        // growing stack.
                        navController.navigate(
                            bottomMenuItem.itemId,
                            null,
                            navOptions { popUpTo(startDestinationId) },
                            null
                        )
                    }

                    // Returning true marks the tapped item as selected.
                    true
                }
            }
        }
    }

    /**
     * Does nothing unless the community is running; the button then keeps whatever visibility it
     * had.
     */
    fun setCommunityFabVisible(visible: Boolean) {
        if (OGCommunityManager.isRunningCommunity()) {
            val visibility = if (visible) View.VISIBLE else View.GONE

            communityFab.setVisibility(visibility)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view also gives up its layout space; the same
     * holds for the setters below.
     */
    fun setToolbarContainerVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        toolbarContainer.setVisibility(visibility)
    }

    fun setToolbarLogoVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        toolbarLogo.setVisibility(visibility)
    }

    fun setBottomNavigationVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        bottomNavigationView.setVisibility(visibility)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Defaults to visible when the bundle lacks the key.
        setBottomNavigationVisible(savedInstanceState.getBoolean(SHOW_BOTTOM_VIEW, true))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the bottom bar's visibility is persisted; the toolbar, logo and button setters are
        // not restored here.
        outState.putBoolean(SHOW_BOTTOM_VIEW, bottomNavigationView.visibility == View.VISIBLE)
        super.onSaveInstanceState(outState)
    }

    /**
     * NEEDS_MIGRATION shows a migration snackbar with in-message links. Any other state collects
     * maintenance state, which suspends until that flow ends or collectLatest cancels it on the
     * next migration state.
     */
    private suspend fun handleMigrationState(state: FacebookMigrationViewModel.State) {
        if (state == FacebookMigrationViewModel.State.NEEDS_MIGRATION){
            // get ref to snackbar
            // use ref in on span click string listener to dismiss snackbar on navigate to change password
            var snackbar: Snackbar? =  null


            val message = getString(R.string.facebook_migration_message)
            val spannableString = SpannableString.valueOf(message)
            // Every literal "here" in the message gets a span. In "Tap here", the span covers
            // indices 4 to 8; a translation without that word gets no link.
            val pattern = Pattern.compile("here")
            val matcher = pattern.matcher(spannableString)
            while (matcher.find()) {
                spannableString.setSpan(
                    object : URLSpan(matcher.group(0)) {
                        override fun onClick(widget: View) {
                            navController.navigate(
                                NavDeepLinkRequest.Builder.fromUri(Uri.parse(getString(R.string.deep_link_create_password_ongo)))
                                    .build()
                            )
                            snackbar?.dismiss()
                        }
                    }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The returned snackbar is kept for the span clicks. The close action tells the view
            // model the message was dismissed.
            snackbar = showSnackbar(
                viewId = R.id.ogActivityTop,
                message = spannableString,
                icon = SnackbarIcon.WARNING,
                actionText = "close",
                action = {
                    facebookMigrationViewModel.dismissModal()
                },
            )
        }else{
            // maintenance state
            maintenanceModeViewModel.state.collect { maintenanceState ->
                if (maintenanceState.mode == MaintenanceModeViewModel.Mode.SCHEDULED) {
                    maintenanceState.message?.let { message ->
                        showSnackbar(
                            viewId = R.id.ogActivityTop,
                            message = message,
                            icon = SnackbarIcon.WARNING,
                            actionText = "close",
                            action = {
                                maintenanceModeViewModel.dismissModal()
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Links with host intercom open the messenger, macro-calc opens a fetched URL, and other links
     * go to the navigation graph. A null intent or URI does nothing.
     */
    private fun handleDeepLink(intent: Intent?) {
        val data: Uri? = intent?.data
        if (intent != null && data != null) {
            Logger.log("Deep link: $data")
            if (data.host == "intercom") {
                // Returns even when Intercom is disabled, so these links never reach the
                // navigation graph.
                if (BuildConfig.INTERCOM_ENABLED) Intercom.client().displayMessenger()
                return
            } else if (data.host == "macro-calc") {
                // The URL is fetched on IO and handled on Main, because launching activities and
                // showing snackbars need the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val url = macroCalculatorViewModel.getUrl()
                    withContext(Dispatchers.Main) {
                        if (url != null) {
                            val uri = Uri.parse(url)
                            // A Custom Tabs browser is preferred. Without one, an ACTION_VIEW
                            // intent starts only if some app resolves it; otherwise the tap does
                            // nothing.
                            CustomTabsHelper.getPackageNameToUse(this@OGActivity)?.let { customTabsPackage ->
                                val customTabsIntent = CustomTabsIntent.Builder()
                                    .setDefaultColorSchemeParams(
                                        // To set the toolbar color of Custom Tabs to the given color.
                                        CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(getColor(R.color.colorPrimary))
                                            .build()
                                    )
                                    .build()
                                CustomTabsHelper.prepareIntent(this@OGActivity, customTabsIntent.intent)
                                customTabsIntent.intent.setPackage(customTabsPackage)
                                customTabsIntent.launchUrl(this@OGActivity, uri)
                            } ?: run {
                                // in case the above actually returns null
                                Intent(Intent.ACTION_VIEW, uri).also { genericIntent ->
                                    genericIntent.resolveActivity(packageManager)?.also {
                                        startActivity(genericIntent)
                                    }
                                }
                            }
                        } else {
                            // A null URL from the view model shows this failure snackbar instead.
                            this@OGActivity.showSnackbar(
                                viewId = R.id.ogActivityTop,
                                message = "Unable to open macro calculator page.",
                                icon = SnackbarIcon.FAILURE,
                            )
                        }
                    }

                }
                return
            }
            // pass to nav controller to deal with last.
            val newIntent = Intent(intent).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            navController.handleDeepLink(newIntent)
        }
    }

    /**
     * Picks whichever of gray or white has the higher contrast ratio against color, with ties
     * going to gray. Against a dark primary, white scores higher, so the title turns white.
     */
    private fun setToolbarBackgroundColor(@ColorInt color: Int) {
        val darkTitleTextColor = ContextCompat.getColor(this, R.color.ogGray6)
        val whiteTitleTextColor = ContextCompat.getColor(this, R.color.white)
        val titleTextColor: Int = if (ColorUtils.calculateContrast(darkTitleTextColor, color) <
            ColorUtils.calculateContrast(whiteTitleTextColor, color)
        ) {
            // white title text
            whiteTitleTextColor
        } else {
            // dark title text
            darkTitleTextColor
        }

        toolbar.setTitleTextColor(titleTextColor)
    }

    companion object
}
