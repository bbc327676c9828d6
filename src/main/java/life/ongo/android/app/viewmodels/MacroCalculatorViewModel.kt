/*
 * Fetches the macro calculator URL from the home service, logging any exception and returning null
 * instead.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.ViewModel
import logging.Logger
import api.models.HomeService

class MacroCalculatorViewModel(
        private val homeService: HomeService
) : ViewModel() {

    // Get macro calculator url
    suspend fun getUrl(): String? = try {
        val url = homeService.getMacroCalculatorUrl().url
        url
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }
}
