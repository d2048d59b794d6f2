/*
 * Backs the main games screen. It keeps a merged list of catalogue games and downloaded game files
 * in the repository, and it drives ads, rating and share prompts from the hosting fragment's
 * lifecycle. The constructor first injects its dependencies, then starts watching the game-file
 * table and listens for purchase-status broadcasts. Each table change or purchase broadcast
 * rebuilds the list, so the free and locked flags follow the subscription. onResume loads ads,
 * registers an ad-place listener and may show dialogs; onPause removes that listener and records
 * the played-game count that the next onResume compares against.
 */
package com.games.retro.account.ui.model;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.games.library.common.OnCompleteListener;
import com.games.library.utils.EventLogger;
import com.games.retro.account.GameApplication;
import com.games.retro.account.R;
import com.games.retro.account.business.BusinessController;
import com.games.retro.account.business.billing.BillingClientLifecycle;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.database.entity.GameFile;
import com.games.retro.account.core.data.database.entry.LinkedGamesEntry;
import com.games.retro.account.core.data.repository.LastGameDataRepository;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.ui.dialogs.DownloadDialog;
import com.games.retro.account.ui.dialogs.RateDialog;
import com.games.retro.account.ui.dialogs.ShareDialog;
import com.games.retro.account.ui.fragment.FragmentMain;
import com.games.retro.platform.PlatformConstants;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FragmentMainViewModel extends AndroidViewModel
        implements DefaultLifecycleObserver {

    @Inject
    public Repository repository;

    @Inject
    LastGameDataRepository lastGameDataRepository;

    /**
     * Played-game count as of the last pause or construction; checkIfReturnFromGame treats any
     * rise above it as a return from a game.
     */
    private int playedGamesCount;
    private final BusinessController business = BusinessImpl.getInstance();

    public FragmentMainViewModel(@NonNull Application application) {
        super(application);
        // Injection must come first, because subscribeToLinkedGames and the count read below both
        // use the injected repository, which is null until this call.
        GameApplication.Companion.getModelComponent().inject(this);
        subscribeToLinkedGames();
        registerBillingReceiver();
        playedGamesCount = repository.getPlayedGameCount();
    }

    public void share(Context context) {
        // Runs off the main thread because the fallback reads an image over the network and the
        // media-store insert does disk I/O.
        new Thread(() -> {
            Bitmap image;
            try {
                // Any failure here, including a drawable that is not a BitmapDrawable, falls
                // through to the remote image below.
                final Drawable drawable = (context.getResources()
                        .getDrawable(R.drawable.motivation_image));
                image = ((BitmapDrawable) drawable).getBitmap();
                // insertImage saves the bitmap to the shared media store and returns a content URI
                // string, which shareImg sends as the stream extra.
                String bitmapPath = MediaStore.Images.Media.insertImage(
                        context.getContentResolver(), image, "title", null);
                shareImg(context, bitmapPath);
            } catch (Exception ignored) {
                Bitmap bitmap;
                try {
                    // Fallback image fetched remotely; if this path fails as well, the error is
                    // only printed and nothing is shared.
                    URL url = new URL("https://m.media-amazon.com/images/W/IMAGERENDERING_521856-T1/images/I/81s7B+Als-L.jpg");
                    try (InputStream in = url.openConnection().getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    String bitmapPath = MediaStore.Images.Media.insertImage(
                            context.getContentResolver(), bitmap, "title", null);
                    shareImg(context, bitmapPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void shareImg(Context context, String url) {
        EventLogger.INSTANCE.sendEvent(EventLogger.MAIN_SCREEN_SHARE);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String text =
                "Share the retro gaming love with your friends! Spread joy and memories with just a tap of a button\n" +
                        "https://play.google.com/store/apps/details?id=#0#&referrer=utm_source%3Dappshare%26utm_medium%3Dbanner%26utm_content%3Dslide%26utm_campaign%3DShare";
        // The #0# placeholder becomes this app's package name, so the store link points at
        // whichever build is running.
        text = text.replace("#0#", context.getPackageName());
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        Uri bmpUri = Uri.parse(url);
        sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        sendIntent.setType("image/png");
        context.startActivity(Intent.createChooser(sendIntent, null));
    }

    private void maybeRateApp(FragmentActivity activity) {
        if (isTimeToRate()) {
            rateApp(activity);
        }
    }

    public void rateApp(FragmentActivity activity) {
        // The dialog reports whether to ask again; that answer is stored and later gates
        // isTimeToRate.
        RateDialog.maybeShow(activity, rateRepeat -> repository.setRateRepeat(rateRepeat));
    }

    private void maybeShareApp(FragmentActivity activity) {
        if (isTimeToShare()) {
            ShareDialog.maybeShow(activity);
            // The flag is cleared right after showing, so later resumes skip the share prompt.
            repository.setShareRepeat(false);
        }
    }

    public void showDownload(FragmentActivity activity) {
        DownloadDialog.Companion.show(activity);
    }

    /**
     * A purchase status change rebuilds the list, so isFree is evaluated again against the new
     * subscription state.
     */
    private final BroadcastReceiver billingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("purchase_status_updated".equals(action))
                FragmentMainViewModel.this.subscribeToLinkedGames();
        }
    };

    private void registerBillingReceiver() {
        try {
            // From Android 13 an export flag can be passed; RECEIVER_NOT_EXPORTED stops other apps
            // from delivering this action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getApplication().registerReceiver(billingReceiver,
                        new IntentFilter("purchase_status_updated"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getApplication().registerReceiver(billingReceiver,
                        new IntentFilter("purchase_status_updated"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void unregisterBillingReceiver() {
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // registration failed above; that case is only printed.
            getApplication().unregisterReceiver(billingReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while rating is still wanted and exactly two games have been played; with 1 or 3
     * games it returns false.
     */
    private boolean isTimeToRate() {
        boolean rateRepeat = repository.getRateRepeat();
        int playedGamesCount = repository.getPlayedGameCount();
        if (rateRepeat) {
            return playedGamesCount == 2;
        }
        return false;
    }

    /**
     * True only while sharing is still wanted and exactly one game has been played.
     */
    private boolean isTimeToShare() {
        boolean shareRepeat = repository.getShareRepeat();
        int playedGamesCount = repository.getPlayedGameCount();
        if (shareRepeat) {
            return playedGamesCount == 1;
        }
        return false;
    }

    /**
     * The attached table LiveData and its observer are kept as a pair, so a resubscribe or
     * onCleared can detach exactly what was attached.
     */
    private LiveData<List<GameFile>> oldGamesLiveData;
    private Observer<List<GameFile>> oldGamesObserver;

    /**
     * Every change to the game-file table rebuilds the merged list on the io scheduler and
     * delivers it on the main thread. A new call replaces the earlier observer, and onCleared
     * removes it.
     */
    private void subscribeToLinkedGames() {
        if (oldGamesLiveData != null) oldGamesLiveData.removeObserver(oldGamesObserver);
        oldGamesLiveData = repository.getNewGamesDatabase().gameFileDao().getLiveGameFiles();
        // Each emission is mapped on the io scheduler because getModifiedLinkedGames runs DAO
        // queries that block.
        oldGamesObserver = gameFiles -> Single.just(gameFiles)
                .map(this::getModifiedLinkedGames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<LinkedGamesEntry>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull List<LinkedGamesEntry> linkedGamesEntries) {
                        handleLinkedGames(linkedGamesEntries);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        handleError(e);
                    }
                });
        // observeForever is used because a view model has no lifecycle owner to tie the observer
        // to.
        oldGamesLiveData.observeForever(oldGamesObserver);
    }

    /**
     * setPackage keeps the error broadcast inside this app; the text goes under KEY_MESSAGE with a
     * fixed prefix.
     */
    private void handleError(Throwable e) {
        String errorMessage = "Database ERROR: " + e.getLocalizedMessage();
        Intent intent = new Intent(FragmentMain.ACTION_SHOW_ERROR);
        intent.putExtra(FragmentMain.KEY_MESSAGE, errorMessage);
        intent.setPackage(getApplication().getPackageName());
        getApplication().sendBroadcast(intent);
    }

    private void handleLinkedGames(List<LinkedGamesEntry> linkedGamesList) {
        // Called from onSuccess on the main thread, so myLooper is the main looper; the conversion
        // is posted to run after the current message.
        new Handler(Looper.myLooper()).post(() -> {
            List<GamesListItem> list = new ArrayList<>();
            for (LinkedGamesEntry game : linkedGamesList) {
                list.add(convertGameToItem(game));
            }
            repository.updateLiveGamesList(list);
        });
    }

    private GamesListItem convertGameToItem(LinkedGamesEntry game) {
        // A non-null local path is the only sign that a game is downloaded.
        boolean isDownloaded = game.getPath() != null;
        // The CRC is lower-cased to match the case-insensitive comparisons in
        // getModifiedLinkedGames.
        GamesListItem item = new GamesListItem(game.getHashCrc().toLowerCase(),
                game.getCoverUrl(),
                game.getRomLinkUrl(),
                isDownloaded,
                isFree(game.getRomLinkId(), isDownloaded),
                game.getName(),
                game.getDeveloper(), 0);
        // Downloaded games are also recorded in the last-game repository.
        if (isDownloaded) {
            lastGameDataRepository.setDownloaded(item, repository.getContext());
        }
        return item;
    }

    /**
     * Locks a game only when every condition holds: not downloaded, no subscription, a non-null
     * rom link id, and a non-empty free list that lacks that id. Example: id 7 with free list {3,
     * 7} gives true, and with {3} gives false; an empty list or a null id gives true.
     */
    private boolean isFree(Integer romLinkId, boolean isDownloaded) {
        boolean result = true;
        if (!isDownloaded) {
            if (!BillingClientLifecycle.getInstance(getApplication()).isSubscribed()) {
                if (romLinkId != null) {
                    if (PlatformConstants.FREE_GAMES.length != 0) {
                        result = false;
                        for (int l : PlatformConstants.FREE_GAMES) {
                            if (l == romLinkId) {
                                result = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Adds the local path and file name to catalogue entries whose CRC contains a file's CRC, then
     * appends entries for the files left over. The match is a case-insensitive substring test:
     * entry "AB12CD34" matches file "12cd". Each file attaches only to the first entry it matches.
     */
    private List<LinkedGamesEntry> getModifiedLinkedGames(List<GameFile> gameFilesList) {
        List<LinkedGamesEntry> linkedGames = repository.getNewGamesDatabase().romLinkDao().getLinkedGames();
        if (!gameFilesList.isEmpty()) {
            List<GameFile> processedGameFiles = new ArrayList<>();
            // получаем имя и локальный путь для загруженных игр
            for (GameFile gameFile : gameFilesList) {
                for (LinkedGamesEntry game : linkedGames) {
                    if (game.getHashCrc().toLowerCase()
                            .contains(gameFile.getHashCRC().toLowerCase())) {
                        game.setPath(gameFile.getFilePath());
                        game.setFileName(gameFile.getName());
                        processedGameFiles.add(gameFile);
                        break;
                    }
                }
            }
            // Removes the matched files from the list the LiveData delivered, leaving only files
            // with no catalogue entry.
            gameFilesList.removeAll(processedGameFiles);
            // добавляем загруженные игры которых нет в списке
            for (GameFile gameFile : gameFilesList) {
                // Each unmatched file is looked up by exact CRC in the index; with no hit, an
                // entry is built from the file alone.
                LinkedGamesEntry game = repository.getNewGamesDatabase().romInfoDao()
                        .getIndexedGameFromCrc(gameFile.getHashCRC());
                if (game == null) {
                    game = LinkedGamesEntry.fromGameFile(gameFile);
                } else {
                    game.setFileName(gameFile.getName());
                    game.setPath(gameFile.getFilePath());
                }
                linkedGames.add(game);
            }
        }
        return linkedGames;

    }

    @Override
    protected void onCleared() {
        // Unregistering ends the application context's reference to this view model through the
        // receiver, and removing the observer ends the game-file table's.
        unregisterBillingReceiver();
        oldGamesLiveData.removeObserver(oldGamesObserver);
        super.onCleared();
    }

    public boolean isSubscribed() {
        return BillingClientLifecycle.getInstance(getApplication()).isSubscribed();
    }

    /**
     * Without a subscription the container is shown and filled; subscribers get it collapsed with
     * GONE.
     */
    public void prepareAds(FrameLayout adContainer, Activity activity) {
        if (!isSubscribed()) {
            adContainer.setVisibility(View.VISIBLE);
            business.prepareAds(activity, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // A fragment owner gets every resume action; a plain Activity owner only reloads ads.
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            if (fragment.getActivity() != null) {
                maybeReloadAds(fragment.getActivity());
                // The listener acts only on AFTER_DOWNLOAD_GAME, and it reads requireActivity when
                // a place fires, not when it is registered.
                business.addAdPlaceListener(getApplication(),
                        (BusinessController.AdPlace place) ->
                                FragmentMainViewModel.this.handleAdPlace(place,
                                        fragment.requireActivity()));


                // The rate check runs before the after-game ad and the share prompt; their
                // play-count conditions (two games versus one) differ, so at most one of the two
                // dialogs can be due at a time.
                maybeRateApp(fragment.getActivity());
                checkIfReturnFromGame(fragment.getActivity());
                maybeShareApp(fragment.getActivity());
            }
        } else if (owner instanceof Activity) {
            maybeReloadAds((Activity) owner);
        }
    }

    private void checkIfReturnFromGame(Activity activity) {
        // Compares against the count stored at pause. Example: 3 at pause and 4 now shows the
        // after-game ad once and stores 4.
        if (repository.getPlayedGameCount() > playedGamesCount) {
            playedGamesCount = repository.getPlayedGameCount();
            business.executeAdForPlace(BusinessController.AdPlace.AFTER_PLAY_GAME, activity);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        business.removeAdPlaceListener(getApplication());
        // Storing the count here makes the next onResume count only games played since this pause.
        playedGamesCount = repository.getPlayedGameCount();
    }

    private void maybeReloadAds(Activity activity) {
        if (!business.isSubscribed()) {
            business.loadInterstitialAd(activity);
            business.loadVideoAd(activity);

        }
    }

    public void maybeShowAds(BusinessController.AdPlace place, Activity activity) {
        if (!business.isSubscribed() && activity != null) {
            business.executeAdForPlace(place, activity);
        }
    }

    public void handleAdPlace(BusinessController.AdPlace place, Activity activity) {
        // Places other than AFTER_DOWNLOAD_GAME are ignored here.
        if (place == BusinessController.AdPlace.AFTER_DOWNLOAD_GAME) {
            business.executeAdForPlace(place, activity);
        }
    }

    public void executeAdForPlace(BusinessController.AdPlace adPlace, Activity activity, OnCompleteListener listener) {
        business.executeAdForPlace(adPlace, activity, listener);
    }

    public SearchView.OnQueryTextListener getOnQueryTextListener() {
        // A one-element array lets the anonymous listener keep the previous query between calls.
        final String[] query = {""};
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String qText) {
                // Returning false leaves submit handling to the SearchView's default behavior.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String qText) {
                // Logs a search start only on a blank-to-nonblank change, for example "" to "m",
                // and not on "m" to "ma".
                if (!qText.isBlank() && query[0].isBlank()) {
                    EventLogger.INSTANCE.sendEvent(EventLogger.MAIN_SCREEN_START_SEARCH);
                }
                query[0] = qText;
                repository.updateSearchQuery(qText);
                return true;
            }
        };
    }
}
