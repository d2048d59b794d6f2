// Stand-in for LibretroDroid's LibretroDroid (com.swordfish.libretrodroid), the native core bridge:
// the core state every GLRetroView shares: its cheat table and the audio switch. No core runs here.
package com.swordfish.libretrodroid

object LibretroDroid {
    val cheats = sortedMapOf<Int, String>()
    var audioEnabled = true
        private set

    @JvmStatic
    fun resetCheat() {
        cheats.clear()
    }

    @JvmStatic
    fun setAudioEnabled(enabled: Boolean) {
        audioEnabled = enabled
    }
}
