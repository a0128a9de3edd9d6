/*
 * Inflates the home banner layout and has Glide load two bundled mipmap images into its header and
 * title image views; Glide.with(this) ties those loads to this view's lifecycle.
 */
package com.zendavia.ati.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zendavia.ati.R
import com.bumptech.glide.Glide

class HomeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_home_banner, this)

        Glide.with(this).load(R.mipmap.ic_home_header).into(this.findViewById<ImageView>(R.id.homeBanner))
        Glide.with(this).load(R.mipmap.ic_home_title).into(this.findViewById<ImageView>(R.id.homeTitle))
    }
}
