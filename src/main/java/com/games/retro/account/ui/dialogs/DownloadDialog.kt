/*
 * Offers two ways to add a game: picking a file from the device, which is handed to the
 * activity-scoped downloaded-games model, or opening a web page in the browser. Each choice logs
 * its own event and then closes the dialog. The fragment's layout is shown inside a dialog window
 * stretched to the whole screen with a transparent background.
 */
package com.games.retro.account.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.games.library.utils.EventLogger
import com.games.library.utils.kotlin.openLink
import com.games.retro.account.R
import com.games.retro.account.ui.model.FragmentDownloadedGamesViewModel

/**
 * Registers with the activity-scoped model, whose callback it then is when the chosen file
 * arrives: a file error is shown through the application, the dialog being gone by then.
 */
class DownloadDialog : DialogFragment(R.layout.download_dialog_layout),
    FragmentDownloadedGamesViewModel.Callback {

    private var viewModel: FragmentDownloadedGamesViewModel? = null

    /**
     * viewModel is assigned in initUI before the fragment registers itself, so it is already set
     * whenever the model calls back.
     */
    override fun onFileError(errorMsg: String) {
        Toast.makeText(viewModel!!.getApplication(), errorMsg, Toast.LENGTH_SHORT).show()
    }
    override fun onCopySuccessful() {}

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        initUI(rootView)
    }

    private fun initUI(rootView: View) {
        viewModel =
            ViewModelProvider(requireActivity()).get(
                FragmentDownloadedGamesViewModel::class.java
            )
        viewModel?.addCallback(this)

        EventLogger.sendEvent(EventLogger.DOWNLOAD_BUTTON)

        // Tapping the surrounding free space closes the dialog without making a choice.
        rootView.findViewById<View>(R.id.dialog_free_space).setOnClickListener { dismiss() }
        with(rootView) {
            findViewById<View>(R.id.scan_device).setOnClickListener {
                EventLogger.sendEvent(EventLogger.DOWNLOAD_BUTTON_DEVICE)
                // requireActivity is read before dismiss, while the fragment is still attached.
                viewModel?.addFileClicked(requireActivity())
                dismiss()
            }
            findViewById<View>(R.id.from_internet).setOnClickListener {
                EventLogger.sendEvent(EventLogger.DOWNLOAD_BUTTON_INTERNET)
                it.context.openLink("https://www.emulatorgames.net/roms/playstation-portable/")
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            val layout =
                ConstraintLayout(requireActivity()).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                }
            setContentView(layout)
            // Outside touches do not cancel; closing goes through the free-space view or one of
            // the two choices.
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            // MATCH_PARENT on both axes, together with the cleared background, lets the layout
            // cover the whole screen.
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    companion object {
        /**
         * Any exception thrown while adding the fragment is printed and swallowed, so a failed
         * show leaves the caller running with no dialog.
         */
        fun show(activity: FragmentActivity) {
            with(newInstance()) {
                try {
                    show(activity.supportFragmentManager, "DownloadDialog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun newInstance() = DownloadDialog()
    }
}
