/*
 * Shows one game's details from a JSON-encoded GamesListItem argument and drives a single progress
 * button through three states: Download, a live percentage, and Play. A click passes the item to
 * the shared all-games model and updates the item's local flags. While the game downloads, an
 * observer on the repository's downloads list feeds matching progress into updateAction, which
 * redraws the button and removes the observer once the game is complete. The observer is
 * registered with observeForever, so it is not tied to the view lifecycle and is removed
 * explicitly in onDestroyView.
 */
package com.games.retro.account.ui.fragment

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.games.library.downloader.DownloadInfo
import com.games.library.utils.kotlin.toPx
import com.games.retro.account.R
import com.games.retro.account.databinding.FragmentDetailBinding
import com.games.retro.account.ui.model.FragmentAllGamesViewModel
import com.games.retro.account.ui.model.FragmentMainViewModel
import com.games.retro.account.ui.model.GamesListItem
import com.google.gson.Gson
import com.squareup.picasso.Picasso

class FragmentDetail : BaseDialogFragment() {
    private var downloadObserver: Observer<List<DownloadInfo>>? = null
    private var viewModel: FragmentAllGamesViewModel? = null
    private var mainViewModel: FragmentMainViewModel? = null

    /**
     * Throws once the binding has been cleared in onDestroyView, and updateAction catches that.
     */
    private fun getBinding() = viewBinding!! as FragmentDetailBinding

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentDetailBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (downloadObserver != null) {
            viewModel?.repository?.downloadsList?.removeObserver(downloadObserver!!)
        }
    }

    override fun setData(baseActivity: FragmentActivity) {
        // Both models are scoped to the activity, so favourites, downloads and ads are shared with
        // other screens of the same activity.
        viewModel = ViewModelProvider(baseActivity).get(FragmentAllGamesViewModel::class.java)
        mainViewModel = ViewModelProvider(baseActivity).get(FragmentMainViewModel::class.java)
        mainViewModel?.prepareAds(getBinding().adFrame, baseActivity)
        getBinding().back.setOnClickListener { findNavController().popBackStack() }
        getBinding().progressButton.setBtnHeight(40.toPx)

        // Without this argument nothing is bound beyond the ads, the back button and the button
        // height.
        arguments?.getString("GamesListItem")?.let {
            val item: GamesListItem = Gson().fromJson(
                it,
                GamesListItem::class.java
            )
            getBinding().gameName.text = item.name
            // Favourites are keyed by romUrl: the toggle starts checked when that url is in the
            // returned collection, and unchecked when the model is missing.
            getBinding().favorites.isChecked = viewModel?.getFavorites()?.contains(item.romUrl) ?: false
            getBinding().favorites.setOnCheckedChangeListener { _, isChecked ->
                viewModel?.manageFavorites(
                    item,
                    isChecked
                )
            }
            getBinding().progressButton.setOnClickListener {
                viewModel?.onGameActionBtnClicked(
                    item
                )
                // The local flags mirror the action. A click while downloading stops it (the
                // button shows Download again and stops observing), a click on a downloaded game
                // leaves it unchanged, and otherwise a download starts and its progress is observed.
                when {
                    item.isDownloading -> {
                        item.isDownloading = false
                        updateAction(item, -1)
                    }
                    item.isDownloaded -> {

                    }
                    else -> {
                        item.isDownloading = true
                        createDownloadObserver(item)
                        downloadObserver?.let {
                            viewModel?.repository?.downloadsList?.observeForever(it)
                        }
                    }
                }
                // Runs after every click, whichever branch was taken, using the game's name.
                viewModel?.lastGameDataRepository?.updateInsideRatingAndSave(
                    item.name,
                    baseActivity
                )
            }
            Picasso.get().setIndicatorsEnabled(false)
            // The same icon is shown while loading and on failure, and fit scales the image to the
            // view's bounds.
            Picasso.get().load(Uri.parse(item.coverUrl)).placeholder(R.drawable.splash_icon)
                .error(R.drawable.splash_icon).fit().into(getBinding().gameImage)
            // -1 means no progress is known yet, so this only draws the initial state or, for an
            // item already downloading, starts observing.
            updateAction(
                item,
                -1
            )
        }
    }

    private fun createDownloadObserver(gamesListItem: GamesListItem) {
        downloadObserver = Observer<List<DownloadInfo>> { downloadInfoList: List<DownloadInfo> ->
            for (downloadInfo in downloadInfoList) {
                // Only entries whose url equals the item's romUrl are applied, because the list
                // can carry other downloads.
                if (downloadInfo.url == gamesListItem.romUrl) {
                    handleProgress(
                        downloadInfo.progress,
                        gamesListItem
                    )
                }
            }
        }
    }

    private fun handleProgress(progress: Int, gameItem: GamesListItem) {
        updateAction(
            gameItem,
            progress
        )
    }

    /**
     * progress is a percentage, and -1 means no value. For example, a downloading item at 42 shows
     * a 42% bar with the text "42%". At 100 or more the item is marked downloaded, the observer is
     * removed, and the button shows Play on a full bar. An item that is neither downloading nor
     * downloaded shows Download at 0.
     */
    private fun updateAction(item: GamesListItem, progress: Int) {
        try {
            getBinding().progressButton.isFree(item.isFree)
            if (progress >= 100) {
                item.isDownloaded = true
                item.isDownloading = false
            }
            if (item.isDownloading) {
                if (progress == -1) {
                    createDownloadObserver(item)
                    downloadObserver?.let {
                        viewModel?.repository?.downloadsList?.observeForever(it)
                    }
                    return
                }
                getBinding().progressButton.setProgress(progress)
                getBinding().progressButton.setText("$progress%")
            } else {
                if (item.isDownloaded) {
                    downloadObserver?.let {
                        viewModel?.repository?.downloadsList?.removeObserver(it)
                    }
                    getBinding().progressButton.setProgress(100)
                    getBinding().progressButton.setText(R.string.play, R.drawable.ic_play)
                } else {
                    downloadObserver?.let {
                        viewModel?.repository?.downloadsList?.removeObserver(it)
                    }
                    getBinding().progressButton.setProgress(0)
                    getBinding().progressButton.setText(R.string.download, R.drawable.ic_download)
                }
            }
        } catch (_: Exception) {
        }
    }
}
