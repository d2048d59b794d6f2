/*
 * Keeps the local games database in step with bundled and downloaded game metadata.
 * maybeUpdateGameData runs on an I/O thread and looks at the rom-link table: if it is empty, ad
 * settings are copied into preferences and the systems, rom-info, releases, rom-link and covers
 * tables are filled from asset JSON, with resource versions recorded; otherwise resource JSON
 * saved in preferences is moved into the matching tables. checkLocalStorage separately replaces
 * the game-file table with the files found in the downloads folder. Both report through an
 * optional OnCompleteListener, but only checkLocalStorage switches back to the main thread before
 * calling it.
 */
package com.games.retro.account.core.data.impl;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.games.library.common.OnCompleteListener;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.business.model.AdsSettings;
import com.games.retro.account.core.data.GamesDataManager;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.database.entity.GameFile;
import com.games.retro.account.core.data.database.entity.RomLink;
import com.games.retro.account.core.data.database.entity.SystemInfo;
import com.games.retro.account.core.data.database.entry.IndexedGameEntry;
import com.games.retro.account.core.data.metadata.CheatsListObject;
import com.games.retro.account.core.data.metadata.CoversListObject;
import com.games.retro.account.core.data.metadata.ReleasesListObject;
import com.games.retro.account.core.data.metadata.RomInfoListObject;
import com.games.retro.account.core.data.metadata.RomsListObject;
import com.games.retro.account.core.data.remote.Remote;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.core.data.storage.Storage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesDataManagerV3 implements GamesDataManager {

    // Json object to convert json string data
    private final Gson gson = new Gson();
    /**
     * Supplies asset JSON, resource strings saved in preferences, the database, the app context
     * and version storage.
     */
    private final Repository repository;
    // Games database room implementation
    private final GamesDatabase gamesDB;

    private final String TAG = "Remote_tag";

    public GamesDataManagerV3(Repository repository) {
        this.repository = repository;
        // The database handle is fetched once here and used for table access everywhere except the
        // rom-link check in maybeUpdateGameData, which asks the repository again.
        this.gamesDB =  repository.getNewGamesDatabase();
    }

    @Override
    public void maybeUpdateGameData(@Nullable OnCompleteListener completeListener) {
        // The whole decision runs as one action on Schedulers.io(); with no observeOn, the
        // listener's onComplete or onError is invoked on that background thread.
        Completable.fromAction(
                () -> {

                    // A null or empty rom-link list is taken to mean the tables were never seeded,
                    // so this one table decides the path for all of them.
                    List<RomLink> gameLinks = repository
                            .getNewGamesDatabase().romLinkDao().getRomLinks();

                    if (gameLinks == null || gameLinks.isEmpty()) {
                        // fillGamesDB calls the listener itself, so the return skips
                        // checkSavedData and no second callback is made.
                        fillAdsRes();
                        fillGamesDB(completeListener);
                        return;
                    }

                    // Success is signalled from inside fillGamesDB and checkSavedData, which is
                    // why the subscriber's completion handler is empty; only an exception escaping
                    // them reaches onError through the subscriber.
                    checkSavedData(completeListener);
                }
        ).subscribeOn(Schedulers.io())
        .subscribe(() -> {}, e -> { if (completeListener != null) completeListener.onError(e); });
    }

    /**
     * Copies the bundled ad settings into preferences only when none are saved yet, so an ads
     * string already in preferences is kept as it is.
     */
    private void fillAdsRes() {
        String adsListJsonString = repository.getResourceStringFromSPrefs(Remote.Res.ADS.tag);

        if (!adsListJsonString.isEmpty()) {
            return;
        }

        adsListJsonString = repository.getAdSettingsJsonStringFromAssets();

        if (adsListJsonString.isEmpty()) {
            return;
        }

        Prefs settings =
                Prefs.getInstance();

        // The asset string is stored only if it parses into a non-null AdsSettings, with its
        // version saved under Remote.KEY combined with the ADS id; a parse failure is swallowed
        // and nothing is stored.
        try {
            AdsSettings adsJsonObject =
                    new Gson().fromJson(adsListJsonString, Remote.Res.ADS.resClass);

            if (adsJsonObject != null) {
                 settings.saveString(adsListJsonString, Remote.Res.ADS.tag);
                 settings.saveInt(adsJsonObject.getVer(), Remote.KEY + Remote.Res.ADS.id);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Moves resource JSON saved in preferences into the database: each non-empty entry of
     * Remote.Res.ALL outside the three kept in prefs is cleared from preferences, parsed into its
     * list object and bulk-inserted into its table.
     */
    private void checkSavedData(@Nullable OnCompleteListener completeListener) {

        Log.d(TAG, "Checking saved data...");

        for (Remote.Res res : Remote.Res.ALL) {

            String resStringData = repository.getResourceStringFromSPrefs(res.tag);

            if (resStringData.isEmpty()) continue;

            // Ads, retargeting and cheats stay in prefs because they are settings, not database
            // tables; the game screen reads the cheats list from prefs.
            if (res == Remote.Res.ADS || res == Remote.Res.RETARGETING || res == Remote.Res.CHEATS) continue;
            Log.d(TAG, "Found saved resource: " + res);

            // The saved string is cleared before parsing, so each payload is applied at most once;
            // if parsing or the insert throws, the exception leaves the loop and reaches onError
            // via maybeUpdateGameData, and later resources stay in preferences.
            repository.clearSavedResource(res.tag);

            // A resource value with no case here is cleared but not stored.
            switch (res) {
                case GAMES: {

                    RomsListObject gamesJsonObject = gson.fromJson(
                            resStringData, RomsListObject.class);

                    // A payload that parses to null or carries an empty list is dropped without
                    // touching the table; its version is only logged, never saved here.
                    if (gamesJsonObject != null &&
                            gamesJsonObject.getGames() != null && !gamesJsonObject.getGames().isEmpty()) {
                        Log.d(TAG, "New version: " + gamesJsonObject.getVersion() +
                                " Updating database.. ");
                        gamesDB.romLinkDao().insertAll(gamesJsonObject.getGames());
                    }

                    break;
                }
                case COVERS: {
                    CoversListObject coversJsonObject = gson.fromJson(
                            resStringData, CoversListObject.class);

                    if (coversJsonObject != null &&
                            coversJsonObject.getLinks() != null && !coversJsonObject.getLinks().isEmpty()) {
                        Log.d(TAG, "New version: " + coversJsonObject.getVersion() +
                                " Updating database.. ");
                        gamesDB.coverDao().insertAll(coversJsonObject.getLinks());
                    }
                }
                    break;
                case RELEASES: {
                    ReleasesListObject releasesJsonObject = gson.fromJson(
                            resStringData, ReleasesListObject.class);

                    if (releasesJsonObject != null &&
                            releasesJsonObject.getReleases() != null && !releasesJsonObject.getReleases().isEmpty()) {
                          Log.d(TAG, "New version: " + releasesJsonObject.getVersion() +
                                " Updating database.. ");
                          gamesDB.releaseDao().insertAll(releasesJsonObject.getReleases());
                    }
                }
                    break;
                case ROM_INFOS: {
                    RomInfoListObject romInfosJsonObject = gson.fromJson(
                            resStringData, RomInfoListObject.class);

                    if (romInfosJsonObject != null &&
                             romInfosJsonObject.getRoms() != null && !romInfosJsonObject.getRoms().isEmpty()) {
                         Log.d(TAG, "New version: " + romInfosJsonObject.getVersion() +
                                " Updating database.. ");
                         gamesDB.romInfoDao().insertAll(romInfosJsonObject.getRoms());
                    }
                }
                    break;
            }
        }

        Log.d(TAG, "Update data complete.");
        // Reached after the loop ends, including when no saved resource was found.
        if (completeListener!= null) completeListener.onComplete();
    }

    private void createAndWriteFilesList(Set<GameFile> files) {
        List<IndexedGameEntry> indexedFiles = gamesDB.gameFileDao().indexGameFiles();

        String indexedFilelist = Storage.Companion
                .getDefaultDocumentsDir(repository.getContext()).getPath() + "/indexed.txt";
        String filesList = Storage.Companion
                .getDefaultDocumentsDir(repository.getContext()).getPath() + "/hashes.txt";

        try (FileWriter fw = new FileWriter(indexedFilelist)) {

            StringBuilder indexed = new StringBuilder();

            for (IndexedGameEntry f : indexedFiles) {

                if (indexed.length() > 0) {
                    indexed.append(",").append("\n");
                }

                indexed.append(f.toString());
            }

            // Writes the content to the file
            fw.write(indexed.toString());

            Log.i("IndexGames", "File saved with path: " + indexedFilelist);

        } catch (IOException e) {
            e.printStackTrace();
        }

        try (FileWriter fw = new FileWriter(filesList)) {

            StringBuilder fileBuild = new StringBuilder();

            for (GameFile f : files) {

                if (fileBuild.length() > 0) {
                    fileBuild.append(",").append("\n");
                }

                fileBuild.append(f.getHashCRC()).append(" : ").append(f.getName());
            }

            // Writes the content to the file
            fw.write(fileBuild.toString());

            Log.i("Files", "File saved with path: " + filesList);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The downloads folder is scanned into a set of GameFile objects, all stored rows are deleted
     * and the scanned set inserted, so a file gone from disk also leaves the table and an empty
     * scan leaves the table empty.
     */
    @Override
    public void checkLocalStorage(Context context, @Nullable OnCompleteListener completeListener) {
        Completable.fromAction(
                () -> {
                    Set<GameFile> files =
                            Storage.Companion.getStorageGameFiles(
                                    Storage.Companion.getDefaultDownloadsDir(context));

                    List<GameFile> tempRemove = gamesDB.gameFileDao().getGameFiles();

                    gamesDB.gameFileDao().delete(tempRemove);
                    gamesDB.gameFileDao().insertAll(files);
                }
        ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onComplete() {
                        if (completeListener != null) completeListener.onComplete();
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (completeListener != null) completeListener.onError(e);
                    }
                });
    }

    /**
     * Seeds the empty database from bundled assets. Loading is all-or-nothing, while the inserts
     * afterwards are guarded one by one so a failing table does not stop the others.
     */
    private void fillGamesDB(@Nullable OnCompleteListener completeListener) {

        RomsListObject romsListObject = null;
        RomInfoListObject romInfoListObject = null;
        ReleasesListObject releasesListObject = null;
        CoversListObject coversListObject = null;
        CheatsListObject cheatsListObject = null;
        List<SystemInfo> systemInfoList = null;

        // The first loader that throws stops the rest and ends the seeding with onError.
        try {
            coversListObject = getCoversObjectOrThrowException();
            releasesListObject = getReleasesObjectOrThrowException();
            romInfoListObject = getRomInfoListObjectOrThrowException();
            romsListObject = getRomsObjectOrThrowException();
            cheatsListObject = getCheatsObjectOrThrowException();
            // The systems list has no throwing loader; an asset that Gson parses to null leaves it
            // null, and the check below then reports "No data".
            systemInfoList = getSystemInfosFromAsset();

        } catch (Exception e) {
            e.printStackTrace();
            if (completeListener != null) {
                // The cause is wrapped in a new Exception before being passed to the listener.
                completeListener.onError(new Exception(e));
            }
            return;
        }

        // The five throwing loaders either return a non-null object or throw, so in practice only
        // a null systems list reaches the else branch.
        if (romsListObject != null && coversListObject != null &&
                releasesListObject != null && romInfoListObject != null
                && cheatsListObject != null && systemInfoList != null) {

            // Each insert's exception is only printed, so versions are still saved and onComplete
            // still fires even if some tables stayed empty.
            try {
                gamesDB.systemInfoDao().insertAll(systemInfoList);
            } catch (Exception e) { e.printStackTrace(); }

            try {
                gamesDB.romInfoDao().insertAll(romInfoListObject.getRoms());
            } catch (Exception e) { e.printStackTrace(); }

            try {
                gamesDB.releaseDao().insertAll(releasesListObject.getReleases());
            } catch (Exception e) { e.printStackTrace(); }

            try {
                gamesDB.romLinkDao().insertAll(romsListObject.getGames());
            } catch (Exception e) { e.printStackTrace(); }

            try {
                gamesDB.coverDao().insertAll(coversListObject.getLinks());
            } catch (Exception e) { e.printStackTrace(); }

            // Maps each Remote.Res id to the version found in its asset, for example the GAMES id
            // to romsListObject.getVersion(); systems get no entry, and cheats get one although no
            // cheats are inserted here.
            Map<Integer, Integer> versionsMap = new HashMap<>();

            versionsMap.put(Remote.Res.ROM_INFOS.id, romInfoListObject.getVersion());
            versionsMap.put(Remote.Res.RELEASES.id, releasesListObject.getVersion());
            versionsMap.put(Remote.Res.GAMES.id, romsListObject.getVersion());
            versionsMap.put(Remote.Res.COVERS.id, coversListObject.getVersion());
            versionsMap.put(Remote.Res.CHEATS.id, cheatsListObject.getVersion());

            repository.saveCurrentResVersions(versionsMap);

            if (completeListener != null) completeListener.onComplete();
        } else {
            if (completeListener != null) completeListener.onError(new Exception("No data"));
        }
    }

    /**
     * Every asset loader follows this pattern: read the asset string, throw when it is empty,
     * parse with the shared Gson, and throw again when the result or its list is null or empty, so
     * a returned object always holds at least one entry.
     */
    private CoversListObject getCoversObjectOrThrowException() throws Exception {
        String coversListJsonData = repository.getCoversListJsonStringFromAssets();
        if (coversListJsonData.isEmpty()) throw new Exception("Can't get string for covers json data");

        CoversListObject coversListObject = gson.fromJson(
                coversListJsonData, CoversListObject.class);
        if (coversListObject == null || coversListObject.getLinks() == null
                || coversListObject.getLinks().isEmpty()) throw new Exception("Can't get data from covers json");

        return coversListObject;
    }

    private RomsListObject getRomsObjectOrThrowException() throws Exception {
        String romsListJsonData = repository.getRomUrlsListJsonStringFromAssets();
        if (romsListJsonData.isEmpty()) throw new Exception("Can't get string for roms json data");

        RomsListObject romsListObject = gson.fromJson(
                romsListJsonData, RomsListObject.class);
        if (romsListObject == null || romsListObject.getGames() == null
                || romsListObject.getGames().isEmpty()) throw new Exception("Can't get data from roms json");

        return romsListObject;
    }

    private ReleasesListObject getReleasesObjectOrThrowException() throws Exception {
        String releasesListJsonData = repository.getReleasesJsonStringFromAssets();
        if (releasesListJsonData.isEmpty()) throw new Exception("Can't get string for releases json data");

        ReleasesListObject releasesListObject = gson.fromJson(
                releasesListJsonData, ReleasesListObject.class);
        if (releasesListObject == null || releasesListObject.getReleases() == null
                || releasesListObject.getReleases().isEmpty()) throw new Exception("Can't get data from releases json");

        return releasesListObject;
    }

    /**
     * Cheats are parsed and checked here only so fillGamesDB can require them and record their
     * version; the list itself is not written to any table.
     */
    private CheatsListObject getCheatsObjectOrThrowException() throws Exception {
        String cheatsListJsonData = repository.getCheatsJsonStringFromAssets();
        if (cheatsListJsonData.isEmpty()) throw new Exception("Can't get string for cheats json data");

        CheatsListObject cheatsListObject = gson.fromJson(
                cheatsListJsonData, CheatsListObject.class);
        if (cheatsListObject == null || cheatsListObject.getCheats() == null
                || cheatsListObject.getCheats().isEmpty()) throw new Exception("Can't get data from releases json");

        return cheatsListObject;
    }

    private RomInfoListObject getRomInfoListObjectOrThrowException() throws Exception {
        String romInfosJsonData = repository.getRomInfosJsonStringFromAssets();
        if (romInfosJsonData.isEmpty()) throw new Exception("Can't get string for RomInfo's json data");

        RomInfoListObject romInfos = gson.fromJson(
                romInfosJsonData, RomInfoListObject.class);
        if (romInfos == null || romInfos.getRoms() == null
                || romInfos.getRoms().isEmpty()) throw new Exception("Can't get data from RomInfo json");

        return romInfos;
    }

    /**
     * Unlike the other loaders this one does not check for an empty asset; it parses a bare JSON
     * array through a TypeToken, because the element type of List<SystemInfo> cannot be given as a
     * class literal, and leaves a null result for the caller to judge.
     */
    private List<SystemInfo> getSystemInfosFromAsset() {
        String systemInfosJsonData = repository.getSystemsListJsonStringFromAssets();
        Type listType = new TypeToken<List<SystemInfo>>() {}.getType();
        return gson.fromJson(systemInfosJsonData, listType);
    }

}
