/*
 * Binds one bundle row: bind attaches a click listener that passes the bound bundle to the
 * callback, then loads the bundle's image URL into the row with Glide.
 */
package com.zendavia.ati.ui.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R
import com.zendavia.ati.data.model.BundleWithDecksModel
import com.bumptech.glide.Glide

class BundleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val bundleImage: ImageView = itemView.findViewById(R.id.adapter_bundle_list_image)

    /**
     * Each bind replaces the previous listener, so a recycled row always reports the bundle it now
     * shows.
     */
    fun bind(bundle: BundleWithDecksModel, bundleClickListener: (BundleWithDecksModel) -> Unit) {
        itemView.setOnClickListener {
            bundleClickListener(bundle)
        }
        Glide.with(itemView)
            .load(bundle.imageUrl).into(bundleImage)
    }
}
