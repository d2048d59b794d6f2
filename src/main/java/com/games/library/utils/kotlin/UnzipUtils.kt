/*
 * Extracts the entries of a zip archive into a destination folder, then walks that folder
 * recursively and returns the absolute paths of all regular files found. Because the walk covers
 * the whole folder, files already present before extraction are listed too. Results are gathered
 * in one shared list that each unzip call clears, fills and returns. The list a caller receives is
 * therefore that same object, and the next call empties and refills it.
 */
package com.games.library.utils.kotlin

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile

object UnzipUtils {
    private const val BUFFER_SIZE = 4096
    /**
     * Shared accumulator written by listDirectory and returned by unzip.
     */
    private val listFiles = ArrayList<String>()


    @Throws(IOException::class)
    fun unzip(zipFile: File, destDirectory: String): ArrayList<String> {
        listFiles.clear()
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        ZipFile(zipFile).use { zip ->
            zip.entries().asSequence().forEach { entry ->
                zip.getInputStream(entry).use { input ->
                    val filePath = destDirectory + File.separator + entry.name
                    // Skip entries whose path would land outside the destination directory
                    if (!File(filePath).canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                        // Leaving the use block closes this entry's stream and moves to the next
                        // entry; e.g. a name like ../x resolves above destDir and is skipped.
                        return@use
                    }
                    if (!entry.isDirectory) {
                        // An archive need not hold an entry for each folder, or hold it first.
                        File(filePath).parentFile?.mkdirs()
                        extractFile(input, filePath)
                    } else {
                        File(filePath).mkdirs()
                    }
                }
            }
        }
        listDirectory(destDirectory)
        System.gc()
        return this.listFiles
    }

    /**
     * Depth-first walk: subfolders recurse, and files are appended as found. A null from
     * listFiles, for an unreadable path or a non-directory, adds nothing.
     */
    private fun listDirectory(dirPath: String) {
        val dir = File(dirPath)
        val fileList = dir.listFiles()
        if (fileList != null && fileList.isNotEmpty()) {
            fileList.forEach { file ->
                if (file.isDirectory) {
                    listDirectory(file.absolutePath)
                } else {
                    listFiles.add(file.absolutePath)
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun extractFile(inputStream: InputStream, destFilePath: String) {
        // Overwrites any existing file at the path. The entry stream stays open here, and the
        // caller's use block closes it.
        BufferedOutputStream(FileOutputStream(destFilePath)).use { bos ->
            val bytesIn = ByteArray(BUFFER_SIZE)
            var read: Int
            while (inputStream.read(bytesIn).also { read = it } != -1) {
                bos.write(bytesIn, 0, read)
            }
        }
    }
}
