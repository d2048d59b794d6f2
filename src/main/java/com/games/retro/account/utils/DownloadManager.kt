package com.games.retro.account.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.games.library.utils.EventLogger
import com.games.library.utils.java.Prefs
import com.games.retro.account.core.data.storage.Storage
import com.games.retro.account.ui.model.DownloadItem
import com.games.retro.account.ui.model.GamesListItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Collections
import java.util.concurrent.Executors

/**
 * DownloadManager manages file downloads using Android's
 * [android.app.DownloadManager]. It supports starting new downloads, tracking their progress,
 * and notifying progress or completion through a callback interface.
 *
 * This manager uses polling and a [Handler] to monitor download states,
 * and provides support for restoring downloads across app sessions.
 *
 * @param context Application or activity context required for download services.
 */
class DownloadManager(private val context: Context) {

    /**
     * Callback interface for receiving download events.
     */
    interface Callback {
        /**
         * Called when a download completes successfully.
         *
         * @param url The URL of the downloaded file.
         * @param path The local file path where the file was saved.
         * @param fileName The name of the downloaded file.
         */
        fun onComplete(url: String, path: String, fileName: String) {}

        /**
         * Called when a download fails.
         *
         * @param fileName Optional name of the file.
         * @param url Optional URL of the failed download.
         * @param message Error message describing the failure.
         */
        fun onError(fileName: String?, url: String?, message: String) {}

        /**
         * Called with progress updates during download.
         *
         * @param url The URL being downloaded.
         * @param progress Download progress as a percentage (0-100).
         */
        fun onProgress(url: String, progress: Int) {}
    }

    private val TAG = "DownloadManagerTAG"

    private val downloadList: MutableList<DownloadItem> = Collections.synchronizedList(ArrayList())
    private var callback: Callback? = object: Callback {}
    private var systemDownloadManager: android.app.DownloadManager?
    private val executor = Executors.newFixedThreadPool(1)
    @Volatile
    private var isDownloadFinished: Boolean = false
    private var prefs: Prefs = Prefs.getInstance()

    /**
     * Runs on the main thread, with what = status, arg1 = progress and obj = the download id, so
     * downloadList only changes here or in the receiver.
     */
    private val handlerCallback = Handler.Callback { message ->
        val downloadId = message.obj as Long
        val progress = message.arg1
        val status = message.what
        updateDownloadState(downloadId, progress, status)
        // An empty list stops the polling loop in runDownload.
        if (downloadList.isEmpty()) {
            isDownloadFinished = true
        }
        true
    }

    private val mainHandler = Handler(Looper.getMainLooper(), handlerCallback)

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            systemDownloadManager?.let { dm ->
                for (item in ArrayList(downloadList)) {
                    val (status, progress) = getStatusAndProgress(dm, item.id)
                    updateDownloadState(item.id, progress, status)
                }
            }
        }
    }

    /**
     * Initializes the manager and restores previous download states from shared preferences.
     *
     * @param context Application or activity context.
     */
    init {
        systemDownloadManager = context.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        // The stored value is a JSON array of DownloadItem. Items restored from it are polled
        // again by runDownload below.
        val restoredIds = prefs.getString(DOWNLOAD_IDS)
        if (restoredIds.isNotBlank()){
            val type = object : TypeToken<ArrayList<DownloadItem>>() {}.type
            val itemList = Gson().fromJson<ArrayList<DownloadItem>>(restoredIds, type)
            downloadList.addAll(itemList)
        }

        // The overload that takes a receiver flag needs API 33. Older versions use the plain
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                downloadReceiver,
                IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(
                downloadReceiver,
                IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }

        systemDownloadManager?.let {
            runDownload(it)
        }
    }

    /**
     * Adds a callback to listen for download progress and completion.
     *
     * @param newCallback A [Callback] implementation or null to remove current one.
     */
    fun addCallback(newCallback: Callback?) {
        // Passing null clears the listener. The initial value is an object with no-op methods.
        if (callback != newCallback) {
            callback = newCallback
        }
    }

    /**
     * Initiates a file download for the given URL.
     *
     * @param url File URL to download.
     */
    fun download(url: String) {
        val fileName = url.substring(url.lastIndexOf("/") + 1)

        val uri = Uri.parse(url)
        // The URL must have a path segment. Otherwise this throws before the try block below.
        val finalFile = uri.lastPathSegment!!

        val destPath = getTargetPath(finalFile, context)
        val request= android.app.DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setDescription("Downloading...")
            .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE)
            .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(Uri.fromFile(destPath))
            .setAllowedOverMetered(true)

        systemDownloadManager?.let { dm ->
            try {
                // If enqueue throws, no list entry is made and the callback gets an error.
                val downloadId = dm.enqueue(request)
                downloadList.add(DownloadItem(downloadId, destPath.absolutePath, url))
                // The list is persisted before polling starts, so the init block can resume
                // tracking after a restart.
                saveDownloadIds()
                runDownload(dm)
                EventLogger.sendEvent(EventLogger.MAIN_SCREEN_DOWNLOAD_GAME)
            } catch (_: Exception) {
                error(url)
            }
        }
    }

    /**
     * Cancels an ongoing download.
     *
     * @param model The [GamesListItem] containing the URL of the file.
     */
    fun cancelDownload(model: GamesListItem) {
        // Matches only the first item with the same URL. The item stays in the list until polling
        // reports that the removed download failed.
        val item = downloadList.firstOrNull { item -> item.url == model.romUrl }
        if (item != null) {
            systemDownloadManager?.let { manager ->
                manager.remove(item.id)
            }
        }
    }

    /**
     * Updates the internal state based on current download status and progress.
     *
     * @param downloadId ID of the download being updated.
     * @param progress Progress percentage.
     * @param status Download status code.
     */
    private fun updateDownloadState(
        downloadId: Long,
        progress: Int,
        status: Int
    ) {
        // Messages for an id that was already removed find no item and are ignored.
        val item = downloadList.firstOrNull { item -> item.id == downloadId }
        if (item != null) {
            // Pending and paused statuses are ignored, and the item stays tracked.
            when (status) {
                android.app.DownloadManager.STATUS_RUNNING -> {
                    progress(item.url, progress)
                }

                android.app.DownloadManager.STATUS_SUCCESSFUL -> {
                    completed(item)
                    downloadList.remove(item)
                    saveDownloadIds()
                }

                android.app.DownloadManager.STATUS_FAILED -> {
                    error(item.url)
                    downloadList.remove(item)
                    saveDownloadIds()
                }
            }
        }
    }

    /**
     * Queries the system [android.app.DownloadManager] for current download status.
     *
     * @param dm The system [android.app.DownloadManager] instance.
     * @param id Download ID.
     * @return A pair of status and progress percentage.
     */
    private fun getStatusAndProgress(dm: android.app.DownloadManager, id: Long): Pair<Int, Int> {
        // Starts as failed, so a thrown query or a missing row (for example after cancelDownload
        // removed the download) reports failure and the item is dropped.
        var status = android.app.DownloadManager.STATUS_FAILED
        var progress = 0
        try {
            dm.query(android.app.DownloadManager.Query().setFilterById(id)).use { cursor ->
                if (cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS)
                    // A null status column counts as failed.
                    status = (if (cursor.isNull(statusIndex)) null else cursor.getInt(statusIndex))
                        ?: android.app.DownloadManager.STATUS_FAILED

                    when (status) {
                        android.app.DownloadManager.STATUS_RUNNING -> {
                            val sizeIndex =
                                cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            var totalSize = if (cursor.isNull(sizeIndex)) null else cursor.getLong(sizeIndex)
                            if (totalSize == null) {
                                totalSize = 0L
                            }

                            // A zero or negative total size leaves progress at 0 instead of dividing
                            // by it.
                            if (totalSize > 0) {
                                val downloadedIndex =
                                    cursor.getColumnIndex(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                val downloaded = if (cursor.isNull(downloadedIndex)) 0L else cursor.getLong(downloadedIndex)
                                // Long arithmetic multiplies before dividing, so large files do not
                                // overflow, and the result is truncated: 25,000,000 of 100,000,000
                                // bytes gives 25.
                                progress = (downloaded * 100 / totalSize).toInt()
                            }
                        }

                        android.app.DownloadManager.STATUS_SUCCESSFUL -> {
                            progress = 100
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }

        return Pair(status, progress)
    }

    /**
     * Saves the current list of download items to shared preferences.
     */ 
    private fun saveDownloadIds() {
        val type = object : TypeToken<ArrayList<DownloadItem>>() {}.type
        val json = Gson().toJson(downloadList, type)
        // Argument order is value, then key.
        prefs.saveString(json, DOWNLOAD_IDS)
    }

    /**
     * Runs download progress polling using a single-threaded executor.
     *
     * @param downloadManager System [android.app.DownloadManager] instance.
     */
    private fun runDownload(downloadManager: android.app.DownloadManager) {
        // With nothing to track, no polling task is queued.
        if (downloadList.isEmpty()) {
            return
        }

        // Reset before queuing, so a loop that already ended can start again.
        isDownloadFinished = false
        executor.execute {
            while (!isDownloadFinished) {
                // Iterates over a copy because the main thread removes items from downloadList
                // while this loop runs. The loop has no delay and ends only after the handler sees
                // an empty list and sets isDownloadFinished.
                for (item in ArrayList(downloadList)) {
                    if (item != null) {
                        val (status, progress) = getStatusAndProgress(downloadManager, item.id)
                        val message = Message.obtain()
                        message.what = status
                        message.arg1 = progress
                        message.obj = item.id
                        mainHandler.sendMessage(message)
                    }
                }
            }
        }
    }

    /**
     * Returns the full path for the file to be saved in the default Downloads dir.
     *
     * @param fileName Name of the file.
     * @param context Application or activity context.
     * @return [File] representing the destination of the download.
     */
    private fun getTargetPath(fileName: String, context: Context): File {
        val downloadsDir: File = Storage.getDefaultDownloadsDir(context)
        // Spaces are removed and the temporary suffix added: "My Game.zip" becomes
        // "<downloads>/MyGame.zip.dnldtmp".
        return File(downloadsDir.absolutePath + "/" + fileName.replace(" ", "")+ TMP_END)
    }

    /**
     * Notifies callback with download progress.
     */
    private fun progress(url: String, progress: Int) {
        Log.d(TAG, "Download $progress: $url")
        callback?.onProgress(url, progress)
    }

    /**
     * Marks the download as complete and renames the file.
     */
    private fun completed(item: DownloadItem) {
        Log.d(TAG, "Download complete: ${item.url}")
        val file = File(item.path)
        // Strips the temporary suffix: ".../Game.zip.dnldtmp" becomes ".../Game.zip".
        val newName = item.path.replace(TMP_END, "")
        // onComplete fires only if the rename succeeds. The item is removed either way, so a
        // failed rename gives no callback.
        if (file.renameTo(File(newName))) {
            val fileName = item.url.substring(item.url.lastIndexOf("/") + 1)
            callback?.onComplete(item.url, newName, fileName)
        }
    }

    /**
     * Notifies callback about a download error and logs it.
     */
    private fun error(url: String?) {
        val fileName = url?.substring(url.lastIndexOf("/") + 1)
        val message = "Cannot download game: $fileName".trimIndent()
        EventLogger.sendError(EventLogger.DOWNLOAD_GAME_ROM_ERROR, message)
        EventLogger.sendEvent(EventLogger.MAIN_SCREEN_DOWNLOAD_GAME_ERROR)
        callback?.onError(fileName, url, message)
    }
}

/**
 * This preference key holds the JSON list of tracked downloads.
 */
const val DOWNLOAD_IDS: String = "download_ids"

/**
 * Marks files that are still downloading. completed() removes it.
 */
private const val TMP_END = ".dnldtmp"
