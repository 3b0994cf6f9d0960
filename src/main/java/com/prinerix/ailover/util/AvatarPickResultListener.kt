/*
 * Takes the first picked image. If it is at least 500 by 500 pixels, it stores the image's path
 * and MIME type in newUserInfo, shows it in the dialog's head image and refreshes the edit button
 * state. A smaller image only shows a toast.
 */
package com.prinerix.ailover.util

import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogEditinfoBinding
import com.prinerix.ailover.ext.toImageUrl

/**
 * 头像选择结果监听器，处理图片选择结果，更新头像和 mimeType
 */
class AvatarPickResultListener(
    private val newUserInfo: UserInfo,
    private val binding: DialogEditinfoBinding,
    private val userInfo: UserInfo
) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {

    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // Only the first picked item is read, and a null result does nothing.
        result?.get(0)?.let {
            // Both sides must reach 500. For example, 600x480 fails on height and shows the
            // too-small toast, leaving newUserInfo unchanged.
            if (it.width >= 500 && it.height >= 500) {
                // 优先使用剪裁路径，其次压缩路径，最后原始路径
                val avatar = it.cutPath ?: it.compressPath ?: it.realPath
                newUserInfo.avatarPath = avatar
                newUserInfo.mimeType = it.mimeType
                // 加载新头像
                ImageLoaderUtil.loadImageWithOptions(
                    binding.ivHead,
                    newUserInfo.avatarPath!!.toImageUrl()
                )
                // 刷新编辑状态
                DialogFactory.updateEditInfoButtonState(binding, newUserInfo, userInfo)
            } else {
                ResourceUtils.showToast(R.string.pic_too_small_tips)
            }
        }
    }
}
