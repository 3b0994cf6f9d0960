/*
 * Gson-mapped, Serializable level record with current and next level values and tags. It turns the
 * value into display text and the level number into animation and image URLs.
 */
package com.prinerix.ailover.info.model

import com.zenlenix.lib.base.BaseBean
import com.zenlenix.lib.util.ImageLoaderUtil
import com.google.gson.annotations.SerializedName
import com.prinerix.ailover.ext.floatToString
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

data class SweetInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("nextLevel")
    val nextLevel: Int,
    @SerializedName("nextTag")
    val nextTag: String,
    @SerializedName("nextValue")
    val nextValue: Int,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("value")
    var value: Int,
    @SerializedName("valueLeft")
    var valueLeft: String?,
    @SerializedName("nextValueLeft")
    val nextValueLeft: String?,
    @SerializedName("isLevelUp")
    var isLevelUp: Boolean,
) : BaseBean,
    Serializable {

    fun getShownValue(): String {
        // Prefers valueLeft when it parses as a float; a null or unparseable string falls back to
        // value.
        val v = valueLeft?.toFloatOrNull() ?: value.toFloat()
        // Below 100000 the number is shown in full via floatToString.
        if (v<100000f) {
            return v.floatToString()
        } else {
            // Larger values are shown in units of ten thousand with one HALF_UP decimal and a
            // trailing .0 dropped: 123456 gives 12.3456, then 12.3w; 150000 gives 15.0, then 15w.
            val temp = v/10000
            val r = BigDecimal(temp.toDouble()).setScale(1, RoundingMode.HALF_UP).toString().run {
                if (this.endsWith(".0")) {
                    substring(0, length-2)
                } else {
                    this
                }
            }
            return "${r}w"
        }
    }

    /**
     * 获取关联的SVGA动画资源
     */
    fun getSweetHeartSvgaUrl(): String {
        // Each getter puts level into a fixed path pattern, e.g. level 3 gives
        // animations/sweet/heart/sweet_heart_lv3.svga, then resolves it.
        return ImageLoaderUtil.resolveUrl(String.format("animations/sweet/heart/sweet_heart_lv%d.svga", level))
    }

    fun getSweetLabelSvgaUrl(): String {
        return ImageLoaderUtil.resolveUrl(String.format("animations/sweet/label/sweet_label_lv%d.svga", level))
    }

    /**
     * 静态等级标签图资源
     */

    fun getSweetLabelImgUrl(): String {
        return ImageLoaderUtil.resolveUrl(String.format("animations/sweet/label/sweet_label_lv%d.png", level))
    }
}
