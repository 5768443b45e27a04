/*
 * Downloads the URL given in the worker's input data into a file with the given name in the public
 * Downloads directory, running as a foreground task whose notification can cancel it. doWork
 * checks both inputs, moves the work to the foreground, then creates the output target: a
 * MediaStore row on Q and later, or a plain file Uri before that. It then runs a blocking OkHttp
 * call and streams the body into that target through saveFile. A null body is logged and reported
 * to Crashlytics, and the work still succeeds.
 */
package io.jallatra.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.daldatia.ContentFileSystem
import io.jallatra.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import logging.LogTags
import app.notification.ChannelType
import app.notification.NotificationManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Path.Companion.toPath
import okio.buffer
import okio.sink

/** The channel is created, as at start-up, before a notification is posted on it. */
private fun NotificationManager.createChannel(channel: ChannelType) = initializeChannel(channel)

class DownloadWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher,
    private val okHttpClient: OkHttpClient,
    private val notificationManager: NotificationManager,
) : CoroutineWorker(context, workerParameters) {
    // Used only by saveFile on Q and later, to open a sink on the MediaStore Uri.
    private val helper = ContentFileSystem(context)

    // Every step below blocks (the HTTP call, the MediaStore insert, the file writes), so the
    // whole body runs on the injected dispatcher.
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        val url: String? = inputData.getString("KEY_INPUT_URL")
        // A missing key fails the work before any notification, network or storage access.
        url ?: return@withContext Result.failure()

        val filename: String? = inputData.getString("KEY_OUTPUT_FILENAME")
        filename ?: return@withContext Result.failure()

        // The worker is promoted to the foreground before the output is created or the download
        // starts.
        setForeground(foregroundInfo = createForegroundInfo())

        // On Q and later this is null if the resolver insert returns null, and then nothing is
        // downloaded.
        val output = buildMediaStoreFile(filename = filename)

        // Every path past the input checks ends in success, including a null output Uri or a null
        // body, except an unsuccessful HTTP status, which fails.
        if (output != null) {
            val request = Request.Builder().url(url).build()
            // execute blocks until the response headers arrive, and exceptions it throws are not
            // caught here.
            val response = okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                // The body is never read on this path, so the response is closed here to release
                // it.
                response.close()
                return@withContext Result.failure()
            }
            val body = response.body

            if (body != null) {
                saveFile(output, body)
            } else {
                val exception = IOException("Response body was null")
                this@DownloadWorker.logcat(LogPriority.ERROR) {
                    "Null response body for $url\n${exception.asLog()}"
                }
                val crashlytics = FirebaseCrashlytics.getInstance()
                try {
                    crashlytics.setCustomKey("tag", LogTags.tagOf(this@DownloadWorker))
                    crashlytics.log("Null response body for $url")
                    crashlytics.recordException(exception)
                } finally {
                    // Reset the tag once the report is recorded.
                    crashlytics.setCustomKey("tag", "")
                }
            }
        }

        Result.success()
    }

    private suspend fun createForegroundInfo(): ForegroundInfo {
        val title = context.getString(R.string.download_saving)
        val cancel = context.getString(R.string.action_cancel)
        // Tapping the notification's Cancel action cancels this work by its own id.
        val intent = WorkManager.getInstance(context).createCancelPendingIntent(id)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createChannel(ChannelType.BACKGROUND)
        }

        val notification = NotificationCompat.Builder(context, "floor_background")
            .setContentTitle(title)
            .setTicker(title)
            .setSmallIcon(R.drawable.ic_stat_floor)
            .setOngoing(true)
            .addAction(android.R.drawable.ic_delete, cancel, intent)
            .build()

        // The notification is posted with id 5.
        return ForegroundInfo(5, notification)
    }

    private fun buildMediaStoreFile(filename: String): Uri? {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        // From Q on, the file is registered as a MediaStore row in the external volume. Before Q,
        // a plain path under Downloads is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val dirPath = path.absolutePath
            val contentUri = MediaStore.Files.getContentUri("external")
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                if (dirPath != null) {
                    // Setting DATA asks for the absolute path, for example Downloads/report.pdf
                    // when the filename is report.pdf.
                    put(MediaStore.MediaColumns.DATA, "$dirPath/$filename")
                }
            }

            context.contentResolver.insert(contentUri, values)
        } else {
            // The file is not created here. saveFile opens it for writing later.
            Uri.fromFile(File(path, filename))
        }
    }

    private fun saveFile(outputUri: Uri, body: ResponseBody) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The content Uri's string form is passed to the helper as an okio Path, which the
            // helper is expected to resolve to that MediaStore entry.
            val outputFormat = outputUri.toString().toPath()

            body.source().use { inputStream ->
                helper.sink(outputFormat).buffer().use { output ->
                    output.writeAll(inputStream) }
            }
        } else {
            // MediaStore is only used for Q+.
            require(outputUri.scheme == "file") { "Uri lacks 'file' scheme: $outputUri" }
            // The path is taken from the file Uri that buildMediaStoreFile built before Q.
            val path = requireNotNull(outputUri.path) { "Uri path is null: $outputUri" }

            // Opening the sink creates or truncates the file. The inner use closes it after the
            // body is copied.
            val sink = File(path).sink().buffer()
            body.source().use { inputStream ->
                sink.use { output -> output.writeAll(inputStream) }
            }
        }
    }
}
