/*
 * Adds pixel and dp conversions based on the system display density, plus a helper that opens a
 * link in a viewing activity.
 */
package com.games.library.utils.kotlin

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri

/**
 * Divides by density and truncates, e.g. 100 at density 2.75 gives 36.
 */
val Int.toDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Context.openLink(link: String) {
    try {
        var cleanLink = link
        if (!cleanLink.startsWith("http://") && !cleanLink.startsWith("https://")) {
            cleanLink = "http://$cleanLink"
        }

        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(cleanLink))
        )
    } catch (e: Exception) {
    }
}
