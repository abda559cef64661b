/*
 * Gives feed screens shared behaviour: an implementer supplies the list view, the two view models,
 * a from value and whether emoji animations may play, and the default methods do the rest.
 * initNowFeed needs the fragment's view to exist, because it binds the adapter view model and
 * subscribes LiveEventBus keys to viewLifecycleOwner, so the observers stop when the view does.
 * Each observer finds feed items by emotionDataId, changes fields on the NowLocationResult in
 * place and sends a refresh, adding one to positions when the adapter shows a header. onDestroyNow
 * undoes the back stack registration and stops playback.
 */
package io.cybezo.ui.now.feed

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.now.EmoteData
import io.cybezo.ui.now.adapter.EmojiCount
import io.cybezo.ui.now.adapter.UpdateComment
import io.cybezo.ui.now.view.FaceShowView
import kotlinx.coroutines.launch

interface FeedNow : FragmentManager.OnBackStackChangedListener {

    fun getNowFeedViewModel(): NowFeedViewModel

    fun getCanPlayEmoji(): Boolean

    fun getNowListView(): RecyclerView

    fun getFrom(): String?

    fun getNowFeedAdapterViewModel(): NowFeedAdapterViewModel


    fun initNowFeed(baseFragment: BaseFragment, isShowHead: Boolean = true) {
        getNowFeedAdapterViewModel().init(
            baseFragment, getNowListView(), getFrom() ?: "", getNowFeedViewModel(), isShowHead
        )
        initListener(baseFragment)
        // Registers this object on the activity's FragmentManager; onDestroyNow removes it, so the
        // two calls have to be paired or the manager keeps holding this object.
        baseFragment.requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
    }


    fun initListener(baseFragment: BaseFragment) {
        //删除now动态
        LiveEventBus.get<Long>("DEL_DYNAMIC").observe(baseFragment.viewLifecycleOwner) {
            // Removes every item with the deleted id through the iterator, which allows removal
            // while looping, then redraws the whole list because positions shift.
            val iterator = getNowFeedAdapterViewModel().adapter.data.iterator()
            while (iterator.hasNext()) {
                val dynamic = iterator.next()
                if (it != null && dynamic.emotionDataId == it) {
                    iterator.remove()
                }
            }
            getNowFeedAdapterViewModel().adapter.notifyDataSetChanged()
        }


        //喜欢
        LiveEventBus.get<EmoteData>("now_reply_emote_data")
            .observe(baseFragment.viewLifecycleOwner) {
                // The cast needs every data entry to be a NowLocationResult.
                getNowFeedAdapterViewModel().adapter.data.forEachIndexed { index, o ->
                    val item = o as NowLocationResult
                    if (item.emotionDataId == it.emotionId) {
                        // The update runs 100 ms later on the main thread. After the refresh it
                        // plays the emoji on the row's FaceShowView and logs it, but only when
                        // getCanPlayEmoji is true and the row has a laid-out view.
                        Handler(Looper.getMainLooper()).postDelayed({
                            item.lastEmojiId = it.emojiId.toLong()
                            if (it.firstLike) {
                                // likedCount rises only on a first like; a later emoji just
                                // replaces lastEmojiId.
                                item.likedCount = item.likedCount + 1L
                                item.liked = true
                            }
                            // Adapter positions count the header: data index 2 becomes position 3
                            // when a header is shown and stays 2 otherwise. The EmojiCount payload
                            // asks for a partial bind instead of a full rebind.
                            if (getNowFeedAdapterViewModel().adapter.hasHeaderLayout()) {
                                getNowFeedAdapterViewModel().adapter
                                    .notifyItemChanged(index + 1, EmojiCount())
                            } else {
                                getNowFeedAdapterViewModel().adapter
                                    .notifyItemChanged(index, EmojiCount())
                            }
                            val itemView = getNowItemViewByPosition(index)
                            if (itemView != null) {
                                val mFaceShowView = itemView.findViewById<FaceShowView>(R.id.mFaceShowView)
                                if (mFaceShowView != null) {
                                    if (getCanPlayEmoji()) {
                                        mFaceShowView.showEmoji(it.emojiId)
                                        analyze(baseFragment,it.emojiId,index)
                                    }
                                }
                            }
                        }, 100)

                    }
                }
            }


        //喜欢
        LiveEventBus.get<EmoteData>("now_reply_emote_data_1")
            .observe(baseFragment.viewLifecycleOwner) {
                // Makes the same state change as the observer above, but at once, with no delay,
                // no emoji animation and no analytics.
                getNowFeedAdapterViewModel().adapter.data.forEachIndexed { index, o ->
                    val item = o as NowLocationResult
                    if (item.emotionDataId == it.emotionId) {
                        item.lastEmojiId = it.emojiId.toLong()
                        if (it.firstLike) {
                            item.likedCount = item.likedCount + 1L
                            item.liked = true
                        }
                        if (getNowFeedAdapterViewModel().adapter.hasHeaderLayout()) {
                            getNowFeedAdapterViewModel().adapter
                                .notifyItemChanged(index + 1, EmojiCount())
                        } else {
                            getNowFeedAdapterViewModel().adapter
                                .notifyItemChanged(index, EmojiCount())
                        }
                    }
                }
            }

        // 添加评论
        LiveEventBus.get<Long>("ADD_NOW_COMMENT").observe(baseFragment.viewLifecycleOwner) {
            getNowFeedAdapterViewModel().adapter.data.forEachIndexed { index, dynamic ->
                if (it != null && dynamic.emotionDataId == it) {
                    val nowDynamic = getNowFeedAdapterViewModel().adapter.data[index] as (NowLocationResult)
                    // Adds one comment to each matching item and refreshes it with the
                    // UpdateComment payload, using the same header offset.
                    nowDynamic.commentCount = nowDynamic.commentCount + 1L
                    if (getNowFeedAdapterViewModel().adapter.hasHeaderLayout()) {
                        getNowFeedAdapterViewModel().adapter
                            .notifyItemChanged(index + 1, UpdateComment())
                    } else {
                        getNowFeedAdapterViewModel().adapter
                            .notifyItemChanged(index, UpdateComment())
                    }
                }
            }
        }


        // 删除评论
        LiveEventBus.get<Long>("DEL_NOW_COMMENT").observe(baseFragment.viewLifecycleOwner)
        {
            getNowFeedAdapterViewModel().adapter.data.forEachIndexed { index, o ->
                if (it != null && it == o.emotionDataId) {
                    val mNowThingsData =
                        getNowFeedAdapterViewModel().adapter.data[index] as NowLocationResult
                    // Matches ADD_NOW_COMMENT in reverse, lowering commentCount by one for each
                    // matching item.
                    mNowThingsData.commentCount = mNowThingsData.commentCount - 1L
                    if (getNowFeedAdapterViewModel().adapter.hasHeaderLayout()) {
                        getNowFeedAdapterViewModel().adapter
                            .notifyItemChanged(index + 1, UpdateComment())
                    } else {
                        getNowFeedAdapterViewModel().adapter
                            .notifyItemChanged(index, UpdateComment())
                    }
                }
            }
        }
        LiveEventBus.get<Pair<Long, Int>>("now_reply_emote_has_now_id")
            .observe(baseFragment.viewLifecycleOwner) {
                // The pair's first value is compared with emotionDataId. Its second value and the
                // matching item go to NowFeedViewModel.like, so this observer changes no fields
                // itself.
                getNowFeedAdapterViewModel().adapter.data.forEachIndexed { index, any ->
                    if (any.emotionDataId == it.first) {
                        getNowFeedViewModel().like(it.second, getNowFeedAdapterViewModel().adapter.data[index] as (NowLocationResult))
                    }
                }
            }
    }


    fun getNowItemViewByPosition(position: Int): View? {
        val layoutManager = getNowListView().layoutManager
        // Returns null when the layout manager is not a LinearLayoutManager, or when that position
        // has no laid-out view, for example because it is off screen. The position given is a data
        // index, and the header offset is added here.
        val lm = if (layoutManager is LinearLayoutManager) layoutManager else null
        val index =
            if (getNowFeedAdapterViewModel().adapter.hasHeaderLayout()) position + 1 else position
        return lm?.findViewByPosition(index)
    }

    fun onDestroyNow(baseFragment: BaseFragment) {
        baseFragment.requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        // Drops every pending callback and message on playHandle and releases all GSYVideoPlayer
        // videos.
        getNowFeedAdapterViewModel().playHandle.removeCallbacksAndMessages(null)
        GSYVideoManager.releaseAllVideos()
    }

    fun analyze(baseFragment: BaseFragment,emojiId:Int,index: Int){
        // Reads the item before launching, so index has to be valid at the moment analyze is
        // called.
        val dynamic = getNowFeedAdapterViewModel().adapter.data[index] as (NowLocationResult)
                baseFragment.launch {
                    val params = mutableMapOf(
                            "friend_type" to Analyze.getAnalyzeFriendType(dynamic.userId),
                            "from" to (getFrom() ?: ""),
                            "page_name" to "timeline",
                            "emoji_id" to emojiId
                    )
                    val plantId = dynamic.plantId
                    // planet_id is sent only for a positive plantId, and a null plantId counts as
                    // 0, so it is left out. The event is logged as now_emoji with page_name
                    // timeline.
                    if ((plantId ?: 0L) > 0L) {
                        params["planet_id"] = plantId ?: 0L
                    }
                    Analyze.event("now_emoji", params)
                }
    }

}
