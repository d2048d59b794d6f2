/*
 * Keeps one JSON file in the app's external files directory that lists games by name, each with an
 * insideRating (a higher value ranks a game earlier) and an isDownloaded flag.
 * sortAndWriteGamesToJson seeds the file alphabetically and appends newly seen names.
 * updateInsideRatingAndSave lifts a played game to the top, and setDownloaded and unSetDownloaded
 * flip its flag. readGamesFromJson applies the stored ratings to copies of live games and marks
 * those with a saved download, and getDownloadList returns stored games flagged downloaded that
 * are still available. Reads go through Gson, while in-place edits use org.json so the other
 * fields of each entry stay as they are.
 */
package com.games.retro.account.core.data.repository.impl;

import android.content.Context;
import android.util.Log;

import com.games.library.utils.java.Prefs;
import com.games.retro.account.core.data.repository.LastGameDataRepository;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.ui.model.DownloadItem;
import com.games.retro.account.ui.model.GamesListItem;
import com.google.common.io.Closeables;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LastGameDataRepositoryImpl implements LastGameDataRepository {

    private static final String TAG = "LastGam";

    /**
     * Created once by getInstance without locking; later calls return the same object and ignore
     * the Repository they pass.
     */
    private static LastGameDataRepositoryImpl instance;
    /**
     * Appended to the directory path as a string, so the leading slash supplies the separator;
     * every method here reads or writes this one file.
     */
    private static final String FILE_NAME = "/SampleFileName2.json";
    private final Repository repository;
    private final Prefs prefs = Prefs.getInstance();

    private LastGameDataRepositoryImpl(Repository repository) {
        this.repository = repository;
    }

    public static LastGameDataRepositoryImpl getInstance(Repository repository) {
        if (instance == null) {
            instance = new LastGameDataRepositoryImpl(repository);
        }
        return instance;
    }
    @Override
    public void sortAndWriteGamesToJson(List<GamesListItem> gamesList, Context context) {
        // The stored ratings are left untouched. Games whose names the file lacks (all of them
        // while it is missing, unreadable or empty; later the games an update adds) are added.
        // A game whose release an update has not stored yet has no name, so it waits for it.
        List<GamesListItem> existingGames = readStoredGames(context);
        // Recorded before any additions so that the size check below can tell whether anything was
        // appended; zero also marks a fresh file that gets seeded.
        final int storedCount = existingGames.size();
        // New names are numbered above the current top: a stored maximum of 10 and two new games
        // give 11 and 12, in input order.
        int maxInsideRating = getHighestRating(existingGames);
        // добавляем только игры, имя которых ещё не встречалось в списке
        outer:
        for (GamesListItem gamesListItem : gamesList) {
            if (gamesListItem.getName() == null) continue;
            // existingGames also holds games added earlier in this loop, so a name repeated in the
            // input is added only once.
            for (GamesListItem game : existingGames) {
                if (game.getName().equals(gamesListItem.getName())) {
                    continue outer;
                }
            }
            // Added to a stored list, a game ranks first, as a played one does.
            gamesListItem.setInsideRating(++maxInsideRating);
            existingGames.add(gamesListItem);
        }
        // Seeding: the descending sort followed by reverse leaves the names in ascending order,
        // and the ratings count down from the size, overwriting the ones just given. For example,
        // the input C, A, B becomes A=3, B=2, C=1, so the alphabetically first game ranks first.
        if (storedCount == 0) {
            existingGames.sort(
                    (p1, p2) -> p2.getName().compareTo(p1.getName())
            );
            Collections.reverse(existingGames);
            int size = existingGames.size();
            for (int i = 0; i < size; i++) {
                existingGames.get(i).setInsideRating(size - i);
            }
        }
        // When nothing was appended the file is not rewritten, so stored ratings and download
        // flags stay as they are; a failed write is only printed.
        if (existingGames.size() > storedCount) {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(existingGames);
            try (FileWriter writer = new FileWriter(context.getExternalFilesDir(null) + FILE_NAME)) {
                writer.write(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "No new games, skipping write operation");
        }
    }

    private ArrayList<String> getTopGames() {
        ArrayList<String> topGames = new ArrayList<>();
        topGames.add("Fire Emblem: The Blazing Blade");
        topGames.add("Super Mario Advance 4: Super Mario Bros. 3");
        topGames.add("Golden Sun: The Lost Age");
        topGames.add("Golden Sun");
        topGames.add("Castlevania: Aria of Sorrow");
        topGames.add("Final Fantasy Tactics Advance");
        topGames.add("Advance Wars");
        topGames.add("Metroid Fusion");
        topGames.add("Mario Kart: Super Circuit");
        topGames.add("The Legend of Zelda: The Minish Cap");
        topGames.add("Pokémon: Leaf Green Version");
        topGames.add("Pokémon: Fire Red Version");
        return topGames;
    }

    /**
     * Checks only that the path exists, not that its content parses.
     */
    public static boolean isJsonFileExists(Context context) {
        File file = new File(context.getExternalFilesDir(null) + FILE_NAME);
        return file.exists();
    }

    @Override
    public List<GamesListItem> readGamesFromJson(List<GamesListItem> gamesList, Context context) {
        // The handed (live) games are returned as copies; the file gives only their order
        // (insideRating), matched by name. Games it does not list are left out.
        List<GamesListItem> storedGames = readStoredGames(context);
        // The output follows the order of the given list, not the ratings. Each live game takes
        // its rating from the first stored entry with the same name, and the copy leaves the
        // caller's objects unchanged.
        List<GamesListItem> existingGames = new ArrayList<>();
        for (GamesListItem gamesListItem : gamesList) {
            for (GamesListItem game : storedGames) {
                if (game.getName().equals(gamesListItem.getName())) {
                    GamesListItem item = GamesListItem.copy(gamesListItem);
                    item.setInsideRating(game.getInsideRating());
                    existingGames.add(item);
                    break;
                }
            }
        }
        try {
            // If this step throws, the list is already built, so it is still returned.
            updateDownloadingState(new Gson(), existingGames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return existingGames;
    }

    /**
     * Reads and parses the whole file; a missing file, a read error or a parse failure is printed
     * and yields an empty, mutable list that callers may append to.
     */
    private List<GamesListItem> readStoredGames(Context context) {
        List<GamesListItem> existingGames = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(
                context.getExternalFilesDir(null) + FILE_NAME ))) {
            Gson gson = new GsonBuilder().create();
            existingGames = gson.fromJson(reader, new TypeToken<ArrayList<GamesListItem>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Если файл не существует или произошла ошибка чтения, инициализируем существующий список пустым списком
        if (existingGames == null) {
            existingGames = new ArrayList<>();
        }
        return existingGames;
    }

    /**
     * download_ids holds a JSON array of DownloadItem; a game matches when its romUrl equals an
     * item's url, and several games with the same url are all marked.
     */
    private void updateDownloadingState(Gson gson, List<GamesListItem> existingGames) {
        ArrayList<DownloadItem> downloadList = new ArrayList<DownloadItem>();
        String downloadIds = prefs.getString("download_ids");
        // Games with a saved download are marked downloading; the others keep their flag.
        if (!downloadIds.isBlank()) {
            downloadList.addAll(gson.fromJson(downloadIds, new TypeToken<ArrayList<DownloadItem>>() {
            }.getType()));
        }
        for (DownloadItem item : downloadList) {
            for (GamesListItem gamesListItem : existingGames) {
                if (item.getUrl().equals(gamesListItem.getRomUrl())) gamesListItem.setDownloading(true);
            }
        }
    }

    // Получение списка загруженных игр
    @Override
    public List<GamesListItem> getDownloadList(List<GamesListItem> availableList, Context context) {
        // Reads the file itself rather than through readStoredGames; a read or parse failure
        // returns an empty list.
        List<GamesListItem> existingGames = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(
                    context.getExternalFilesDir(null) + FILE_NAME ));
            Gson gson = new GsonBuilder().create();
            existingGames = gson.fromJson(reader, new TypeToken<List<GamesListItem>>(){}.getType());
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
            Closeables.closeQuietly(reader);
            return existingGames == null ? new ArrayList<>() : existingGames;
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return existingGames == null ? new ArrayList<>() : existingGames;
        }
        if (existingGames == null) {
            existingGames = new ArrayList<>();
            return existingGames; // Возвращаем пустой список
        }
        // The returned items are the stored entries, not the available ones: only those flagged
        // downloaded whose name still appears in availableList, in file order.
        List<GamesListItem> filteredList = new ArrayList<>();
        for (GamesListItem item : existingGames) {
            if (item.isDownloaded() && containsItemWithName(availableList, item.getName())) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * A linear scan by exact name; it calls equals on each item's name, so every item in gamesList
     * needs a non-null name.
     */
    private boolean containsItemWithName(List<GamesListItem> gamesList, String name) {
        for (GamesListItem item : gamesList) {
            if (item.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateInsideRatingAndSave(String targetName, Context context) {

        // The top rating comes from the Gson view of the file, then the raw JSON is edited so that
        // only the matched entry changes. For example, with a top rating of 12 the played game
        // gets 13 and ranks first; a game that already holds the top still moves one higher.
        List<GamesListItem> storedGames = readStoredGames(context);
        int maxInsideRating = getHighestRating(storedGames);

        File file = new File(context.getExternalFilesDir(null) + FILE_NAME);

        if (file.exists()) {
            try {
                String content = Files.toString(file, StandardCharsets.UTF_8);
                JSONArray jsonArray = new JSONArray(content);

                // Поиск нужной игры по имени и обновление ее инсайд-рейтинга
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Only the first entry with that name is updated; an entry without a name key
                    // throws JSONException, which aborts before the file is written.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.getString("name").equals(targetName)) {
                        jsonObject.put("insideRating", ++maxInsideRating);
                        jsonArray.put(i, jsonObject);
                        int insideRating = jsonObject.getInt("insideRating");
                        Log.d(TAG, String.valueOf(insideRating) );
                        break;
                    }
                }

                // Сохраняем обновленный JSON-массив в файл
                try (FileWriter writer = new FileWriter(file)) {
                    // The array is written back even when no name matched, as compact JSON without
                    // the pretty printing that sortAndWriteGamesToJson uses.
                    writer.write(jsonArray.toString());
                }
                Log.d(TAG, "Inside rating updated and saved successfully");
            } catch (IOException | JsonSyntaxException | JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "File not found");
        }
    }

    /**
     * Marks the first entry with the item's name as downloaded by editing the raw JSON, leaving
     * other fields and entries intact; a missing file does nothing, and errors are only printed.
     */
    @Override
    public void setDownloaded(GamesListItem item, Context context) {
        // Получаем имя игры из предоставленного объекта
        String targetName = item.getName();

        // Читаем JSON-файл
        File file = new File(context.getExternalFilesDir(null) + FILE_NAME);

        if (file.exists()) {
            try {
                String content = Files.toString(file, StandardCharsets.UTF_8);
                JSONArray jsonArray = new JSONArray(content);

                // Поиск нужной игры по имени и установка поля isDownloaded в true
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.getString("name").equals(targetName)) {
                        jsonObject.put("isDownloaded", true);
                        jsonArray.put(i, jsonObject);
                        break;
                    }
                }

                // Сохраняем обновленный JSON-массив в файл
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(jsonArray.toString());
                }

            } catch (IOException | JsonSyntaxException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of setDownloaded that clears the flag; the File built from directory and name points
     * at the same file as the concatenated paths elsewhere.
     */
    @Override
    public void unSetDownloaded(GamesListItem item, Context context) {
        // Получаем имя игры из предоставленного объекта
        String targetName = item.getName();

        // Читаем JSON-файл
        File file = new File (context.getExternalFilesDir(null), FILE_NAME);

        if (file.exists()) {
            try {
                String content = Files.toString(file, StandardCharsets.UTF_8);
                JSONArray jsonArray = new JSONArray(content);

                // Поиск нужной игры по имени и установка поля isDownloaded в false
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.getString("name").equals(targetName)) {
                        jsonObject.put("isDownloaded", false);
                        jsonArray.put(i, jsonObject);
                        break;
                    }
                }

                // Сохраняем обновленный JSON-массив в файл
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(jsonArray.toString());
                }

            } catch (IOException | JsonSyntaxException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts from 0, so an empty list, or one with only zero or negative ratings, gives 0, and new
     * ratings then start at 1.
     */
    private static int getHighestRating(List<GamesListItem> gamesList) {
        int maxInsideRating = 0;
        for (GamesListItem item : gamesList) {
            if (item.getInsideRating() > maxInsideRating) {
                maxInsideRating = item.getInsideRating();
            }
        }
        Log.d(LastGameDataRepositoryImpl.TAG, "Biggest rating:" + maxInsideRating);
        return maxInsideRating;
    }
}
