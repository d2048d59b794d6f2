/*
 * Backs a games screen by keeping up to three sorted list adapters (all games, favorites, latest)
 * in step with the repository's live games list and search query. It also routes item taps to
 * download, play, detail, favorite or delete actions, and imports a picked file or zip into the
 * downloads folder. The constructor injects dependencies, registers as the download callback and
 * starts forever observers. Each change of games or query runs addFilteredItems, which asks the
 * subclass filters for each list and then narrows the result by the current query. Download
 * progress, completion and errors arrive through DownloadManager.Callback, and the screen learns
 * outcomes through the replaceable Callback.
 */
package com.games.retro.account.ui.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.games.library.common.OnCompleteListener;
import com.games.library.downloader.DownloadInfo;
import com.games.library.utils.EventLogger;
import com.games.library.utils.java.FileUtils;
import com.games.library.utils.java.Prefs;
import com.games.library.utils.kotlin.FileKt;
import com.games.library.utils.kotlin.UnzipUtils;
import com.games.retro.account.GameApplication;
import com.games.retro.account.R;
import com.games.retro.account.business.BusinessController;
import com.games.retro.account.core.data.GameSystem;
import com.games.retro.account.core.data.GamesDataManager;
import com.games.retro.account.core.data.database.entity.GameFile;
import com.games.retro.account.core.data.remote.impl.RemoteImpl;
import com.games.retro.account.core.data.repository.LastGameDataRepository;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.core.data.storage.Storage;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.adapter.GamesListRecyclerAdapter;
import com.games.retro.account.ui.dialogs.DemoWarningDialog;
import com.games.retro.account.ui.dialogs.DialogClickListener;
import com.games.retro.account.ui.fragment.FragmentMain;
import com.games.retro.account.utils.DownloadManager;
import com.games.retro.build.BuildHelper;
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.google.gson.Gson;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Subclasses decide which games each list shows through the three abstract filter methods;
 * actions, downloads and file import are shared.
 */
public abstract class GamesFragmentViewModel extends AndroidViewModel implements DownloadManager.Callback {

    private static final String TAG = GamesFragmentViewModel.class.getSimpleName();

    /**
     * Set by the inject call at the start of the constructor; field initializers run before that
     * call, so none of them may use these fields.
     */
    @Inject DownloadManager downloadManager;
    @Inject public Repository repository;
    @Inject public LastGameDataRepository lastGameDataRepository;
    @Inject GamesDataManager gamesDataManager;

    /**
     * Holds the last query from the repository; it starts empty, and every name contains the empty
     * string, so every game matches until a query arrives.
     */
    private String currentQuery = "";
    /**
     * Written by getRecyclerAdapter; when true, playGame logs the start-game event for the
     * downloaded screen.
     */
    private boolean isDownloadedList = false;
    protected Prefs prefs = Prefs.getInstance();

    /**
     * Starts as an all-default implementation so calls made before addCallback reach no screen;
     * onCleared restores such an implementation.
     */
    public Callback callback = new Callback(){};

    /**
     * Created lazily by the getRecycler...Adapter methods, and every update path skips an adapter
     * that is still null, so a screen may use any subset of the three lists.
     */
    public GamesListRecyclerAdapter recyclerAdapter;
    public GamesListRecyclerAdapter recyclerFavoriteAdapter;
    public GamesListRecyclerAdapter recyclerLatestAdapter;

    /**
     * One listener is shared by all three adapters, so a tap in any list takes the same action
     * path.
     */
    public final GamesListRecyclerAdapter.GamesActionListener recyclerItemsListener = new GamesListRecyclerAdapter.GamesActionListener() {
        @Override
        public void onActionButtonClicked(GamesListItem model) {
            onGameActionBtnClicked(model);
        }

        @Override
        public void onDetailClicked(GamesListItem model) {
            openGameDetail(model);
        }

        @Override
        public void onFavoritesClicked(GamesListItem model, boolean isChecked) {
            manageFavorites(model, isChecked);
        }

        @Override
        public void onRemoveGameClicked(GamesListItem model) {
            removeGameFileAndUpdateGameData(model);
        }
    };

    /**
     * Sorts by inside rating, highest first: with lhs rated 7 and rhs rated 3, rhs minus lhs is
     * -4, its signum is -1, so the game rated 7 comes first.
     */
    public static final Comparator<GamesListItem> COMPARATOR = new SortedListAdapter.ComparatorBuilder<GamesListItem>()
            .setOrderForModel(GamesListItem.class, (lhs, rhs) -> Integer.signum(rhs.getInsideRating() - lhs.getInsideRating()))
            .build();

    /**
     * Order matters: injection comes first because registration and both subscriptions use the
     * injected fields. Subscribing also needs the repository list to hold a value already, and
     * observeForever delivers a current value at once, so a first refilter runs here before any
     * adapter exists.
     */
    public GamesFragmentViewModel(Application application) {
        super(application);
        GameApplication.Companion.getModelComponent().inject(this);
        downloadManager.addCallback(this);
        subscribeToGames();
        subscribeToSearchQuery();
    }

    /**
     * Ignores the emitted list and rebuilds from getLiveGamesList, then tells the callback whether
     * the main list came out empty after the query.
     */
    private final Observer<List<GamesListItem>> gamesListObserver = gamesListItems -> callback.onGamesListChanged(addFilteredItems());

    /**
     * The query is stored before refiltering so addFilteredItems reads the new value; only
     * non-blank queries are logged.
     */
    private final Observer<String> searchQueryObserver = searchQuery -> {
        currentQuery = searchQuery;
        if(!searchQuery.isBlank()) EventLogger.INSTANCE.send("SEARCH", searchQuery);
        addFilteredItems();
    };

    /**
     * The first hook picks games for the main list; the other two receive that already-filtered
     * list plus the repository's favorites or latest list and pick from them.
     */
    protected abstract List<GamesListItem> getFilteredGames(List<GamesListItem> allGames);
    protected abstract List<GamesListItem> getFilteredFavoritesGames(List<GamesListItem> allGames, List<GamesListItem> favorites);
    protected abstract List<GamesListItem> getFilteredLatestGames(List<GamesListItem> allGames, List<GamesListItem> latest);

    /**
     * States are checked in a fixed order: a downloading item is cancelled, a downloaded one is
     * played, a free one is downloaded, and any other item leads to the premium offer.
     */
    public void onGameActionBtnClicked(GamesListItem item) {
        if(item.isDownloading()){
            downloadManager.cancelDownload(item);
        } else if(item.isDownloaded()) {
            playGame(item);
        } else if (item.isFree()){
            downloadGame(item);
        } else {
            EventLogger.INSTANCE.sendEvent(EventLogger.TO_PAYWALL_FROM_DOWNLOAD);
            buyPremium();
        }
    }

    /**
     * Looks up the stored file row by the game's CRC hash on a computation thread, then deletes
     * the file and reports on the main thread.
     */
    private void removeGameFileAndUpdateGameData(GamesListItem game) {
        repository.getNewGamesDatabase().gameFileDao()
                .getFileByHash(game.getHashCrc())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GameFile>() {
                    @Override public void onSubscribe(Disposable d) {}

                    @Override public void onSuccess(GameFile result) {
                        // A delete that returns false and one that throws both count as not
                        // deleted; the message then holds the path and, after a throw, the
                        // exception text.
                        boolean isDeleted = false;
                        Exception exception = null;
                        String message = "";
                        try {
                            isDeleted = new File(result.getFilePath()).delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            exception = e;
                        }

                        if(!isDeleted) {
                            message = getApplication().getString(R.string.deleting_error) + result.getFilePath();
                            if(exception != null)
                                message += "\n" + exception.getLocalizedMessage();
                        } else {
                            // Local storage is rescanned only after a successful delete.
                            gamesDataManager.checkLocalStorage(getApplication(), null);
                        }
                        callback.onDeletingComplete(isDeleted, message);
                        // The adapters hear of the delete whether it worked or not, and also when
                        // the lookup itself fails in onError.
                        updateOnDeleted(game.getHashCrc());
                    }

                    @Override public void onError(Throwable e) {
                        callback.onDeletingComplete(false, getApplication().getString(R.string.file_not_found));
                        updateOnDeleted(game.getHashCrc());
                    }
                });
    }

    /**
     * Passes the hash to each adapter that has been created.
     */
    private void updateOnDeleted(String hash) {
        if(recyclerLatestAdapter != null)
            recyclerLatestAdapter.updateDeleted(hash);
        if(recyclerFavoriteAdapter != null)
            recyclerFavoriteAdapter.updateDeleted(hash);
        if(recyclerAdapter != null)
            recyclerAdapter.updateDeleted(hash);
    }

    /**
     * Counterpart of updateOnDeleted, keyed by ROM URL, the key the download manager reports.
     */
    private void updateOnDownloaded(String url) {
        if(recyclerLatestAdapter != null)
            recyclerLatestAdapter.updateDownloaded(url);
        if(recyclerFavoriteAdapter != null)
            recyclerFavoriteAdapter.updateDownloaded(url);
        if(recyclerAdapter != null)
            recyclerAdapter.updateDownloaded(url);
    }

    /**
     * Game data gets its chance to update only after the remote check completes; when the check
     * fails, the listener is not called.
     */
    public void checkForResourcesUpdate(OnCompleteListener listener) {
        new RemoteImpl().checkUpdatesAsync(BuildHelper.DEFAULT_RES_INFO_URL, new OnCompleteListener() {
            @Override public void onComplete() {
                gamesDataManager.maybeUpdateGameData(listener);
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Rebuilds all three lists from the current games value: subclass filter first, then the
     * query. Favorites and latest are picked from the already-filtered main list, not the raw one.
     * Returns whether the main list is empty after the query.
     */
    private boolean addFilteredItems() {
        final List<GamesListItem> filteredItems = getFilteredGames(getLiveGamesList().getValue());
        final List<GamesListItem> gamesItems = filter(filteredItems, currentQuery);
        final boolean isEmpty = gamesItems.isEmpty();

        if(recyclerAdapter != null)
            recyclerAdapter.addItems(gamesItems);
        if(recyclerFavoriteAdapter != null) {
            final List<GamesListItem> favoritesItems = filter(getFilteredFavoritesGames(filteredItems, getFavoritesList().getValue()), currentQuery);
            recyclerFavoriteAdapter.addItems(favoritesItems);
        }
        if(recyclerLatestAdapter != null) {
            final List<GamesListItem> latestItems = filter(getFilteredLatestGames(filteredItems, getLatestList().getValue()), currentQuery);
            recyclerLatestAdapter.addItems(latestItems);
        }
        return isEmpty;
    }

    /**
     * Saves the choice in prefs keyed by ROM URL, sets it on the item and pushes it into the
     * latest and main adapters. The favorites adapter gets no direct update; it changes only
     * through the refilter that follows.
     */
    public void manageFavorites(GamesListItem game, boolean isChecked) {
        prefs.manageFavorites(game.getRomUrl(), isChecked);
        game.setFavorite(isChecked);

        if(recyclerLatestAdapter != null)
            recyclerLatestAdapter.updateFavorite(game.getRomUrl(), game.isFavorite());

        if(recyclerAdapter != null)
            recyclerAdapter.updateFavorite(game.getRomUrl(), game.isFavorite());

        addFilteredItems();
    }

    /**
     * observeForever is not tied to a lifecycle, so this observer stays active until onCleared
     * removes it.
     */
    private void subscribeToSearchQuery() {
        repository.getLiveSearchQuery().observeForever(searchQueryObserver);
    }

    private void subscribeToGames() {
        getLiveGamesList().observeForever(gamesListObserver);
    }

    /**
     * Without a saved agreement the demo warning is shown; accepting saves the agreement and calls
     * this method again, which then takes the download branch. Declining does nothing.
     */
    private void downloadGame(GamesListItem game) {
        if(isAgreeForDownload()) {
            String url = game.getRomUrl();
            downloadManager.download(url);
            EventLogger.INSTANCE.send("game_downloaded", game.getName());
        } else {
            showDemoWarningDialog(new DialogClickListener() {
                @Override public void onClickPositive(FragmentActivity activity) {
                    repository.saveUserAgreementToPrefs(true);
                    downloadGame(game);
                }

                @Override public void onClickNegative() {}
            });
        }
    }

    /**
     * setPackage limits the broadcast to receivers in this app's own package.
     */
    private void buyPremium() {
        Intent intent = new Intent("action_show_premium_suggestion");
        intent.setPackage(getApplication().getPackageName());
        getApplication().sendBroadcast(intent);
    }

    /**
     * The item travels as JSON under the key GamesListItem, so the receiver must parse it back
     * with the same type.
     */
    private void openGameDetail(GamesListItem game) {
        Intent intent = new Intent(FragmentMain.ACTION_SHOW_DETAIL);
        intent.putExtra("GamesListItem", new Gson().toJson(game, GamesListItem.class));
        intent.setPackage(getApplication().getPackageName());
        getApplication().sendBroadcast(intent);
    }

    /**
     * The dialog is built here but shown by the callback; while the all-default callback is
     * installed, nothing appears.
     */
    private void showDemoWarningDialog(DialogClickListener onPositiveButtonClickListener) {
        DemoWarningDialog dialogFragment = DemoWarningDialog.newInstance();
        dialogFragment.addDialogClickListener(onPositiveButtonClickListener);
        callback.showDemoWarningDialog(dialogFragment);
    }

    private boolean isAgreeForDownload() {
        return repository.getUserDownloadAgreementFromPrefs();
    }

    /**
     * The game is recorded as latest before the start request is broadcast with its CRC hash.
     */
    protected void playGame(GamesListItem game) {
        if(isDownloadedList)
            EventLogger.INSTANCE.sendEvent(EventLogger.DOWNLOAD_SCREEN_START_GAME);

        addLatest(game.getRomUrl());
        Intent intent = new Intent(FragmentMain.ACTION_MAYBE_START_GAME);
        intent.setPackage(getApplication().getPackageName());
        intent.putExtra(FragmentMain.NAME_HASH, game.getHashCrc());
        getApplication().sendBroadcast(intent);
    }

    /**
     * prefs.addLatest returns a flag, and the matching item is added to the latest adapter only
     * when that flag is false. Whenever the games list has a value, the callback is told the
     * latest list is not empty.
     */
    private void addLatest(String url) {
        final boolean isAdded = prefs.addLatest(url);

        if(getLiveGamesList() != null && getLiveGamesList().getValue() != null) {
            for(GamesListItem item : getLiveGamesList().getValue()) {
                if (item.getRomUrl().equals(url) && !isAdded) {
                    if(recyclerLatestAdapter != null)
                        recyclerLatestAdapter.addItem(item);
                }
            }
            callback.onGamesLatestChanged(false);
        }
    }

    LiveData<List<GamesListItem>> getFavoritesList() {
        return repository.getFavoritesList();
    }

    LiveData<List<GamesListItem>> getLatestList() {
        return repository.getLatestList();
    }

    /**
     * Every call adds the games the JSON file lacks to it as a side effect. It throws
     * NullPointerException while the repository list has no value yet.
     */
    LiveData<List<GamesListItem>> getLiveGamesList() {
        lastGameDataRepository.sortAndWriteGamesToJson(Objects.requireNonNull(repository.getLiveGamesList().getValue()), repository.getContext());
        return repository.getLiveGamesList();
    }

    /**
     * Built on the first call with that call's activity; later calls return the same adapter
     * whatever activity they pass.
     */
    public GamesListRecyclerAdapter getRecyclerFavoritesAdapter(Activity activity) {
        if (recyclerFavoriteAdapter == null) {
            recyclerFavoriteAdapter = new GamesListRecyclerAdapter(activity, COMPARATOR,
                    recyclerItemsListener, repository, lastGameDataRepository, true, false);
        }
        return recyclerFavoriteAdapter;
    }

    public GamesListRecyclerAdapter getRecyclerLatestAdapter(Activity activity) {
        if(recyclerLatestAdapter == null)
            recyclerLatestAdapter = new GamesListRecyclerAdapter(activity, COMPARATOR,
                    recyclerItemsListener, repository, lastGameDataRepository, true, false);
        return recyclerLatestAdapter;
    }

    /**
     * Every call overwrites isDownloadedList, but the adapter itself is built only on the first
     * call.
     */
    public GamesListRecyclerAdapter getRecyclerAdapter(Activity activity, boolean isDownloadedList) {
        this.isDownloadedList = isDownloadedList;
        if(recyclerAdapter == null)
            recyclerAdapter = new GamesListRecyclerAdapter(activity, COMPARATOR,
                    recyclerItemsListener, repository, lastGameDataRepository, false, false);
        return recyclerAdapter;
    }

    /**
     * Case-insensitive substring match on name or company, for example query "MAR" keeps a game
     * named "Super Mario" because both sides are lowered. Null items are skipped, and an empty
     * query keeps every non-null item.
     */
    private List<GamesListItem> filter(List<GamesListItem> models, String query) {
        final String lowerCaseQuery = query.toLowerCase();

        final List<GamesListItem> filteredGamesList = new ArrayList<>();
        for (GamesListItem model : models) {
            if(model != null) {
                final String name = model.getName().toLowerCase();
                final String company = model.getCompany().toLowerCase();
                if (name.contains(lowerCaseQuery) || company.contains(lowerCaseQuery))
                    filteredGamesList.add(model);
            }
        }
        return filteredGamesList;
    }

    @Override
    public void onProgress(String url, int progress) {
        // Progress goes into the repository's downloads list keyed by URL, with no file path.
        DownloadInfo downloadInfo = new DownloadInfo(url, null, progress);
        repository.updateDownloadsList(downloadInfo);
    }

    @Override
    public void onComplete(String url, String filePath, String fileName) {
        // Rescans storage so the new file is known, then stores 100 percent for the URL before
        // telling the callback and the adapters.
        gamesDataManager.checkLocalStorage(getApplication(), null);
        DownloadInfo downloadInfo = new DownloadInfo(url, null, 100);
        repository.updateDownloadsList(downloadInfo);

        if(callback != null) {
            callback.onDownloadComplete(fileName);
            updateOnDownloaded(url);
        }
    }

    /**
     * Only the main adapter is reset: the first item with this URL stops showing as downloading,
     * the loop returns after that one match, and an exception during the scan is swallowed.
     */
    @Override
    public void onError(String fileName, String url, String message) {
        if(callback != null)
            callback.onDownloadError(fileName, message);
        try {
            if(recyclerAdapter != null)
                for(int i = 0; i < recyclerAdapter.getItemCount(); i++) {
                    GamesListItem item = recyclerAdapter.getItem(i);
                    if(item.getRomUrl().equals(url)) {
                        item.setDownloading(false);
                        recyclerAdapter.notifyItemChanged(i);
                        return;
                    }
                }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCleared() {
        // Replaced first so that events arriving later no longer reach the old screen.
        callback = new Callback(){};
        // Removes the forever observers and the download callback added in the constructor.
        getLiveGamesList().removeObserver(gamesListObserver);
        repository.getLiveSearchQuery().removeObserver(searchQueryObserver);
        downloadManager.addCallback(null);
        super.onCleared();
    }

    /**
     * Asks the business controller to run the after-download ad placement.
     */
    public void onDownloadComplete() {
        BusinessController.sendAdAction(
                BusinessController.AdPlace.AFTER_DOWNLOAD_GAME, getApplication());
    }

    /**
     * A zip is copied into the downloads folder, unpacked into its unpack subfolder and deleted; a
     * single entry comes back into this method as a cache file, and several entries are offered in
     * a chooser. Any other file needs a supported name and is copied; after a storage rescan, the
     * first game whose hash matches the copy is rated and started.
     */
    public void handleUri(MainActivity activity, Uri selectedFileUri, boolean isCacheFile) {
        String srcName;
        try {
            String srcPath = FileUtils.getPath(getApplication(), selectedFileUri);
            // Only the last path segment is kept, so the copy in the downloads folder gets the
            // source's bare file name.
            srcName = Uri.parse(srcPath).getLastPathSegment();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFileError(getApplication().getString(R.string.cannot_get_filepath));
            return;
        }

        if (srcName != null && srcName.endsWith(".zip")) {
            try {
                File targetDir = Storage.Companion.getDefaultDownloadsDir(activity);
                targetDir.mkdirs();
                File dst = new File(targetDir.getAbsolutePath() + "/" + srcName);
                // Refuses a name that resolves outside the downloads folder, such as one
                // containing "..".
                if (!isInsideDir(targetDir, dst)) {
                    if(callback != null)
                        callback.onFileError(getApplication().getString(R.string.cannot_get_filepath));
                    return;
                }

                if (copy(selectedFileUri, dst)) {
                    final List<String> unzipResult = UnzipUtils.INSTANCE.unzip(dst,
                            targetDir.getAbsolutePath() + "/unpack");
                    dst.delete();

                    // Exactly one entry is handled directly; any other count, including zero, goes
                    // to the chooser.
                    if(unzipResult.size() == 1) {
                        Uri uri = Uri.fromFile(new File(unzipResult.get(0)));
                        handleUri(activity, uri, true);
                    } else {
                        // multi roms handler
                        ArrayList<String> filesList = new ArrayList<>();
                        for (String s : unzipResult) {
                            // The chooser shows only the last path part of each entry; the picked
                            // index maps back to the full path because both lists keep the same
                            // order.
                            String[] splitArray = s.split("/");
                            filesList.add(splitArray[splitArray.length - 1]);
                        }

                        FileKt.showArrayDialog(activity, filesList, (dialog, which) -> {
                            // Guards against an index outside the unpacked list before re-entering
                            // with the chosen file.
                            if(which >= 0 && which < unzipResult.size())
                                handleUri(activity, Uri.fromFile(new File(unzipResult.get(which))), true);
                        }, activity.getString(R.string.file_chooser_title));
                    }
                }
            } catch (Exception e) {
                if(callback != null)
                    callback.onFileError(getApplication().getString(R.string.cannot_copy_file) + " " + srcName
                            + "\n" + e.getLocalizedMessage());
            }
            return;
        }

        // The type check applies only to a known name and only while a callback is set.
        if(srcName != null && !GameSystem.Companion.isValidFileName(srcName) && callback != null) {
            callback.onFileError(activity.getString(R.string.file_type_not_supported));
            return;
        }

        File targetDir = Storage.Companion.getDefaultDownloadsDir(activity);
        targetDir.mkdirs();
        File dst = new File(targetDir.getAbsolutePath() + "/" + srcName);
        if (!isInsideDir(targetDir, dst)) {
            if(callback != null)
                callback.onFileError(getApplication().getString(R.string.cannot_get_filepath));
            return;
        }
        if (copy(selectedFileUri, dst)) {
            // Only a cache file, which this method produced from a zip, is deleted after copying,
            // so a user's original file stays in place.
            if(isCacheFile) {
                File file = new File(selectedFileUri.getPath());
                file.delete();
            }
            if(callback != null)
                callback.onCopySuccessful();

            // Runs after the rescan so the new file is in the games list; the hash comparison
            // picks which game to rate and start.
            gamesDataManager.checkLocalStorage(activity, () -> {
                try {
                    if (getLiveGamesList() != null && getLiveGamesList().getValue() != null)
                        for (GamesListItem item : getLiveGamesList().getValue()) {
                            if (FileKt.isEqualHash(dst, item.getHashCrc())) {
                                lastGameDataRepository.updateInsideRatingAndSave(item.getName(), activity);
                                playGame(item);
                                return;
                            }
                        }
                } catch (Exception e) {}
            });
        }
    }

    /**
     * Compares canonical paths with a trailing separator, so a sibling such as games2 does not
     * pass as inside games; any IO failure counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Streams in 1 KB chunks and closes both streams through try-with-resources. A null input
     * stream returns false, and any exception returns false after reporting the path and message
     * to the callback.
     */
    private boolean copy(Uri selectedFileUri, File dst) {
        try (InputStream is = getApplication().getContentResolver().openInputStream(selectedFileUri)) {
            if (is == null) return false;

            try (OutputStream os = new FileOutputStream(dst)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
            }
            return true;

        } catch (Exception e) {
            if(callback != null) {
                String message = getApplication().getString(R.string.cannot_copy_file) + " " + selectedFileUri.getPath()
                        + "\n" + e.getLocalizedMessage();
                callback.onFileError(message);
            }
            Log.d("Copy", e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Replaces the current callback instead of adding one, so only one screen is served at a time.
     */
    public void addCallback(Callback viewModelCallback) {
        callback = viewModelCallback;
    }

    /**
     * Every method has an empty default, so a screen overrides only the events it handles.
     */
    public interface Callback {

        default void onGamesListChanged(boolean isEmpty) {}

        default void onGamesFavoritesChanged(boolean isEmpty) {}

        default void onGamesLatestChanged(boolean isEmpty) {}

        default void onDownloadComplete(String fileName) {}

        default void onCopySuccessful() {}

        default void onFileError(String message) {}

        default void showDemoWarningDialog(DemoWarningDialog dialogFragment) {}

        default void onDownloadError(String fileName, String message) {}

        default void onDeletingComplete(boolean isDeleted, String error) {}
    }
}
