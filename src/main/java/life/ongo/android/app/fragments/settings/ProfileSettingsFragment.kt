/*
 * Lets the signed-in user edit their first and last name and pick a new profile photo. An edit in
 * either field copies both fields into the view model, which updates hasChanges.
 * invalidateOptionsMenu then makes onPrepareOptionsMenu enable or disable the save item, and
 * selecting that item calls updateUser. A photo picked in another activity comes back through
 * onActivityResult and is handed to a background WorkManager job. onCreateView must run first,
 * since binding and viewModel are lateinit and every other method uses them.
 */
package life.ongo.android.app.fragments.settings

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import app.listeners.DispatchingCallback

import app.di.AppComponent

import app.databinding.ProfileEditBinding

import app.callbacks3.FragmentStateObserver

import app.ongo.clicklisteners.MultiTargetClickListener

import helpers.InputText as InputActions

import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.ProfileSettingsViewModel
import life.ongo.android.app.workers.OGProfilePhotoWorker

import logging.Logger

class ProfileSettingsFragment : Fragment(), TextWatcher {
    companion object {
        /**
         * This is the menu position of the save item, so the save item is assumed to be first in
         * menu_settings_profile.
         */
        const val DEFAULT_ZERO = 0
    }

    lateinit var binding: ProfileEditBinding
    lateinit var viewModel: ProfileSettingsViewModel

    /**
     * onActivityResult matches against this value and ignores results that carry any other code.
     */
    val requestCode = 1

    override fun afterTextChanged(s: Editable?) {
        // Both fields are read on every edit, so the view model always holds the current pair
        // whichever field changed.
        val firstNameText = InputActions.text(binding.nameInput)
        val lastNameText = InputActions.text(binding.sellUsername)
        viewModel.apply {
            firstName = firstNameText
            updateHasChanges()
            lastName = lastNameText
            updateHasChanges()
        }
        activity?.invalidateOptionsMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val context = context ?: return
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                data ?: return
                val uri = data.data ?: return
                var imageSize = 0L
                // imageSize stays 0 when the query returns null, when the provider has no SIZE
                // column, or when the cursor is empty; use closes the cursor.
                context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0 && cursor.moveToFirst()) imageSize = cursor.getLong(sizeIndex)
                }
                Toast.makeText(
                    context,
                    R.string.settings_profile_photo_uploading,
                    Toast.LENGTH_SHORT
                ).show()
                // Define an OneTimeWorkRequest.
                //@formatter:off
                val imageUri = uri.toString()
                // The worker receives the content URI as a string and the byte size under these
                // two keys.
                val imageParams = workDataOf(
                    "imageUri" to imageUri,
                    "imageFileSize" to imageSize)
                //@formatter:on
                val imageRequest = OneTimeWorkRequestBuilder<OGProfilePhotoWorker>().setInputData(imageParams)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
                // Submit the work to the system
                WorkManager.getInstance(context).apply {
                    enqueue(imageRequest)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new view model is taken from the application component each time the view is created.
        viewModel =
            (OGApplication.component as AppComponent).profileSettingsViewModelProvider.get()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_settings_profile, container, false
        )
        val user = AuthUtil.currentUser
        // Photo
        val photoListener = MultiTargetClickListener(this, 8)
        val avatarView = binding.avatarImage
        androidx.compose.ui.graphics.h_2.W(avatarView, user?.avatarUrlWithFallback)
        avatarView.clipToOutline = true
        avatarView.setOnClickListener(photoListener)
        binding.saveButton.setOnClickListener(photoListener)
        // Load user data
        val firstName = user?.firstName
        val lastName = user?.lastName
        viewModel.apply {
            // These are the names as loaded, stored before the text listeners are attached.
            originalFirstName = firstName
            originalLastName = lastName
        }
        // Load value
        binding.avatarLayout.editText.apply {
            // The email is shown read-only.
            isEnabled = false
            setText(user?.email, TextView.BufferType.NORMAL)
        }
        binding.nameInput.editText.apply {
            // The text is set before the watcher is attached, so filling in the stored name does
            // not count as an edit.
            setText(firstName, TextView.BufferType.EDITABLE)
            addTextChangedListener(this@ProfileSettingsFragment)
        }
        binding.sellUsername.editText.apply {
            setText(lastName, TextView.BufferType.EDITABLE)
            addTextChangedListener(this@ProfileSettingsFragment)
        }
        // Observe: Loading
        viewModel.saving.observe(viewLifecycleOwner, FragmentStateObserver(this, 5))
        // Observe: Update success
        viewModel.updateSuccess.observe(viewLifecycleOwner, DispatchingCallback(this, 7))
        // Hook: Menu Options
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // getItem throws when the menu has no item at that index; the error is logged and the menu
        // is left as it is.
        try {
            val saveButton = menu.getItem(DEFAULT_ZERO)
            saveButton.isEnabled = viewModel.hasChanges
        } catch (err: Exception) {
            Logger.onException(err)
        }
    }


    /**
     * TextWatcher requires this method, but all the work happens in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings_profile, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The isEnabled check stops a save from starting while the item is disabled, which is the
        // case whenever hasChanges was false at the last menu preparation.
        if (item.itemId == R.id.settingsProfileSave && item.isEnabled) {
            viewModel.updateUser()
            return true
        }
        return false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
