/*
 * Base for fragments that create their view binding through setViewBinding and then bind data in
 * setData on every onCreateView. destroyView is private and never changed here, so the binding is
 * always cleared in onDestroyView and the next onCreateView inflates a fresh one.
 */
package com.games.retro.account.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

abstract class BaseFragment : Fragment() {

    protected var viewBinding : ViewBinding? = null
    private var destroyView = true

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
        activity?.let { setData(it) }
        return viewBinding?.root
    }

    protected abstract fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?) : ViewBinding

    protected abstract fun setData(baseActivity: FragmentActivity)
}
