/*
 * Drives one game screen by looking up a game's launch data by CRC hash, resolving its system id
 * and core file, and telling the attached listeners to start the game. It also tracks overlay
 * broadcasts to pause or resume play, keeps per-game cheat codes in shared preferences keyed by
 * the game path, and gives haptic feedback for controls. Data flows loadGame → handleLaunchData
 * (sets gamePath, currentSystemId, corePath) → loadRomInfo → handleRomInfo →
 * tryToGetCheatsFromServer → saveCheatsToPrefs → storeCheatsList. gamePath is the shared key that
 * every cheat read and write filters on. The receiver is registered at construction and
 * unregistered in onCleared; onResumeFragment and onPauseFragment control whether pause and resume
 * events are sent.
 */
package com.games.retro.account.ui.model;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.games.library.common.OnCompleteListener;
import com.games.library.utils.Const;
import com.games.library.utils.EventLogger;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.GameApplication;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.GameSystem;
import com.games.retro.account.core.data.database.entity.RomInfo;
import com.games.retro.account.core.data.database.entry.GameLaunchDataEntry;
import com.games.retro.account.core.data.metadata.CheatsListObject;
import com.games.retro.account.core.data.remote.Remote;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.ui.fragment.game_settings.FragmentControlSettings;
import com.games.retro.account.ui.view.GamePadView;
import com.games.retro.account.utils.game_core.RetroGameView;
import com.games.retro.account.utils.game_input.MDGamePadListener;
import com.games.retro.account.utils.game_input.NESGamePadListener;
import com.games.retro.account.utils.game_input.PSPGamePadListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FragmentGameViewModel extends AndroidViewModel {

    // The stored "games_cheats" value: every game's codes, each with its game key.
    private static final Type CHEAT_CODES_TYPE = new TypeToken<ArrayList<RetroGameView.CheatCode>>() {
    }.getType();

    @Inject
    Repository repository;

    public FragmentGameViewModel(Application application) {
        super(application);
        // Injection runs first so repository is set before anything else uses it; the receiver is
        // registered immediately, so the overlay flags are tracked even before onResumeFragment.
        GameApplication.Companion.getModelComponent().inject(this);
        registerOverlayReceiver();
    }

    /**
     * Marks the fragment as visible and at once sends RESUME_GAME or PAUSE_GAME, so any overlay
     * change that arrived while paused is applied now.
     */
    public void onResumeFragment() {
        isAlive = true;
        checkGamesLifecycle();
    }

    /**
     * Events are sent either to listener (the game view) or to parentListener; which one is chosen
     * depends on the calling method.
     */
    public enum Event {
        LOAD_NEW_GAME,
        APPLY_CONTROL_SETTINGS,
        SAVE_GAME,
        LOAD_SAVED_GAME,
        RESET,
        ERROR,
        GAME_HAS_SAVE,
        PAUSE_GAME,
        RESUME_GAME,
        OPEN_CONTROL_TUNER,
        OPEN_CHEAT_CODES
    }

    /**
     * Both methods default to no-ops, so an empty anonymous instance serves as a do-nothing
     * listener.
     */
    public interface EventListener {
        default void onEvent(Event event) {
        }
        ;

        default void onControlEvent(RetroGameView.ControlEvent controlEvent) {
        }
    }

    public void onLoadGameClicked() {
        loadSavedGame();
    }

    /**
     * Both start as no-ops so events raised before addEventListener or addFromParentViewListener
     * are dropped without null checks; parentListener only receives GAME_HAS_SAVE, SAVE_GAME from
     * onSaveGameClicked, and LOAD_NEW_GAME.
     */
    private EventListener listener = new EventListener() {
    };
    private EventListener parentListener = new EventListener() {
    };

    /**
     * Empty until handleLaunchData accepts a game; gamePath is then the key that all cheat storage
     * filters on.
     */
    private String corePath = "";
    private String gamePath = "";
    private String currentSystemId;
    /**
     * Previous control events, compared by isLikeLastEvent so repeated identical input does not
     * vibrate again.
     */
    private RetroGameView.ControlEvent.Direction lastDirection;
    private RetroGameView.ControlEvent.Button lastButton;

    private String errorMessage = "";

    /**
     * Set by saveState and handed out through getWorkCompleteListener to whoever handles
     * SAVE_GAME.
     */
    private OnCompleteListener workCompleteListener;

    /**
     * The game may resume only while all three overlay flags are false.
     */
    private boolean isAdsShowed;
    private boolean isSettingsShowed;
    private boolean isDialogShowed;

    private boolean isAlive;

    /**
     * Holds the latest database subscription; loadGame disposes it before starting a new lookup,
     * and onCleared disposes it at the end.
     */
    private Disposable dbDisposable;

    private void registerOverlayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RetroGameActivityViewModel.ACTION_ADS_DIALOG_CREATED);
        filter.addAction(RetroGameActivityViewModel.ACTION_ADS_DISMISSED);
        filter.addAction(RetroGameActivityViewModel.ACTION_SETTINGS_DIALOG_CREATED);
        filter.addAction(RetroGameActivityViewModel.ACTION_SETTINGS_DISMISSED);
        filter.addAction(RetroGameActivityViewModel.ACTION_DIALOG_CREATED);
        filter.addAction(RetroGameActivityViewModel.ACTION_DIALOG_DISMISSED);
        filter.addAction(RetroGameActivityViewModel.ACTION_SHOW_CONTROLS_TUNER);
        try {
            // Android 13 and later require an export flag, and these actions are kept
            // app-internal; a registration failure is only printed, leaving the flags unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getApplication().registerReceiver(overlayDetectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getApplication().registerReceiver(overlayDetectReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each created/dismissed action sets or clears its flag and re-evaluates pause state;
     * SHOW_CONTROLS_TUNER goes straight to the listener without the isAlive check.
     */
    private final BroadcastReceiver overlayDetectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (RetroGameActivityViewModel.ACTION_SETTINGS_DIALOG_CREATED
                    .equals(intent.getAction())) {
                isSettingsShowed = true;
                checkGamesLifecycle();
            } else if (RetroGameActivityViewModel.ACTION_SETTINGS_DISMISSED
                    .equals(intent.getAction())) {
                isSettingsShowed = false;
                checkGamesLifecycle();
            } else if (RetroGameActivityViewModel.ACTION_ADS_DIALOG_CREATED
                    .equals(intent.getAction())) {
                isAdsShowed = true;
                checkGamesLifecycle();
            } else if (RetroGameActivityViewModel.ACTION_ADS_DISMISSED
                    .equals(intent.getAction())) {
                isAdsShowed = false;
                checkGamesLifecycle();
            } else if (RetroGameActivityViewModel.ACTION_DIALOG_CREATED
                    .equals(intent.getAction())) {
                isDialogShowed = true;
                checkGamesLifecycle();
            } else if (RetroGameActivityViewModel.ACTION_DIALOG_DISMISSED
                    .equals(intent.getAction())) {
                isDialogShowed = false;
                checkGamesLifecycle();
            } else if (RetroGameActivityViewModel.ACTION_SHOW_CONTROLS_TUNER
                    .equals(intent.getAction())) {
                listener.onEvent(FragmentGameViewModel.Event.OPEN_CONTROL_TUNER);
            }
        }
    };

    /**
     * Example: ads showing and settings dismissed leaves isAdsShowed true, so PAUSE_GAME is sent;
     * once ads are dismissed too, RESUME_GAME follows. While paused nothing is sent.
     */
    private void checkGamesLifecycle() {
        if (!isAlive) {
            return;
        }
        if (!isAdsShowed && !isSettingsShowed && !isDialogShowed) {
            listener.onEvent(Event.RESUME_GAME);
        } else {
            listener.onEvent(Event.PAUSE_GAME);
        }
    }

    public void gameHasSave() {
        parentListener.onEvent(Event.GAME_HAS_SAVE);
    }

    public void onSaveGameClicked() {
        parentListener.onEvent(Event.SAVE_GAME);
    }

    /**
     * Swaps in a no-op listener instead of null, so later events are silently dropped.
     */
    public void removeEventListener() {
        listener = new EventListener() {
        };
    }

    /**
     * A null or empty hash reports ERROR and skips the lookup; the hash is lowercased before it is
     * queried.
     */
    public void loadGame(String hashCRC) {
        if (hashCRC == null || hashCRC.isEmpty()) {
            handleError("Cannot load game! Incorrect file hashCRC");
            return;
        }

        //stop prev db call here
        if (dbDisposable != null) dbDisposable.dispose();

        // handle launch data
        dbDisposable = repository.getNewGamesDatabase().gameFileDao()
                .getGameLaunchData(hashCRC.toLowerCase())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameData -> {
                    // Launch data is handled first so gamePath is set before cheats are keyed to
                    // it; loadRomInfo runs even when handleLaunchData reported an error, and an
                    // empty gamePath then stops cheats from being saved.
                    handleLaunchData(gameData);
                    loadRomInfo(hashCRC);
                }, t -> handleError(t.getLocalizedMessage()));
    }

    /**
     * Follows the launch data, whose game path the downloaded cheats are kept under.
     */
    private void loadRomInfo(String hashCRC) {
        // check if subscribed and handle rom info if true
        if (BusinessImpl.getInstance().isSubscribed()) {
            // Overwrites dbDisposable, so a later loadGame or onCleared disposes this rom-info
            // query.
            dbDisposable = repository.getNewGamesDatabase().romInfoDao()
                    .getSingleRomInfoFromCrc(hashCRC.toLowerCase())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleRomInfo, t -> handleError(t.getLocalizedMessage()));
        }
    }

    /**
     * Null info or a non-positive rom id ends here; cheat link JSON comes from the downloaded
     * resource in preferences, or from bundled assets when that is blank.
     */
    private void handleRomInfo(RomInfo item) {
        if (item == null) return;
        int romId = item.getRomID();
        if (romId <= 0) return;
        // get cheat json data
        String codesString = repository.getResourceStringFromSPrefs(Remote.Res.CHEATS.tag);
        if (codesString.isBlank()) codesString = repository.getCheatsJsonStringFromAssets();
        // create reader
        Gson gson = new Gson();
        CheatsListObject listObject = null;
        // try to read data from json
        try {
            // Malformed JSON leaves listObject null, and the method returns quietly below.
            listObject = gson.fromJson(codesString, CheatsListObject.class);
        } catch (JsonSyntaxException ignored) {
        }
        if (listObject == null
                || listObject.getCheats() == null
                || listObject.getCheats().isEmpty()) return;
        // Only the first link whose rom id matches is fetched; for rom id 42 and links for 7, 42,
        // 42, just the first 42 URL is requested.
        for (CheatsListObject.CheatLink cheat : listObject.getCheats()) {
            if (cheat.getRomId() != romId) continue;
            tryToGetCheatsFromServer(cheat.getUrl());
            return;
        }
    }

    private void tryToGetCheatsFromServer(String uri) {
        // This runs on a computation thread, after the launch data has set gamePath. Failures are
        // only logged.
        Completable.fromAction(() -> {
            String codesString = Remote.tryToGetStringWithUrl(uri);
            if (codesString.isBlank()) return;
            // create reader
            Gson gson = new Gson();
            CheatsListObject.CheatObj cheats[] = null;
            // try to read data from json
            try {
                cheats = gson.fromJson(codesString, CheatsListObject.CheatObj[].class);
            } catch (JsonSyntaxException ignored) {
            }
            // Nothing is saved when the download is empty or unparsable, or when no game path is
            // set yet.
            if (cheats == null || cheats.length <= 0 || gamePath.isEmpty()) return;
            List<RetroGameView.CheatCode> codeList = new ArrayList<>();
            for (CheatsListObject.CheatObj cheat : cheats) {
                // Entries lacking a description or code are skipped; each kept entry is converted
                // with the current gamePath as its game key.
                if (cheat.getDesc() == null || cheat.getCode() == null) continue;
                codeList.add(cheat.toCheatCode(gamePath));
            }
            saveCheatsToPrefs(codeList);
        }).subscribeOn(Schedulers.computation())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including parse or storage exceptions thrown inside the action,
                        // end up here and are only logged.
                        Log.d(FragmentGameViewModel.this.getClass().getName(), "Getting cheats from server complete with error: "
                                + e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Merges downloaded codes into the current game's stored codes, skipping any new code whose
     * code text is already stored, whatever its name. Example: stored ABCD, new [ABCD, EFGH] →
     * only EFGH is appended. Duplicates within newCodes itself are kept.
     */
    private void saveCheatsToPrefs(List<RetroGameView.CheatCode> newCodes) {
        // get prev codes
        List<RetroGameView.CheatCode> codeList = getCheatsList();
        // find new codes whose code text is already saved
        List<RetroGameView.CheatCode> duplicates = new ArrayList<>();
        // A new code that matches several stored entries is added to duplicates more than once;
        // removeAll still drops it once it is found.
        for (RetroGameView.CheatCode newCode : newCodes) {
            for (RetroGameView.CheatCode code : codeList) {
                if (code.getCode().equals(newCode.getCode())) duplicates.add(newCode);
            }
        }
        // remove those codes from list
        if (!duplicates.isEmpty()) newCodes.removeAll(duplicates);
        // add new codes
        codeList.addAll(newCodes);
        // save codes to prefs. codeList came from getCheatsList, so it holds only entries keyed by
        // the current gamePath, plus the new ones; they replace that game's stored entries.
        storeCheatsList(codeList);
    }

    /**
     * Stores gameCodes as the current gamePath's codes; other games' stored codes are kept.
     */
    private void storeCheatsList(List<RetroGameView.CheatCode> gameCodes) {
        // Drops every stored entry keyed to gamePath and appends gameCodes. Example: stored
        // A(game1), B(game2), gamePath game1, gameCodes [A, C] → saved [B, A, C].
        ArrayList<RetroGameView.CheatCode> allCodes = readStoredCheats();
        allCodes.removeIf(code -> gamePath.equals(code.getGameKey()));
        allCodes.addAll(gameCodes);
        repository.setResourceStringToSPrefs(Prefs.GAMES_CHEATS, new Gson().toJson(allCodes, CHEAT_CODES_TYPE));
    }

    /**
     * Every game's stored codes. Null or blank storage yields an empty, mutable list.
     */
    private ArrayList<RetroGameView.CheatCode> readStoredCheats() {
        String cheatsJson = repository.getResourceStringFromSPrefs(Prefs.GAMES_CHEATS);
        if (cheatsJson == null || cheatsJson.isBlank()) return new ArrayList<>();
        // A non-blank but malformed value makes Gson throw JsonSyntaxException to the caller.
        return new Gson().fromJson(cheatsJson, CHEAT_CODES_TYPE);
    }

    public void loadSavedGame() {
        listener.onEvent(Event.LOAD_SAVED_GAME);
    }

    /**
     * Checks run in order: file path, then system id, then core. Each failure reports ERROR and
     * stops, but gamePath is already updated once the path check passes.
     */
    private void handleLaunchData(GameLaunchDataEntry gameData) {
        if (gameData == null ||
                gameData.getFilePath().isEmpty()) {
            handleError("Cannot load game! Incorrect file path");
            return;
        }
        gamePath = gameData.getFilePath();
        if (gameData.getSystemShortName() == null) {
            // With no stored system name, the system is inferred from the file extension.
            currentSystemId = getSystemIdFromFile(gamePath);
        } else {
            currentSystemId = gameData.getSystemShortName().toLowerCase();
        }
        if (currentSystemId == null) {
            handleError("Cannot find game system for file: " + gamePath);
            return;
        }
        corePath = getCore(currentSystemId);
        if (corePath.isEmpty()) {
            handleError("Cannot find core for system: " + gameData.getSystemShortName());
            return;
        }
        // The game view starts the game and the parent is told too; the play counter and analytics
        // follow only after a successful start.
        listener.onEvent(Event.LOAD_NEW_GAME);
        parentListener.onEvent(Event.LOAD_NEW_GAME);
        incrementGamesCounter();
        //send logs
        File file = new File(gameData.getFilePath());
        EventLogger.INSTANCE.send("game_started", file.getName());
        // Launch counts are stored per file name, so two files with the same name in different
        // folders share one count.
        int gameRun = repository.getGameRun(file.getName()) + 1;
        repository.setGameRun(file.getName(), gameRun);
        EventLogger.INSTANCE.send("GAME_START_TOTAL", String.valueOf(gameRun));
    }

    /**
     * Cycles the played-games count through 0–4: 3 becomes 4, and 4 (greater than 3) wraps to 0.
     */
    private void incrementGamesCounter() {
        int gamesCount = repository.getPlayedGameCount();
        if (gamesCount > 3) gamesCount = 0;
        else gamesCount++;
        repository.setPlayedGameCount(gamesCount);
    }

    /**
     * Each pass keeps the text after the last dot, so "/roms/game.nes" becomes "nes" and a path
     * without a dot is looked up whole; an unknown extension yields null.
     */
    private String getSystemIdFromFile(String path) {
        while (path.contains(".")) {
            path = path.substring(path.lastIndexOf('.') + 1);
        }
        GameSystem system = GameSystem.Companion.findByFileExtension(path);
        return system != null ? system.getId().toLowerCase(Locale.ROOT) : null;
    }

    /**
     * The pad mapping is chosen by the resolved system: GBA reuses the NES listener, and unknown
     * systems get a no-op listener.
     */
    public GamePadView.GamePadListener getGamePadListener() {
        if (Const.SYSTEM_MD.equals(currentSystemId)) {
            return new MDGamePadListener(listener);
        } else if (Const.SYSTEM_PSP.equals(currentSystemId)) {
            return new PSPGamePadListener(listener);
        } else if ("nes".equals(currentSystemId)) {
            return new NESGamePadListener(listener);
        } else if ("gba".equals(currentSystemId)) {
            return new NESGamePadListener(listener);
        }
        return new GamePadView.GamePadListener() {
        };
    }

    /**
     * The message is stored before ERROR is sent, so the listener can read it through
     * getErrorMessage.
     */
    private void handleError(String error) {
        errorMessage = error;
        listener.onEvent(Event.ERROR);
    }

    /**
     * An unknown system yields an empty string, which handleLaunchData treats as failure.
     */
    private String getCore(String systemID) {
        GameSystem gameSystem = GameSystem.Companion.findById(systemID);
        if (gameSystem == null) return "";
        return gameSystem.getCoreFileName();
    }

    /**
     * Mode is read on every call: 0 means no vibration, 1 means buttons only, and any other value
     * means buttons and directions; this path always uses 50 ms.
     */
    public void checkEventForVibration(RetroGameView.ControlEvent event) {
        int vibrationMode = PreferenceManager.getDefaultSharedPreferences(getApplication())
                .getInt(FragmentControlSettings.VIBRATION_MODE_TAG, 0);
        if (vibrationMode == 0) return;
        // mode 1 gives no feedback for direction events
        if (vibrationMode == 1
                && event instanceof RetroGameView.ControlEvent.Direction) return;
        if (isLikeLastEvent(event)) return;
        vibrate(50);
    }

    /**
     * Returns true to suppress vibration. Direction: the first event after a reset is stored and
     * vibrates; a centred (0,0) event clears the state and is suppressed; otherwise the same axes
     * as last time are suppressed, e.g. (1,0),(1,0),(0,1) → vibrate, skip, vibrate. Button: a
     * non-haptic event clears the state and is suppressed; after that, the same id as the previous
     * button is suppressed.
     */
    private synchronized boolean isLikeLastEvent(RetroGameView.ControlEvent event) {
        if (event instanceof RetroGameView.ControlEvent.Direction) {
            RetroGameView.ControlEvent.Direction curDirectionEvent = (RetroGameView.ControlEvent.Direction) event;
            if (lastDirection == null) {
                lastDirection = curDirectionEvent;
                return false;
            }
            if (curDirectionEvent.getXAxis() == 0 && curDirectionEvent.getYAxis() == 0) {
                lastDirection = null;
                return true;
            }
            boolean result = curDirectionEvent.getXAxis() == lastDirection.getXAxis();
            result = result && curDirectionEvent.getYAxis() == lastDirection.getYAxis();
            lastDirection = curDirectionEvent;
            return result;
        } else if (event instanceof RetroGameView.ControlEvent.Button) {
            RetroGameView.ControlEvent.Button curButtonEvent = (RetroGameView.ControlEvent.Button) event;
            if (!curButtonEvent.getHaptic()) {
                lastButton = null;
                return true;
            }
            if (lastButton == null) {
                lastButton = curButtonEvent;
                return false;
            }
            boolean result = curButtonEvent.getId() == lastButton.getId();
            lastButton = curButtonEvent;
            return result;
        }
        return false;
    }

    /**
     * Unconditional feedback scaled by mode: 1 gives 50 ms, 2 gives 100 ms, and any other value
     * gives none.
     */
    public void maybeVibrate() {
        int vibrationMode = PreferenceManager.getDefaultSharedPreferences(getApplication())
                .getInt(FragmentControlSettings.VIBRATION_MODE_TAG, 0);
        if (vibrationMode == 1) vibrate(50);
        else if (vibrationMode == 2) vibrate(100);
    }

    /**
     * API 26 and later use a one-shot effect at default amplitude, older versions use the duration
     * overload; any failure is only printed.
     */
    private void vibrate(int time) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect v = VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE);
                ((Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(v);
            } else {
                ((Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onControlSettings() {
        listener.onEvent(Event.APPLY_CONTROL_SETTINGS);
    }

    public void resetGame() {
        listener.onEvent(Event.RESET);
    }

    public void openCheatsList() {
        listener.onEvent(Event.OPEN_CHEAT_CODES);
    }

    /**
     * The completion listener is stored before SAVE_GAME is sent, so the handler can fetch it with
     * getWorkCompleteListener.
     */
    public void saveState(OnCompleteListener listener) {
        this.workCompleteListener = listener;
        this.listener.onEvent(Event.SAVE_GAME);
    }

    /**
     * Returns a fresh list of stored codes whose game key equals the current gamePath; entries
     * with no key are excluded.
     */
    public ArrayList<RetroGameView.CheatCode> getCheatsList() {
        ArrayList<RetroGameView.CheatCode> resultList = new ArrayList<>();
        for (RetroGameView.CheatCode cheatCode : readStoredCheats()) {
            if (cheatCode.getGameKey() != null
                    && cheatCode.getGameKey().equals(gamePath)) {
                resultList.add(cheatCode);
            }
        }
        return resultList;
    }

    /**
     * Only the checked state of already stored codes is updated, matched by both name and code;
     * incoming codes with no stored match are ignored, and the result replaces this game's
     * entries.
     */
    public void saveSelectedCodes(ArrayList<RetroGameView.CheatCode> cheatsList) {
        ArrayList<RetroGameView.CheatCode> codesList = getCheatsList();
        for (RetroGameView.CheatCode item : codesList) {
            for (RetroGameView.CheatCode itemSaved : cheatsList) {
                if (item.getName().equals(itemSaved.getName())
                        && item.getCode().equals(itemSaved.getCode())) {
                    item.setChecked(itemSaved.isChecked());
                }
            }
        }
        storeCheatsList(codesList);
    }

    /**
     * The new code is keyed to the current game; replace removes the first stored entry equal to
     * it before the new one is appended.
     */
    public void addCheatCode(RetroGameView.CheatCode cheat, RetroGameView.CheatCode replace) {
        cheat.setGameKey(gamePath);
        ArrayList<RetroGameView.CheatCode> codesList = getCheatsList();
        if (replace != null) codesList.remove(replace);
        codesList.add(cheat);
        storeCheatsList(codesList);
    }

    /**
     * No-op listeners stop callbacks into released views, then the pending database query is
     * disposed and the receiver unregistered.
     */
    @Override
    protected void onCleared() {
        listener = new EventListener() {
        };
        parentListener = new EventListener() {
        };
        if (dbDisposable != null) dbDisposable.dispose();
        unregisterOverlayReceiver();
    }

    private void unregisterOverlayReceiver() {
        try {
            getApplication().unregisterReceiver(overlayDetectReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void addEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void addFromParentViewListener(EventListener listener) {
        this.parentListener = listener;
    }

    public String getCorePath() {
        return corePath;
    }

    public String getCurrentSystem() {
        return currentSystemId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getGamePath() {
        return gamePath;
    }

    public OnCompleteListener getWorkCompleteListener() {
        return workCompleteListener;
    }

    /**
     * While paused, overlay flags keep updating but no pause or resume events are sent until
     * onResumeFragment.
     */
    public void onPauseFragment() {
        isAlive = false;
    }
}
