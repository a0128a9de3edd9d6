// Stand-in for BlurView, which no registry serves. Blurring is rendering, so this is a plain
// container that shows its children unblurred.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setupWith(rootView: ViewGroup) = this
    fun setFrameClearDrawable(drawable: Drawable?) = this
    fun setBlurAlgorithm(algorithm: RenderScriptBlur) = this
    fun setBlurRadius(radius: Float) = this
    fun setBlurAutoUpdate(enabled: Boolean) = this
    fun setHasFixedTransformationMatrix(hasFixedTransformationMatrix: Boolean) = this
}

class RenderScriptBlur(context: Context)
