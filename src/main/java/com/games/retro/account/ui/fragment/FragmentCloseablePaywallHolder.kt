/*
 * Wraps a nested fragment in a screen with a close icon that appears only after a delay, and
 * passes its own arguments on to the nested fragment. The close icon and the system back button
 * leave the screen the same way: to settings if the settings host view is in the activity,
 * otherwise to the main screen if the main host is present, and nowhere if neither is found.
 */
package com.games.retro.account.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding
import com.games.retro.account.R
import com.games.retro.account.business.impl.BusinessImpl
import com.games.retro.account.databinding.CloseablePaywallBinding

class FragmentCloseablePaywallHolder : BaseFragment() {
    /**
     * Safe cast, so it yields null once the binding has been cleared.
     */
    private fun getBinding() = viewBinding as? CloseablePaywallBinding

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return CloseablePaywallBinding.inflate(inflater, container, false)
    }

    override fun setData(baseActivity: FragmentActivity) {

        childFragmentManager.findFragmentById(R.id.fragmentContainerView3)?.arguments = arguments

        // The delay is CLOSE_BTN_TIMEOUT milliseconds, and the runnable fetches the binding again
        // so it does nothing if the view was destroyed in the meantime.
        getBinding()?.ivClose?.postDelayed({ getBinding()?.ivClose?.visibility = View.VISIBLE }, BusinessImpl.getInstance().CLOSE_BTN_TIMEOUT)
        getBinding()?.ivClose?.setOnClickListener {
            try {
                // Exceptions from the view lookup or from navigation are swallowed, leaving the
                // screen open.
                if (baseActivity.findViewById<View>(R.id.fragmentContainerView) != null) { // if opened from settings
                    Navigation.findNavController(baseActivity, R.id.fragmentContainerView).navigate(R.id.action_fragmentBilling2_to_fragmentSettings)
                } else if (baseActivity.findViewById<View>(R.id.main_host) != null) { // if opened from main
                    Navigation.findNavController(baseActivity, R.id.main_host).navigate(R.id.action_fragmentBilling2_to_fragmentMain)
                }
            } catch (_: Exception) {}
        }
        // код для обработки нажатия кнопки "назад"
        baseActivity.onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            // Enabled from creation and tied to this fragment's lifecycle, it takes over back
            // presses while the fragment is started, so the default back action does not run.
            override fun handleOnBackPressed() {
                //вернет нас назад в место открытия
                try {
                    if (baseActivity.findViewById<View>(R.id.fragmentContainerView) != null) { // if opened from settings
                        Navigation.findNavController(baseActivity, R.id.fragmentContainerView).navigate(R.id.action_fragmentBilling2_to_fragmentSettings)
                    } else if (baseActivity.findViewById<View>(R.id.main_host) != null) { // if opened from main
                        Navigation.findNavController(baseActivity, R.id.main_host).navigate(R.id.action_fragmentBilling2_to_fragmentMain)
                    }
                } catch (_: Exception) {}
            }
        })
    }
}
