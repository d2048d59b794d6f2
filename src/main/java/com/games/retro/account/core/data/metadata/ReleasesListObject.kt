/*
 * Versioned release list with a lookup of the first Release whose romID matches.
 */
package com.games.retro.account.core.data.metadata

import com.games.retro.account.core.data.database.entity.Release

data class ReleasesListObject(
    var version: Int,
    var releases: List<Release>?
) {
    fun getReleaseWithRomId(romId: Int): Release? {
        // Throws if releases is null; an empty list returns null.
        if (this.releases!!.isEmpty())
            return null

        this.releases!!.forEach {
            if (it.romID == romId)
                return it
        }
        return null
    }
}
