package com.games.retro.account.core.data.repository;

import android.content.Context;

import com.games.retro.account.ui.model.GamesListItem;

import java.util.List;

/**
 * Keeps the games list in a JSON file. Ratings and downloaded flags are matched to games by name.
 */
public interface LastGameDataRepository {

    void sortAndWriteGamesToJson(List<GamesListItem> list, Context context);


    /**
     * Returns copies of the given games that the file lists, each with its stored insideRating;
     * an empty list when the file is missing or cannot be read.
     */
    List<GamesListItem> readGamesFromJson(List<GamesListItem> list, Context context);

    List<GamesListItem> getDownloadList(List<GamesListItem> list, Context context);

    void updateInsideRatingAndSave(String targetName, Context context);

    void setDownloaded(GamesListItem item, Context context);
    void unSetDownloaded(GamesListItem item, Context context);


}
