/*
 * Catalogs the emulated systems the app knows and resolves an id or file extension to a
 * GameSystem. SYSTEMS is the single source: two lazily built maps, one keyed by id and one by
 * lowercase extension, are filled from it on first lookup and then reused. SystemID supplies the
 * database names used as ids for all entries but arcade. isValidFileName reads SYSTEMS directly
 * and accepts only names ending in a PSP extension.
 */
package com.games.retro.account.core.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.games.retro.account.R
import java.util.Locale

/**
 * Identifies a particular emulated system and the kind of games it supports.
 */
data class GameSystem(
        val id: String,
        @StringRes val titleResId: Int,
        @StringRes val shortTitleResId: Int,
        @DrawableRes val imageResId: Int,
        val sortKey: String,
        val coreFileName : String,
        val supportedExtensions: List<String>) {

    companion object {
        // All systems known to the app.
        val SYSTEMS = listOf(
                GameSystem(SystemID.NES.dbname, R.string.game_system_title_nes, R.string.game_system_abbr_nes, R.drawable.game_system_nes, "nintendo0", "quicknes_libretro_android.so", listOf("nes")),
                GameSystem(SystemID.SNES.dbname, R.string.game_system_title_snes, R.string.game_system_abbr_snes, R.drawable.game_system_snes, "nintendo1", "snes9x_libretro_android.so", listOf("smc", "sfc", "swc", "fig")),
                GameSystem(SystemID.GENESIS.dbname, R.string.game_system_title_genesis, R.string.game_system_abbr_genesis, R.drawable.game_system_genesis, "sega0", "picodrive_libretro_android.so", listOf("gen", "smd", "md")),
                GameSystem(SystemID.GB.dbname, R.string.game_system_title_gb, R.string.game_system_abbr_gb, R.drawable.game_system_gb, "nintendo2", "mgba_libretro_android.so", listOf("gb")),
                GameSystem(SystemID.GBC.dbname, R.string.game_system_title_gbc, R.string.game_system_abbr_gbc, R.drawable.game_system_gbc, "nintendo3", "mgba_libretro_android.so", listOf("gbc")),
                GameSystem(SystemID.GBA.dbname, R.string.game_system_title_gba, R.string.game_system_abbr_gba, R.drawable.game_system_gba, "nintendo4", "mgba_libretro_android.so", listOf("gba")),
                GameSystem("arcade", R.string.game_system_title_arcade, R.string.game_system_abbr_arcade, R.drawable.game_system_arcade, "arcade", "fbalpha_libretro_android.so", listOf("zip")),
                GameSystem(SystemID.PSP.dbname, R.string.game_system_title_psp, R.string.game_system_abbr_psp, R.drawable.game_system_arcade, "psp", "ppsspp_libretro_android.so", listOf("iso"))

        )

        /**
         * toMap keeps the last pair for a repeated key, so a duplicated id would keep only the
         * later system.
         */
        private val byIdCache: Map<String, GameSystem>
                by lazy { SYSTEMS.map { it.id to it }.toMap() }

        // Lowercase game file extensions mapped to the system they belong to.
        private val byExtensionCache: Map<String, GameSystem>
                by lazy {
                    // put overwrites, so if two systems listed the same extension the later one in
                    // SYSTEMS would win; systems that share a core file, like the three using
                    // mgba, still list distinct extensions.
                    mutableMapOf<String, GameSystem>().apply {
                            SYSTEMS.forEach { system ->
                                system.supportedExtensions.forEach { ext ->
                                    put(ext.lowercase(Locale.US), system)
                                }
                            }
                        }.toMap()
                }


        fun findById(id: String) = byIdCache[id]
        /**
         * Lowercases with the default locale, then matches ids: "SNES" finds the SNES entry, but
         * "GENESIS" returns null because that system's id is "md".
         */
        fun findByShortName(shortName: String) = byIdCache[shortName.lowercase()]
        /**
         * Expects the extension without a dot: "SFC" gives SNES, while ".sfc" gives null.
         */
        fun findByFileExtension(fileExtension: String) = byExtensionCache[fileExtension.lowercase(Locale.US)]

        // Only files with a PSP extension are accepted for now
        fun isValidFileName(name: String) =
                if (name.startsWith(".")) {
                    // Names starting with a dot are rejected, e.g. ".game.iso".
                    false
                } else {
                    // Only the entry with id "psp" can match: "Game.ISO" is accepted, while
                    // "mario.nes" is rejected although NES lists "nes".
                    SYSTEMS.any { system ->
                        when (system.id) {
                            "psp" -> system.supportedExtensions.any {
                                name.lowercase(Locale.US).endsWith(".$it") ||
                                        name.endsWith(".$it")
                            }

                            else -> false
                        }
                    }
                }


    }
    /**
     * findById resolves only ids present in SYSTEMS, so a dbname such as "n64" returns null there.
     */
    enum class SystemID(val dbname: String) {
        NES("nes"),
        SNES("snes"),
        GENESIS("md"),
        GB("gb"),
        GBC("gbc"),
        GBA("gba"),
        N64("n64"),
        SMS("sms"),
        PSP("psp"),
        NDS("nds"),
        GG("gg"),
        ATARI2600("atari2600"),
        PSX("psx"),
        FBNEO("fbneo"),
        MAME2003PLUS("mame2003plus"),
        PC_ENGINE("pce"),
        LYNX("lynx"),
        ATARI7800("atari7800"),
        SEGACD("scd"),
        NGP("ngp"),
        NGC("ngc"),
        WS("ws"),
        WSC("wsc"),
        DOS("dos"),
        NINTENDO_3DS("3ds"),
    }
}
