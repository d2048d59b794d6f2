/*
 * Pairs a game file path with an optional system short name.
 */
package com.games.retro.account.core.data.database.entry

class GameLaunchDataEntry(val filePath: String, val systemShortName: String?)
