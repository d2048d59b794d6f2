/*
 * Versioned rom info list, searched by CRC hash for the first match.
 */
package com.games.retro.account.core.data.metadata

import com.games.retro.account.core.data.database.entity.RomInfo

data class RomInfoListObject(
    var version: Int,
    var roms: List<RomInfo>?
) {
    fun getRomInfoWithCRC(crc: String?): RomInfo? {
        if (crc == null)
            return null

        for (i in roms!!.indices) {
            // The match ignores case, so "AB12" matches "ab12"; roms must be non-null or this
            // throws.
            if (roms!![i].romHashCRC.lowercase() == crc.lowercase())
                return roms!![i]
        }

        return null
    }
}
