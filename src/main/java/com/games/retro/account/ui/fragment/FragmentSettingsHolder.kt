/*
 * Hosts the settings holder layout: it only inflates FragmentMainSettingsHolderBinding, leaves
 * setData empty and is created through newInstance.
 */
package com.games.retro.account.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.games.retro.account.databinding.FragmentMainSettingsHolderBinding

class FragmentSettingsHolder : BaseFragment() {
    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {

        // Passing false for attachToParent leaves attaching the root view to the caller.
        return FragmentMainSettingsHolderBinding.inflate(inflater, container, false)
    }

    override fun setData(baseActivity: FragmentActivity) {

    }

    companion object {
        fun newInstance() = FragmentSettingsHolder()
    }
}
