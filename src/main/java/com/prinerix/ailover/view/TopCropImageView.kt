/*
 * Scales its drawable to cover the view and aligns it to the top. Extra height is cut from the
 * bottom, and extra width is split between both sides. It switches the scale type to MATRIX and
 * recomputes the image matrix whenever its frame changes or a new drawable is set. The matrix is
 * built from the padded content size and the drawable's intrinsic size.
 */
package com.prinerix.ailover.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 铺满控件并从顶部开始裁剪的 ImageView：按宽高中较大的缩放比放大，水平居中、顶部对齐，
 * 超出部分裁掉底部（人物图保留头部）
 */
class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        updateMatrix()
        return changed
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
    }

    private fun updateMatrix() {
        val d = drawable ?: return
        // Padding is subtracted here because ImageView already offsets drawing by the left and top
        // padding, so the matrix works in content coordinates only.
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val drawableWidth = d.intrinsicWidth
        val drawableHeight = d.intrinsicHeight
        // Skips until the view has a size and the drawable reports an intrinsic size. Drawables
        // without one return -1 and keep the previous matrix.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) return
        // The larger ratio makes the image cover both directions. A 1080x1920 area and a 540x1200
        // drawable give ratios of 2.0 and 1.6. Using 2.0 scales the drawable to 1080x2400, so the
        // bottom 480 px are cut.
        val scale = maxOf(viewWidth.toFloat() / drawableWidth, viewHeight.toFloat() / drawableHeight)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            // Only the x axis is centered. The y offset stays 0, which pins the top edge.
            postTranslate((viewWidth - drawableWidth * scale) / 2f, 0f)
        }
    }
}
