package com.games.retro.account;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.allinone.pspemulator.gamesdownload";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "pspPsp_mod";
    public static final int VERSION_CODE = 29;
    public static final String VERSION_NAME = "1.0.29";
    public static final String FLAVOR_variants = "psp_mod";
    public static final String FLAVOR_platforms = "psp";
}
