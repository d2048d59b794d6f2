/*
 * Walks a directory tree for files whose names GameSystem accepts, and turns each one into a
 * GameFile made from its lowercase CRC32, its path and its name. It also resolves the default
 * downloads and documents folders. When the external files directory is unavailable, it falls back
 * to a folder of the same name under internal storage.
 */
package com.games.retro.account.core.data.storage

import android.content.Context
import android.os.Environment
import com.games.library.utils.kotlin.calculateCrc32
import com.games.retro.account.core.data.GameSystem
import com.games.retro.account.core.data.database.entity.GameFile
import java.io.File

class Storage {
    companion object {
        /**
         * A null dir gives an empty set. The results go into a hash set, so GameFile values that
         * are equal collapse into one entry.
         */
        fun getStorageGameFiles(dir: File?): Set<GameFile> {
            return (
                    dir?.let { scanDir(it) }
                        ?.map { file ->
                            GameFile(
                                file.calculateCrc32().lowercase(), file.path, file.name
                            )
                        }?.toHashSet()
                        ?: hashSetOf()
                    )
        }

        /**
         * walk() descends into every subdirectory lazily, so files are only checksummed as the
         * caller's map pulls them.
         */
        private fun scanDir(dir: File): Sequence<File> {
            return dir.walk().filter { it.isFile && GameSystem.isValidFileName(it.name) }
        }

        fun getDefaultDownloadsDir(context: Context): File =
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: File(context.filesDir, "Downloads")

        fun getDefaultDocumentsDir(context: Context): File =
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                ?: File(context.filesDir, "Documents")
    }
}
