/*
 * Shows the settings screen. It inflates its layout binding and hides the subscription prompt
 * views for subscribed users. It also wires each button either to a navigation action or to a call
 * on the shared FragmentMainViewModel. Every view access goes through getBinding, so nothing is
 * touched when the inherited binding is missing or of another type.
 */
package com.games.retro.account.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding
import com.games.retro.account.R
import com.games.retro.account.databinding.FragmentMainSettingsBinding
import com.games.retro.account.ui.model.FragmentMainViewModel

class FragmentSettings : BaseFragment() {
    private var viewModel: FragmentMainViewModel? = null

    /**
     * Casts the inherited viewBinding with as?, so it returns null instead of throwing when the
     * binding is unset or of another binding class.
     */
    private fun getBinding(): FragmentMainSettingsBinding? {
        return viewBinding as? FragmentMainSettingsBinding
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {

        // Passing false for attachToParent means the returned root is not added to container here.
        return FragmentMainSettingsBinding.inflate(inflater, container, false)
    }

    override fun setData(baseActivity: FragmentActivity) {

        // Scoped to the activity, so this instance outlives this fragment's recreation and is
        // shared with any other fragment of the same activity.
        viewModel = ViewModelProvider(requireActivity())[FragmentMainViewModel::class.java]

        // When isSubscribed is true, the image, the subscriptions button and the unlock text are
        // hidden; when it is false, or the view model is null, all three are shown. The premium
        // row below stays visible and clickable either way.
        getBinding()?.apply {
            settingsImage.visibility =
                if (viewModel?.isSubscribed() == true) View.GONE else View.VISIBLE
            openSubscriptions.visibility =
                if (viewModel?.isSubscribed() == true) View.GONE else View.VISIBLE
            unlockText.visibility =
                if (viewModel?.isSubscribed() == true) View.GONE else View.VISIBLE
        }

        getBinding()?.openSubscriptions?.setOnClickListener {
            showPremium()
        }
        getBinding()?.gamepadSettings?.setOnClickListener {
            openGameControls()
        }
        getBinding()?.gameSettings?.setOnClickListener {
            openGameSettings()
        }
        getBinding()?.premium?.setOnClickListener {
            showPremium()
        }
        getBinding()?.rateUs?.setOnClickListener {
            viewModel?.rateApp(baseActivity)
        }
        getBinding()?.share?.setOnClickListener {
            viewModel?.share(baseActivity)
        }
    }

    /**
     * Navigates only while the current destination is fragmentSettings. A second quick tap after
     * the first navigation finds another destination and is ignored, so NavController is never
     * asked for an action that destination does not own.
     */
    private fun showPremium() {
        val navController =
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)

        if (navController.currentDestination?.id == R.id.fragmentSettings) {
            navController.navigate(R.id.action_fragmentSettings_to_fragmentBilling2)
        }
    }

    /**
     * Uses the same destination guard as showPremium, here for the game settings screen.
     */
    private fun openGameSettings() {
        val navController =
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)

        if (navController.currentDestination?.id == R.id.fragmentSettings) {
            navController.navigate(R.id.action_fragmentSettings_to_fragmentSettingsGame)
        }
    }

    /**
     * Uses the same destination guard as showPremium, here for the controls screen.
     */
    private fun openGameControls() {
        val navController =
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)

        if (navController.currentDestination?.id == R.id.fragmentSettings) {
            navController.navigate(R.id.action_fragmentSettings_to_fragmentSettingsControl)
        }
    }
}
