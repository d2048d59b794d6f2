/*
 * Lists save slots in a RecyclerView as files, where a null entry is an empty slot. Each row shows
 * a 1-based slot label and the file's last-modified time as a formatted date. It then shows either
 * the slot image or the no-data label, depending on whether that date text is empty. A click
 * anywhere on the row reaches SlotSelectedListener through a weakly held adapter, with the
 * possibly null file and its position.
 */
package com.games.retro.account.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.games.library.utils.java.DateTimeUtils
import com.games.retro.account.R
import java.io.File
import java.lang.ref.WeakReference

class SlotAdapter(private val items: List<File?>,
    val listener: SlotSelectedListener) : RecyclerView.Adapter<SlotAdapter.ViewHolderSlot>() {


    interface SlotSelectedListener {
        fun onSlotSelected(file: File?, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderSlot =
        ViewHolderSlot(LayoutInflater.from(parent.context).inflate(R.layout.item_slot, parent, false))

    override fun onBindViewHolder(viewHolder: ViewHolderSlot, position: Int) {
        val item = items[position]
        viewHolder.itemView.setOnClickListener(OnItemSelectListener(WeakReference(this), item, position))
        // Position 0 shows as "Slot 1".
        viewHolder.name.text = "Slot ${position + 1}"
        // A null file gives an empty date string.
        viewHolder.date.text = item?.let { DateTimeUtils.getFormattedDate(it.lastModified()) } ?: ""
        // Visibility keys off the date text rather than the file, so an empty formatted date also
        // counts as no data.
        viewHolder.noData.visibility = if (viewHolder.date.text.isNotEmpty()) View.GONE else View.VISIBLE
        viewHolder.image.visibility = if (viewHolder.date.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = items.size

    /**
     * Views are looked up once per holder and reused on every rebind.
     */
    inner class ViewHolderSlot(view: View) : RecyclerView.ViewHolder(view) {
        internal val name: TextView = view.findViewById(R.id.file_name)
        internal val date: TextView = view.findViewById(R.id.file_date)
        internal val noData: TextView = view.findViewById(R.id.file_no_data)
        internal val image: ImageView = view.findViewById(R.id.file_image)
    }

    private class OnItemSelectListener(private val weakRef : WeakReference<SlotAdapter>, private val item : File?, private val position: Int)
        : View.OnClickListener {

        override fun onClick(v: View?) {
            // Does nothing once the adapter has been collected.
            weakRef.get()?.listener?.onSlotSelected(item, position)
        }
    }
}
