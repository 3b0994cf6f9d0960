/*
 * Click handler for the avatar in the edit-info dialog. A click opens the gallery for images only,
 * with cropping on. The pick goes to an AvatarPickResultListener that shares the same newUserInfo,
 * binding and userInfo, so the chosen image lands in the same edit session.
 */
package com.prinerix.ailover.util

import android.content.Context
import android.view.View
import com.luck.picture.lib.config.SelectMimeType
import com.torletor.chatbot.databinding.DialogEditinfoBinding
import com.prinerix.ailover.ext.openGallery

/**
 * 头像点击监听器，打开图片选择器
 */
class AvatarClickListener(
    private val context: Context,
    private val newUserInfo: UserInfo,
    private val mDatabind: DialogEditinfoBinding,
    private val userInfo: UserInfo
) : Function1<View, Unit> {
    /**
     * Lets an instance be set directly wherever a (View) -> Unit click lambda is expected.
     */
    override fun invoke(p1: View) {
        onAvatarClicked(p1)
    }

    /**
     * Opens the picker for images only, with cropping on.
     */
    fun onAvatarClicked(v: View) {
        context.openGallery(
            mimeType = SelectMimeType.ofImage(),
            isWithCrop = true,
            callbackListener = AvatarPickResultListener(
                newUserInfo,
                mDatabind,
                userInfo
            ),
        )
    }
}
