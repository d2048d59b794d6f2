/*
 * A sorted RecyclerView adapter for game rows that puts native ad rows at fixed positions and
 * keeps the list in step with fresh data. addItems matches an incoming list against the current
 * items by hashCrc: changed matches are updated in place, items that are gone are removed, and
 * leftover entries are added in edit() batches. getItemViewType decides per position whether a row
 * is an ad. onCreateViewHolder and onBindViewHolder then build and bind a NativeAdViewHolder or a
 * GameItemViewHolder, passing the listener and repositories through to game rows. The update
 * methods change flags on the first matching item and refresh only that row.
 */
package com.games.retro.account.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.games.retro.account.GameApplication;
import com.games.retro.account.R;
import com.games.retro.account.business.billing.BillingClientLifecycle;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.repository.LastGameDataRepository;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.ui.model.GamesListItem;
import com.github.wrdlbrnft.modularadapter.ModularAdapter;
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GamesListRecyclerAdapter extends SortedListAdapter<GamesListItem> {

    /**
     * Period of ad slots in adapter positions.
     */
    private final int ADS_AFTER = 8;
    private final int ITEM_VIEW = R.layout.games_list_item;
    private final int AD_VIEW = R.layout.games_list_ads_item;

    private final GamesActionListener mListener;
    private final Repository repository;
    private final LastGameDataRepository lastGameDataRepository;
    /**
     * Not final so updateNativeAd can recompute it; getItemViewType reads it on every call.
     */
    private boolean hideNativeAd;
    private final boolean isHorizontal;
    private final boolean showFavorite;

    public GamesListRecyclerAdapter(Context context,
                                    Comparator<GamesListItem> gamesListComparator,
                                    GamesActionListener listener,
                                    Repository repository,
                                    final LastGameDataRepository lastGameDataRepository,
                                    boolean isHorizontal,
                                    boolean showFavorite) {
        super(context, GamesListItem.class, gamesListComparator);
        mListener = listener;
        updateNativeAd();
        this.repository = repository;
        this.lastGameDataRepository = lastGameDataRepository;
        this.isHorizontal = isHorizontal;
        this.showFavorite = showFavorite;
    }

    /**
     * Ads are hidden when the user is subscribed or when the business check says so; both are
     * asked with the application instance.
     */
    public void updateNativeAd() {
        hideNativeAd = BillingClientLifecycle.getInstance(GameApplication.instance).isSubscribed()
                || BusinessImpl.getInstance().hideNativeAd(GameApplication.instance);
    }

    /**
     * Three cases: an empty list replaces everything and so clears the adapter, an empty adapter
     * takes the whole list, and otherwise the lists are matched. Matched entries are removed from
     * the caller's list. For example, current A, B and incoming B', C: B is updated from B' if
     * they differ, A is removed, and C is added.
     */
    public void addItems(List<GamesListItem> gameListItems) {
        if (gameListItems.isEmpty()) {
            edit().replaceAll(gameListItems).commit();
        } else if (getItemCount() == 0) {
            addNewItems(gameListItems);
        } else {
            List<GamesListItem> toRemove = new ArrayList<>();

            for (int i = 0; i < getItemCount(); i++) {
                GamesListItem existingItem = getItem(i);
                boolean found = false;

                for (GamesListItem item: gameListItems) {
                    // If the incoming list holds two entries with the same hashCrc, only the first
                    // is matched and consumed; the second stays and is added as a new item.
                    if (item.getHashCrc().equals(existingItem.getHashCrc())) {
                        if (!item.alterEquals(existingItem)) {
                            existingItem.update(item);
                            notifyItemChanged(i);
                        }
                        // The break right after this removal means the for-each iterator is never
                        // advanced over the changed list.
                        gameListItems.remove(item);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    //not existing anymore so remove
                    toRemove.add(existingItem);
                }
            }

            // Removals are collected and committed only after the scan, so getItem(i) indexes stay
            // valid while the loop runs.
            if (!toRemove.isEmpty()) {
                removeItems(toRemove);
            }

            if (!gameListItems.isEmpty()) {
                //to be added is what is left in gameListItems
                addNewItems(gameListItems);
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        int type = ITEM_VIEW;
        // With ADS_AFTER at 8, positions 8, 16 and 24 are ad slots, while position 0 and every
        // other position are game rows.
        if (!hideNativeAd && position != 0 && (position % ADS_AFTER) == 0) {
            type = AD_VIEW;
        }
        return type;
    }

    private void addNewItems(List<GamesListItem> gameListItems) {
        edit().add(gameListItems).commit();
    }

    private void removeItems(List<GamesListItem> toRemove) {
        edit().remove(toRemove).commit();
    }

    //add a single GamesListItem
    public void addItem(final GamesListItem model) {
        edit().add(model).commit();
    }

    /**
     * Only the first item with this ROM URL is changed before returning; the URL is dereferenced,
     * so it must not be null.
     */
    public void updateDownloaded(String url) {
        for (int i = 0; i < getItemCount(); i++) {
            GamesListItem item = getItem(i);
            if (url.equals(item.getRomUrl())) {
                item.setDownloaded(true);
                notifyItemChanged(i);
                return;
            }
        }
    }
    /**
     * Both flags are cleared, so the row's next bind shows the Download button.
     */
    public void updateDeleted(String hashCrc) {
        for (int i = 0; i < getItemCount(); i++) {
            GamesListItem item = getItem(i);
            if (hashCrc.equals(item.getHashCrc())) {
                item.setDownloaded(false);
                item.setDownloading(false);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void updateFavorite(String romUrl, boolean isFavorite) {
        for (int i = 0; i < getItemCount(); i++) {
            GamesListItem item = getItem(i);
            if (romUrl.equals(item.getRomUrl())) {
                item.setFavorite(isFavorite);
                notifyItemChanged(i);
                return;
            }
        }
    }


    @Override
    public void onBindViewHolder(ModularAdapter.ViewHolder<? extends GamesListItem> holder, int position, List<Object> payloads) {
        // The type is worked out again from the position. An ad slot is bound with a new empty
        // GamesListItem, so the game at that position is not bound, and the payloads are not used.
        if (getItemViewType(position) == AD_VIEW) {
            ((NativeAdViewHolder) holder).performBind(new GamesListItem());
        } else {
            GamesListItem item = getItem(position);
            ((GameItemViewHolder) holder).performBind(item);
        }
    }

    @Override
    public void onViewRecycled(ModularAdapter.ViewHolder<? extends GamesListItem> holder) {
        // Ad holders are marked recycled and their loaded native ad is destroyed; game holders get
        // only the base behavior.
        super.onViewRecycled(holder);
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            adHolder.setRecycled(true);
            if (adHolder.loadedNativeAd != null) {
                adHolder.loadedNativeAd.destroy();
            }
        }
    }

    @Override
    protected SortedListAdapter.ViewHolder<? extends GamesListItem> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        SortedListAdapter.ViewHolder<? extends GamesListItem> holder;
        if (viewType == AD_VIEW) {
            View view = inflater.inflate(AD_VIEW, parent, false);
            holder = new NativeAdViewHolder(view);
        } else {
            View view = inflater.inflate(ITEM_VIEW, parent, false);
            holder = new GameItemViewHolder(view, mListener, repository, lastGameDataRepository, isHorizontal, showFavorite);
        }
        return holder;
    }

    /**
     * Callbacks raised by game rows for button, favorite, cover and remove actions.
     */
    public interface GamesActionListener {

        void onActionButtonClicked(GamesListItem gamesListItem);
        void onFavoritesClicked(GamesListItem gamesListItem, boolean isFavorite);

        void onDetailClicked(GamesListItem gamesListItem);
        void onRemoveGameClicked(GamesListItem gamesListItem);
    }
}
