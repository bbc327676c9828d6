/*
 * Runs a suspending API call on the IO dispatcher and turns the outcome into a sealed result. A
 * return value becomes Success, an IOException becomes NetworkError, and an HTTP error becomes
 * GenericError carrying the status code and message. Callers can then branch over the three
 * subclasses rather than handle exceptions.
 */
package life.ongo.android.app.models.local.auth

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

sealed class OGResultWrapper<out T> {
    data class Success<T>(val value: T): OGResultWrapper<T>()
    data class GenericError(val code: Int? = null, val error: Error? = null) : OGResultWrapper<Nothing>()
    object NetworkError : OGResultWrapper<Nothing>()

    companion object {
        suspend fun <T> call(apiCall: suspend () -> T): OGResultWrapper<T> {
            return withContext(Dispatchers.IO) {
                try {
                    Success(apiCall())
                } catch (throwable: Throwable) {
                    when (throwable) {
                        is IOException -> NetworkError
                        is HttpException -> {
                            val code = throwable.code()
                            // The message is taken from the raw response behind the exception; for
                            // example, a 404 gives GenericError(404, Error(...)) wrapping the
                            // server's reason phrase, or a null message if there is none.
                            GenericError(code, Error(throwable.response()?.raw()?.message))
                        }
                        else -> GenericError(null, null)
                    }
                }
            }
        }
    }
}
