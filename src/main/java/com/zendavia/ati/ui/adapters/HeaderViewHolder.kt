/*
 * Binds a header row by setting its adapter_header_text view from a string resource id;
 * StoryListAdapter uses it for text header rows.
 */
package com.zendavia.ati.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(@StringRes stringId: Int) {
        itemView.findViewById<TextView>(R.id.adapter_header_text).setText(stringId)
    }
}
