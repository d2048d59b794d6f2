/*
 * Holds a file name with an optional rom id; toString renders both as a small JSON object.
 */
package com.games.retro.account.core.data.database.entry

class IndexedGameEntry(val fileName: String, val romId: Int?) {
    override fun toString(): String {
        return String.format("{\"id\":\"%d\", \"rom_url\":\"https://roms.example/game/%s\"}", romId, fileName)
    }
}
