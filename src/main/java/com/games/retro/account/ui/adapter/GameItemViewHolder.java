/*
 * Binds one game row: title, company, an optional favorite checkbox, the cover image, an action
 * button that shows download state or progress, and a "more" menu for removing a downloaded game.
 * performBind sets every listener again on each bind. The action button flips the item's
 * downloading flag, and when a download starts it registers an observer on the repository's
 * downloads list. That observer sends matching progress into updateAction, which turns the item's
 * flags and a progress value into button text, progress and menu visibility. The held observer is
 * shared state, so createDownloadObserver removes the previous one before replacing it.
 */
package com.games.retro.account.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;

import com.games.library.downloader.DownloadInfo;
import com.games.retro.account.R;
import com.games.retro.account.core.data.repository.LastGameDataRepository;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.ui.model.GamesListItem;
import com.games.retro.account.ui.view.ProgressButtonView;
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A holder is rebound to different items as the list scrolls, so the item-specific listeners and
 * the observer are replaced on each bind rather than set once in the constructor.
 */
public class GameItemViewHolder extends SortedListAdapter.ViewHolder<GamesListItem> {

    /**
     * May be null; the favorite, action and cover listeners check it before calling.
     */
    private final GamesListRecyclerAdapter.GamesActionListener gameItemListener;
    private final Repository repository;

    private final TextView title;
    private final TextView company;
    private final CheckBox favorites;
    private final ProgressButtonView buttonView;
    private final ImageView ivCover;
    private final View moreView;
    private final View moreBack;
    private final LastGameDataRepository lastGameDataRepository;
    /**
     * Controls both whether the checkbox is shown and whether a cover tap reports a detail click.
     */
    private final boolean showFavorite;

    /**
     * The one observer this holder registers with observeForever; each call to
     * createDownloadObserver replaces it.
     */
    private Observer<List<DownloadInfo>> downloadObserver;

    public GameItemViewHolder(final View itemView,
                              final GamesListRecyclerAdapter.GamesActionListener listener,
                              final Repository repository,
                              final LastGameDataRepository lastGameDataRepository,
                              boolean isHorizontal,
                              boolean showFavorite) {
        super(itemView);
        this.gameItemListener = listener;
        this.showFavorite = showFavorite;

        // The row was inflated with a parent, so its layout params exist and only their width is
        // overridden for horizontal lists.
        if (isHorizontal)
            itemView.getLayoutParams().width = itemView.getResources().getDimensionPixelOffset(R.dimen.horizontal_game_width);

        title = itemView.findViewById(R.id.tv_title);
        favorites = itemView.findViewById(R.id.favorites);
        company = itemView.findViewById(R.id.tv_company);
        buttonView = itemView.findViewById(R.id.progress_button);
        ivCover = itemView.findViewById(R.id.iv_cover);
        this.repository = repository;
        moreView = itemView.findViewById(R.id.iv_more);
        moreBack = itemView.findViewById(R.id.iv_circle);

        this.lastGameDataRepository = lastGameDataRepository;
    }

    @Override
    protected void performBind(GamesListItem gamesListItem) {
        title.setText(gamesListItem.getName());
        company.setText(gamesListItem.getCompany());

        favorites.setVisibility(showFavorite ? View.VISIBLE : View.GONE);
        // Cleared before setChecked, so restoring a recycled row's state does not fire the
        // previous item's listener and report a favorite change nobody made.
        favorites.setOnCheckedChangeListener(null);
        if (showFavorite) {
            favorites.setChecked(gamesListItem.isFavorite());
            favorites.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (gameItemListener != null) {
                    gameItemListener.onFavoritesClicked(gamesListItem, isChecked);
                }
            });
        }


        // The listener is told first, then the flag changes: downloading becomes not downloading,
        // and not downloaded becomes downloading with an observer registered. A downloaded item's
        // flags are left as they are, and the rating update at the end runs in every case.
        buttonView.setOnClickListener(v -> {
            if (gameItemListener != null) {
                gameItemListener.onActionButtonClicked(gamesListItem);
            }
            if (gamesListItem.isDownloading()) {
                gamesListItem.setDownloading( false);
            } else if (!gamesListItem.isDownloaded()) {
                gamesListItem.setDownloading( true);
                createDownloadObserver(gamesListItem);
                repository.getDownloadsList().observeForever(downloadObserver);
            }

            lastGameDataRepository.updateInsideRatingAndSave(gamesListItem.getName(), repository.getContext());
        });


        // With no URL, the else branch resets the cover to the default icon.
        String urlString = gamesListItem.getCoverUrl();
        if (urlString != null) {
            // Turns off Picasso's debug color markers that show where each image was loaded from.
            Picasso.get().setIndicatorsEnabled(false);
            Picasso.get()
                    .load(Uri.parse(urlString))
                    .placeholder(R.drawable.splash_icon)
                    .error(R.drawable.splash_icon)
                    .fit()
                    .into(ivCover);
        } else {
            // A recycled row would otherwise keep the previous game's cover.
            Picasso.get().cancelRequest(ivCover);
            ivCover.setImageResource(R.drawable.splash_icon);
        }
        // Passing -1 means no progress is known, so rebinding a row that is still downloading
        // registers the observer again instead of showing a stale percentage.
        updateAction(gamesListItem, -1);

        ivCover.setOnClickListener(l -> {
          if (showFavorite && gameItemListener != null) {
              gameItemListener.onDetailClicked(gamesListItem);
          }
        });

        // The menu is built on each tap and has a single entry, so selecting any item opens the
        // removal confirmation.
        moreView.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            popup.getMenu().add(moreView.getContext().getString(R.string.menu_remove_game));
            popup.setOnMenuItemClickListener(item -> {
                showAlert(v.getContext(), gamesListItem);
                return true;
            });
            popup.show();
        });
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so only OK or Cancel close it. OK
     * clears the downloaded record first and then tells the listener.
     */
    private void showAlert(Context context, GamesListItem gamesListItem) {
        new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_remove)
                .setTitle(R.string.remove_game_title)
                .setMessage(R.string.remove_game_message)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    lastGameDataRepository.unSetDownloaded(gamesListItem, repository.getContext());
                    gameItemListener.onRemoveGameClicked(gamesListItem);
                    dialogInterface.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Builds the observer but does not register it, so callers must follow with observeForever. It
     * scans the whole list on every change and forwards the progress of each entry whose URL
     * equals the item's ROM URL.
     */
    private void createDownloadObserver(GamesListItem gamesListItem) {
        // The observer it replaces stops first; it would otherwise stay registered for good.
        repository.getDownloadsList().removeObserver(downloadObserver);
        downloadObserver = downloadInfos -> {
            for (DownloadInfo downloadInfo : downloadInfos) {
                if (downloadInfo.getUrl().equals(gamesListItem.getRomUrl())) {
                    handleProgress(downloadInfo.getProgress(), gamesListItem);
                }
            }
        };
    }

    private void handleProgress(Integer progress, GamesListItem gameItem) {
        updateAction(gameItem, progress);
    }

    /**
     * A progress of 100 or more sets the flags before they are read, so that call takes the
     * downloaded branch. For example, 100 shows Play at full progress and detaches the observer,
     * 42 while downloading shows "42%", and -1 on an item that is not downloading falls to the
     * Play or Download branch.
     */
    private void updateAction(GamesListItem gamesListItem, int progress) {
        buttonView.isFree(gamesListItem.isFree());
        if (progress >= 100) {
            gamesListItem.setDownloaded(true);
            gamesListItem.setDownloading(false);
        }
        // The more button and its circular backdrop appear only for downloaded games, which keeps
        // the remove menu out of reach otherwise.
        moreView.setVisibility(gamesListItem.isDownloaded() ? View.VISIBLE : View.GONE);
        moreBack.setVisibility(gamesListItem.isDownloaded() ? View.VISIBLE : View.GONE);
        if (gamesListItem.isDownloading()) {
            // -1 means no progress known yet: start observing the downloads
            if (progress == -1) {
                createDownloadObserver(gamesListItem);
                repository.getDownloadsList().observeForever(downloadObserver);
            } else {
                buttonView.setProgress(progress);
                buttonView.setText(progress + "%");
            }
        } else if (gamesListItem.isDownloaded()) {
            // Once the download has finished, later changes to the downloads list no longer redraw
            // this row.
            repository.getDownloadsList().removeObserver(downloadObserver);
            buttonView.setProgress(100);
            buttonView.setText(R.string.play, R.drawable.ic_play);
        } else {
            // Reached after a download is cancelled or a game is removed: the observer is dropped
            // and the button returns to Download.
            repository.getDownloadsList().removeObserver(downloadObserver);
            buttonView.setProgress(0);
            buttonView.setText(R.string.download, R.drawable.ic_download);
        }
    }

}
