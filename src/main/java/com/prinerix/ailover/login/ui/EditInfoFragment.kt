/*
 * Binds EditInfoViewModel to the form, where the birthday is picked through a date dialog and
 * written back to both the view model and the label. initData loads recommended characters, whose
 * avatars fill llRecommend. When the view model reports through updateInfo that the saved profile
 * is complete, the app opens MainActivity on a fresh task.
 */
package com.prinerix.ailover.login.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.databinding.FragmentEditinfoBinding
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.login.viewmodel.EditInfoViewModel
import com.prinerix.ailover.util.DialogFactory

/**
 * 完善资料页：选择性别、填写昵称和生日后保存到服务器，保存成功且资料已完善时进入首页
 */
class EditInfoFragment : BaseFragment<EditInfoViewModel, FragmentEditinfoBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // The label starts with whatever birthday the view model already holds.
        mDatabind.tvBirthday.text = mViewModel.birthday
        mDatabind.tvBirthday.setOnSafeClickListener {
            DialogFactory.showDatePickerDialog(hostActivity, mViewModel.birthday) { year, month, day ->
                mViewModel.birthday = "$year-$month-$day"
                mDatabind.tvBirthday.text = mViewModel.birthday
            }
        }
    }

    override fun initData() {
        mViewModel.getRecommendList()
    }

    override fun createObserver() {
        super.createObserver()
        // 推荐的角色头像，最多显示 4 个
        mViewModel.recommend.observe(this) { homeBean ->
            mDatabind.llRecommend.removeAllViews()
            // At most four avatars are added, and a null bean or list adds none.
            homeBean?.list?.take(4)?.forEach { item ->
                val imageView = ImageView(hostActivity).apply {
                    layoutParams = LinearLayout.LayoutParams(56.dp2px(), 56.dp2px()).apply {
                        marginEnd = 12.dp2px()
                    }
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                mDatabind.llRecommend.addView(imageView)
                ImageLoaderUtil.loadCircleImage(imageView, ImageLoaderUtil.resolveUrl(item.headPic))
            }
        }
        // 保存后重新获取的用户信息：资料已完善则进入首页，并清掉登录相关页面
        mViewModel.updateInfo.observe(this) {
            // The keyboard is hidden in both cases; on false the user stays on this page.
            hideKeyboard(hostActivity)
            if (it) {
                val intent = Intent(hostActivity, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK removes the login screens, so Back cannot return to
                // them.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }
    }
}
