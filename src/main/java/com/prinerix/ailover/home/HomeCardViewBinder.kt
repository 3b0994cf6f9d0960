/*
 * Binds a home-list entry to a card that shows its name, profile, author, and a media banner. The
 * banner plays an optional video first, then any background images, and falls back to the single
 * cover image. Each bind creates a new MyBannerAdapter, and its play-state callback switches the
 * banner's auto-loop on or off. A single `playing` flag is shared by all cards of this binder.
 * startBanner and stopBanner set that flag and drive the given holder. A later bind restarts
 * playback on its own when the flag is still set.
 */
package com.prinerix.ailover.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.lib.R
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.drakeet.multitype.ItemViewBinder
import com.torletor.chatbot.databinding.ItemHomeCardBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.info.AiInfoActivity
import com.prinerix.ailover.info.MyBannerAdapter
import com.prinerix.ailover.set.SettingActivity

class HomeCardViewBinder(val itemClick: ((home: HomeListBean) -> Unit)) :
    ItemViewBinder<HomeListBean, HomeCardViewBinder.HomeCardViewHolde>() {

    /**
     * This is one flag for the whole binder, not one per card. startBanner and stopBanner write
     * it, and both onBindViewHolder and the banner callback read it.
     */
    private var playing: Boolean = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HomeCardViewHolde {
        return HomeCardViewHolde(ItemHomeCardBinding.bind(LayoutInflater.from(parent.context).inflate(com.torletor.chatbot.R.layout.item_home_card, parent, false)))
    }

    /**
     * Playback is stopped and the adapter's holders are released before the view is reused, so a
     * recycled card doesn't keep playing its old item's media.
     */
    override fun onViewRecycled(holder: HomeCardViewHolde) {
        holder.bannerAdapter?.stopPlay()
        holder.bannerAdapter?.releaseAllHolders()
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: HomeCardViewHolde, item: HomeListBean) {

        holder.viewBinding.tvName.text = item.nickname
        holder.viewBinding.tvInfo.text = item.profile
        holder.viewBinding.tvInfo.visibility = if (item.profile.isNotEmpty()) View.VISIBLE else View.GONE

        holder.viewBinding.tvToInfo.setOnSafeClickListener {
            AiInfoActivity.start(it.context, item.mid.toString())
        }

        holder.viewBinding.vUser.setOnSafeClickListener {
            SettingActivity.Launcher.openUserInfo(it.context, item.uid.toString())
        }

        ImageLoaderUtil.loadImageWithOptions(
            holder.viewBinding.ivHead,
            ImageLoaderUtil.resolveUrl(item.headPic),
            errorId = R.drawable.img_err_no
        )
        holder.viewBinding.tvUserName.text = item.userName
        holder.viewBinding.ivV.visibility = if (item.aiType == 1) View.VISIBLE else View.GONE
        val bannerView = holder.viewBinding.banner


        // 定义一个可变的图片链接列表
        val mDatas = mutableListOf<Any>()

        // 添加视频链接到列表
        item.video?.let {
            mDatas.add(it)
        }

        // 检查 bgImages 是否可用且不为空
        item.bgImages?.let {
            if (it.isNotEmpty()) {
                mDatas.addAll(it)
            }
        }

        // 如果以上两者都不可用，则添加默认图片
        if(mDatas.isEmpty()){
            // This fallback means the banner always has at least one page.
            mDatas.add(item.image)
        }


        // Auto-loop starts off. The 5-second interval only matters once the callback or
        // startBanner turns looping on.
        bannerView.setIntercept(true)
        bannerView.setTouchSlop(0)
        bannerView.setLoopTime(5000L)
        bannerView.isAutoLoop(false)
        bannerView.setIndicator(holder.viewBinding.rectangleIndicator, false)
        holder.bannerAdapter = MyBannerAdapter(bannerView, mDatas) {
            when (it) {
                MyBannerAdapter.PlayState.START -> {
                    bannerView.stop()
                    bannerView.isAutoLoop(false)
                }

                MyBannerAdapter.PlayState.STOP -> {
                    // The banner moves one page forward and wraps around. With three pages and the
                    // current item at 2, it goes to (2 + 1) % 3 = 0. Looping then resumes.
                    bannerView.setCurrentItem(
                        (bannerView.currentItem + 1) % bannerView.itemCount)
                    bannerView.isAutoLoop(true)
                    bannerView.start()
                }

                else -> {
                    // Any other state follows the binder-wide flag.
                    if (playing) {
                        bannerView.isAutoLoop(true)
                        bannerView.start()
                    } else {
                        bannerView.stop()
                        bannerView.isAutoLoop(false)
                    }
                }
            }

        }

        // A tap on any banner page reports the whole card item.
        bannerView.setOnBannerListener { data, position ->
            itemClick(item)
        }

        holder.viewBinding.tvToInfo.setOnSafeClickListener {
            AiInfoActivity.start(it.context, item.mid.toString())
        }


        // A card that is rebound while play mode is on starts playing again without another
        // startBanner call.
        if (playing) {
            startBanner(holder)
        }
    }


    /**
     * The flag is set even when holder is null, so the next bind starts playing. The banner then
     * jumps to index 1 without animation, or to index 0 when there is only one item.
     */
    fun startBanner(holder: HomeCardViewHolde?) {
        playing = true
        if (holder != null) {
            holder.viewBinding.banner.setCurrentItem(if (holder.viewBinding.banner.itemCount == 1) 0 else 1, false)
            holder?.bannerAdapter?.startPlay()
        }

    }

    /**
     * Clearing the flag also makes the callback's other states stop auto-looping.
     */
    fun stopBanner(holder: HomeCardViewHolde?) {
        playing = false
        if (holder != null) {
            holder?.bannerAdapter?.stopPlay()
        }
    }

    class HomeCardViewHolde(viewBinding: ItemHomeCardBinding) :
        BaseItemViewBinder.BaseBinderViewHolde<ItemHomeCardBinding>(viewBinding) {
        /**
         * This is null until the first bind, and each later bind replaces it.
         */
        var bannerAdapter: MyBannerAdapter? = null
    }


}
