/*
 * Draws a row of page indicator dots: count sets how many items exist, and selected picks the one
 * drawn with the selected background while the rest get the unselected one. Changing count rebinds
 * every item, while changing selected rebinds only the old and new positions.
 */
package com.zendavia.ati.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R

class PageIndicatorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_indicator, parent, false)
        // An anonymous holder is enough because each bind looks the indicator view up again.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val indicatorView = holder.itemView.findViewById<View>(R.id.adapter_indicator_view)

        if (selected == position)
            indicatorView.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.indicator_background)
        else
            indicatorView.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.indicator_background_unselected
            )
    }

    var count = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selected = 0
        set(value) {
            // The old position must be read before field changes, or the previous dot would keep
            // its selected look; moving from 2 to 3 rebinds items 2 and 3.
            val oldSelected = field
            field = value
            notifyItemChanged(oldSelected)
            notifyItemChanged(value)
        }
}
