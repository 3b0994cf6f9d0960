/*
 * A vertical list of voice options, where tapping a row selects that voice, plays its audio and
 * reports the item id to a callback. Two pieces of state drive every row's look: selectedVoiceId
 * and mIsPlaying. Any change to mIsPlaying redraws the whole list, so the selected row shows
 * looping animations while playing and static icons otherwise. The player is created on the first
 * tap; its listener clears mIsPlaying on ready, pause or error, and the player is stopped and
 * released when the view is detached. setVoiceList must be called before anything is shown,
 * because it creates the adapter.
 */
package com.prinerix.ailover.diy.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.ext.util.dp2px
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.DiyConfigItem
import com.prinerix.ailover.msg.voice.player.VoicePlayer
import com.prinerix.ailover.msg.voice.player.VoicePlayerDelegate
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.ext.setOnSafeClickListener

class VoiceSelectView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val mRecyclerView = RecyclerView(context)
    var mVoicePlayer: VoicePlayerDelegate? = null

    var selectedVoiceId: Int? = null

    /**
     * Every assignment refreshes all rows, even when the value is unchanged. Before setVoiceList,
     * mAdapter is null and nothing refreshes.
     */
    var mIsPlaying:Boolean = false
        set(value) {
            field = value

            mAdapter?.notifyDataSetChanged()
        }


    var mAdapter: MultiTypeAdapter? = null

    var mCallback:((Int)->Unit)?=null

    /**
     * Holds the name label and the two animation views found in layout_aivoice_item.
     */
    inner class AiVoiceViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val voiceNameText: TextView = itemView.findViewById(R.id.tvVoiceName)
        val leftSvga: SVGAImageView = itemView.findViewById(R.id.svgaLeft)
        val rightSvga: SVGAImageView = itemView.findViewById(R.id.svgaRight)
    }


    inner class AiVoiceBinder : ItemViewBinder<DiyConfigItem, AiVoiceViewHolder>() {

        override fun onBindViewHolder(
            holder: AiVoiceViewHolder,
            item: DiyConfigItem
        ) {
            holder.apply {

                voiceNameText.setText(item.text)

                // Horizontal padding cycles through four widths by position
                val condition = this@apply.absoluteAdapterPosition %4

                // For example, position 5 gives 5 % 4 = 1, so the label gets 40dp on each side.
                val padding = when(condition) {
                    0->20.dp2px()
                    1->40.dp2px()
                    2->10.dp2px()
                    else->30.dp2px()
                }

                voiceNameText.setPadding(padding, 0, padding, 0)

                // While selectedVoiceId is null, no row matches, because item.id is passed as an
                // Int to the callback.
                if (item.id == selectedVoiceId) {
                    itemView.setSelected(true)
                    voiceNameText.setSelected(true)

                    if (mIsPlaying) {
                        // Every refresh while playing decodes the asset again for both views; the
                        // animation starts only once decoding completes.
                        playSvga(leftSvga)
                        playSvga(rightSvga)
                    } else {
                        leftSvga.stopAnimation()
                        rightSvga.stopAnimation()

                        // A selected but idle row shows icon_diy_voice_1, while unselected rows
                        // show icon_diy_voice_2.
                        leftSvga.setImageResource(R.drawable.icon_diy_voice_1)
                        rightSvga.setImageResource(R.drawable.icon_diy_voice_1)
                    }

                } else {
                    itemView.setSelected(false)
                    voiceNameText.setSelected(false)

                    leftSvga.stopAnimation()
                    rightSvga.stopAnimation()

                    leftSvga.setImageResource(R.drawable.icon_diy_voice_2)
                    rightSvga.setImageResource(R.drawable.icon_diy_voice_2)
                }

                this@apply.itemView.setOnSafeClickListener{

                    if (mVoicePlayer ==null){
                        // The player is created on the first tap only, and later taps reuse it.
                        mVoicePlayer = createVoicePlayer()
                    }

                    // Tapping the row that is already playing is ignored. Tapping it while idle
                    // plays it again from the start.
                    if (mIsPlaying && item.id == selectedVoiceId) return@setOnSafeClickListener

                    selectedVoiceId = item.id

                    // Only when a playable URL exists does playback restart and mIsPlaying become
                    // true. Its setter then redraws the list to show the new selection.
                    item.url?.toImageUrl()?.let{

                        mVoicePlayer?.restart(it)

                        mIsPlaying = true
                    }

                    // The callback runs for every tap that passes the guard above, whether or not
                    // audio started.
                    mCallback?.invoke(item.id)

                }
            }
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AiVoiceViewHolder {

            return AiVoiceViewHolder(inflater.inflate(R.layout.layout_aivoice_item, parent, false))

        }



        fun playSvga(svga: SVGAImageView) {

            svga.loops = -1

            // The parse callback below applies the result; on error, the view keeps whatever image
            // it had.
            SVGAParser.shareParser().decodeFromAssets(
                "diy_voice.svga",
                SvgaLoadCallback(svga)
            );

        }

        inner class SvgaLoadCallback(val view: SVGAImageView) : SVGAParser.ParseCompletion {
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {

                val dra = SVGADrawable(videoItem)

                view.setImageDrawable(dra)
                view.startAnimation()
            }

        }
    }


    init {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds a 16dp gap below every row.
                outRect.set(0, 0, 0, 16.dp2px())
            }
        })


        addView(
            mRecyclerView, LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * The player uses the application context. Its listener turns mIsPlaying off on ready, pause
     * or error, which redraws the rows with static icons.
     */
    private fun createVoicePlayer():VoicePlayerDelegate
    {

        val voicePlayer = VoicePlayerDelegate(appContext)

        voicePlayer?.setListener(object : VoicePlayer.PlayerListener {
            override fun onStart() {

            }

            override fun onReady() {
                mIsPlaying = false

            }

            override fun onProgress(position: Long, duration: Long) {

            }

            override fun onBuffering() {

            }

            override fun onCompletion() {

            }

            override fun onPause() {
                mIsPlaying = false

            }

            override fun onError(e: Exception) {
                mIsPlaying = false

            }

            override fun onVideoSizeChanged(width: Int, height: Int) {

            }

        })

        return voicePlayer


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Playback is stopped before the player is released, so detaching the view ends any voice
        // still playing.
        mVoicePlayer?.stop()
        mVoicePlayer?.release()

    }

    fun setSelectedItem(voiceId: Int) {
        // This marks the row and redraws the list without starting playback.
        selectedVoiceId = voiceId

        mAdapter?.notifyDataSetChanged()
    }

    fun setVoiceList( voiceList: List<DiyConfigItem>, callback:(Int)->Unit) {


        // The adapter and binder are created on the first call only. Later calls reuse them and
        // just replace the items and callback.
        if (mAdapter == null) {
            mAdapter = MultiTypeAdapter().apply {
                register(DiyConfigItem::class.java, AiVoiceBinder())
            }
            mRecyclerView.adapter = mAdapter
        }

        this.mCallback = callback

        // Setting items is followed by a full adapter refresh.
        mAdapter?.items = voiceList
        mAdapter?.notifyDataSetChanged()

    }
}
