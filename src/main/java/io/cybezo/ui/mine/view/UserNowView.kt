/*
 * Shows a friend's "now" images as a horizontal strip, with a skeleton placeholder until data
 * arrives. update() hides the skeleton and keeps the click callback. It hides the whole view when
 * there are no images. Otherwise it pads the list to at least four entries with blank items and
 * hands it to the inner adapter. Blank items have userId 0, and both the click listener and the
 * lock icon check skip them.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewUserNowBinding
import io.telnonor.lite.view.BaseView
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.NowImageInfo
import io.cybezo.core.utils.ext.load

import jp.wasabeef.glide.transformations.BlurTransformation

class UserNowView : BaseView {
    private lateinit var binding: ViewUserNowBinding
    /**
     * Set by update(). It stays null until then, so taps before the first update are dropped.
     */
    private var itemClick: ((nowImageInfo: NowImageInfo, position: Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Runs from every constructor. It starts in the loading state, with the skeleton shown and the
     * content hidden until update() is called.
     */
    private fun initView() {
        binding = ViewUserNowBinding.inflate(LayoutInflater.from(context), this, true)
        binding.skeNow.visibility = VISIBLE
        binding.lytNow.visibility = GONE

        binding.rvNow.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The listener looks the item up by adapter position. Padding entries from update() have
        // userId 0, so taps on them never reach itemClick.
        binding.rvNow.adapter = NowAdapter()
        (binding.rvNow.adapter as NowAdapter).setOnItemClickListener { adapter, view, position ->
            val model = adapter.data[position] as NowImageInfo
            // This is an empty photo
            if (model.userId == 0L) return@setOnItemClickListener
            itemClick?.invoke(adapter.data[position] as NowImageInfo, position)
        }
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // an enclosing scroller.
        binding.rvNow.isNestedScrollingEnabled = false
    }

    fun update(
        friendInfo: FriendInfo,
        itemClick: (nowImageInfo: NowImageInfo, position: Int) -> Unit
    ) {
        // The root is made visible again first, because an earlier call with no images may have
        // left it GONE.
        visibility = VISIBLE
        binding.skeNow.visibility = GONE
        binding.lytNow.visibility = GONE

        this.itemClick = itemClick
        // The safe-call chain makes this true for a null imgNowInfo, null images or an empty list.
        // In each of these cases the whole view is hidden.
        if (friendInfo.imgNowInfo?.images.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        binding.lytNow.visibility = VISIBLE

        friendInfo.imgNowInfo?.apply {
            if (images != null) {
                val temp = mutableListOf<NowImageInfo>()
                temp.addAll(images!!)
                // Pads to at least four cells. For example, 1 image gets 3 blank entries added,
                // making 4. Six images are passed through unchanged.
                if (temp.size < 4) {
                    val size = 4 - temp.size
                    for (i in 0 until size) {
                        // Blank entries hold only empty strings and zeros, so their userId is 0
                        // and they count as empty slots.
                        temp.add(NowImageInfo("", "", "", 0, "", "", 0))
                    }
                }
                (binding.rvNow.adapter as NowAdapter).setList(temp)
            }
        }
    }

    /**
     * Binds each cell: lock icon, image (blurred when hideContent is true), left margin and video
     * badge.
     */
    private inner class NowAdapter :
        BaseQuickAdapter<NowImageInfo, BaseViewHolder>(R.layout.item_user_now) {
        /**
         * Starts false, so by default no cell is blurred or locked.
         */
        private var hideContent = false
        override fun convert(holder: BaseViewHolder, item: NowImageInfo) {
            val ivNow = holder.getView<ShapeableImageView>(R.id.imgNow)
            val ivLock = holder.getView<ImageView>(R.id.ivLock)
            // The lock only shows on real images, never on padding entries.
            ivLock.visibility =  if (hideContent && item.userId != 0.toLong()) {
                VISIBLE
            } else {
                GONE
            }
            ivNow.load(item.bgImg) {
                placeholder(R.drawable.bg_me_now)
                error(R.drawable.bg_me_now)
                if (hideContent) {
                    // The blur is added inside the same request as the placeholder and error
                    // drawables, so those options are kept.
                    this.apply(RequestOptions.bitmapTransform(BlurTransformation(2, 8)))
                }
            }

            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Only the first cell gets no left margin, so the 8dp gaps fall between cells and not
            // before the strip. The margin is set on every bind because recycled holders keep
            // their old layout params.
            layoutParams.leftMargin = if (getItemPosition(item) == 0) {
                0f.getDp().toInt()
            } else {
                8f.getDp().toInt()
            }
            holder.itemView.layoutParams = layoutParams

            //video_iv
            if (item.isVideo()) {
                // The badge is set in both branches, so a recycled holder never keeps a stale
                // video badge.
                holder.getView<View>(R.id.video_iv).visibility = VISIBLE
            } else {
                holder.getView<View>(R.id.video_iv).visibility = GONE
            }
        }
    }
}
