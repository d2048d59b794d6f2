/*
 * Serves as the app's single data access point. It reads bundled JSON text from assets, keeps
 * flags, counters and strings in Prefs, and publishes the game, favorites, latest, downloads and
 * search-query values through LiveData. Full game lists arrive through updateLiveGamesList and are
 * split into slices. Download progress arrives one item at a time and is merged into a cached list
 * before posting. Per-game run counts live in one pref string holding a JSON array of
 * DownloadItem, where path is the rom and id is the count. The private constructor calls
 * Prefs.init, so every instance comes from getInstance with Prefs already set up.
 */
package com.games.retro.account.core.data.repository.impl;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.games.library.downloader.DownloadInfo;
import com.games.library.utils.java.Prefs;
import com.games.library.utils.kotlin.FileKt;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.remote.Remote;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.ui.model.DownloadItem;
import com.games.retro.account.ui.model.GamesListItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepositoryImpl implements Repository {
    private final Context mContext;
    private final Prefs prefs;
    private final GamesDatabase gdb;
    private final MutableLiveData<List<GamesListItem>> mutableFavoritesGamesList;
    private final MutableLiveData<List<GamesListItem>> mutableLatestGamesList;
    private final MutableLiveData<List<GamesListItem>> mutableGamesList;
    private final MutableLiveData<List<DownloadInfo>> mutableDownloadsList;
    // The last list built for mutableDownloadsList, whose value lags until a posted one arrives.
    private List<DownloadInfo> downloadsList = new ArrayList<>();
    private final MutableLiveData<String> liveSearchQuery;

    /**
     * Created by the first getInstance call; later calls return it and ignore their Context and
     * database arguments.
     */
    private static RepositoryImpl instance;

    /**
     * prefs.init runs here, before any method reads or writes prefs, so each accessor below can
     * rely on it.
     */
    private RepositoryImpl(Context mContext, GamesDatabase gdb) {
        this.prefs = Prefs.getInstance();
        this.mutableFavoritesGamesList = new MutableLiveData<>(new ArrayList<>());
        this.mutableLatestGamesList = new MutableLiveData<>(new ArrayList<>());
        this.mutableGamesList = new MutableLiveData<>(new ArrayList<>());
        this.mutableDownloadsList = new MutableLiveData<>(new ArrayList<>());
        this.liveSearchQuery = new MutableLiveData<>();
        this.mContext = mContext;
        this.gdb = gdb;
        prefs.init(mContext);
    }

    public static RepositoryImpl getInstance(Context mContext, GamesDatabase gdb) {
        if (instance == null) {
            instance = new RepositoryImpl(mContext, gdb);
        }
        return instance;
    }

    @Override
    public boolean getIsFirstStartFlag() {
        // Inverts the stored flag, so once confirmFirstStart has saved true this returns false.
        return !prefs.getBoolean("first_start_flag");
    }

    @Override
    public void confirmFirstStart() {
        prefs.saveBoolean(true, "first_start_flag");
    }

    @Override
    public String getSystemsListJsonStringFromAssets() {
        // Paths are relative to the assets root; each call reads the whole file into one string.
        return FileKt.stringFromAssetsFile(mContext.getAssets(), "metadata/systems.json");
    }

    @Override
    public String getRomUrlsListJsonStringFromAssets() {
        return FileKt.stringFromAssetsFile(mContext.getAssets(), "metadata/games.json");
    }

    @Override
    public String getRomInfosJsonStringFromAssets() {
        return FileKt.stringFromAssetsFile(mContext.getAssets(), "metadata/roms.json");
    }

    @Override
    public String getCoversListJsonStringFromAssets() {
        return FileKt.stringFromAssetsFile(mContext.getAssets(), "metadata/covers.json");
    }

    @Override
    public String getReleasesJsonStringFromAssets() {
        return FileKt.stringFromAssetsFile(mContext.getAssets(), "metadata/releases.json");
    }

    @Override
    public String getCheatsJsonStringFromAssets() {
        return FileKt.stringFromAssetsFile(mContext.getAssets(), "metadata/cheats.json");
    }

    @Override
    public String getAdSettingsJsonStringFromAssets() {
        // Unlike the other asset files, this one sits at the assets root rather than under
        // metadata.
        return FileKt.stringFromAssetsFile(mContext.getAssets(), "ad_settings.json");
    }

    @Override
    public String getResourceStringFromSPrefs(String resourceTag) {
        return prefs.getString(resourceTag);
    }

    @Override
    public void setResourceStringToSPrefs(String resourceTag, String resourceString) {
        prefs.saveString(resourceString, resourceTag);
    }

    @Override
    public boolean getUserDownloadAgreementFromPrefs() {
        return prefs.getBoolean("download_agreement_tag");
    }

    @Override
    public void updateLiveGamesList(List<GamesListItem> gamesList) {
        // The first two games and the three after them; a shorter list gives what it has.
        mutableFavoritesGamesList.postValue(gamesList.subList(0, Math.min(2, gamesList.size())));
        // For 4 items, favorites gets indexes 0–1 and latest 2–3; for 1 item, latest is the empty
        // range 1–1. Both are subList views over the caller's list, so later changes to that list
        // show through them.
        mutableLatestGamesList.postValue(gamesList.subList(Math.min(2, gamesList.size()), Math.min(5, gamesList.size())));
        mutableGamesList.postValue(gamesList);
    }

    @Override
    public synchronized void updateDownloadsList(DownloadInfo downloadInfo) {
        // With no active observer the update is dropped entirely and downloadsList keeps its old
        // contents; synchronized keeps concurrent calls from interleaving the swap of
        // downloadsList.
        if (mutableDownloadsList.hasActiveObservers()) {
            boolean notInList = true;
            List<DownloadInfo> downloadInfoList = new ArrayList<>();
            // Rebuilds the list, dropping entries that have reached progress 100 and updating in
            // place the unfinished entry whose url matches. For example, [A at 100, B at 40] plus
            // B at 60 gives [B at 60], and a later C gives [B, C].
            for (DownloadInfo di : downloadsList) {
                if (di.getProgress() < 100) {
                    if (di.getUrl().equals(downloadInfo.getUrl())) {
                        di.update(downloadInfo);
                        notInList = false;
                    }
                    downloadInfoList.add(di);
                }
            }
            // A url whose only earlier entry had finished is appended as a new item, because
            // finished entries are skipped before matching.
            if (notInList) downloadInfoList.add(downloadInfo);
            downloadsList = downloadInfoList;
            mutableDownloadsList.postValue(downloadInfoList);
        }
    }

    @Override
    public void saveUserAgreementToPrefs(boolean newAgreement) {
        prefs.saveBoolean(newAgreement, "download_agreement_tag");
    }

    @Override
    public void updateSearchQuery(String query) {
        // postValue lets this run off the main thread; observers see the value once it is
        // dispatched on the main thread.
        liveSearchQuery.postValue(query);
    }

    @Override
    public void setRateRepeat(boolean b) {
        prefs.saveBoolean(b, "need_to_rate_tag");
    }

    @Override
    public void setShareRepeat(boolean b) {
        prefs.saveBoolean(b, "need_to_share_tag");
    }

    @Override
    public boolean getRateRepeat() {
        // Defaults to true, so the prompt keeps repeating until setRateRepeat(false) is stored.
        return prefs.getBoolean("need_to_rate_tag", true);
    }

    @Override
    public boolean getShareRepeat() {
        return prefs.getBoolean("need_to_share_tag", true);
    }

    @Override
    public void setPlayedGameCount(int count) {
        prefs.saveInt(count, "played_game_count_tag");
    }

    @Override
    public void saveCurrentResVersions(Map<Integer, Integer> resVersions) {
        // Each version is stored under Remote.KEY followed by the map key; entries with a null key
        // or a null value are skipped.
        if (!resVersions.isEmpty()) {
            for (Integer i : resVersions.keySet()) {
                if (i != null && resVersions.get(i) != null)
                    prefs.saveInt(resVersions.get(i), Remote.KEY + i);
            }
        }
    }

    @Override
    public void clearSavedResource(String resourceTag) {
        // Saves null under the tag to clear the stored resource string.
        prefs.saveString(null, resourceTag);
    }

    @Override
    public int getPlayedGameCount() {
        return prefs.getInt("played_game_count_tag", 0);
    }

    @Override
    public void setGameRun(String gameRom, int count) {
        // The stored JSON is an array of DownloadItem; the rom name is matched against path and
        // the count is kept in id.
        String startCounts = prefs.getString("games_start_count");
        Gson gson = new Gson();
        Type itemsType = new TypeToken<ArrayList<DownloadItem>>() {}.getType();
        ArrayList<DownloadItem> countItems = null;
        if (!startCounts.isBlank()) {
            // Text that fails to parse is replaced by an empty list, so the earlier counts are
            // discarded when the list is saved again.
            try { countItems = gson.fromJson(startCounts, itemsType); }
            catch (Exception e) { countItems = new ArrayList<>(); }
            boolean addItem = true;
            for (DownloadItem item : countItems) {
                if (item.getPath().equals(gameRom)) {
                    item.setId(count);
                    addItem = false;
                    break;
                }
            }
            // A matching entry was updated, so the list is saved and the method returns; otherwise
            // control falls through to append a new entry.
            if (!addItem) {
                prefs.saveString(gson.toJson(countItems, itemsType), "games_start_count");
                return;
            }
        }
        if (countItems == null) countItems = new ArrayList<>();
        // Covers both a blank pref and an unmatched rom; the third argument is stored as an empty
        // string.
        countItems.add(new DownloadItem(count, gameRom, ""));
        prefs.saveString(gson.toJson(countItems, itemsType), "games_start_count");
    }

    @Override
    public int getGameRun(String gameRom) {
        // Returns 0 when the pref is blank, the rom is not listed, or the JSON fails to parse.
        String startCounts = prefs.getString("games_start_count");
        Gson gson = new Gson();
        Type itemsType = new TypeToken<ArrayList<DownloadItem>>() {}.getType();
        if (!startCounts.isBlank()) {
            try {
                ArrayList<DownloadItem> countItems = gson.fromJson(startCounts, itemsType);
                for (DownloadItem item : countItems) {
                    if (item.getPath().equals(gameRom)) {
                        // The stored id is narrowed to int.
                        return (int) item.getId(); }
                }
            } catch (Exception e) { return 0; }
        }
        return 0;
    }

    @Override
    public Context getContext() { return mContext; }

    @Override
    public LiveData<List<DownloadInfo>> getDownloadsList() { return mutableDownloadsList; }

    @Override
    public LiveData<List<GamesListItem>> getFavoritesList() { return mutableFavoritesGamesList; }

    @Override
    public LiveData<List<GamesListItem>> getLatestList() { return mutableLatestGamesList; }

    @Override
    public LiveData<List<GamesListItem>> getLiveGamesList() { return mutableGamesList; }

    @Override
    public LiveData<String> getLiveSearchQuery() { return liveSearchQuery; }

    @Override
    public GamesDatabase getNewGamesDatabase() { return gdb; }
}
