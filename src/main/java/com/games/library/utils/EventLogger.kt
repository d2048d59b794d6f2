/*
 * Sends named analytics events to Firebase Analytics, using the application object published by
 * LibApp as the context. LibApp.onCreate must therefore have run before any call, or reading the
 * lateinit field throws. The string constants are the event names callers pass in, and ARG_TYPE
 * with its three integer codes is a key-and-values set defined alongside them. Each send method
 * builds at most one Bundle of parameters and logs exactly one event, and only send also writes
 * the event to logcat.
 */
package com.games.library.utils

import android.os.Bundle
import android.util.Log
import com.games.library.LibApp
import com.google.firebase.analytics.FirebaseAnalytics

object EventLogger {
    /**
     * Bundle key for the single value passed to send, whatever that value describes.
     */
    private const val GAME_NAME_KEY = "game_name"
    /**
     * Bundle key for the value passed to sendError.
     */
    private const val ERROR_KEY = "error_message"

    /**
     * Key name whose values, in this file, are the three integer codes below.
     */
    const val ARG_TYPE = "ARG_TYPE"
    const val MAIN_TYPE = 1
    const val PAYWALL_TYPE = 2
    const val OPENAPP_TYPE = 3

    const val GAME_STARTED = "game_started"

    //Event
    const val FIRST_ONBOARDING = "FIRST_ONBOARDING"
    const val SECOND_ONBOARDING = "SECOND_ONBOARDING"
    const val THIRD_ONBOARDING = "THIRD_ONBOARDING"
    const val OPENAPP_FIRST = "OPENAPP_FIRST"
    const val OPENAPP_NOT_FIRST = "OPENAPP_NOT_FIRST"
    const val OPENAPP_PUSH = "OPENAPP_PUSH"
    const val OPENAPP_PAYWALL = "OPENAPP_PAYWALL"
    const val OPENAPP_PAYWALL_START_SUB = "OPENAPP_PAYWALL_START_SUB"
    const val OPENAPP_PAYWALL_CLOSE = "OPENAPP_PAYWALL_CLOSE"
    const val OPENAPP_PAYWALL_PAID = "OPENAPP_PAYWALL_PAID"
    const val MAIN_PAYWALL = "MAIN_PAYWALL"
    const val MAIN_PAYWALL_START_SUB = "MAIN_PAYWALL_START_SUB"
    const val MAIN_PAYWALL_CLOSE = "MAIN_PAYWALL_CLOSE"
    const val MAIN_PAYWALL_PAID = "MAIN_PAYWALL_PAID"
    const val MAIN_SCREEN = "MAIN_SCREEN"
    const val MAIN_SCREEN_DOWNLOAD_GAME_ERROR = "MAIN_SCREEN_DOWNLOAD_GAME_ERROR"
    const val MAIN_SCREEN_DOWNLOAD_GAME = "MAIN_SCREEN_DOWNLOAD_GAME"
    const val MAIN_SCREEN_PREMIUM = "MAIN_SCREEN_PREMIUM"
    const val MAIN_SCREEN_START_SEARCH = "MAIN_SCREEN_START_SEARCH"
    const val MAIN_SCREEN_SHARE = "MAIN_SCREEN_SHARE"
    const val MAIN_SCREEN_HELP = "MAIN_SCREEN_HELP"
    const val PAYWALL_SCREEN = "PAYWALL_SCREEN"
    const val PAYWALL_SCREEN_START_SUB = "PAYWALL_SCREEN_START_SUB"
    const val PAYWALL_SCREEN_PAID = "PAYWALL_SCREEN_PAID"
    const val PAYWALL_SCREEN_CLOSE = "PAYWALL_SCREEN_CLOSE"
    const val DOWNLOAD_SCREEN = "DOWNLOAD_SCREEN"
    const val DOWNLOAD_SCREEN_START_GAME = "DOWNLOAD_SCREEN_START_GAME"
    const val SEARCH = "SEARCH"
    const val GAME_START_TOTAL = "GAME_START_TOTAL"
    const val GAME_MENU = "GAME_MENU"
    const val GAME_LOAD = "GAME_LOAD"
    const val GAME_SAVE = "GAME_SAVE"
    const val GAME_EXIT = "GAME_EXIT"
    const val GAME_PAUSE = "GAME_PAUSE"
    const val RATE_WINDOWS = "RATE_WINDOWS"
    const val RATE_CONFIRM = "RATE_CONFIRM"
    const val SHARE_WINDOWS = "SHARE_WINDOWS"
    const val SHARE_WINDOWS_CANCEL = "SHARE_WINDOWS_CANCEL"
    const val SHARE_WINDOWS_CONFIRM = "SHARE_WINDOWS_CONFIRM"
    const val NOTIFICATION_PERMISSION_CANCEL = "NOTIFICATION_PERMISSION_CANCEL"
    const val NOTIFICATION_PERMISSION_CONFIRM = "NOTIFICATION_PERMISSION_CONFIRM"

    const val SETTINGS_GAME_BUTTONS = "SETTINGS_GAME_BUTTONS"
    const val SETTINGS_GAME_CHEATS = "SETTINGS_GAME_CHEATS"
    const val SETTINGS_GAME_VIBRO = "SETTINGS_GAME_VIBRO"

    const val SETTINGS_GAME_HIDE_ELEMENTS = "SETTINGS_GAME_HIDE_ELEMENTS"
    const val SETTINGS_GAME_GAMEPAD = "SETTINGS_GAME_GAMEPAD"
    const val SETTINGS_GAME_AUTOSAVE = "SETTINGS_GAME_AUTOSAVE"
    const val SETTINGS_GAME_SAVE = "SETTINGS_GAME_SAVE"

    const val SETTINGS_GAME_LOAD = "SETTINGS_GAME_LOAD"
    const val SETTINGS_GAME_RESTART = "SETTINGS_GAME_RESTART"


    const val DOWNLOAD_BUTTON = "DOWNLOAD_BUTTON"
    const val DOWNLOAD_BUTTON_DEVICE = "DOWNLOAD_BUTTON_DEVICE"
    const val DOWNLOAD_BUTTON_INTERNET = "DOWNLOAD_BUTTON_INTERNET"

    const val GAME_DOWNLOADED = "game_downloaded"
    const val DOWNLOAD_GAME_ROM_ERROR = "download_game_rom_error"
    const val TO_PAYWALL_FROM_DOWNLOAD = "to_paywall_from_download"
    const val TO_PAYWALL_FROM_ONBOARDING = "to_paywall_from_onboarding"

    /**
     * Logs eventName with eventValue stored under GAME_NAME_KEY; a null eventValue is still put
     * into the Bundle as a null string. It then echoes the pair to logcat at error level, e.g.
     * send(GAME_STARTED, "x") prints "game_started - x".
     */
    fun send(eventName: String, eventValue: String?) {
        FirebaseAnalytics.getInstance(LibApp.instance).logEvent(
            eventName,
            Bundle().apply { putString(GAME_NAME_KEY, eventValue) })
        Log.e("EVENT", "$eventName - $eventValue")
    }

    /**
     * Logs an event with no parameters by passing a null Bundle.
     */
    fun sendEvent(eventName: String) {
        FirebaseAnalytics.getInstance(LibApp.instance).logEvent(
            eventName,
            null)
    }

    /**
     * Stores eventValue under ERROR_KEY, so error details reach analytics as an ordinary event
     * parameter.
     */
    fun sendError(eventName: String?, eventValue: String?) {
        // eventName is nullable in the signature but asserted non-null here, so passing null
        // throws a NullPointerException before anything is logged.
        FirebaseAnalytics.getInstance(LibApp.instance).logEvent(
            eventName!!,
            Bundle().apply { putString(ERROR_KEY, eventValue) })
    }

    /**
     * Logs the standard purchase event: item id, name and currency are put as strings even when
     * null. Value is added only when non-null, because putDouble takes a primitive double.
     */
    fun sendPurchaseEvent(itemId: String?, itemName: String?, value: Double?, currency: String?) {
        FirebaseAnalytics.getInstance(LibApp.instance).logEvent(
            FirebaseAnalytics.Event.PURCHASE,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                value?.let {
                    putDouble(FirebaseAnalytics.Param.VALUE, it)
                }
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
            })
    }
}
