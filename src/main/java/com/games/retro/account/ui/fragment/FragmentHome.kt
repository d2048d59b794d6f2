/*
 * Builds the home screen from three lists (favorites, latest and all games), each fed by an
 * adapter from an activity-scoped model. While any adapter applies an edit, a progress bar fades
 * in and the main list dims. When the edit finishes, the list scrolls to the top and the bar fades
 * out and is hidden. setData also handles an ACTION_VIEW intent URI once. Download and delete
 * results appear as toasts, and demo warning dialogs are shown through a fixed tag.
 */
package com.games.retro.account.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.games.retro.account.R
import com.games.retro.account.databinding.FragmentHomeBinding
import com.games.retro.account.ui.activity.MainActivity
import com.games.retro.account.ui.dialogs.DemoWarningDialog
import com.games.retro.account.ui.model.FragmentAllGamesViewModel
import com.games.retro.account.ui.model.GamesFragmentViewModel
import com.games.retro.build.BuildHelper
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter

class FragmentHome : BaseFragment(), SortedListAdapter.Callback, GamesFragmentViewModel.Callback {

    companion object {
        fun newInstance(): FragmentHome {
            return FragmentHome()
        }
    }

    private var viewModel: FragmentAllGamesViewModel? = null

    private val binding: FragmentHomeBinding?
        get() = viewBinding as? FragmentHomeBinding

    /**
     * Holds the running progress bar fade so that the next fade can cancel it first.
     */
    private var mAnimator: Animator? = null

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun setData(baseActivity: FragmentActivity) {
        // The model is scoped to the activity, so it is the same instance across recreations of
        // this fragment within that activity.
        viewModel = ViewModelProvider(requireActivity()).get(FragmentAllGamesViewModel::class.java)
        viewModel?.let {
            it.addCallback(this)
            val favoritesAdapter = it.getRecyclerFavoritesAdapter(activity)
            // Registering this fragment on all three adapters routes their edit start and finish
            // events here, so an edit in any list drives the shared progress bar.
            favoritesAdapter.addCallback(this)
            binding?.favorites?.adapter = favoritesAdapter
            val latestAdapter = it.getRecyclerLatestAdapter(activity)
            latestAdapter.addCallback(this)
            binding?.latest?.adapter = latestAdapter

            val adapter = it.getRecyclerAdapter(activity,false)
            adapter.addCallback(this)
            binding?.recyclerView?.layoutManager = BuildHelper.getLayoutManager(baseActivity)
            binding?.recyclerView?.adapter = adapter
        }

        val intent = requireActivity().intent
        val action: String? = intent.action
        val data: Uri? = intent.data
        if (Intent.ACTION_VIEW == action && data != null) {
            viewModel?.let {
                it.handleUri(requireActivity() as? MainActivity, data,false)
            }
            // Clearing the data stops a recreated fragment that reads the same activity intent
            // from handling the URI a second time.
            intent.data = null
        }
    }

    override fun onEditStarted() {
        // Only a hidden bar is reset to zero alpha. A bar that is still visible, for example one
        // in the middle of fading out, keeps its alpha, and the fade-in starts from that value.
        if (binding?.progressBar?.visibility == View.GONE) {
            binding?.progressBar?.visibility = View.VISIBLE
            binding?.progressBar?.alpha = 0F
        }
        try {
            // Cancelling first keeps two animators from driving the same alpha at once.
            mAnimator?.cancel()
            mAnimator = ObjectAnimator.ofFloat(binding?.progressBar, View.ALPHA, 1F)
            mAnimator?.interpolator = AccelerateDecelerateInterpolator()
            mAnimator?.start()
        } catch (e: java.lang.Exception) {
        }
        binding?.recyclerView?.animate()?.alpha(0.5F)
    }

    override fun onEditFinished() {
        binding?.recyclerView?.scrollToPosition(0)
        binding?.recyclerView?.animate()?.alpha(1F)
        try {
            mAnimator?.cancel()
            mAnimator = ObjectAnimator.ofFloat(binding?.progressBar, View.ALPHA, 0F)
            mAnimator?.interpolator = AccelerateDecelerateInterpolator()
            mAnimator?.addListener(object : AnimatorListenerAdapter() {
                // A cancel is followed by onAnimationEnd. This flag stops a cancelled fade-out
                // from hiding the bar that onEditStarted has just made visible again.
                private var mCanceled: Boolean = false
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    mCanceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!mCanceled) {
                        binding?.progressBar?.visibility = View.GONE
                    }
                }
            })
            mAnimator?.start()
        } catch (e : Exception) {
        }
    }

    override fun onDownloadError(fileName: String, message: String) {
        Toast.makeText(requireActivity(), R.string.cannot_download_rom, Toast.LENGTH_LONG).show()
        // The user sees only a fixed message; the file name and error details go to the log.
        Log.e("Download error", "Cannot download $fileName\n$message")
    }

    override fun onDownloadComplete(fileName: String) {
        activity?.let{
            Toast.makeText(it, R.string.file_downloaded, Toast.LENGTH_SHORT).show()
        }
        // The model is told about the completed download even when no activity is available for
        // the toast.
        viewModel?.onDownloadComplete()
    }

    override fun onDeletingComplete(isSuccessful: Boolean, errorMsg: String) {
        activity?.let {
            Toast.makeText(it, if(isSuccessful) getString(com.games.retro.account.R.string.deleting_complete) else errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showDemoWarningDialog(dialogFragment: DemoWarningDialog) {
        val fm: FragmentManager = parentFragmentManager
        val ft = fm.beginTransaction()
        // If a dialog with this tag already exists, the new dialog is not shown. Only its click
        // listener is added to the existing one, so this method never stacks a second dialog with
        // this tag.
        val existingFragment = fm.findFragmentByTag("Demo warning dialog")
        if (existingFragment == null) {
            dialogFragment.show(
                ft,
                "Demo warning dialog"
            )
        } else {
            if (existingFragment is DemoWarningDialog) {
                if (dialogFragment.dialogClickListener != null) {
                    existingFragment.addDialogClickListener(dialogFragment.dialogClickListener)
                }
            }
        }
    }

    override fun onGamesFavoritesChanged(isEmpty: Boolean) {
        super.onGamesFavoritesChanged(isEmpty)
        // The title and its list are hidden or shown together, so an empty favorites section
        // leaves no heading behind; the latest section below follows the same rule.
        binding?.favoritesTitle?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding?.favorites?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun onGamesLatestChanged(isEmpty: Boolean) {
        super.onGamesLatestChanged(isEmpty)
        binding?.latestTitle?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding?.latest?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }


}
