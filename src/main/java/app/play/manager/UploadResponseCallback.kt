/*
 * Acts as the callback for three interfaces, using owner, target and kind for whichever one is
 * called. onComplete drops a finished completion source from the owner's handles, and get supplies
 * a dependency chosen by kind. b handles an upload result. On success it deletes the uploaded rows
 * from the queue table. Otherwise it records failure times and hands the row ids back to the
 * store. b always ends by clearing W and calling A.
 */
package app.play.manager

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import api.models.CommunityApi
import com.google.android.gms.measurement.internal.f7_2
import com.google.android.gms.measurement.internal.o2_2
import com.google.android.gms.measurement.internal.r2_2
import com.google.android.gms.measurement.internal.s3_2
import com.google.android.gms.measurement.internal.w2_2
import dagger.internal.Factory
import preferences.PreferenceStore as OGPrefsUtil
import javax.inject.Provider
import retrofit2.Retrofit
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.common.internal.Preconditions

class UploadResponseCallback(val owner: Any, val target: Any, val kind: Int) : OnCompleteListener<Any>, o2_2,
	Factory<Any> {

	// Same as the primary constructor, with the first two arguments swapped.
	constructor(target: Any, owner: Any, kind: Int, overload: Int) : this(owner, target, kind)

	override fun onComplete(operation: Task<Any>) {
		(owner as ProgramResetDialogBinding).handles.remove(target as TaskCompletionSource<*>)
	}

	override fun b(
		name: String?,
		responseCode: Int,
		error: Throwable?,
		response: ByteArray?,
		headers: Map<String?, MutableList<String?>?>?
	) {
		val service = owner as f7_2
		service.b().i()
		service.f()

		try {
			// A null response counts as zero bytes in the success message.
			val body = response ?: ByteArray(0)
			val rowIds = service.a0

			Preconditions.checkNotNull(rowIds)

			// The row ids are taken once and a0 is cleared. A second call then finds null,
			// checkNotNull throws NullPointerException, and the finally block still runs.
			service.a0 = null

			// Only 200 and 204 without an error count as a successful upload
			if ((responseCode == 200 || responseCode == 204) && error == null) {
				try {
					val successTime: w2_2 = service.y.w
					successTime.b(System.currentTimeMillis())

					service.y.x.b(0L)
					service.C()
					service.c().Q.c(
						"Successful upload. Got network response. code, size", Integer.valueOf(
							responseCode
						), Integer.valueOf(
							body.size
						)
					)

					val store = service.f

					f7_2.H(store)

					// O() here and P() in the finally block enclose all the deletes. n() is
					// reached only if no exception leaves the loop.
					store.O()
					try {
						val iterator = rowIds.iterator()
						while (iterator.hasNext()) {
							val rowId = iterator.next()

							try {
								val queueStore = service.f

								f7_2.H(queueStore)

								val longValue: Long = rowId as Long
								queueStore.i()
								queueStore.j()
								val database: SQLiteDatabase = queueStore.B()
								try {
									// Each rowid must delete exactly one row. Zero deleted rows,
									// for example an id that is already gone, throws.
									if (database.delete(
											"queue",
											"rowid=?",
											arrayOf(longValue.toString())
										) != 1
									) {
										throw SQLiteException("Deleted fewer rows from queue than expected")
									}
								} catch (e: SQLiteException) {
									(queueStore.c as s3_2).c().v
										.b(e, "Failed to delete a bundle in a queue table")
									throw e
								}
							} catch (e: SQLiteException) {
								val ignoredIds = service.b0

								// The exception is rethrown unless the id is listed in b0, so ids
								// in b0 may fail to delete without stopping the loop.
								if (ignoredIds == null || !ignoredIds.contains(rowId)) {
									throw e
								}
							}
						}
						val committingStore = service.f

						f7_2.H(committingStore)

						committingStore.n()
					} finally {
						val closingStore = service.f

						f7_2.H(closingStore)

						closingStore.P()
					}

					service.b0 = null
					val network: r2_2 = service.d

					f7_2.H(network)

					// If m() and E() are both true, t() runs. Otherwise c0 is set to -1 and C() is
					// called.
					if (network.m() && service.E()) {
						service.t()
					} else {
						service.c0 = -1L
						service.C()
					}
					service.R = (0L)
					return
				} catch (e: SQLiteException) {
					service.c().v.b(e, "Database error while trying to delete uploaded bundles")

					service.R = SystemClock.elapsedRealtime()
					service.c().Q.b(service.R, "Disable upload, time")

					return
				}
			}

			service.c().Q.c(
				"Network upload failed. Will retry later. code, error", Integer.valueOf(
					responseCode
				), error
			)
			val failureTime: w2_2 = service.y.x
			failureTime.b(System.currentTimeMillis())
			// 503 and 429 also stamp y.v, in addition to the failure time stamped in y.x.
			if (responseCode == 503 || responseCode == 429) {
				val backoffTime: w2_2 = service.y.v
				backoffTime.b(System.currentTimeMillis())
			}

			val retryStore = service.f
			f7_2.H(retryStore)
			retryStore.Q(rowIds)
			service.C()
		} finally {
			// Runs on every path, including the early returns and any exception that is thrown.
			service.W = false
			service.A()
		}
	}

	override fun get(): Any {
		// Kind 2 returns the provider's OGPrefsUtil. Any other kind builds a CommunityApi from
		// the provided Retrofit.
		return when (kind) {
			2 -> (owner as Provider<*>).get() as OGPrefsUtil
			else -> {
				// If owner's provider does not return the type that kind expects, the cast throws
				// ClassCastException.
				val retrofit = (owner as Provider<*>).get() as Retrofit
				retrofit.create(CommunityApi::class.java)
			}
		}
	}
}
