/*
 * Wires the restore text in a row to a callback given at bind time; the text view is looked up
 * once, when the holder is created.
 */
package com.zendavia.ati.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R

class RestoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val restoreText = itemView.findViewById<TextView>(R.id.adapter_deck_restore_text)

    fun bind(restoreClickListener: () -> Unit) {
        with(itemView) {
            restoreText.setOnClickListener { restoreClickListener.invoke() }
        }
    }
}
