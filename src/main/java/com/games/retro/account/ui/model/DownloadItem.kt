/*
 * Holds one download record: a reassignable id, a path and a url.
 */
package com.games.retro.account.ui.model

data class DownloadItem (
    var id: Long,
    val path: String,
    val url: String,
)
