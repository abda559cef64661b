/*
 * Shows pending group notices as cards that either collapse to the newest card with a placeholder
 * stacked behind it, or expand into a vertical list of every card. showNotice and
 * closeGroupRequestNotice edit the shared noticeList and then call draw, which rebuilds all
 * children from that list and the expand flag. Each card comes from createNoticeItem, whose
 * buttons expand the stack, remove a card or report clicks to the listener. After a card is
 * removed in place, removeMyView slides the remaining cards' top margins back to zero.
 */
package io.cybezo.ui.im.view

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.glide.GlideRoundTransform
import io.telnonor.lite.view.BaseView
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TelnonorGroupNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
    BaseView(context, attrs, defStyle) {
    private var clickListener: OnClickListener? = null
    /**
     * False shows only the newest card; the expand button sets it to true, and nothing here sets
     * it back.
     */
    private var expand = false
    /**
     * Pending debounced redraw from showNotice, kept so that a newer call can cancel it.
     */
    private var job: Job? = null
    /**
     * Staggered expanded-mode drawing, cancelled at the start of every draw so two passes never
     * add cards at once.
     */
    private var drawJob: Job? = null
    /**
     * Kept in insertion order, so last() is the newest notice, the one shown when collapsed.
     */
    private val noticeList: MutableList<Notice> = mutableListOf()
    private val marginTop = 8f.toPX

    init {
        // Animates children as draw and removeMyView add and remove them.
        layoutTransition = LayoutTransition()
    }

    fun showNotice(msg: String, noticeType: NoticeType) {
        val notice = Notice(noticeType, msg)
        // Only one notice per type is kept; the newest replaces the old one
        noticeList.removeAll { it.noticeType == noticeType }
        noticeList.add(notice)
        // Debounces redraws: two calls 100 ms apart produce one draw, 300 ms after the second
        // call.
        job?.cancel()
        job = MainScope().launch {
            delay(300)
            draw()
        }
    }

    /**
     * Drops every notice of the type and redraws at once, without the 300 ms delay.
     */
    fun closeGroupRequestNotice(noticeType: NoticeType) {
        val iterator = noticeList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.noticeType == noticeType) {
                iterator.remove()
            }
        }
        draw()
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    private fun draw() {
        drawJob?.cancel()
        // Every draw rebuilds the children from scratch out of noticeList.
        removeAllViews()
        if (!expand) {
            if (noticeList.size == 1) {
                val notice = noticeList.last()
                addView(createNoticeItem(notice.msg, notice.noticeType))
            } else if (noticeList.size > 1) {
                val notice = noticeList.last()
                val view = createNoticeItem(notice.msg, notice.noticeType)
                addView(view)
                // Stacked placeholder behind the latest notice hints that more are collapsed
                view.post {
                    addView(createPlaceHolder(view.width, view.height), 0)
                }
            }
        } else {
            drawJob = lifecycleScope.launch {
                var offsetTop = 0
                // Iterates a copy so that list edits made during the delays do not disturb the
                // loop.
                noticeList.toList().forEach {
                    val view = createNoticeItem(it.msg, it.noticeType, offsetTop)
                    addView(view)
                    // After layout, a card of height h moves the next card's offset down by h plus
                    // marginTop.
                    view.post {
                        offsetTop += view.height + marginTop
                    }
                    // Staggers the cards and gives the posted offset update time to run before the
                    // next card reads offsetTop.
                    delay(200)
                }
            }
        }
    }

    private fun removeMyView(view: View) {
        removeView(view)
        lifecycleScope.launch {
            // Each remaining child animates its top margin to 0 over 200 ms, starting 200 ms after
            // the previous child.
            children.forEach { each ->
                val params = each.layoutParams as FrameLayout.LayoutParams
                val marginParams = each.layoutParams as? ViewGroup.MarginLayoutParams
                val animator =
                    ValueAnimator.ofInt(marginParams?.topMargin ?: 0, 0).setDuration(200)
                        .apply {
                            addUpdateListener {
                                params.topMargin = it.animatedValue as Int
                                each.layoutParams = params
                            }
                        }
                delay(200)
                animator.start()
            }
        }
    }

    private fun createPlaceHolder(width: Int, height: Int): View {
        val placeHolder = LayoutInflater.from(context).inflate(R.layout.view_group_notice_pop_placeholder, this, false)
        val params = placeHolder.layoutParams as FrameLayout.LayoutParams
        params.height = height
        // Narrower than the card and pushed down by marginTop so its edge peeks out below it.
        params.width = width - 32f.toPX
        params.gravity = Gravity.CENTER_HORIZONTAL
        params.setMargins(0, marginTop, 0, 0)
        placeHolder.layoutParams = params
        return placeHolder
    }

    private fun createNoticeItem(msg: String, noticeType: NoticeType, marginTop: Int = 0): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_group_notice_pop, this, false)
        val closeIv = view.findViewById<ImageView>(R.id.group_notice_pop_close)
        val btnClose = view.findViewById<View>(R.id.btnClose)
        val popTv = view.findViewById<UTTextView>(R.id.group_notice_pop_tv)
        val popIv = view.findViewById<ImageView>(R.id.group_notice_pop_iv)
        val titleTv = view.findViewById<UTTextView>(R.id.group_notice_title_tv)


        val img = view.findViewById<ImageView>(R.id.img)
        Glide.with(context).load(R.mipmap.bg_group_notice_pop)
            .apply(RequestOptions().transform(GlideRoundTransform(12f.toPX))).into(img)

        val root = view.findViewById<View>(R.id.root)

        popTv.text = msg
        // The close action appears only when expanded or when there is a single notice; otherwise
        // this button expands the stack.
        if (expand || noticeList.size == 1) {
            closeIv.setBackgroundResource(R.mipmap.ic_group_notice_pop_close)
            btnClose.setOnClickListener {
                removeMyView(view)
                clickListener?.onClose(noticeType)
            }
        } else {
            closeIv.setBackgroundResource(R.mipmap.ic_group_notice_pop_expand)
            btnClose.setOnClickListener {
                expand = true
                draw()
            }
        }
        // In expanded mode a tap removes just this card view; when collapsed it drops all notices
        // of this type and redraws. The listener is told in both cases.
        root.setOnClickListener {
            if (expand) {
                removeMyView(view)
            } else {
                closeGroupRequestNotice(noticeType)
            }
            clickListener?.onItemClick(noticeType)
        }
        when (noticeType) {
            NoticeType.GROUP_NEW_REQUEST -> {
                titleTv.text = i18n("group_new_request")
                popIv.setImageResource(R.mipmap.ic_chat_add_user)
            }
            NoticeType.NORMAL -> {
                titleTv.text = i18n("circle_notice_title")
                popIv.setImageResource(R.mipmap.ic_group_notice_pop_speaker)
            }
        }
        val params = view.layoutParams as FrameLayout.LayoutParams
        // Uses the parameter, which shadows the field, as this card's stacking offset in expanded
        // mode.
        params.setMargins(0, marginTop, 0, 0)
        view.layoutParams = params
        return view
    }

    enum class NoticeType {
        NORMAL, GROUP_NEW_REQUEST
    }

    interface OnClickListener {
        fun onItemClick(noticeType: NoticeType)
        fun onClose(noticeType: NoticeType)
    }

    /**
     * noticeType is the key that showNotice uses to replace an older notice.
     */
    private data class Notice(var noticeType: NoticeType, var msg: String)
}
