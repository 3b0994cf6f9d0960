package media

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 视频（首页列表条目的视频、AI 主页的相册视频），轮播中以视频页播放：videoUrl 为视频地址，coverUrl 为封面
 */
data class BannerVideo(
    @SerializedName("url")
    val videoUrl: String?,
    @SerializedName("cover")
    val coverUrl: String = ""
) : BaseBean, Serializable
