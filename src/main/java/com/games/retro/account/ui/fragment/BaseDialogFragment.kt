/*
 * Base for full-screen dialog fragments that inflate a view binding once and fill it through
 * setData whenever a view is requested. A subclass that sets destroyView to false keeps its
 * binding across onDestroyView, so the next onCreateView reuses the same root instead of inflating
 * again.
 */
package com.games.retro.account.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.games.retro.account.R

abstract class BaseDialogFragment : DialogFragment() {

    protected var viewBinding : ViewBinding? = null
    protected var destroyView = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onDestroyView() {
        if (destroyView)
            viewBinding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (viewBinding?.root == null)
            viewBinding = setViewBinding(inflater, container)
        // setData runs on every onCreateView, even for a reused binding, and is skipped when no
        // activity is attached.
        activity?.let { setData(it) }
        return viewBinding?.root
    }

    protected abstract fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?) : ViewBinding

    protected abstract fun setData(baseActivity: FragmentActivity)
}
