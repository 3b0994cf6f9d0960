/*
 * Shows one full image whose address comes from the "image" argument, with a white back arrow on
 * the title bar.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentImglookBinding
import com.prinerix.ailover.base.BaseFragment

class ImgLookFragment : BaseFragment<BaseViewModel, FragmentImglookBinding>() {


    override fun initViews(savedInstanceState: Bundle?) {
        titleBar?.mBack?.setImageResource(R.drawable.btn_back_white)
        // Without that argument nothing is loaded. The address passes through resolveUrl before it
        // is loaded.
        arguments?.getString("image")?.let { loadImage(it) }
    }
    fun loadImage(url: String) {
        ImageLoaderUtil.loadImageWithOptions(mDatabind.iv, ImageLoaderUtil.resolveUrl(url))
    }
}
