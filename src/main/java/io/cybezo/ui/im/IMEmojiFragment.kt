/*
 * Shows one emoji slot as a four-column grid padded to twelve cells, and sends a tapped or
 * long-pressed emoji as a chat message for the session id passed in the arguments. The companion
 * factory stores the session id and EmojiBean in the arguments. initView reads them back and
 * builds the grid and footer, then handleData pads the list and calls showAction. showAction
 * either leaves the grid in colour or greys it out and shows unlock controls, based on locked,
 * vipCanUse and membership, and then showTime fills the footer countdown. Sending goes through
 * IMSendMessageHelper and also plays an animation over the centre view of the topmost
 * BaseChatFragment when one is on top.
 */
package io.cybezo.ui.im

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.animator.EventButton
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.data.emoji.Emoji
import io.telnonor.lite.data.emoji.EmojiBean
import io.telnonor.lite.data.emoji.UnlockEmojiBody
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.resource.ResourceLoader
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImEmojiBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.scope
import io.cybezo.core.utils.ext.toPX
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.takeNow.NowShootingFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

class IMEmojiFragment : BaseBindFragment<FragmentImEmojiBinding>() {

    /**
     * Created lazily on first use; it is an inner class so its bindings can reach mSid,
     * getChatShowView and sendEmoji.
     */
    private val mIMEmojiAdapter: IMEmojiAdapter by lazy { IMEmojiAdapter() }
    /**
     * Session id used when sending and for the recipient lookup in analytics; it stays empty when
     * the argument is absent.
     */
    private var mSid: String = ""
    /**
     * Null until initView reads the argument or setSlotConfigBody sets it; handleData and
     * sendEmoji handle null, but showAction needs a non-null bean.
     */
    private var mEmojiBean: EmojiBean? = null
    override fun getLayout(): Int {
        return R.layout.fragment_im_emoji
    }

    companion object {
        /**
         * The keys "sid" and "EmojiBean" must match the ones initView reads, or the fragment
         * starts with an empty session and no bean.
         */
        fun startIMEmojiFragment(mEmojiBean: EmojiBean, sId: String): IMEmojiFragment {
            val imEmojiFragment = IMEmojiFragment()
            val bundle = Bundle()
            bundle.putString("sid", sId)
            bundle.putSerializable("EmojiBean", mEmojiBean)
            imEmojiFragment.arguments = bundle
            return imEmojiFragment
        }
    }

    override fun initView() {
        super.initView()
        mSid = arguments?.getString("sid") ?: ""
        // The unchecked cast throws ClassCastException if something other than an EmojiBean is
        // stored under this key.
        arguments?.getSerializable("EmojiBean")?.let {
            mEmojiBean = it as EmojiBean
        }
        // Inflated with no parent, so the footer is not attached here; it is handed to the adapter
        // below.
        val ivTime = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_sticker_time, null)
        // Kept in a field so showTime can update it later; bottom padding is the navigation bar
        // height plus 12 so the countdown text sits above the system bar.
        tvStickerTime = ivTime.findViewById(R.id.tvStickerTime)
        tvStickerTime?.setPadding(
            0,
            0,
            0,
            ImmersionBar.getNavigationBarHeight(requireContext()) + 12f.toPX
        )
        // The footer is placed after the emoji cells, so the countdown appears below the grid.
        mIMEmojiAdapter.addFooterView(ivTime)
        // Four columns: a padded list of 12 cells fills three rows.
        mBinding.rvImEmoji.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.rvImEmoji.adapter = mIMEmojiAdapter

        // Both action buttons get the same look: 12dp rounded corners and a single line cut with
        // an ellipsis at the end.
        mBinding.addBtn.setRoundRect(12f.dp)
        mBinding.addBtn.textView.ellipsize = TextUtils.TruncateAt.END
        mBinding.addBtn.textView.maxLines = 1

        mBinding.vipUnlock.setRoundRect(12f.dp)
        mBinding.vipUnlock.textView.ellipsize = TextUtils.TruncateAt.END
        mBinding.vipUnlock.textView.maxLines = 1
    }

    override suspend fun handleData() {
        super.handleData()
        // When emojis is null, size is 0 and the loop still runs, but each add on the null list
        // does nothing.
        var size = mEmojiBean?.emojis?.size ?: 0
        // fill the panel up to 12 slots with empty placeholders
        if (size < 12) {
            // Example: 9 emojis give 12 - 9 = 3 passes, each appending one Emoji(), so the list
            // ends at 12. With 12 or more emojis the loop is skipped.
            for (index in 1..(12 - size)) {
                // Stops adding as soon as the list holds exactly 12 items.
                if (mEmojiBean?.emojis?.size != 12) {
                    mEmojiBean?.emojis?.add(Emoji())
                }
            }
        }
        mIMEmojiAdapter.setNewInstance(mEmojiBean?.emojis)
        // Unlock controls and the timer are set up only when a bean exists.
        mEmojiBean?.let {
            showAction(it)
        }
    }

    /**
     * Swaps in a new bean and re-runs showAction only. It neither pads the list nor passes it to
     * the adapter, so just the unlock controls and the timer change. The view binding must already
     * exist.
     */
    fun setSlotConfigBody(mEmojiBean: EmojiBean) {
        this.mEmojiBean = mEmojiBean
        showAction(mEmojiBean)
    }

    /**
     * Null until initView inflates the footer; every use goes through a safe call.
     */
    private var tvStickerTime: UTTextView? = null

    /**
     * The panel counts as usable when the bean is unlocked, or when vipCanUse is 1 and the user is
     * a member. A usable panel is drawn normally with the addFriend overlay hidden. Otherwise the
     * grid turns grey, the overlay is shown, and the branch depends on whether the unlock
     * condition is already met.
     */
    private fun showAction(mEmojiBean: EmojiBean) {
        var needBan =
            mEmojiBean.locked
        val vipAuth = mEmojiBean.vipCanUse == 1 && KVUser.isMember()
        Log.d(
            "xwb",
            "showAction=vipCanUse：" + mEmojiBean.vipCanUse + "  member: " + KVUser.isMember()
        )
        if (vipAuth || !needBan) {//!needBan 可点击
            // A hardware layer with a null paint removes any grey filter set earlier; this matters
            // because setSlotConfigBody can run this method again on the same views.
            mBinding.rvImEmoji.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            mBinding.addFriend.visibility = View.GONE
        } else {
            val paint = Paint()
            val cm = ColorMatrix()
            // Saturation 0 reduces every colour to grey, and the layer paint applies that to the
            // whole RecyclerView, cells and footer alike.
            cm.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(cm)
            mBinding.rvImEmoji.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            mBinding.addFriend.visibility = View.VISIBLE
            mBinding.addBtn.visibility = View.VISIBLE
            mBinding.inviteProgress.visibility = View.VISIBLE
            // Example: unlockType 1 with unlockCondition 5 takes this branch at progress 5 and the
            // locked branch at progress 3. unlockType 3 always lands here, whatever its progress.
            if (mEmojiBean.unlockType == 3 || mEmojiBean.unlockProgress >= mEmojiBean.unlockCondition) {//unlock
                mBinding.inviteProgress.visibility = View.GONE
                mBinding.addBtn.textView.text = i18n("decorate_act_unlock_button")
                mBinding.inviteTitle.text = i18n("emoji_unlocked_note")
                // Activity type: a jump target turns the button into "join now" and may add the
                // VIP button. Without one the button is hidden. In both cases the title is then
                // replaced by unlockDesStr(3, 0), the event-unlock text.
                if (mEmojiBean.unlockType == 3) {
                    if (!mEmojiBean.jumpTarget.isNullOrEmpty()) {
                        mBinding.addBtn.textView.text = i18n("common_join_now_button")
                        mBinding.addBtn.visibility = View.VISIBLE
                        if (mEmojiBean.vipCanUse == 1) {
                            //更新 addBtn UI
                            mBinding.addBtn.setStyle(1)
                            //显示 vip 解锁按钮
                            mBinding.vipUnlock.visibility = View.VISIBLE
                            val vipUnlock: View = mBinding.vipUnlock
                            vipUnlock.forbidSimulateClick()
                            vipUnlock.setOnClickListener {
                                val currentTimeMillis = System.currentTimeMillis()
                                // Debounce: a tap within 800 ms of the last accepted tap is
                                // ignored, unless the view is Checkable. The same guard is used by
                                // every button listener below.
                                if (currentTimeMillis - vipUnlock.lastClickTime > 800L || vipUnlock is Checkable) {
                                    vipUnlock.lastClickTime = currentTimeMillis
                                    // Analytics label for the unlock type; any other value,
                                    // including 4, is reported as "now".
                                    var equipmentSource: String = when (mEmojiBean.unlockType) {
                                        0 -> "free"
                                        1 -> "invite_friend"
                                        2 -> "add_friend"
                                        3 -> "activity"
                                        else -> {
                                            "now"
                                        }
                                    }
                                    Analyze.event(
                                        "click_pop", mapOf(
                                            "page_name" to "map_main",
                                            "pop_name" to "emoji_panel",
                                            "button_name" to "emoji_unlock",
                                            "emoji_panel_type" to equipmentSource,
                                            "emoji_panel_id" to mEmojiBean.slotId,
                                        )
                                    )
                                    // Opens the VIP introduction with "emoji_unlock" as its
                                    // source.
                                    NavService.vipNav.openVipIntroduction("emoji_unlock", "")
                                }
                            }
                        }
                    } else {
                        mBinding.addBtn.visibility = View.GONE
                    }
                    mBinding.inviteTitle.text = unlockDesStr(mEmojiBean.unlockType, 0)
                }
                // One listener serves both the activity case and the condition-met case; for an
                // activity slot without a jump target the button is hidden, so the listener gets
                // no taps.
                val addBtn: View = mBinding.addBtn
                addBtn.forbidSimulateClick()
                addBtn.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - addBtn.lastClickTime > 800L || addBtn is Checkable) {
                        addBtn.lastClickTime = currentTimeMillis
                        var equipmentSource: String = when (mEmojiBean.unlockType) {
                            0 -> "free"
                            1 -> "invite_friend"
                            2 -> "add_friend"
                            3 -> "activity"
                            else -> {
                                "now"
                            }
                        }
                        Analyze.event(
                            "click_pop", mapOf(
                                "page_name" to "map_main",
                                "pop_name" to "emoji_panel",
                                "button_name" to "emoji_invite",
                                "emoji_panel_type" to equipmentSource,
                                "emoji_panel_id" to mEmojiBean.slotId,
                            )
                        )
                        // With a jump target, the tap navigates there, passing -1 when jumpType is
                        // null. Otherwise it asks the server to unlock this slot.
                        if (!mEmojiBean.jumpTarget.isNullOrEmpty()) {
                            JumpPageManager.handleJumpPageData(
                                mEmojiBean.jumpTarget,
                                mEmojiBean.jumpType ?: -1
                            )
                        } else {
                            // The loading view opens before the coroutine and is dismissed once
                            // the request returns, whatever the result.
                            ViewLoading.show(context)
                            addBtn.scope?.launch {
                                val result =
                                    TelnonorRepo.api.unlockEmoji(UnlockEmojiBody(mEmojiBean.slotId))
                                ViewLoading.dismiss(context)
                                // On success only the local bean is marked unlocked and
                                // refresh_sticker is posted. showAction is not re-run here, so
                                // these views change only if a listener of that event rebuilds
                                // them. On failure it calls ResourceLoader.getEmojiRes().
                                if (result is ApiResult.Success) {
                                    mEmojiBean.locked = false
                                    refreshSticker()
                                } else {
                                    ResourceLoader.getEmojiRes()
                                }
                            }
                        }
                    }
                }
            } else {
                //锁定
                var unlockNum = unlockDesStr(mEmojiBean.unlockType, mEmojiBean.unlockCondition)
                mBinding.inviteTitle.text = unlockNum
                mBinding.inviteProgress.visibility = View.VISIBLE
                // Remaining count shown to the user, floored at 0. Example: unlockCondition 3 and
                // unlockProgress 1 give 2.
                var unlock_count: Int =
                    mEmojiBean.unlockCondition - mEmojiBean.unlockProgress
                unlock_count = if (unlock_count < 0) 0 else unlock_count;
                mBinding.inviteProgress.text = unlockHintStr(mEmojiBean.unlockType, unlock_count)
                val btnStr = unlockBtnStr(mEmojiBean.unlockType)
                mBinding.addBtn.textView.text = btnStr
                mBinding.addBtn.visibility = View.VISIBLE
                val addBtn: View = mBinding.addBtn
                addBtn.forbidSimulateClick()
                addBtn.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - addBtn.lastClickTime > 800L || addBtn is Checkable) {
                        addBtn.lastClickTime = currentTimeMillis
                        // Type 4 opens the shooting screen; every other type opens the QR code
                        // page with source "unlock_emoji". Navigation happens before the analytics
                        // event is sent.
                        if (mEmojiBean.unlockType == 4) {
                            NowShootingFragment.start(this@IMEmojiFragment, "")
                        } else {
                            NavService.appNav.openQrCode("unlock_emoji")
                        }
                        var equipmentSource: String = when (mEmojiBean.unlockType) {
                            0 -> "free"
                            1 -> "invite_friend"
                            2 -> "add_friend"
                            3 -> "activity"
                            else -> {
                                "now"
                            }
                        }
                        Analyze.event(
                            "click_pop",
                            mapOf(
                                "page_name" to "map_main",
                                "pop_name" to "emoji_panel",
                                "button_name" to "emoji_invite",
                                "emoji_panel_type" to equipmentSource,
                                "emoji_panel_id" to mEmojiBean.slotId
                            )
                        )
                    }
                }

                // Same VIP unlock button as in the activity branch; addBtn switches to style 1 so
                // the two buttons sit side by side.
                if (mEmojiBean.vipCanUse == 1) {
                    //更新 addBtn UI
                    mBinding.addBtn.setStyle(1)
                    //显示 vip 解锁按钮
                    mBinding.vipUnlock.visibility = View.VISIBLE
                    val vipUnlock: View = mBinding.vipUnlock
                    vipUnlock.forbidSimulateClick()
                    vipUnlock.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - vipUnlock.lastClickTime > 800L || vipUnlock is Checkable) {
                            vipUnlock.lastClickTime = currentTimeMillis
                            var equipmentSource: String = when (mEmojiBean.unlockType) {
                                0 -> "free"
                                1 -> "invite_friend"
                                2 -> "add_friend"
                                3 -> "activity"
                                else -> {
                                    "now"
                                }
                            }
                            Analyze.event(
                                "click_pop", mapOf(
                                    "page_name" to "map_main",
                                    "pop_name" to "emoji_panel",
                                    "button_name" to "emoji_unlock",
                                    "emoji_panel_type" to equipmentSource,
                                    "emoji_panel_id" to mEmojiBean.slotId,
                                )
                            )
                            NavService.vipNav.openVipIntroduction("emoji_unlock", "")
                        }
                    }
                }
            }
        }
        //show time
        showTime(mEmojiBean)
    }
    /**
     * The countdown shows only when expireTime is positive and the bean is unlocked, so a member
     * using a locked VIP slot sees no timer. INVISIBLE keeps the footer's space. Example: 90000
     * seconds is more than 86400, so 90000 / 86400 = 1 day by integer division; 3661 seconds shows
     * "01:01:01"; 0 or null hides the timer.
     */
    private fun showTime(mEmojiBean: EmojiBean){
        if ((mEmojiBean.expireTime
                ?: 0L) > 0 && !mEmojiBean.locked
        ) {
            tvStickerTime?.visibility = View.VISIBLE
            val leftTime = mEmojiBean.expireCountDownSecond ?: 0L
            if (leftTime > 3600 * 24) {
                val day = leftTime / (3600 * 24)
                tvStickerTime?.text = i18nArgs("appicon_time_day", day)
            } else {
                if (leftTime > 0) {
                    val valueStr = formatTime(leftTime)
                    tvStickerTime?.text = i18nArgs("appicon_time", valueStr)
                } else {
                    tvStickerTime?.visibility = View.INVISIBLE
                }
            }
        } else {
            tvStickerTime?.visibility = View.INVISIBLE
        }
    }
    /**
     * Hours are not wrapped into days. Input from showTime is at most one day, so 86400 seconds
     * prints "24:00:00".
     */
    private fun formatTime(totalSeconds: Long): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Title text built from the required count. Type 3 ignores the count, and unknown types give
     * an empty string.
     */
    private fun unlockDesStr(unlockType: Int, numUnlockCondition: Int): String {
        return when (unlockType) {
            1 -> {//invite
                i18nArgs("emoji_invite_unlock_prompt", numUnlockCondition.toString())
            }

            2 -> {//good friends
                i18nArgs("emoji_add_unlock_prompt", numUnlockCondition.toString())
            }

            3 -> {//custom
                i18n("common_event_unlock")
            }

            4 -> {//now and take photos
                i18nArgs("emoji_now_unlock_title", numUnlockCondition.toString())
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Progress hint built from the remaining count. Type 3 shows the same event text as the title,
     * and unknown types give an empty string.
     */
    private fun unlockHintStr(unlockType: Int, differenceValue: Int): String {
        return when (unlockType) {
            1 -> {//invite
                i18nArgs("common_unlock_count_note", differenceValue.toString())
            }

            2 -> {//good friends
                i18nArgs("common_unlock_friends_note", differenceValue.toString())
            }

            3 -> {//custom
                i18n("common_event_unlock")
            }

            4 -> {//now and take photos
                i18nArgs("emoji_now_unlock_note", differenceValue.toString())
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Posts true on the "refresh_sticker" LiveEventBus channel; it changes none of this fragment's
     * own views.
     */
    fun refreshSticker() {
        LiveEventBus.get<Boolean>("refresh_sticker").post(true)
    }

    /**
     * Button label per unlock type; types 3 and unknown give an empty label.
     */
    private fun unlockBtnStr(unlockType: Int): String {
        return when (unlockType) {
            1 -> {
                i18n("common_get_pops")
            }

            2 -> {
                i18n("common_upal_add")
            }

            3 -> {
                ""
            }

            4 -> {
                i18n("now_post_button")
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Binds each Emoji to one grid cell and turns taps into sends; an item with id 0 is inert.
     */
    inner class IMEmojiAdapter : BaseQuickAdapter<Emoji, BaseViewHolder>(R.layout.item_im_chat_emoji) {

        override fun convert(holder: BaseViewHolder, item: Emoji) {
            val ivEmoji = holder.getView<EventButton>(R.id.ivImChatEmoji)
            val ivEmojiTag = holder.getView<ImageView>(R.id.ivImChatEmojiTag)
            // The default emoji image is shown while the icon loads and when loading fails.
            ivEmoji.load(item.icon) {
                placeholder(R.mipmap.ic_emoji_default)
                error(R.mipmap.ic_emoji_default)
            }
            // Items with id 0 hide the tag but keep its space, so every cell lines up.
            if (item.id == 0) {
                ivEmojiTag.visibility = View.INVISIBLE
            } else {
                ivEmojiTag.visibility = View.VISIBLE
            }
            ivEmoji.setOnEventListener(object : EventButton.OnEventListener {
                override fun onClick(view: View) {
                    if (item.id == 0) {
                        return
                    }
                    // The flying animation runs only when the top fragment is a chat screen and
                    // the activity has an mEmojiView. The message itself is sent in any case.
                    val chatShowView = getChatShowView()
                    if (chatShowView != null) {
                        // The adapter's context can be a Hilt fragment wrapper, so
                        // context2Activity unwraps it before reading mEmojiView.
                        val emojiView =
                            context.context2Activity().mEmojiView
                        if (emojiView != null) {
                            emojiView.sendSingle(view, chatShowView, item.id)
                        }
                    }
                    sendEmoji(item, 1)
                }

                // Double taps do nothing; a single tap or a long press is what sends.
                override fun onDoubleClick(view: View) {
                }

                override fun onLongPress(view: View, action: Int) {
                    if (item.id == 0) {
                        return
                    }
                    val activity = requireContext().context2Activity()
                    val chatShowView = getChatShowView()
                    if (chatShowView != null) {
                        val emojiView = activity.mEmojiView
                        if (emojiView != null) {
                            // The callback returns the final count and whether the gesture was
                            // cancelled; only a gesture that was not cancelled sends, repeated
                            // count times.
                            emojiView.sendGroup(
                                view,
                                chatShowView,
                                item.id,
                                action == 0,
                                1,
                                fun(count: Int, cancel: Boolean) {
                                    if (!cancel) {
                                        sendEmoji(item, count)
                                    }
                                })
                        }
                    }
                }
            })

        }
    }

    /**
     * Looks at the top activity, which must be a FragmentActivity or the cast throws, and takes
     * the last BaseFragment in its fragment manager. If there is no BaseFragment the index is -1
     * and the lookup throws. It returns the centre view only when that fragment is a
     * BaseChatFragment, and null otherwise.
     */
    private fun getChatShowView(): View? {
        var result: View? = null
        val activity = ActivityUtils.getTopActivity()
        val baseFragments =
            (activity as FragmentActivity).supportFragmentManager.fragments.mapNotNull { it ->
                it as? BaseFragment
            }
        val baseFragment = baseFragments[baseFragments.size - 1]
        if (baseFragment is BaseChatFragment) {

            result = baseFragment.bindingView.ivChatCenterView
        }
        return result
    }

    /**
     * Hilt's FragmentContextWrapper is unwrapped to its base context. Any context that is not a
     * BaseTelnonorActivity makes the cast throw.
     */
    private fun Context.context2Activity(): BaseTelnonorActivity {
        return if (this is ViewComponentManager.FragmentContextWrapper) {
            this.baseContext as BaseTelnonorActivity
        } else {
            this as BaseTelnonorActivity
        }
    }

    /**
     * Sends the emoji's id and code repeated actionCount times to the current session, with the
     * fixed value 1006. Once the helper runs its callback, reply_whats_up_message is posted.
     */
    private fun sendEmoji(item: Emoji, actionCount: Int) {
        IMSendMessageHelper.sendEmojiMessage(
            item.id,
            item.code,
            actionCount,
            1006,
            mSid
        ) {
            LiveEventBus.get<Boolean>("reply_whats_up_message").post(true)
        }
        // With a null bean the type is null and is reported as "now".
        var equipmentSource: String = when (mEmojiBean?.unlockType) {
            0 -> "free"
            1 -> "invite_friend"
            2 -> "add_friend"
            3 -> "activity"
            else -> {
                "now"
            }
        }
        // send_type is "click" only when actionCount is 1, so a long press that ends with a count
        // of 1 is also logged as a click.
        Analyze.event(
            "send_emoji", mapOf(
                "emoji_id" to item.id,
                "emoji_name" to item.code,
                "send_type" to if (actionCount == 1) "click" else "Press",
                "recipient_uid" to ReqChatData.getSinglePartnerIdBySession(mSid),
                "emoji_panel_type" to equipmentSource,
                "emoji_panel_id" to mEmojiBean?.slotId,
                "status" to "limited_time_offer",
                "from" to "im",
                "choice" to actionCount,
            )
        )
    }
}
