/*
 * Builds the game lists for the all-games screen from stored preferences. Favourite and latest
 * games are picked from the full list by ROM url. The main list comes from stored JSON, or else
 * from every game that has a ROM url. Each favourite or latest filter reports to callback whether
 * its result is empty, and onComplete refreshes the adapter's native ad.
 */
package com.games.retro.account.ui.model

import android.app.Application
import com.games.library.common.OnCompleteListener

class FragmentAllGamesViewModel(application: Application) : GamesFragmentViewModel(application), OnCompleteListener {

    init {
        // Passes this view model as the OnCompleteListener, so completion comes back through
        // onComplete below.
        checkForResourcesUpdate(this)
    }

    fun getFavorites(): ArrayList<String> = prefs.favorites

    /**
     * Keeps the games whose romUrl is in prefs.favorites and sets isFavorite true on those same
     * objects, so the flag also shows in allGames. A null allGames gives an empty list, and the
     * callback then receives true.
     */
    override fun getFilteredFavoritesGames(
        allGames: List<GamesListItem>?,
        favorites: List<GamesListItem>?
    ) : List<GamesListItem> {
        val filteredList: MutableList<GamesListItem> = if (allGames != null) {
            allGames.filter { getFavorites().contains(it.romUrl) }.onEach {  game -> game.isFavorite = true }.toMutableList()
        } else {
            mutableListOf()
        }

        callback.onGamesFavoritesChanged(filteredList.isEmpty())

        return filteredList
    }

    /**
     * Matches against prefs.latest the same way but leaves isFavorite untouched.
     */
    override fun getFilteredLatestGames(
        allGames: List<GamesListItem>?,
        latest: List<GamesListItem>?
    ) : List<GamesListItem> {
        val filteredList: MutableList<GamesListItem> = if (allGames != null) {
            allGames.filter { prefs.latest.contains(it.romUrl) }.toMutableList()
        } else {
            mutableListOf()
        }

        callback.onGamesLatestChanged(filteredList.isEmpty())

        return filteredList
    }

    override fun getFilteredGames(gamesListItems: List<GamesListItem>): MutableList<GamesListItem> {
        // Falls back to every game with a ROM url when nothing was read from the stored JSON
        return lastGameDataRepository.readGamesFromJson(gamesListItems, repository.getContext())
            .ifEmpty {
                getDownloadableGames(gamesListItems)
            }
    }

    /**
     * For example, items with urls "a", null and "" keep only the first one. An empty input gives
     * a new empty list.
     */
    private fun getDownloadableGames(gameListItems: List<GamesListItem>) : MutableList<GamesListItem> {
        val list: MutableList<GamesListItem> = mutableListOf()

        if (gameListItems.isNotEmpty()) {
            for (item in gameListItems) {
                if(item.romUrl != null && item.romUrl != "") {
                    list.add(item)
                }
            }
        }

        return list
    }

    override fun onComplete() {
        // When recyclerAdapter is null, nothing is refreshed.
        recyclerAdapter?.updateNativeAd()
    }
}
