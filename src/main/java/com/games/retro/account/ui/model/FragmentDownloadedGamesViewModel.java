/*
 * Lists the games shown as downloaded and lets the user pick a local file to add. getFilteredGames
 * prefers the download list from the last-game data repository and falls back to games flagged as
 * downloaded. addFileClicked checks for write-storage permission, asking for it when missing, and
 * only then opens the file chooser, whose chosen Uri goes to the inherited handleUri. addCallback
 * has to run before a file is chosen, because the chooser's error path reports through the stored
 * callback.
 */
package com.games.retro.account.ui.model;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.games.retro.account.R;
import com.games.retro.account.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentDownloadedGamesViewModel extends GamesFragmentViewModel {

    public FragmentDownloadedGamesViewModel(Application application) {
        super(application);
    }

    private Callback callback;

    @Override
    protected List<GamesListItem> getFilteredGames(List<GamesListItem> allGames) {
        // When both the download list and the flagged scan are empty, an empty list is returned.
        List<GamesListItem> downloadList = lastGameDataRepository.getDownloadList(allGames, repository.getContext());
        // Falls back to the games flagged as downloaded
        return downloadList.isEmpty() ?
                getDownloadedGames(allGames) : downloadList;
    }

    public void addCallback(Callback callback) {
        // Kept here so runFileChooser can report a missing file path; the parent gets the same
        // object for its own events.
        this.callback = callback;
        super.addCallback(callback);
    }

    @Override
    protected List<GamesListItem> getFilteredFavoritesGames(List<GamesListItem> allGames, List<GamesListItem> favorites) {
        return null;
    }

    @Override
    protected List<GamesListItem> getFilteredLatestGames(List<GamesListItem> allGames, List<GamesListItem> latest) {
        return null;
    }

    /**
     * Redeclared without bodies, so any implementation must provide both methods.
     */
    public interface Callback extends GamesFragmentViewModel.Callback {

        @Override
        void onCopySuccessful();

        @Override
        void onFileError(String path);
    }

    public List<GamesListItem> getDownloadedGames(List<GamesListItem> gamesListItems) {
        ArrayList<GamesListItem> list = new ArrayList<>();
        for (GamesListItem item : gamesListItems) {
            if (item.isDownloaded()) list.add(item);
        }
        return list;
    }

    public void addFileClicked(FragmentActivity activity) {
        // Other activity types are ignored, since the permission and chooser helpers come from
        // MainActivity.
        if (activity instanceof MainActivity) {
            final MainActivity act = (MainActivity) activity;
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (act.checkPermissions(permissions)) {
                runFileChooser(act);
            } else {
                // If the user denies the request, nothing happens and no error is reported.
                act.requestPermissions(permissions, granted -> {
                    if (granted) {
                        runFileChooser(act);
                    }
                });
            }
        }
    }

    private void runFileChooser(MainActivity act) {
        if (act == null) return;
        act.startFileChooser(uri -> {
                    if (uri != null) {
                        handleUri(act, uri, false);
                    } else {
                        callback.onFileError(this.getApplication()
                                .getString(R.string.cannot_get_filepath));
                    }
                }
        );
    }
}
