/*
 * Provides file and UI helpers. It computes a file's CRC32 as eight lowercase hex digits and
 * compares it with an expected string. It reads text from an asset or a URL. It also shows two
 * non-cancelable dialogs whose cancel and action buttons share one click listener and are drawn in
 * white.
 */
package com.games.library.utils.kotlin

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.AssetManager
import android.graphics.Color
import android.widget.ArrayAdapter
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream

/**
 * Streams the whole file through CheckedInputStream and discards the bytes, so only the running
 * CRC32 remains. %08x zero-pads it to eight hex digits, e.g. a checksum of 0x1A2B becomes
 * 00001a2b.
 */
fun File.calculateCrc32(): String {
    FileInputStream(this).use { fis ->
        CheckedInputStream(fis, CRC32()).use { checkedInputStream ->
            val bufferSize = 4096
            val buffer = ByteArray(bufferSize)
            while (true) {
                if (checkedInputStream.read(buffer) == -1) {
                    break
                }
            }
            return String.format("%08x", checkedInputStream.checksum.value)
        }
    }
}

fun stringFromAssetsFile(assets: AssetManager, filePath: String): String {
    // Kotlin's bufferedReader defaults to UTF-8, and use closes the reader even if reading fails.
    return assets.open(filePath).bufferedReader().use {
        it.readText()
    }
}

@Throws(IOException::class)
fun stringFromRemoteFileUrl(jsonUrl: String): String {
    // A malformed URL throws here; errors while opening or reading are thrown as well, after the
    // streams are closed.
    val url = URL(jsonUrl)
    var text = ""
    var inputStream: InputStream? = null
    var inputStreamReader: InputStreamReader? = null
    var bufferedReader: BufferedReader? = null
    try {
        inputStream = url.openStream()
        inputStreamReader = InputStreamReader(inputStream)
        bufferedReader = BufferedReader(inputStreamReader)
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            text += line
        }
    } finally {
        inputStreamReader?.close()
        inputStream?.close()
        bufferedReader?.close()
    }
    return text
}

/**
 * A null file gives a null hash, which equals only a null expected hash. The comparison is exact,
 * so an expected hash in uppercase never matches.
 */
fun File?.isEqualHash(hash: String?): Boolean {
    val fileHash = this?.calculateCrc32()?.lowercase()
    return fileHash == hash
}

/**
 * The same listener receives item taps with the item index as which, and the cancel tap with
 * BUTTON_NEGATIVE, so it must tell them apart by that argument.
 */
fun showArrayDialog(
    context: Context,
    list: List<String>,
    listener: DialogInterface.OnClickListener,
    title: String? = null
) {
    with(AlertDialog.Builder(context)) {
        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(context, android.R.layout.simple_selectable_list_item).apply {
                addAll(list)
            }

        title?.let { setTitle(title) }

        setAdapter(adapter, listener)

        // Back presses and outside taps cannot dismiss the dialog, leaving a list item or the
        // cancel button as the only way out.
        setCancelable(false)
        setNegativeButton(context.getString(android.R.string.cancel), listener)
        create().apply {
            // Dialog buttons are only available once the dialog is shown, so their color is set in
            // the show listener rather than right after create.
            setOnShowListener {
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
            }
            show()
        }
    }
}

/**
 * posRes is a string resource id for the positive label. Both buttons report to the one listener,
 * which tells them apart by BUTTON_POSITIVE and BUTTON_NEGATIVE.
 */
fun showDialog(
    context: Context,
    title: String?,
    text: String?,
    posRes: Int,
    listener: DialogInterface.OnClickListener
) {
    with(AlertDialog.Builder(context)) {
        title?.let { setTitle(title) }
        text?.let { setMessage(text) }

        setCancelable(false)
        setNegativeButton(context.getString(android.R.string.cancel), listener)
        setPositiveButton(context.getString(posRes), listener)
        create().apply {
            setOnShowListener {
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE)
            }
            show()
        }
    }
}
