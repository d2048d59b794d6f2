/*
 * Versioned list of rom links that finds the first RomLink whose id equals the given rom id.
 */
package com.games.retro.account.core.data.metadata

import com.games.retro.account.core.data.database.entity.RomLink

data class RomsListObject(
    var version: Int,
    var games: List<RomLink>?
) {
    fun findRomByRomId(romId: Int): RomLink? {
        games?.let {
            for (i in it) {
                if (i.id == romId) {
                    return i
                }
            }
        }
        // Null when games is null or nothing matches.
        return null
    }
}
