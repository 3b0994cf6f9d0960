package com.prinerix.ailover.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 顶部对齐裁剪的 ImageView：图片等比缩放铺满控件，超出部分只裁掉底部（或左右两边），
 * 保证人物头部不被裁掉。横幅图片（MyBannerAdapter）使用。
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
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val dw = d.intrinsicWidth
        val dh = d.intrinsicHeight
        if (viewWidth <= 0 || viewHeight <= 0 || dw <= 0 || dh <= 0) return
        // 取较大的缩放比铺满控件；水平方向居中，竖直方向从顶部开始
        val scale = maxOf(viewWidth / dw, viewHeight / dh)
        val dx = (viewWidth - dw * scale) / 2f
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, 0f)
        }
    }
}
