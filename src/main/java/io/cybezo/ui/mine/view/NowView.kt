/*
 * Fills a profile card's row of "now" images for a user and handles taps on it. update either
 * shows a loading skeleton or builds a list of NowData from friendInfo's images. It pads that list
 * with placeholders or cuts it to four items plus a count tile, then hands it to NowAdapter in a
 * horizontal RecyclerView. Taps open the now feed through NavService. On the user's own empty
 * card, the tap runs postNow, which opens the running upload or checks the server before opening
 * the shooting screen.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.LayoutNowBannerBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.NowImageInfo
import io.cybezo.core.utils.ext.load
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.dialog.HintDialog
import io.cybezo.ui.now.takeNow.NowShootingFragment
import io.cybezo.ui.now.uoload.NowUploadManager
import io.cybezo.ui.now.uoload.NowUploadState
import io.cybezo.ui.now.uoload.UpLoadNowFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class NowView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
) : BaseView(context, attributeSet) {

    /**
     * Inflated with attachToRoot true, so the banner layout becomes this view's child as soon as
     * the view is built.
     */
    private val binding = LayoutNowBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call makes a new layout manager and adapter and replaces the old ones. The preloading
     * branch returns before the view's own visibility is set, so a card hidden by an earlier call
     * with nowCount 0 stays hidden while loading.
     */
    fun update(fragment: BaseFragment, preloading: Boolean, friendInfo: FriendInfo) {
        if (preloading) {
            binding.lytNow.visibility = View.GONE
            binding.skeNow.visibility = View.VISIBLE
            binding.btnNowArrow.visibility = View.GONE
            return
        }
        binding.lytNow.visibility = View.VISIBLE
        binding.skeNow.visibility = View.GONE
        binding.btnNowArrow.visibility = View.VISIBLE
        visibility = View.VISIBLE
        binding.rvNow.visibility = View.VISIBLE
        binding.lytNowNormal.visibility = View.GONE
        // The list is built from the images in their given order, while nowCount is read
        // separately later. The list size and nowCount are therefore not tied to each other.
        val mNowData = mutableListOf<NowData>()
        friendInfo.imgNowInfo?.images?.forEach { mNowData.add(NowData(NowData.TYPE_DATA, 0, it)) }
        val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // Scrolling is only allowed when there are more than three images
            override fun canScrollHorizontally(): Boolean {
                // Counts friendInfo's images, not the adapter's items. For example, 3 images
                // padded with 1 placeholder give 4 items but no scrolling.
                return (friendInfo.imgNowInfo?.images?.size ?: 0) > 3
            }
        }
        val adapter = NowAdapter()
        binding.rvNow.layoutManager = linearLayoutManager
        binding.rvNow.adapter = adapter
        // Placeholders do nothing. A data item opens the feed at that image's owner and
        // emotionDataId, and any other item, the count tile, opens the friend's feed with no item
        // id.
        adapter.setOnItemClickListener { adapter, _, position ->
            if ((adapter.data[position] as NowData).type == NowData.TYPE_PLACEHOLDER) return@setOnItemClickListener
            val nowImageInfo = (adapter.data[position] as NowData).nowImageInfo
            if ((adapter.data[position] as NowData).type == NowData.TYPE_DATA) {
                NavService.nowNav.startNowFeed(nowImageInfo.userId, "user_card", nowImageInfo.emotionDataId)
            } else {
                NavService.nowNav.startNowFeed(friendInfo.userId, "user_card")
            }
        }
        // Hidden when there are no images, whatever nowCount says.
        if (mNowData.isEmpty()) {
            binding.btnNowArrow.visibility = View.GONE
        }
        binding.btnNowArrow.singleClick {
            NavService.nowNav.startNowFeed(friendInfo.userId, "user_card")
        }
        val nowCount = friendInfo.nowCount
        if (UserCenter.getInstance(context).isSelf(friendInfo.userId)) {
            // On the user's own card, no nows swaps the list for a prompt that starts posting.
            if (nowCount == 0) {
                binding.rvNow.visibility = View.GONE
                binding.lytNowNormal.visibility = View.VISIBLE
                binding.lytNowNormal.singleClick {
                    postNow(fragment)
                }
            } else if (nowCount <= 4) {
                // Fill the row up to four items with placeholders
                repeat(4 - nowCount) {
                    // A type of 0 equals TYPE_PLACEHOLDER. Padding uses nowCount, so nowCount 2
                    // with 2 images adds 2 placeholders and gives 4 items.
                    mNowData.add(NowData(0, 0, NowImageInfo("", "", "", 0, "", "", 0)))
                }
                adapter.setList(mNowData)
            } else {
                // For example, nowCount 7 keeps the first four images and adds a count tile with
                // more = 3, shown as "3+".
                val newList = mNowData.take(4)
                val listMutable = newList.toMutableList()
                listMutable.add(NowData(NowData.TYPE_COUNT, nowCount - 4, NowImageInfo("", "", "", 0, "", "", 0)))
                adapter.setList(listMutable)
            }
        } else {
            if (nowCount == 0) {
                // Another user with no nows hides the whole card.
                visibility = View.GONE
            } else if (nowCount <= 4) {
                repeat(4 - nowCount) {
                    mNowData.add(NowData(0, 0, NowImageInfo("", "", "", 0, "", "", 0)))
                }
                adapter.setList(mNowData)
            } else {
                val newList = mNowData.take(4)
                val listMutable = newList.toMutableList()
                listMutable.add(NowData(NowData.TYPE_COUNT, nowCount - 4, NowImageInfo("", "", "", 0, "", "", 0)))
                adapter.setList(listMutable)
            }
        }
    }

    private fun postNow(fragment: BaseFragment) {
        // While an upload is in progress, its screen opens instead of a new capture.
        if (NowUploadManager.getCurrState() == NowUploadState.UPLOAD) {
            fragment.navToFrag(UpLoadNowFragment())
        } else {
            launch {
                val canEmotionEntryResult = TelnonorRepo.imApi.uPalEmotionEntry()
                if (canEmotionEntryResult is ApiResult.Success) {
                    val data = canEmotionEntryResult.data
                    // A success whose data says published shows a hint dialog. A null or
                    // unpublished result opens the shooting screen with the source "personal".
                    if (data?.published == true) {
                        HintDialog(
                            i18n("pg_whatsup_im_note3_toast"), context
                        ).show()
                    } else {
                        NowShootingFragment.start(fragment, "personal")
                    }
                } else {
                    // Any result other than ApiResult.Success shows the connection-failed hint.
                    HintDialog(
                        i18n("common_connection_failed_toast"), context
                    ).show()
                }
            }
        }
    }

    private inner class NowAdapter :
        BaseQuickAdapter<NowData, BaseViewHolder>(R.layout.item_me_now) {
        override fun convert(holder: BaseViewHolder, item: NowData) {
            val imgView = holder.getView<AppCompatImageView>(R.id.imgNow)
            imgView.load(item.nowImageInfo.bgImg) {
                placeholder(R.drawable.bg_me_now)
                error(R.drawable.bg_me_now)
            }
            holder.getView<View>(R.id.video_iv).visibility = if (item.nowImageInfo.isVideo()) View.VISIBLE else View.GONE
            val view = holder.itemView
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // getItemPosition finds the item's index in the list. Index 0 gets no left margin and
            // every other index gets 8dp.
            layoutParams.leftMargin = (if (getItemPosition(item) == 0) { 0f.dp } else 8f.dp).toInt()
            view.layoutParams = layoutParams
            val tvMore = holder.getView<UTTextView>(R.id.tvMore)
            // Reset on every bind because holders are recycled, and only count tiles show it
            // again.
            tvMore.visibility = View.GONE
            val color1 = Color.parseColor("#4EE9CA")
            val color2 = Color.parseColor("#A989FF")
            GradientUtil.setVColors(tvMore, intArrayOf(color1, color2))
            if (item.type == NowData.TYPE_COUNT) {
                tvMore.visibility = View.VISIBLE
                tvMore.text = "${item.more}+"
                // Counts above 99 show as "99+", so 150 displays as "99+".
                if (item.more > 99) {
                    tvMore.text = "99+"
                }
            }
        }
    }

    /**
     * more is only read for TYPE_COUNT items. Placeholders and count tiles carry an empty
     * NowImageInfo so the image load falls back to bg_me_now.
     */
    private data class NowData(
        val type: Int = TYPE_DATA, val more: Int, val nowImageInfo: NowImageInfo
    ) {
        companion object {
            const val TYPE_PLACEHOLDER = 0
            const val TYPE_DATA = 1
            const val TYPE_COUNT = 2
        }
    }

}
