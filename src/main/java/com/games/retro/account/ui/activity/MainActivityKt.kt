package com.games.retro.account.ui.activity

/**
 * This code matches each permission result to a request from requestPermissions.
 */
const val PERMISSIONS_REQUEST_CODE = 47
