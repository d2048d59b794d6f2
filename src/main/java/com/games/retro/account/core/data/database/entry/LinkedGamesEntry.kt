/*
 * Describes a game with optional rom link, developer and cover metadata, plus its CRC hash and
 * path.
 */
package com.games.retro.account.core.data.database.entry

import com.games.retro.account.core.data.database.entity.GameFile

class LinkedGamesEntry(
    val romLinkId: Int?,
    val romLinkUrl: String?,
    var name: String?,
    val developer: String?,
    val coverUrl: String?,
    val hashCrc: String,
    var path: String?,
    var fileName: String?
) {
    /**
     * Only the file's name, CRC and path are copied: name fills both name and fileName, and the
     * rest stay null.
     */
    companion object {
        @JvmStatic
        fun fromGameFile(gameFile: GameFile) = LinkedGamesEntry(
            null,
            null,
            gameFile.name,
            null,
            null,
            gameFile.hashCRC,
            gameFile.filePath,
            gameFile.name
        )
    }
}
