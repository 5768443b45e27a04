/*
 * Schedules a one-time background download through WorkManager. The request carries the URL and
 * target file name as input data. It runs only with a connected network and storage that is not
 * low, and it is enqueued as unique work. A long toast is then shown.
 */
package app.asset.usecase

import android.content.Context
import android.widget.Toast
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.jallatra.download.DownloadWorker
import java.util.Collections

class DownloadEnqueuer(private val context: Context, private val workManager: WorkManager) {

    fun enqueueDownload(url: String, fileName: String) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(true)
            .build()

        val inputData = Data.Builder()
            .putString("KEY_INPUT_URL", url)
            .putString("KEY_OUTPUT_FILENAME", fileName)
            .build()

        val downloadWorkRequest = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()

        // The name includes the current time in milliseconds, so each call normally gets a new
        // name. The KEEP policy in a would only drop a request made in the same millisecond as one
        // still pending.
        workManager.a("oneDownloadWork_${System.currentTimeMillis()}", Collections.singletonList(downloadWorkRequest))

        // The toast appears as soon as the work is enqueued, before the download has run or
        // succeeded.
        Toast.makeText(context, "Saving to Downloads", Toast.LENGTH_LONG).show()
    }
}

// Enqueues the request as unique work under the given name.
private fun WorkManager.a(uniqueWorkName: String, requests: List<OneTimeWorkRequest>) =
    enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, requests)
