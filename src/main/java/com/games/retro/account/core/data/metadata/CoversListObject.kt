/*
 * Versioned cover list that looks up a cover URL by matching the rom id against each Cover's id.
 */
package com.games.retro.account.core.data.metadata

import com.games.retro.account.core.data.database.entity.Cover

data class CoversListObject(
    var version: Int,
    var links: List<Cover>?
) {
    fun findCoverUrlByRomId(romId: Int): String {
        links?.let {
            for (i in it) {
                if (i.id == romId) {
                    return i.url
                }
            }
        }
        // Empty string when links is null or no id matches.
        return ""
    }
}
