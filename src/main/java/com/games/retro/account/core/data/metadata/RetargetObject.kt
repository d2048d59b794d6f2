/*
 * Mutable pair of a version number and a URL.
 */
package com.games.retro.account.core.data.metadata

class RetargetObject(
    var ver: Int,
    var url: String
)
