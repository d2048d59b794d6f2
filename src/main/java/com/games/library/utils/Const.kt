/*
 * Holds shared string constants: short system keys and a store share link with a #0# marker in its
 * id parameter.
 */
package com.games.library.utils

object Const {
    const val SYSTEM_NES = "nes"
    const val SYSTEM_GB = "gba"
    const val SYSTEM_PSP = "psp"
    const val SYSTEM_MD = "md"
    const val SHARE_URL =
        "https://play.google.com/store/apps/details?id=#0#&referrer=utm_source%3Dappshare%26utm_medium%3Dbanner%26utm_content%3Dslide%26utm_campaign%3DShare"
}
