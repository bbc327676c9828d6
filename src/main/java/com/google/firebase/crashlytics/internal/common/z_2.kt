/*
 * Serves dagger through get, where c picks the case and d and f hold its inputs; toString turns d
 * and f into JSON only when c is 1, and a, which ignores c, creates a marker file named by d in
 * the directory from f.
 */
package com.google.firebase.crashlytics.internal.common

import android.util.Log
import androidx.compose.foundation.layout.e_2
import api.models.FavoritesApi
import com.onesignal.v2_2
import javax.inject.Provider
import data.DataModule
import files.DirectoryStore
import java.io.File
import java.io.IOException
import life.ongo.android.app.utils.support.OGSupportUtil
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit

/**
 * Object shared by several callers; [c] selects what [get] provides and how [toString] describes it.
 */
class z_2(@JvmField var d: Any, @JvmField var f: Any, @JvmField val c: Int) : dagger.internal.Factory<Any> {

    /**
     * c == 2 provides OGSupportUtil; every other value builds FavoritesApi from the Retrofit
     * instance.
     */
    override fun get(): Any = when (c) {
        2 -> {
            // d is only cast, so a wrong module type fails here before the provider is read.
            d as e_2
            (f as Provider<*>).get() as OGSupportUtil
        }
        else -> {
            d as DataModule
            val retrofit = (f as Provider<*>).get() as Retrofit
            // Retrofit generates the FavoritesApi implementation; a c of 1 also lands in this
            // branch.
            retrofit.create(FavoritesApi::class.java)
        }
    }

    fun a() {
        val store = f as DirectoryStore
        val markerName = d as String
        try {
            // If the marker already exists createNewFile just returns false; only IOException is
            // caught and logged.
            File(store.directory, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    override fun toString(): String = when (c) {
        1 -> JSONObject().apply {
            try {
                put("from", (d as v2_2).a())
                put("to", (f as v2_2).a())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }.toString()
        else -> super.toString()
    }
}
