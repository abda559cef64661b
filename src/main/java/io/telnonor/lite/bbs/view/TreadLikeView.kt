/*
 * Like and tread buttons with a count; their clicks are throttled and passed to a CommonListener
 * with the ids from the last setData call. The tl_style attribute picks a 110x32 layout, or a
 * compact 94x24 one with smaller, padded icons. setData derives both icon states and the count
 * colour from one likeType value.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.component.kxt.formatNumber
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.modules.now.databinding.ViewTreadLikeBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.ext.toPX

class TreadLikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated without a parent; initUI adds the root with the size chosen from tl_style.
     */
    private val binding = ViewTreadLikeBinding.inflate(LayoutInflater.from(context))
    private var rootId: Long? = null
    /**
     * Stays 0 until setData runs, so a click before that reports target 0 and a null root.
     */
    private var targetId = 0L
    private var listener: CommonListener? = null

    init {
        initUI(attrs)
    }

    private fun initUI(attrs: AttributeSet?) {
        // tl_style 1 uses the compact size
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TreadLikeView, 0, 0)
        val style = array.getInt(R.styleable.TreadLikeView_tl_style, 0)
        array.recycle()
        var layParams = LayoutParams(110f.toPX, 32f.toPX)
        if (style == 1) {
            layParams = LayoutParams(94f.toPX, 24f.toPX)
            changeImageView(binding.ivLike)
            changeImageView(binding.ivTread)
        }

        binding.ivLike.apply {
            forbidSimulateClick()
            setOnClickListener {
                //防止快速点击多次，重复请求
                val currentTime = System.currentTimeMillis()
                // A click goes through when more than 800 ms have passed since lastClickTime on
                // this view, or when the view is Checkable. The time is updated only then, so
                // rejected taps don't extend the wait.
                if (currentTime - lastClickTime > 800
                    || this is Checkable
                ) {//连续点击间隔不低于800毫秒
                    lastClickTime = currentTime
                    listener?.onLike(this, rootId, targetId)
                }
            }
        }

        binding.ivTread.apply {
            forbidSimulateClick()
            setOnClickListener {
                //防止快速点击多次，重复请求
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 800
                    || this is Checkable
                ) {//连续点击间隔不低于800毫秒
                    lastClickTime = currentTime
                    listener?.onTread(this, rootId, targetId)
                }
            }
        }

        addView(binding.root, layParams)
    }

    private fun changeImageView(view: AppCompatImageView) {
        view.setBackgroundResource(CommonR.drawable.bg_trans)
        // The cast requires the icons to sit inside a LinearLayoutCompat in the inflated layout;
        // otherwise it throws.
        val layoutParams = view.layoutParams as LinearLayoutCompat.LayoutParams
        layoutParams.height = 24f.toPX
        layoutParams.width = 24f.toPX
        view.layoutParams = layoutParams
        view.setPadding(3f.toPX, 3f.toPX, 3f.toPX, 3f.toPX)


    }

    fun setListener(listener: CommonListener) {
        this.listener = listener
    }

    fun setData(likeType: Int?, likeCount: Int = 0, rootId: Long?, targetId: Long) {
        this.rootId = rootId
        this.targetId = targetId

        // likeType 0 means liked and 1 means trod; null or any other value leaves both icons plain
        // and the count grey. For example, likeType 1 gives the red tread icon, the plain like
        // icon and a red count.
        val isLiked = likeType == 0
        val isTread = likeType == 1

        binding.ivLike.setImageResource(getLikedImg(isLiked))
        binding.ivTread.setImageResource(getTreadImg(isTread))
        binding.tvCount.setTextColor(getLikedCountColor(likeType))
        binding.tvCount.text = likeCount.formatNumber()
    }

    private fun getLikedCountColor(likeType: Int?): Int {
        return ContextCompat.getColor(
            context,
            if (likeType == 0) CommonR.color.color_22BB3B
            else if (likeType == 1) CommonR.color.color_FF434B
            else CommonR.color.color_9E9E9E
        )
    }

    private fun getLikedImg(isLiked: Boolean): Int {
        return if (isLiked) CommonR.drawable.icon_hot_like_green else CommonR.drawable.icon_hot_like
    }

    private fun getTreadImg(isTread: Boolean): Int {
        return if (isTread) CommonR.drawable.icon_hot_tread_red else CommonR.drawable.icon_hot_tread
    }
}
