/*
 * Shows a horizontal row of circular avatars in a RecyclerView, with each avatar after the first
 * overlapping the one before it. During init the avatar size is resolved before the adapter is
 * first touched, so the adapter gets the final size. showData replaces the adapter's list and
 * rebinds every row. The click listener is read at bind time, so set it with
 * addItemOnClickListener before calling showData. Each row picks its image, background and tag
 * from an AvatarUserInfo, and the first row uses a different background view from the rest.
 */
package io.cybezo.utwidget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.cybezo.utwidget.utils.toPX
import io.cybezo.widget.lib.R

class UTAvatarListView @JvmOverloads constructor(context: Context, var attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Placeholder only; init overwrites it before the lazy adapter below reads it.
     */
    private var avatarH = 40f
    private val mAvatarAdapter: AvatarAdapter by lazy { AvatarAdapter(context, avatarH) }
    private lateinit var mRvList: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_avatar_list, this)
        mRvList = findViewById(R.id.view_rv_list)
        // getDimension returns pixels; without the attribute, or without any attrs, the fallback
        // is 40 passed through toPX.
        avatarH = attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.UTAvatarListView)
            val h = typedArray.getDimension(R.styleable.UTAvatarListView_avatar_h, 40f.toPX.toFloat())
            typedArray.recycle()
            h
        } ?: 40f.toPX.toFloat()
        mRvList.adapter = mAvatarAdapter
        mRvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State

            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                val position = layoutParams.viewAdapterPosition
                // Every avatar after the first overlaps its predecessor by a tenth of its size
                if (position < mAvatarAdapter.itemCount && position > 0) {
                    // For example, avatarH 120 gives a left offset of -12. The position > 0 check
                    // also excludes RecyclerView.NO_POSITION (-1).
                    outRect.left = -(avatarH / 10f).toInt()
                }
            }
        })
    }

    /**
     * The incoming list is copied into the adapter's own list, so later changes to the caller's
     * list are not shown.
     */
    fun showData(list: ArrayList<AvatarUserInfo>) {
        mAvatarAdapter.list.clear()
        mAvatarAdapter.list.addAll(list)
        mAvatarAdapter.notifyDataSetChanged()
    }

    class AvatarAdapter(val context: Context, private val avatarH: Float) :
        RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {
        var list: MutableList<AvatarUserInfo> = mutableListOf()
        var itemOnClickListener: OnItemClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_user_avatar, parent, false)
            return AvatarViewHolder(view)
        }

        /**
         * The root is resized on every bind, so every row matches avatarH even when a view holder
         * is reused.
         */
        override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
            val layoutParams = holder.itemVew.layoutParams
            layoutParams.width = avatarH.toInt()
            layoutParams.height = avatarH.toInt()
            holder.itemVew.layoutParams = layoutParams
            val info = list[position]

            // The listener is read only during binding, so one set afterwards reaches a row only
            // when that row is next bound. The click reports the position captured at bind time.
            if (itemOnClickListener != null) {
                holder.itemView.setOnClickListener {
                    itemOnClickListener?.OnItemClickListener(info, position)
                }
            }

            holder.mImageView.visibility =
                if (info.avatarId > 0 || !info.avatar.isNullOrEmpty()) View.VISIBLE else View.GONE

            val params = (holder.mImageView.layoutParams as FrameLayout.LayoutParams)

            if (info.sortId > 0) {
                holder.headTag.visibility = View.VISIBLE
                holder.headTag.setImageResource(info.sortId)
            } else {
                holder.headTag.visibility = View.INVISIBLE
                params.width = avatarH.toInt()
                params.height = avatarH.toInt()
            }

            // An avatarId of 0 means the avatar string is loaded; any other value is loaded as a
            // resource id.
            if (info.avatarId == 0) {
                Glide.with(context).load(info.avatar).centerCrop().circleCrop().into(holder.mImageView)
            } else {
                Glide.with(context).load(info.avatarId).centerCrop().circleCrop().into(holder.mImageView)
            }

            // An image background (bgId) takes priority over a colour. clearColorFilter removes a
            // tint that a reused holder may still carry from an earlier colour bind. When bg is 0,
            // a fixed default colour is used.
            if (position == 0) {
                //custom color set
                holder.headFullBg.visibility = View.VISIBLE
                holder.headBg.visibility = View.GONE
                if (info.bgId > 0) {
                    holder.headFullBg.clearColorFilter()
                    holder.headFullBg.setImageResource(info.bgId)
                } else {
                    holder.headFullBg.setColorFilter(
                        if (info.bg != 0) info.bg else Color.parseColor("#F65F2A"),
                        PorterDuff.Mode.SRC_IN
                    )
                }

            } else {
                if (info.bgId > 0) {
                    holder.headBg.clearColorFilter()
                    holder.headBg.setImageResource(info.bgId)
                } else {
                    holder.headBg.setColorFilter(
                        if (info.bg != 0) info.bg else Color.parseColor("#F65F2A"),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                holder.mImageView.visibility = View.VISIBLE
                holder.headBg.visibility = View.VISIBLE
                holder.headFullBg.visibility = View.GONE

            }
            if (info.sortId > 0) {
                params.setMargins(2f.toPX, 2f.toPX, 2f.toPX, 2f.toPX)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            // The edited params are assigned back so that the new size and margin are applied.
            holder.mImageView.layoutParams = params
        }

        override fun getItemCount(): Int = list.size

        class AvatarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var mImageView: ImageView = view.findViewById(R.id.item_img_head)
            var headBg: ImageView = view.findViewById(R.id.item_img_head_bg)
            var headFullBg: ImageView = view.findViewById(R.id.item_img_head_bg_full)
            var itemVew: FrameLayout = view.findViewById(R.id.root_view)
            var headTag: ImageView = view.findViewById(R.id.item_img_head_iv_tag)
        }

        /**
         * Called with the bound item and its position when a row is clicked.
         */
        interface OnItemClickListener {
            fun OnItemClickListener(avatarUserInfo: AvatarUserInfo, position: Int)
        }
    }

    /**
     * A value of 0 in any Int field here means "not set"; avatarId takes priority over the avatar
     * string.
     */
    data class AvatarUserInfo(
        var sortId: Int = 0,//tag image resource
        var userId: Long,
        var avatar: String,
        var avatarId: Int = 0,
        var bg: Int = 0,//color
        var bgId: Int = 0,//img
    )

    /**
     * This only stores the listener; rows that are already bound do not get it until they are
     * bound again.
     */
    fun addItemOnClickListener(onClickListener: AvatarAdapter.OnItemClickListener) {
        mAvatarAdapter.itemOnClickListener = onClickListener
    }
}
