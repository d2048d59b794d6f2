package com.games.retro.platform;

/**
 * Per-platform constants of this build.
 */
public final class PlatformConstants {

    /**
     * Catalogue ids (rom ids of metadata/games.json) that non-subscribers may download; an empty
     * array makes every game free.
     */
    public static final int[] FREE_GAMES = {101, 102};
}
