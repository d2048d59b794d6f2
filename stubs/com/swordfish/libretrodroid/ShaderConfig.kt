// Stand-in for LibretroDroid's ShaderConfig (com.swordfish.libretrodroid): the shader the renderer
// draws a frame with; only the kinds ShaderChooser picks.
package com.swordfish.libretrodroid

sealed class ShaderConfig {
    object Default : ShaderConfig()
    object CRT : ShaderConfig()
    object LCD : ShaderConfig()
    object Sharp : ShaderConfig()
}
