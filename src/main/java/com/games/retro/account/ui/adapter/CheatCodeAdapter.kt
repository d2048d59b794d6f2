/*
 * Shows cheat codes in a RecyclerView, each row holding a switch that reflects the cheat's checked
 * state and the cheat's name. Binding gives each row one click listener, shared by the switch and
 * the name. That listener holds the adapter weakly and turns a switch click into onItemSelected
 * and a name click into onItemEdit, passing the bound item and its position.
 */
package com.games.retro.account.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.games.retro.account.R
import com.games.retro.account.utils.game_core.RetroGameView
import java.lang.ref.WeakReference

class CheatCodeAdapter(private val items: ArrayList<RetroGameView.CheatCode>,
                       val listener: CheatCodeAdapter.SlotSelectedListener
) : RecyclerView.Adapter<ViewHolderCheatCode>() {


    interface SlotSelectedListener {
        fun onItemSelected(code: RetroGameView.CheatCode, position:Int)
        fun onItemEdit(code: RetroGameView.CheatCode, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderCheatCode =
        ViewHolderCheatCode(LayoutInflater.from(parent.context).inflate(R.layout.item_cheat_code, parent, false))

    override fun onBindViewHolder(viewHolder: ViewHolderCheatCode, position: Int) {
        val item = items[position]
        // The position is captured at bind time, so callbacks report the row's position as of its
        // last bind.
        val listener = OnItemSelectListener(WeakReference(this), item, position)
        viewHolder.check.setOnClickListener(listener)
        viewHolder.name.setOnClickListener(listener)
        // This is a click listener, not a checked-change listener, so setting isChecked here fires
        // no callback; the adapter only reads item.isChecked and never writes it.
        viewHolder.check.isChecked = item.isChecked
        viewHolder.name.text = item.name
    }

    override fun getItemCount() = items.size

    /**
     * Returns the backing list itself, not a copy, so edits through it change what the adapter
     * shows on its next bind.
     */
    fun getAllItems() : ArrayList<RetroGameView.CheatCode> {
        return items
    }

    /**
     * If the adapter has been collected, the weak reference yields null and the click does
     * nothing.
     */
    private class OnItemSelectListener(private val weakRef : WeakReference<CheatCodeAdapter>, private val item : RetroGameView.CheatCode, private val position: Int)
        : View.OnClickListener {

        override fun onClick(v: View?) {
            // Clicks on the switch toggle the cheat, any other click opens it for editing
            if(v != null && v.id == R.id.check_mark) {
                weakRef.get()?.listener?.onItemSelected(item, position)
            }
            else{
                weakRef.get()?.listener?.onItemEdit(item, position)
            }
        }
    }
}
