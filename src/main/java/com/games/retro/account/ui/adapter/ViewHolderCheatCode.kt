package com.games.retro.account.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.games.retro.account.R

/**
 * Views are looked up once per holder. The lookup throws if check_mark is not a SwitchCompat in the
 * layout.
 */
class ViewHolderCheatCode(view: View) : RecyclerView.ViewHolder(view) {

        internal val check: SwitchCompat = view.findViewById(R.id.check_mark)
        internal val name: TextView = view.findViewById(R.id.cheat_name)
}
