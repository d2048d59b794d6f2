/*
 * Holds a resource id, its URL and a version number.
 */
package com.games.retro.account.core.data.metadata

data class ResInfoObject(
    val id: Int,
    val url: String,
    val ver: Int
)
