/*
 * Row model for a sorted list adapter: the adapter treats two items as the same row when their
 * gameId matches, and as unchanged when name and company also match. The company, cover and ROM
 * getters turn null into "", so the comparisons here never see null for those three fields; the
 * name getter can still return null. Items are either built with one of the constructors or
 * refreshed in place with update, and copy gives a detached duplicate.
 */
package com.games.retro.account.ui.model;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

public class GamesListItem implements SortedListAdapter.ViewModel {
    /**
     * isDownloading and isFavorite are set only through their setters; no constructor, copy or
     * update touches them.
     */
    private boolean isDownloaded, isFree, isDownloading, isFavorite;
    private String hashCrc, coverUrl, romUrl, name, company;
    /**
     * gameId stays 0 when the eight-argument or empty constructor is used.
     */
    private int insideRating, gameId;

    public GamesListItem() {
    }

    public GamesListItem(String hashCrc, String coverUrl, String romUrl, boolean isDownloaded, boolean isFree, String name, String company, int insideRating) {
        this.hashCrc = hashCrc;
        this.coverUrl = coverUrl;
        this.romUrl = romUrl;
        this.isDownloaded = isDownloaded;
        this.isFree = isFree;
        this.name = name;
        this.company = company;
        this.insideRating = insideRating;
    }

    public GamesListItem(int gameId, String name, String company) {
        this.gameId = gameId;
        this.name = name;
        this.company = company;
    }

    @Override
    public <T> boolean isSameModelAs(T t) {
        return t instanceof GamesListItem && ((GamesListItem) t).gameId == this.gameId;
    }

    @Override
    public <T> boolean isContentTheSameAs(T t) {
        if (t instanceof GamesListItem item) {
            return name.equals(item.name) && getCompany().equals(item.getCompany());
        }
        return false;
    }

    /**
     * Case-insensitive match on name, cover, company and ROM, plus the free and downloaded flags;
     * gameId, hash, rating, downloading and favorite are ignored. Null URLs compare as "", so a
     * null cover matches an empty one.
     */
    public boolean alterEquals(GamesListItem item) {
        return item.getName().equalsIgnoreCase(getName()) &&
                item.getCoverUrl().equalsIgnoreCase(getCoverUrl()) &&
                item.getCompany().equalsIgnoreCase(getCompany()) &&
                item.getRomUrl().equalsIgnoreCase(getRomUrl()) &&
                item.isFree() == this.isFree() &&
                item.isDownloaded() == this.isDownloaded();
    }

    /**
     * Takes gameId, URLs, name, company and the downloaded and free flags from item, and keeps
     * this item's hashCrc, insideRating, isDownloading and isFavorite.
     */
    public void update(GamesListItem item) {
        this.gameId = item.gameId;
        this.coverUrl = item.coverUrl;
        this.romUrl = item.romUrl;
        this.isDownloaded = item.isDownloaded;
        this.name = item.name;
        this.company = item.company;
        this.isFree = item.isFree;
    }

    /**
     * Goes through the eight-argument constructor, so the copy has gameId 0 and false for
     * downloading and favorite, whatever the source holds.
     */
    public static GamesListItem copy(GamesListItem item) {
        return new GamesListItem(item.hashCrc, item.coverUrl, item.romUrl, item.isDownloaded,
                item.isFree, item.name, item.company, item.insideRating);
    }

    public String getCompany() {
        return company == null ? "" : company;
    }

    public String getCoverUrl() {
        return coverUrl == null ? "" : coverUrl;
    }

    public int getGameId() {
        return gameId;
    }

    public String getHashCrc() {
        return hashCrc;
    }

    public int getInsideRating() {
        return insideRating;
    }

    public String getName() {
        return name;
    }

    public String getRomUrl() {
        return romUrl == null ? "" : romUrl;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setInsideRating(int insideRating) {
        this.insideRating = insideRating;
    }

    public void setName(String name) {
        this.name = name;
    }
}
