/*
 * Declares an empty final class in the utils package that holds no members.
 */
package com.games.library.utils.java;

public final class Prefs$$ExternalSyntheticBackport0 {
}
