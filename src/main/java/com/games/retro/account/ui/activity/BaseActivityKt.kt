package com.games.retro.account.ui.activity

/**
 * An offering whose identifier contains this text selects the RevenueCat paywall.
 */
const val RC_PAYWALL = "rc_paywall"
/**
 * Placement identifiers for getCurrentOfferingForPlacement.
 */
const val PLACEMENT_FIRST_LOGIN = "first_login"
const val PLACEMENT_FOLLOWING_LOGIN = "following_login"
const val PLACEMENT_GAME_START = "game_start"
const val PLACEMENT_GAME_INTERRUPTION = "game_interruption"
const val PLACEMENT_PREMIUM_PAGE_IN_BAR = "premium_page_in_bar"
const val PLACEMENT_GAME_AUTOSAVE_SWITCH = "game_autosave_switch"
const val NEW_DESIGN_IN_APP_PAYWALL = "new_paywall"
