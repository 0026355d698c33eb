/*
 * Starts downloads through the Android DownloadManager and, when each one finishes, turns the file
 * into a view intent that is sent to the UI as an event. startFileDownload runs on ioDispatcher
 * and picks a name from Content-Disposition or the URL path, adds a timestamp, and probes the
 * server's headers when the name still has no extension. It then enqueues the request and records
 * the download ID with the name in pendingFileNames. On the completion broadcast, onReceive takes
 * that name back out, queries the row, and opens the file in a version-specific way: through
 * FileProvider below Android Q, or by copying it into MediaStore Downloads from Q on. Failures go
 * to Crashlytics and a toast.
 */
package download.receiver

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import app.event.UiEventChannel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.BroadcastReceiver

import app.portal.FileDownloadEvent.FileDownloadComplete
import app.portal.FileDownloadEvent.FileDownloadStart

import java.text.SimpleDateFormat
import java.util.Date

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.file.Paths
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

import jp.torretro.model.di.IO
import jp.torretro.portal.R

import kotlin.coroutines.CoroutineContext
import kotlin.io.path.extension

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadReceiver(
    val context: Context,
    val downloadManager: DownloadManager,
    @IO val ioDispatcher: CoroutineDispatcher,
    val eventDispatcher: UiEventChannel
) : BroadcastReceiver(), CoroutineScope {

    /**
     * Each read builds a new scope over ioDispatcher, and CoroutineScope adds a fresh Job when the
     * context has none. So every launch from this receiver runs on the IO dispatcher under its own
     * Job, and nothing cancels those jobs together.
     */
    override val coroutineContext: CoroutineContext
        get() = CoroutineScope(ioDispatcher).coroutineContext

    /**
     * Keep track of file names:
     * 從下載請求的上下文取得檔案名稱, 存入 Map 再另外以下載 ID 做為 key 來取回
     * key: DownloadID
     * value: file name
     */
    private val pendingFileNames = Collections.synchronizedMap(mutableMapOf<Long, String>())

    /**
     * Fourteen digits from year to second in the default time zone, so two names made within the
     * same second get the same suffix.
     */
    private fun currentDateTime(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date())

    //將下載到的檔案名稱加上時間戳
    private fun appendUniqueSuffix(rawFileName: String): String {
        // Splits at the first dot, so "report.tar.gz" becomes "report_<stamp>.tar.gz". A name with
        // no dot gives index -1, substring throws, and "README" becomes "README_<stamp>". A
        // leading dot gives an empty stem: ".bashrc" becomes "_<stamp>.bashrc".
        val extensionIndex = rawFileName.indexOf(".")
        val rawWithoutExtension = runCatching { rawFileName.substring(startIndex = 0, endIndex = extensionIndex) }.getOrNull()
        return if (rawWithoutExtension != null) {
            val dateTime = currentDateTime()
            val extension = rawFileName.substring(startIndex = extensionIndex)
            "${rawWithoutExtension}_${dateTime}${extension}"
        } else {
            "${rawFileName}_${currentDateTime()}"
        }
    }

    private fun parseFileName(
        contentDisposition: String?,
        defaultName: String
    ): String {
        // Greedy leading .* makes the last "filename=" win; surrounding quotes are optional and
        // not captured.
        // An unquoted name ends at the next ';'.
        val pattern = Pattern.compile(".*filename\\s*=\\s*[\"]{0,1}((?<=\")[^\"]+|[^\";]+)[\"]{0,1}.*")
        // A null header matches nothing and yields defaultName. On a match, File(...).name drops
        // any directory part, so filename="../a/b.pdf" gives "b.pdf" and the name cannot point
        // outside the download folder.
        return pattern.matcher(contentDisposition ?: "").run {
            if (matches()) group(1)?.let { File(it).name } else defaultName
        } ?: ""
    }

    private fun logDownloadFailure(
        uriIsEmpty: Boolean,
        reason: Int,
        status: Int,
        fileName: String,
        mimeType: String
    ) {
        // Records a non-fatal whose message lists the given fields; "; Uri=empty" is appended only
        // when the flag is set.
        FirebaseCrashlytics.getInstance().recordException(
            FailureMessage(
                "Failed to download" +
                        " Reason=" + reason +
                        "; Status=" + status +
                        "; FileName=" + fileName +
                        "; MimeType=" + mimeType +
                        if (uriIsEmpty) "; Uri=empty" else ""
            )
        )
    }

    /**
     * A content URI asks the resolver for its type. Any other URI is typed from the lowercased
     * extension of its string form, which is the case for the file URI passed in onReceive.
     */
    private fun getMimeType(uri: Uri): String? {
        return if ("content" == uri.scheme) {
            val cr: ContentResolver = context.contentResolver
            cr.getType(uri)
        } else {
            val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
    }

    /**
     * 透過下載 ID 來查詢/產生相應的 Intent
     */
    @SuppressLint("Range")
    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored.
        if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // The query and the copy of a large file run on ioDispatcher, not on the main thread that
            // calls onReceive; `this` stays the receiver, and the toasts go back to the main thread.
            launch {
                with(this@DownloadReceiver) {
                    // A missing extra gives -1.
                    val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    val query = DownloadManager.Query().apply {
                        setFilterById(downloadId)
                    }
                    val cursor: Cursor = downloadManager.query(query)
                    // With no matching row, only the close at the end runs.
                    if (cursor.moveToFirst()) {
                        val id =
                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                        val status =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        val localUri = cursor.getString(
                            cursor.getColumnIndex(
                                DownloadManager.COLUMN_LOCAL_URI
                            )
                        ) ?: ""

                        // The media type and reason are informational; a download provider that does not
                        // report them gives "" and 0.
                        var mimeType =
                            runCatching { cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE)) }.getOrNull()
                                ?: ""

                        val reason =
                            runCatching { cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)) }.getOrDefault(0)
                        // Taking and removing the entry keeps the map from growing. A download
                        // with no entry, or a repeated broadcast for the same ID, is named "file".
                        val fileName =
                            pendingFileNames[id] ?: "file"
                        pendingFileNames.remove(id)

                        // event ends up as a view intent or null, and null leads to the failure
                        // toast below.
                        val event = if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // A successful status with no local URI returns early, so it closes
                            // the cursor here itself.
                            if (localUri.isEmpty()) {
                                logDownloadFailure(true, reason, status, fileName, mimeType)
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(context, context.getString(R.string.error_file_download_failure), Toast.LENGTH_SHORT).show()
                                }
                                cursor.close()
                                return@launch
                            }
                            val path = Uri.parse(localUri).path
                            val file =
                                if (path != null) File(path) else null
                            if (file != null) {
                                // Before Q the file sits in the public Downloads folder, so it is
                                // shared through a FileProvider. That provider must be declared
                                // under "<package>.provider" with paths covering this file, or
                                // getUriForFile throws.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    val authority = context.packageName + ".provider"
                                    val uri = FileProvider.getUriForFile(context, authority, file)
                                    val temp = Intent(Intent.ACTION_VIEW).apply {
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        setDataAndType(uri, mimeType)
                                    }
                                    temp
                                } else {
                                    // From Q on, the file sits in the app's own external folder
                                    // and is copied into MediaStore Downloads. A name without an
                                    // extension takes one from the reported type, so
                                    // "invoice_<stamp>" with "application/pdf" becomes
                                    // "invoice_<stamp>.pdf".
                                    val hasExtension = Paths.get(fileName).extension.isNotEmpty()
                                    val extWithDot = if (hasExtension) null else {
                                        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                                            ?.takeIf { it.isNotEmpty() }
                                    }
                                    val fileNameExt = if (extWithDot != null) "${fileName}.${extWithDot}" else fileName
                                    // The intent's type is re-derived from the final extension,
                                    // keeping the reported type when the extension is unknown.
                                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(Paths.get(fileNameExt).extension) ?: mimeType
                                    // Locking on the receiver serializes copies when several
                                    // downloads complete at once. A file that is already gone
                                    // yields null and the failure toast.
                                    val newUri = synchronized(this@DownloadReceiver) {
                                        if (!file.exists()) return@synchronized null
                                        val resolver = this.context.contentResolver
                                        val values = ContentValues().apply {
                                            put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameExt)
                                            // This type comes from the local file's path, so it
                                            // can differ from mimeType when the extension was
                                            // added above.
                                            put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(Uri.fromFile(file)))
                                            put(MediaStore.MediaColumns.SIZE, file.length())
                                        }
                                        var insertedUri: Uri? = null
                                        try {
                                            // insert returns the new row's URI, and the file is
                                            // streamed into it 1024 bytes at a time until read
                                            // returns -1.
                                            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)?.apply {
                                                insertedUri = this
                                                resolver.openOutputStream(this).use { outputStream ->
                                                    val buffer = ByteArray(1024)
                                                    BufferedInputStream(FileInputStream(file.absoluteFile)).use { inputStream ->
                                                        while (true) {
                                                            val data = inputStream.read(buffer, 0, 1024)
                                                            when (data) {
                                                                -1 -> break
                                                                else -> outputStream?.write(buffer, 0, data)
                                                            }
                                                        }
                                                        outputStream?.flush()
                                                        inputStream.close()
                                                    }
                                                }
                                            }
                                        } catch (ex: IOException) {
                                            FirebaseCrashlytics.getInstance().recordException(ex)
                                            // The row inserted before the failure is deleted, so
                                            // no empty entry is left in Downloads.
                                            insertedUri?.let { resolver.delete(it, null, null) }
                                            null
                                        }
                                    }

                                    // The source is deleted only after the copy succeeds, and the
                                    // intent points at the MediaStore copy.
                                    if (newUri != null) {
                                        file.delete()
                                        Intent(Intent.ACTION_VIEW).apply {
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            setDataAndType(newUri, mimeType)
                                        }
                                    } else null
                                }
                            } else {
                                null
                            }
                        } else {
                            logDownloadFailure(false, reason, status, fileName, mimeType)
                            null
                        }

                        // Sending the event and showing the toast both happen on the main thread.
                        withContext(Dispatchers.Main) {
                            event?.let {
                                eventDispatcher.send(FileDownloadComplete(fileName, it))
                            } ?: Toast.makeText(context, context.getString(R.string.error_file_download_failure), Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Reached on every path except the early return above, which closes the cursor
                    // itself.
                    cursor.close()
                }
            }
        }
    }

    suspend fun startFileDownload(
        contentDisposition: String?,
        url: String,
        userAgent: String?,
    ): Unit = withContext(ioDispatcher) {
        // 解析 Content-Disposition 以取得檔案名稱, 若無則取 URL path 最後一段做為檔案名稱
        var fileName = try {
            val urlFileName = Paths.get(URL(url).path).fileName?.toString()
            appendUniqueSuffix(parseFileName(contentDisposition, urlFileName ?: ""))
        } catch (ex: MalformedURLException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            return@withContext
        }

        // If still unable to get a name with extension, get one by getting HTTP header
        if (Paths.get(fileName).extension.isEmpty()) {
            try {
                // Range bytes=0-0 asks for just the first byte. The WebView cookies and the same
                // User-Agent make the server answer as it would to the browser.
                val urlConnection = URL(url).openConnection() as HttpURLConnection
                try {
                    urlConnection.apply {
                        setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url))
                        requestMethod = "GET"
                        instanceFollowRedirects = true
                        setRequestProperty("Range", "bytes=0-0")
                        setRequestProperty("User-Agent", userAgent)
                    }
                    urlConnection.connect()

                    // A header here replaces the earlier name. If the pattern cannot read it, the
                    // default "" leaves only "_<stamp>".
                    urlConnection.getHeaderField("Content-Disposition")?.let {
                        fileName = appendUniqueSuffix(parseFileName(it, ""))
                    }

                    // If still unable to get a name with extension, get one using the value of HTTP header Content-Type
                    if (Paths.get(fileName).extension.isEmpty()) {
                        // For example, "application/pdf" appends ".pdf". An unknown type leaves
                        // the name unchanged.
                        urlConnection.getHeaderField("Content-Type")?.let { type ->
                            MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { extension ->
                                    fileName += ".$extension"
                                }
                        }
                    }
                } finally {
                    // Disconnecting in finally releases the probe connection whether the header
                    // reads succeed or throw.
                    urlConnection.disconnect()
                }
            } catch (ex: IOException) {
                // Any I/O failure during the probe is logged and the download is not enqueued.
                FirebaseCrashlytics.getInstance().recordException(ex)
                return@withContext
            }
        }

        // From Q on, files land in the app's external folder, and onReceive later copies them into
        // MediaStore.
        val root = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        }

        val destinationFile = File(root?.path, fileName)

        // The cookie and User-Agent match the probe, and the notification shows the file name as
        // its title.
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
            setTitle(fileName)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            setDestinationUri(Uri.fromFile(destinationFile))
            addRequestHeader("User-Agent", userAgent)
        }
        val downloadId = downloadManager.enqueue(request)
        // The start event is sent in a separate coroutine and not awaited.
        launch {
            eventDispatcher.send(FileDownloadStart(fileName))
        }
        // The map entry is the only way onReceive learns this name.
        pendingFileNames[downloadId] = destinationFile.name
    }
}
