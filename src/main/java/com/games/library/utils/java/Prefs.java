/*
 * Wraps one private SharedPreferences file as a lazily created singleton, with typed save and get
 * helpers keyed by the tag constants. Every call reopens the file through getPreferences, which
 * falls back to the LibApp application instance when init has not supplied a context. Nullable
 * ints and floats are stored with a sentinel value. The favorites and recently played lists are
 * kept as JSON string arrays that are read, changed and written back whole on each update.
 */
package com.games.library.utils.java;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.games.library.LibApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Prefs {

    public static final String PREF_NAME = "shared_prefs";
    public static final String NOT_FIRST_START_FLAG = "first_start_flag";
    public static final String PURCHASE_TOKEN_TAG = "purchase_token_tag";
    public static final String PLAYED_GAME_TAG = "played_game_count_tag";
    public static final String DOWNLOAD_AGREEMENT_TAG = "download_agreement_tag";
    public static final String NEED_TO_SHARE_TAG = "need_to_share_tag";
    public static final String NEED_TO_RATE_TAG = "need_to_rate_tag";
    public static final String LAST_AD_INTER_TIME_TAG = "last_ad_inter_watch_tag";
    public static final String LAST_AD_REWARDED_TIME_TAG = "last_ad_rewarded_watch_tag";
    public static final String LAST_AD_OPEN_APP_TIME_TAG = "last_ad_open_app_watch_tag";
    public static final String NOTIFY_ALLOW = "notify_allow";
    public static final String GAMES_CHEATS = "games_cheats";
    public static final String GAMES_LATEST = "games_latest";
    public static final String GAMES_TOP = "games_top";
    public static final String GAMES_FAVORITES = "games_favorites";
    public static final String GAMES_START_COUNT = "games_start_count";
    public static final String SHOW_SECOND_PAYWALL = "2nd_paywall";
    public static final String PAYWALL_COUNTER = "paywall_counter_tag";
    private static Prefs instance;
    /**
     * Set by init or, on the first preference access, by the application instance, and never
     * cleared afterwards.
     */
    private Context context;

    public static Prefs getInstance() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        if (context == null) {
            context = LibApp.Companion.getInstance();
        }
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every save goes through apply, so a value is visible to later reads in this process at once
     * while the disk write happens in the background.
     */
    public void saveLong(long object, String tag) {
        getPreferences().edit().putLong(tag, object).apply();
    }

    public void saveFloat(float object, String tag) {
        getPreferences().edit().putFloat(tag, object).apply();
    }

    public void saveInt(int object, String tag) {
        getPreferences().edit().putInt(tag, object).apply();
    }

    public void saveBoolean(boolean object, String tag) {
        getPreferences().edit().putBoolean(tag, object).apply();
    }

    public void saveString(String object, String tag) {
        getPreferences().edit().putString(tag, object).apply();
    }

    public void saveStringSet(Set<String> object, String tag) {
        getPreferences().edit().putStringSet(tag, object).apply();
    }

    // Float.MIN_VALUE is stored as the marker for a missing value
    public void saveNullableFloat(@NonNull String tag, @Nullable Float object) {
        saveFloat(object == null ? Float.MIN_VALUE : object, tag);
    }

    @Nullable
    public Float getNullableFloat(@NonNull String tag) {
        // Reads the float twice. A missing key and a stored Float.MIN_VALUE both return null, so
        // that exact number cannot be kept as a real value.
        return getPreferences().getFloat(tag, Float.MIN_VALUE) == Float.MIN_VALUE ? null :
                getPreferences().getFloat(tag, Float.MIN_VALUE);
    }

    // Integer.MIN_VALUE is stored as the marker for a missing value
    public void saveNullableInt(@NonNull String tag, @Nullable Integer object) {
        saveInt(object == null ? Integer.MIN_VALUE : object, tag);
    }

    @Nullable
    public Integer getNullableInt(@NonNull String tag) {
        // Uses the same scheme as floats: a missing key or Integer.MIN_VALUE gives null, and any
        // other stored int is boxed and returned.
        return getPreferences().getInt(tag, Integer.MIN_VALUE) == Integer.MIN_VALUE ? null :
                getPreferences().getInt(tag, Integer.MIN_VALUE);
    }

    public Set<String> getStringSet(String tag) {
        // An absent tag gives a new empty HashSet.
        return getPreferences().getStringSet(tag, new HashSet<>());
    }

    public String getString(String tag) {
        // Missing keys read as an empty string, unlike getPurchaseToken, which gives null.
        return getPreferences().getString(tag, "");
    }

    public long getLong(String tag) {
        // A missing key reads as 0.
        return getPreferences().getLong(tag, 0);
    }

    public boolean getBoolean(String tag) {
        return getBoolean(tag, false);
    }

    public boolean getBoolean(String tag, boolean defValue) {
        return getPreferences().getBoolean(tag, defValue);
    }

    public int getInt(String tag, int defaultValue) {
        return getPreferences().getInt(tag, defaultValue);
    }

    public void savePurchaseToken(String token) {
        saveString(token, PURCHASE_TOKEN_TAG);
    }

    public String getPurchaseToken() {
        return getPreferences().getString(PURCHASE_TOKEN_TAG, null);
    }

    /**
     * Returns true only when add is requested for an id already present, leaving the order
     * unchanged. A new id goes to the front, and removal returns false whether or not the id was
     * there. The whole list is rewritten even when nothing changed. Example: with [b, c], adding a
     * saves [a, b, c] and returns false, while adding b saves [b, c] and returns true.
     */
    public boolean manageFavorites(String gameId, boolean add) {
        List<String> favorites = getFavorites();
        boolean isExist;
        if (add) {
            if (!favorites.contains(gameId)) {
                isExist = false;
                favorites.add(0, gameId);
            } else {
                isExist = true;
            }
        } else {
            isExist = false;
            favorites.remove(gameId);
        }
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        saveString(new Gson().toJson(favorites, listType), GAMES_FAVORITES);
        return isExist;
    }

    public ArrayList<String> getFavorites() {
        String json = getString(GAMES_FAVORITES);
        if (json == null || json.isBlank()) {
            return new ArrayList<>();
        } else {
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            // Gson decodes the JSON array into a fresh ArrayList that the caller may change.
            return new Gson().fromJson(json, listType);
        }
    }

    /**
     * Keeps at most ten recent ids, newest first. An id already in the list is neither moved nor
     * duplicated, and it makes the method return true.
     */
    public boolean addLatest(String gameId) {
        List<String> latest = getLatest();
        boolean isExist;

        if (!latest.contains(gameId)) {
            isExist = false;
            latest.add(0, gameId);
        } else {
            isExist = true;
        }

        // Example: ten stored ids plus a new one make eleven, and subList(0, 10) drops the oldest,
        // at index 10, before saving.
        if (latest.size() > 10) {
            latest = latest.subList(0, 10);
        }

        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        saveString(new Gson().toJson(latest, listType), GAMES_LATEST);
        return isExist;
    }

    public ArrayList<String> getLatest() {
        String json = getString(GAMES_LATEST);
        if (json == null || json.isBlank()) {
            return new ArrayList<>();
        } else {
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            return new Gson().fromJson(json, listType);
        }
    }

    /**
     * Supplies the context used by getPreferences. Calling it before the first access means the
     * LibApp fallback is not used.
     */
    public void init(@NotNull Context context) {
        this.context = context;
    }
}
