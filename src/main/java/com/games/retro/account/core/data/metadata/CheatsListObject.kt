/*
 * Versioned list of per-rom cheat links, with a lookup from rom id to cheat URL.
 */
package com.games.retro.account.core.data.metadata

import com.games.retro.account.utils.game_core.RetroGameView

data class CheatsListObject(
    var version: Int,
    var links: List<CheatLink>?
) {
    data class CheatLink(
        val romId: Int,
        val url: String
    )

    data class CheatObj(
        val desc: String?,
        val code: String?
    ) {
        /**
         * Throws NullPointerException when desc or code is null.
         */
        fun toCheatCode(romPath: String): RetroGameView.CheatCode = RetroGameView.CheatCode(romPath, desc!!, code!!, false)
    }

    fun findCheatsUrlByRomId(romId: Int): String {
        links?.let {
            for (i in it) {
                if (i.romId == romId) {
                    return i.url
                }
            }
        }
        // The first match wins; null links or no match yields an empty string, not null.
        return ""
    }

    /**
     * Returns the same links list, not a separate set of cheats.
     */
    val cheats
        get() = links
}
