// Stand-in for LibretroDroid's GLRetroViewData (com.swordfish.libretrodroid): what a GLRetroView
// starts its core with.
package com.swordfish.libretrodroid

import android.content.Context

/**
 * GLRetroView here reads only gameFilePath and saveRAMState, while LibretroDroid's own view hands
 * these settings to the core it starts.
 */
class GLRetroViewData(context: Context) {
    var coreFilePath: String? = null
    var gameFilePath: String? = null
    var gameFileBytes: ByteArray? = null
    var systemDirectory: String = context.filesDir.absolutePath
    var savesDirectory: String = context.filesDir.absolutePath
    var variables: Array<Variable> = arrayOf()
    var saveRAMState: ByteArray? = null
    var shader: ShaderConfig = ShaderConfig.Default
    var rumbleEventsEnabled: Boolean = true
    var preferLowLatencyAudio: Boolean = true
}
