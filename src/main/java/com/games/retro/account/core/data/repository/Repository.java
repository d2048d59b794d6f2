/*
 * Declares the app's data access: the context, a new games Room database, resource strings saved
 * under tags, JSON strings read from bundled assets, counters and flags kept in preferences, and
 * LiveData streams for the games list, search query, latest and favourite games, and downloads.
 * Only getAdSettingsJsonStringFromAssets has a body here.
 */
package com.games.retro.account.core.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.games.library.downloader.DownloadInfo;
import com.games.library.utils.kotlin.FileKt;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.ui.model.GamesListItem;

import java.util.List;
import java.util.Map;

public interface Repository {

    Context getContext();

    /**
     * Static form that reads ad_settings.json from the given context's assets, so it can be used
     * without a Repository instance; the instance method of the same name takes no context.
     */
    static String getAdSettingsJsonStringFromAssets(Context context) {
        return FileKt.stringFromAssetsFile(context.getAssets(), "ad_settings.json");
    }

    //region ROOM данные
    GamesDatabase getNewGamesDatabase();
    //endregion

    //region Prefs данные
    void saveCurrentResVersions(Map<Integer, Integer> resVersions);

    void setResourceStringToSPrefs(String tag, String valueStr);

    String getResourceStringFromSPrefs(String tag);

    void clearSavedResource(String tag);

    String getRomUrlsListJsonStringFromAssets();

    String getCoversListJsonStringFromAssets();

    String getReleasesJsonStringFromAssets();

    String getRomInfosJsonStringFromAssets();

    String getAdSettingsJsonStringFromAssets();

    String getCheatsJsonStringFromAssets();

    String getSystemsListJsonStringFromAssets();

    int getPlayedGameCount();

    void setPlayedGameCount(int playedGameCount);

    boolean getShareRepeat();

    void setShareRepeat(boolean shareRepeat);

    boolean getRateRepeat();

    void setRateRepeat(boolean rateRepeat);

    void updateLiveGamesList(List<GamesListItem> gamesList);

    void updateSearchQuery(String query);

    LiveData<String> getLiveSearchQuery();

    LiveData<List<GamesListItem>> getLiveGamesList();

    LiveData<List<GamesListItem>> getLatestList();

    LiveData<List<GamesListItem>> getFavoritesList();

    void updateDownloadsList(DownloadInfo downloadInfo);

    LiveData<List<DownloadInfo>> getDownloadsList();

    /**
     * Run counts are keyed by the game's rom string.
     */
    void setGameRun(String gameRom, int timesRun);

    int getGameRun(String gameRom);

    boolean getUserDownloadAgreementFromPrefs();

    void saveUserAgreementToPrefs(boolean isAllowed);

    boolean getIsFirstStartFlag();
    void confirmFirstStart();

    //endregion

}
