/*
 * Shows the downloaded games from an activity-scoped view model and switches between the list and
 * an empty-state message. setData gets the shared model, registers this fragment as its callback,
 * and gives the model's adapter to the recycler view. The callback methods then update visibility
 * or show toasts for copy and delete results.
 */
package com.games.retro.account.ui.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.games.retro.account.R
import com.games.retro.account.databinding.FragmentDownloadedGamesBinding
import com.games.retro.account.ui.model.FragmentDownloadedGamesViewModel

class FragmentDownloadedGames : BaseFragment(), FragmentDownloadedGamesViewModel.Callback {

    companion object {
        fun newInstance() : FragmentDownloadedGames {
            return FragmentDownloadedGames()
        }
    }

    private var viewModel: FragmentDownloadedGamesViewModel? = null

    /**
     * This is null when viewBinding is null or holds another binding type, so every access below
     * uses safe calls and does nothing without a view.
     */
    private val binding: FragmentDownloadedGamesBinding?
        get() = viewBinding as? FragmentDownloadedGamesBinding

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentDownloadedGamesBinding.inflate(inflater, container, false)
    }

    override fun setData(baseActivity: FragmentActivity) {
        // A provider keyed on the activity returns the same model instance for the whole life of
        // that activity, so the model outlives this fragment's view.
        viewModel = ViewModelProvider(baseActivity).get(
            FragmentDownloadedGamesViewModel::class.java
        )
        viewModel?.let {
            it.addCallback(this)
            val adapter = it.getRecyclerAdapter(baseActivity, true)
            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(baseActivity)
            binding?.recyclerView?.adapter = adapter
            binding?.openDownloadsFolder?.setOnClickListener{
                viewModel?.addFileClicked(baseActivity)
            }
        }
    }

    override fun onGamesListChanged(isEmpty: Boolean) {
        // The two views always get opposite values, so exactly one of the list layout and the
        // empty message is visible.
        binding?.downloadListLayout?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding?.tvEmptyList?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    // The activity-scoped view model keeps this fragment as its callback after it is detached
    // (until a new view registers), so the callbacks below show nothing without an activity.
    override fun onFileError(errorMsg: String) {
        activity?.let { Toast.makeText(it, errorMsg, Toast.LENGTH_SHORT).show() }
    }

    override fun onCopySuccessful() {
        activity?.let { Toast.makeText(it, R.string.copy_successful, Toast.LENGTH_SHORT).show() }
    }

    override fun onDeletingComplete(isSuccessful: Boolean, errorMsg: String) {
        // On success the text comes from resources and errorMsg is ignored; on failure errorMsg is
        // shown as given.
        activity?.let { Toast.makeText(it, if(isSuccessful) it.getString(R.string.deleting_complete) else errorMsg, Toast.LENGTH_SHORT).show() }
    }


}
