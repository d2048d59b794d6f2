/*
 * Builds and at once shows a full-screen, title-less dialog from a fixed layout, filling its
 * title, body text and two buttons from the constructor arguments. Back presses do not cancel it
 * and only the close view does, so the caller keeps the instance and calls dismiss when a button
 * action should close it.
 */
package com.games.retro.account.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.games.retro.account.R

class AlertView(activity: Activity, title: String, text: String, posRes: Int, negRes: Int, posListener: View.OnClickListener, negListener: View.OnClickListener) {

    private val dialog: Dialog = Dialog(activity, android.R.style.Theme_NoTitleBar)

    init {
        dialog.setContentView(R.layout.dialog_layout)

        dialog.window?.setBackgroundDrawable(ColorDrawable(ActivityCompat.getColor(activity, R.color.colorBlackSemitransparent)))

        dialog.findViewById<TextView>(R.id.title).text = title
        dialog.findViewById<TextView>(R.id.text).text = text

        dialog.findViewById<View>(R.id.close).setOnClickListener {
            dialog.cancel()
        }

        dialog.findViewById<TextView>(R.id.positive).let {
            // posRes and negRes are string resource ids, not literal text.
            it.setText(posRes)
            it.setOnClickListener(posListener)
        }

        dialog.findViewById<TextView>(R.id.negative).let {
            it.setText(negRes)
            it.setOnClickListener(negListener)
        }

        dialog.setCancelable(false)
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()
}
