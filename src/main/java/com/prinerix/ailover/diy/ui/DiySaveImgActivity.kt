/*
 * Shows a swipeable full-screen preview of generated images on top of the image-viewer base
 * activity, and lets the user mark images and save the marked ones to the photo album. onCreate
 * connects a selection toggle, a page counter and a save button to the adapter's items. The save
 * button first requests permission; save then gathers the URLs of the selected items and asks
 * PicSaveUtils to check each one. Results come back through a callback flow. Only after every URL
 * has answered does the activity show a toast, and if any save succeeded it raises the shared
 * saved event and closes.
 */
package com.prinerix.ailover.diy.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.util.ResourceUtils
import com.flyjingfish.openimagelib.OpenImageActivity
import com.flyjingfish.openimagelib.widget.TouchCloseLayout
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityDiySaveBinding
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.util.PicSaveUtils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class DiySaveImgActivity : OpenImageActivity() {

    private var binding: ActivityDiySaveBinding? = null

    private var currentPage = "0"
    private val tag = "DiySaveImgActivity"

    override fun getContentView(): View {
        // The base class calls this to get its root view, and the binding is created here, so the
        // other getters that dereference it depend on this running first.
        binding = ActivityDiySaveBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun getTouchCloseLayout(): TouchCloseLayout = binding!!.touchCloseLayout

    override fun getViewPager2(): ViewPager2 = binding!!.viewPager

    override fun getViewPager2Container(): FrameLayout = binding!!.flTouchView

    override fun getBgView(): View = binding!!.vBg

    fun save() {
        val urlList = ArrayList<String>()
        // Only items that are GenerateResultImage, selected and with a non-null url are kept; for
        // example, three items with the first and third selected yield two URLs.
        openImageAdapter.data?.forEach { item ->
            if (item is GenerateResultImage && item.isSelected && item.url!=null) {
                urlList.add(item.url!!.toImageUrl())
            }
        }
        lifecycleScope.launch {
            var processedCount = 0
            var hasSuccess = false
            // Emits one result per saved image; the last image's answer closes the channel
            callbackFlow {
                // Counts callbacks so the channel closes once the number of answers equals the
                // number of URLs.
                var answered = 0
                urlList.forEach { url ->
                    PicSaveUtils.checkRemoteImage(url) {
                        trySend(it)
                        if (++answered == urlList.size) close()
                    }
                }
                // With no URLs no callback can ever close the channel, so it is closed at once;
                // collect then ends without showing any toast.
                if (urlList.isEmpty()) close()
                // Keeps the flow open so callbacks arriving later can still send; collection ends
                // with the last answer.
                awaitClose { }
            }.collect {
                // One success is enough: the results false, true, false leave hasSuccess true.
                hasSuccess = hasSuccess or it
                // When processedCount reaches the list size, the last result has arrived; with two
                // URLs, the toast decision happens on the second emission.
                if (++processedCount == urlList.size) {
                    if(hasSuccess.not()) {
                        ResourceUtils.showToast(R.string.pic_saved_failed)
                    }else{
                        appViewModel.picSavedEvent.value = true
                        ResourceUtils.showToast( R.string.has_saved_to_album)
                        finish()
                    }
                }
            }
        }
    }

    fun saveInAlbum() {
        // Saving starts only from the permission callback.
        PicSaveUtils.requestPermission { save() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            // The base activity may fail here; skip the rest of the setup
            "$e openimageActivity  625 行 处报空指针".logMessage(tag)
            // Returning here leaves the listeners below unset.
            return
        }
        binding?.let { viewBinding ->
            viewBinding.tvSave.isEnabled =
                openImageAdapter.data?.any { it is GenerateResultImage && it.isSelected } == true
            viewBinding.viewSelected.isSelected =
                (openImageAdapter.data?.get(viewPager.currentItem) as? GenerateResultImage)?.isSelected == true
            viewBinding.tvIndex.text = "${viewPager.currentItem + 1}/${openImageAdapter.data?.size}"

            viewBinding.ivBack.setOnSafeClickListener{
                finish()
            }
            viewBinding.viewSelected.setOnSafeClickListener {
                (openImageAdapter.data?.get(viewBinding.viewPager.currentItem) as? GenerateResultImage)?.apply {
                    isSelected = !isSelected
                }?.let {
                    viewBinding.tvSave.isEnabled =
                        openImageAdapter.data?.any { it is GenerateResultImage && it.isSelected } == true
                    viewBinding.viewSelected.isSelected = it.isSelected
                }
            }
            viewBinding.tvSave.setOnSafeClickListener{
                saveInAlbum()
            }
            viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The counter is 1-based, so position 0 of 4 items shows 1/4.
                    binding?.tvIndex?.text = "${position + 1}/${openImageAdapter.data?.size}"
                    (openImageAdapter.data?.get(viewBinding.viewPager.currentItem) as GenerateResultImage).let {
                        binding?.viewSelected?.isSelected = it.isSelected
                    }
                }
            })
        }

    }

}
