package com.games.retro.account.utils.game_core;

import android.content.Context;

import com.games.retro.account.core.data.GameSystem;
import com.swordfish.libretrodroid.ShaderConfig;

/**
 * Picks the shader the emulator view draws a game with.
 */
public class ShaderChooser {

    /**
     * Without shaders the frame is drawn as it is. "auto" follows the system's screen: LCD for the
     * handhelds, CRT for the TV consoles and arcade, and for PSP, whose picture is already sharp,
     * the sharp upscaler when asked for, else none. Any other type draws the frame as it is.
     */
    public static ShaderConfig getShaderForSystem(Context context, Boolean useShaders, Boolean sharpUpscale, String type, GameSystem system) {
        if (!useShaders || !"auto".equals(type)) return ShaderConfig.Default.INSTANCE;
        switch (system.getId()) {
            case "gb":
            case "gbc":
            case "gba":
                return ShaderConfig.LCD.INSTANCE;
            case "psp":
                return sharpUpscale ? ShaderConfig.Sharp.INSTANCE : ShaderConfig.Default.INSTANCE;
            default:
                return ShaderConfig.CRT.INSTANCE;
        }
    }
}
