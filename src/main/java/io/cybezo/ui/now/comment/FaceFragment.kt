/*
 * Shows emoji packs in a bottom-sheet modal, one pack per ViewPager2 page, each drawn as a
 * four-column grid with a row of indicator dots and an expiry countdown for the selected pack.
 * initView calls initEmoteData, which attaches an empty pager adapter and a page-change callback,
 * then loads the packs from ResourceLoader into emojiResData and copies them into the adapter.
 * Each page change rebuilds the dots and restarts the countdown for that pack; the countdown can
 * flip the pack to locked and rebind its page. A locked pack is drawn in grayscale under an unlock
 * panel whose button opens a jump target or calls unlockEmoji. Tapping an emoji posts its id on
 * LiveEventBus, together with the now id from the arguments when one is present.
 */
package io.cybezo.ui.now.comment

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.data.emoji.Emoji
import io.telnonor.lite.data.emoji.EmojiBean
import io.telnonor.lite.data.emoji.UnlockEmojiBody
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.resource.ResourceLoader
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNowFaceBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.scope
import io.cybezo.data.ChangMediaScaleEvent
import io.cybezo.data.ChangMediaScaleEventType
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * Holds state shared by the pager, the indicator and the countdown: emojiResData is read by index
 * in setIndicator, and the timer callback changes the locked flag of the entry at currentPos.
 */
class FaceFragment : BaseBindModalFragment<FragmentNowFaceBinding>() {

    override fun getLayout(): Int {
        return R.layout.fragment_now_face
    }

    override val mBaseModalStyle: Int = 1

    override fun initView() {
        super.initView()
        initEmoteData()
    }

    /**
     * Only one countdown runs at a time, because showCountDownExpireMsg cancels the old timer
     * before starting a new one; onDestroy cancels whatever is left.
     */
    var timer: Timer? = null
    /**
     * Index last passed to setIndicator; the expiry callback uses it to pick which pack to lock
     * and which page to rebind.
     */
    var currentPos = 0
    /**
     * expire is an absolute epoch time in milliseconds; a value of 0 or less, or a locked pack,
     * hides the text. With more than a day left it shows a whole-day count and starts no timer;
     * otherwise a Timer fires at once and then every 1000 ms.
     */
    private fun showCountDownExpireMsg(expire: Long, locked: Boolean) {
        // Runs first on every call, so a countdown left over from the previous page stops before
        // it can write into expireTxt again.
        timer?.cancel()
        if (expire > 0 && !locked) {
            val second = expire - System.currentTimeMillis()
            // Already past the expiry time: the text is hidden, but the pack's locked flag is not
            // changed on this path.
            if (second < 0) {
                binding.expireTxt.visibility = View.INVISIBLE
                return
            }
            binding.expireTxt.visibility = View.VISIBLE
            // Long divided by Int gives a truncated Long, so 90,000,000 ms left divided by
            // 86,400,000 shows 1 day.
            if (second > twentyFour) {
                Log.e("xwb", "secondOut-> $second")
                binding.expireTxt.text = i18nArgs("appicon_time_day", second / twentyFour)
            } else {
                timer = Timer()
                // run executes on the Timer's own thread, so every view change is posted through
                // runOnUiThread; when activity is null the update is dropped.
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // Recomputed from the clock on each tick, so a late tick still shows the
                        // true time left.
                        val second = expire - System.currentTimeMillis()
                        if (second < 0) {
                            activity?.runOnUiThread {
                                // Setting locked on the shared EmojiBean is enough for the rebind
                                // to draw the locked panel, because the adapter's list holds the
                                // same objects.
                                emojiResData[currentPos].locked = true
                                binding.expireTxt.visibility = View.INVISIBLE
                                emotePagerAdapter?.notifyItemChanged(currentPos)
                                // Stops further ticks; the task returns right after posting, so no
                                // negative time is ever formatted.
                                timer?.cancel()
                                timer = null
                            }
                            return
                        }
                        Log.e("xwb", "second-> $second")
                        // The string is built on the timer thread; only assigning it to the view
                        // happens on the UI thread.
                        val txt = i18nArgs("appicon_time", TimeUtils.getTimeDifferenceFormatHMS(second))
                        activity?.runOnUiThread {
                            binding.expireTxt.text = txt.toString()
                        }
                    }

                },0, 1000)
            }
        } else {
            binding.expireTxt.visibility = View.INVISIBLE
        }
    }

    /**
     * Cancelling here keeps ticks from touching binding once the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    /**
     * Nullable until initEmoteData creates it, so the safe calls on it do nothing before that.
     */
    private var emotePagerAdapter: EmotePagerAdapter? = null
    /**
     * setList copies the entries of this list into the adapter's own list, so the two containers
     * differ but share the same EmojiBean objects.
     */
    var emojiResData: MutableList<EmojiBean> = arrayListOf()

    /**
     * Milliseconds in one day, 86,400,000, which fits in an Int.
     */
    val twentyFour: Int
        get() = 24 * 60 * 60 * 1000

    /**
     * The adapter starts empty so the pager is set up before the data arrives; the coroutine fills
     * it in later.
     */
    private fun initEmoteData() {
        emotePagerAdapter = EmotePagerAdapter(arrayListOf())
        binding.viewPager.adapter = emotePagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("xwb", "onPageSelected-> $position")
                setIndicator(position)
            }
        })

        // Loads the packs asynchronously; a null result leaves the list empty, which gives zero
        // pages.
        launch {
            val re = ResourceLoader.getEmojiRes()
            // Clear before addAll so a reload replaces the packs instead of adding to them.
            emojiResData.clear()
            emojiResData.addAll(re?.list ?: arrayListOf())
            emotePagerAdapter?.setList(emojiResData)
        }
    }

    /**
     * Posted to the indicator so it runs after the current layout pass; every call removes and
     * rebuilds all dots. Example with index 1: pack 0 locked gives ic_emoji_point, pack 1 unlocked
     * with an expireTime gives ic_emoji_point_c_time, and pack 2 unlocked without one gives
     * ic_emoji_point_l.
     */
    private fun setIndicator(index: Int) {
        binding.indicator.post {
            binding.indicator.removeAllViews()
            emojiResData.forEachIndexed { i, emoji ->
                val imageView = ImageView(context)
                // Each dot is a fixed 16 dp square.
                imageView.layoutParams = ViewGroup.LayoutParams(
                    16f.getDp().toInt(), 16f.getDp().toInt()
                )
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                if (emoji.locked) {
                    imageView.setImageResource(if (index == i) R.mipmap.ic_emoji_point_l_c else R.mipmap.ic_emoji_point)
                } else if (index == i) {
                    imageView.setImageResource(if ((emoji.expireTime ?: 0L) > 0L) R.mipmap.ic_emoji_point_c_time else R.mipmap.ic_emoji_point_c)
                } else {
                    imageView.setImageResource(if ((emoji.expireTime ?: 0L) > 0L) R.mipmap.ic_emoji_point_n_time else R.mipmap.ic_emoji_point_l)
                }
                binding.indicator.addView(imageView)
            }
            // Records the page and restarts the countdown for it, so every page change replaces
            // the previous timer.
            emojiResData[index].run {
                currentPos = index
                showCountDownExpireMsg(expireTime ?: 0L, locked)
            }

        }
    }

    /**
     * One page per pack; data is the adapter's own list, filled only through setList.
     */
    inner class EmotePagerAdapter(val data: MutableList<EmojiBean>) :
        RecyclerView.Adapter<EmotePagerAdapter.ViewHolder>() {
        /**
         * Replaces all pages and rebinds every one through notifyDataSetChanged.
         */
        fun setList(newData: MutableList<EmojiBean>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated without a parent, so the root's layout params are set by hand; ViewPager2
            // requires pages that fill it in both dimensions.
            val view = LayoutInflater.from(context).inflate(R.layout.view_face_page, null, false)
            val params =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            view.layoutParams = params
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Each bind creates a new grid layout manager and a new EmoteAdapter for the page, then
         * sets up the lock panel from the pack's unlock fields.
         */
        override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
            val emojiInfo = data[pos]
            val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.rvEmote)
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            val emoteAdapter = EmoteAdapter()
            recyclerView.adapter = emoteAdapter
            // Packs of twelve or more emojis are passed on unchanged, so the grid can scroll past
            // three rows of four; shorter packs are copied first, so the pack's own list is left
            // as it is.
            if (data[pos].emojis.size >= 12) {
                emoteAdapter.setList(data[pos].emojis)
            } else {
                // pad the page with placeholder emojis up to 12 cells
                val add = data[pos].emojis.toMutableList()
                while (add.size < 12) {
                    add.add(Emoji())
                }
                emoteAdapter.setList(add)
            }

            val addFriend = holder.itemView.findViewById<LinearLayout>(R.id.addFriend)
            addFriend.setRoundRect(SizeUtils.dp2px(12f).toFloat())
            val view = holder.itemView.findViewById<UTFrameAnimView>(R.id.animate)
            if (emojiInfo.locked) {
                // A color matrix with saturation 0 on a hardware layer draws the whole emoji grid
                // in grayscale while the pack is locked.
                val paint = Paint()
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                paint.colorFilter = ColorMatrixColorFilter(matrix)
                recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                addFriend.visibility = View.VISIBLE
                try {
                        holder.itemView.findViewById<UTButton>(R.id.addBtn).visibility = View.VISIBLE
                        holder.itemView.findViewById<UTTextView>(R.id.invite_progress).visibility = View.VISIBLE
                        // Event packs, and packs whose progress has reached the target, get the
                        // unlock button. For example, a target of 3 with progress 3 lands here,
                        // while progress 2 takes the else branch.
                        if (emojiInfo.unlockType == ACTIVITY_EMOJI || emojiInfo.unlockProgress >= emojiInfo.unlockCondition) {
                            val title = holder.itemView.findViewById<UTTextView>(R.id.inviteTitle)
                            title.text = i18n("emoji_unlocked_note")

                            val inviteProgress = holder.itemView.findViewById<UTTextView>(R.id.invite_progress)
                            inviteProgress.visibility = View.GONE

                            val button = holder.itemView.findViewById<UTButton>(R.id.addBtn)
                            button.setRoundRect(12f.getDp())
                            button.textView.text = i18n("decorate_act_unlock_button")
                            // Event packs replace the title with the event text and show the
                            // button only when there is a jump target to open.
                            if (emojiInfo.unlockType == ACTIVITY_EMOJI) {
                                if (emojiInfo.jumpTarget.isNullOrEmpty().not()) {
                                    button.visibility = View.VISIBLE
                                } else {
                                    button.visibility = View.GONE
                                }
                                title.text = unlockDesStr(emojiInfo.unlockType, 0)
                                inviteProgress.visibility = View.GONE
                            }

                            button.forbidSimulateClick()
                            button.setOnClickListener {
                                val nowTime = System.currentTimeMillis()
                                // ignore repeated clicks within 800 ms
                                if (nowTime - button.lastClickTime > 800 || button is Checkable) {
                                    button.lastClickTime = nowTime
                                    // Reports the panel type: 0 as free, INVITE_NEW as
                                    // invite_friend, and every other type, ACTIVITY_EMOJI and
                                    // POST_NOW included, as add_friend.
                                    Analyze.event(
                                        "click_pop", mapOf(
                                            "page_name" to "map_main",
                                            "pop_name" to "emoji_panel",
                                            "button_name" to "emoji_invite",
                                            "emoji_panel_type" to when (emojiInfo.unlockType) {
                                                0 -> "free"
                                                INVITE_NEW -> "invite_friend"
                                                else -> "add_friend"
                                            },
                                            "emoji_panel_id" to emojiInfo.slotId,

                                            )
                                    )
                                    // A jump target takes priority; only a pack without one is
                                    // unlocked directly through the API.
                                    if (emojiInfo.jumpTarget.isNullOrEmpty().not()) {
                                        JumpPageManager.handleJumpPageData(emojiInfo.jumpTarget!!, emojiInfo.jumpType ?: -1)
                                    } else {
                                        // The loading view is shown before the request and
                                        // dismissed after it, whether the request succeeds or
                                        // fails.
                                        ViewLoading.show(context)
                                        button.scope?.launch {
                                            val result = TelnonorRepo.api.unlockEmoji(UnlockEmojiBody(emojiInfo.slotId))
                                            ViewLoading.dismiss(context)
                                            when (result) {
                                                is ApiResult.Success -> {
                                                    // On success the panel hides, the emoji_enable
                                                    // animation plays at 15 fps, and locked is cleared
                                                    // on the shared bean, so the next bind takes the
                                                    // unlocked branch.
                                                    addFriend.visibility = View.GONE
                                                    view.visibility = View.VISIBLE
                                                    view.fps = 15
                                                    view.setAnimName("emoji_enable")
                                                    view.play()
                                                    emojiInfo.locked = false
                                                    ResourceLoader.getEmojiRes()
                                                    // The page is rebound only after the animation ends;
                                                    // absoluteAdapterPosition is read at that moment.
                                                    view.setFinishCallback {
                                                        recyclerView.post {
                                                            notifyItemChanged(holder.absoluteAdapterPosition)
                                                        }
                                                    }
                                                }

                                                else -> {
                                                    // On failure only the animation view hides; the
                                                    // panel stays and the pack stays locked.
                                                    view.visibility = View.GONE
                                                    ResourceLoader.getEmojiRes()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Target not yet met: the title shows the target count and the
                            // progress line shows how many are left.
                            val title = holder.itemView.findViewById<UTTextView>(R.id.inviteTitle)
                            title.text = unlockDesStr(emojiInfo.unlockType, emojiInfo.unlockCondition)

                            val inviteProgress = holder.itemView.findViewById<UTTextView>(R.id.invite_progress)
                            inviteProgress.visibility = View.VISIBLE

                            // Remaining count, held at 0 or above; for example, a target of 5 with
                            // progress 2 gives 3.
                            val progressVa = (emojiInfo.unlockCondition - emojiInfo.unlockProgress)
                                .let {
                                    if (it < 0) {
                                        0
                                    } else {
                                        it
                                    }
                                }
                            inviteProgress.text = unlockHintStr(emojiInfo.unlockType, progressVa)
                            val button = holder.itemView.findViewById<UTButton>(R.id.addBtn)
                            button.setRoundRect(12f.getDp())
                            // unlockBtnStr gives an empty label for any type it does not map.
                            button.textView.text = unlockBtnStr(emojiInfo.unlockType)
                            button.visibility = View.VISIBLE
                            button.forbidSimulateClick()
                            // On this path the button only opens the jump target; it never calls
                            // the unlock API.
                            button.setOnClickListener {
                                val nowTime = System.currentTimeMillis()
                                // ignore repeated clicks within 800 ms
                                if (nowTime - button.lastClickTime > 800 || button is Checkable) {
                                    button.lastClickTime = nowTime
                                    Analyze.event(
                                        "click_pop", mapOf(
                                            "page_name" to "map_main",
                                            "pop_name" to "emoji_panel",
                                            "button_name" to "emoji_invite",
                                            "emoji_panel_type" to when (emojiInfo.unlockType) {
                                                0 -> "free"
                                                INVITE_NEW -> "invite_friend"
                                                else -> "add_friend"
                                            },
                                            "emoji_panel_id" to emojiInfo.slotId,

                                            )
                                    )
                                    if (emojiInfo.jumpTarget.isNullOrEmpty().not()) {
                                        JumpPageManager.handleJumpPageData(emojiInfo.jumpTarget!!, emojiInfo.jumpType ?: -1)
                                    }
                                }
                            }
                        }
                } catch (e: Exception) {

                }
            } else {
                // Recycled holders may still carry the grayscale paint of a locked pack, so a null
                // paint resets the layer, and the panel and animation are hidden.
                recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                view.visibility = View.GONE
                addFriend.visibility = View.GONE
            }
        }

        /**
         * Caches no views; onBindViewHolder finds each view by id on every bind.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        }

        /**
         * Text for how many more actions are needed, by unlock type; an unknown type gives an
         * empty string.
         */
        private fun unlockHintStr(unlockType: Int, progressVa: Int): String {
            return when (unlockType) {
                INVITE_NEW -> i18nArgs("common_unlock_count_note", progressVa.toString())

                ADD_FRIEND -> i18nArgs("common_unlock_friends_note", progressVa.toString())
                ACTIVITY_EMOJI -> i18n("common_event_unlock")
                POST_NOW -> i18nArgs("emoji_now_unlock_note", progressVa.toString())
                else -> ""
            }
        }

        /**
         * Title with the target count by unlock type; the event type ignores the count.
         */
        private fun unlockDesStr(unlockType: Int, count: Int): String {
            return when (unlockType) {
                INVITE_NEW -> i18nArgs("emoji_invite_unlock_prompt", count.toString())

                ADD_FRIEND -> i18nArgs("emoji_add_unlock_prompt", count.toString())
                ACTIVITY_EMOJI -> i18n("common_event_unlock")

                POST_NOW -> i18nArgs("emoji_now_unlock_title", count.toString())
                else -> ""
            }
        }

        /**
         * Button label by unlock type; ACTIVITY_EMOJI and unknown types get an empty string.
         */
        private fun unlockBtnStr(unlockType: Int): String {
            return when (unlockType) {
                INVITE_NEW -> i18n("common_get_pops")

                ADD_FRIEND -> i18n("common_upal_add")

                POST_NOW -> i18n("now_post_button")
                else -> ""
            }
        }

    }

    /**
     * One cell per Emoji in the page's grid.
     */
    inner class EmoteAdapter : BaseQuickAdapter<Emoji, BaseViewHolder>(R.layout.item_now_face) {
        override fun convert(holder: BaseViewHolder, faceInfo: Emoji) {
            val view = holder.getView<AppCompatImageView>(R.id.imgEmote)
            // An id of 0 marks an empty cell: it shows the default drawable, and no click listener
            // is set in this branch.
            if (faceInfo.id == 0) {
                view.url(R.drawable.ic_def_emoji)
            } else {
                view.load(faceInfo.imgUri)
                view.forbidSimulateClick()
                view.setOnClickListener {
                    val nowTime = System.currentTimeMillis()
                    // ignore repeated clicks within 800 ms
                    if (nowTime - view.lastClickTime > 800 || view is Checkable) {
                        view.lastClickTime = nowTime
                        // The emoji id is always posted; the pair with the now id is posted only
                        // when the NOW_ID argument is present, and -1 is used when it is missing.
                        // requireArguments throws when the fragment has no arguments bundle.
                        LiveEventBus.get<Int>("now_reply_emote").post(faceInfo.id)
                        val nowID = requireArguments().getLong(NOW_ID, -1)
                        if (nowID > -1) {
                            LiveEventBus.get<Pair<Long, Int>>("now_reply_emote_has_now_id").post(
                                Pair(
                                    nowID, faceInfo.id
                                )
                            )
                        }

                    }
                }
            }

        }

    }

    /**
     * Forwards the sheet's slide offset as a TYPE_30 scale event, but only after the opening
     * animation has finished.
     */
    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        if (isInitAnimationFinish()) {
            LiveEventBus.get<ChangMediaScaleEvent>("ON_EDIA_SCALE_CHANG").post(
                ChangMediaScaleEvent(
                    ChangMediaScaleEventType.TYPE_30, false, slideOffset
                )
            )
        }
    }

    /**
     * NOW_ID is the argument key read in EmoteAdapter; the numbers are unlock types compared with
     * EmojiBean.unlockType, and type 0 has no constant here but is reported as free.
     */
    companion object {
        const val NOW_ID = "io.cybezo.ui.now.comment.FaceFragment.nowID"
        const val INVITE_NEW = 1
        const val ADD_FRIEND = 2
        const val ACTIVITY_EMOJI = 3
        const val POST_NOW = 4
    }
}
