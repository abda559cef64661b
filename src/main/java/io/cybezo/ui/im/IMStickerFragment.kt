/*
 * A fragment showing one sticker group as a four-column grid, with a footer line for the remaining
 * time and a lock panel whose content depends on the group's acquireWay. startIMStickerFragment
 * packs the group, session id and flags into arguments, and initView reads them back, fills the
 * adapter and renders once through setStickerObjInfo with isInt true. Later calls to
 * setStickerObjInfo re-render and post the group on "im_sticker_countdown_end". Locked states gray
 * the grid through a saturation-zero layer paint; unlocked states clear that paint. Tapping a
 * sticker posts it with the session id on "im_send_sticker".
 */
package io.cybezo.ui.im

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.sticker.StickerInfo
import io.telnonor.lite.data.sticker.StickerInfoEvent
import io.telnonor.lite.data.sticker.StickerObjInfo
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImStickerBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX
import io.cybezo.view.GridSpaceItemDecoration
import kotlinx.coroutines.launch

/**
 * Screen state lives in mStickerObjInfo, the footer tvStickerTime and the binding's lock panel,
 * and every show* method below rewrites part of that shared state.
 */
class IMStickerFragment : BaseBindFragment<FragmentImStickerBinding>() {

    companion object {
        /**
         * The bundle keys here must match the ones initView reads, or the fragment falls back to
         * empty or default values.
         */
        fun startIMStickerFragment(
            stickerObjInfo: StickerObjInfo,
            sId: String,
            mRelationShip: Int,
            hasCouple: Boolean
        ): IMStickerFragment {
            val stickerFragment = IMStickerFragment()
            val bundle = Bundle()
            bundle.putSerializable("info", stickerObjInfo)
            bundle.putString("sid", sId)
            bundle.putInt("relationShip", mRelationShip)
            bundle.putBoolean("hasCouple", hasCouple)
            stickerFragment.arguments = bundle
            return stickerFragment
        }
    }

    /**
     * Replaced on every setStickerObjInfo call; its id becomes the groupId of sent stickers and
     * the sticker_id in analytics.
     */
    var mStickerObjInfo: StickerObjInfo? = null
    /**
     * Session id, used for the send event and to work out the chat type for the VIP page.
     */
    var mSid = ""
    /**
     * Stays -1 when the argument is missing.
     */
    private var mRelationShip = -1
    override fun getLayout(): Int = R.layout.fragment_im_sticker

    /**
     * Created lazily, so the same instance is used for the layout, the footer, the data and the
     * click listener.
     */
    private val mIMStickerAdapter by lazy { IMStickerAdapter() }

    /**
     * The footer is not part of the binding and is null until initView inflates it, so every use
     * is null-safe.
     */
    private var tvStickerTime: UTTextView? = null
    override fun initView() {
        super.initView()

        // The cast throws if "info" holds any other Serializable type.
        arguments?.getSerializable("info")?.let { mStickerObjInfo = it as StickerObjInfo }
        mSid = arguments?.getString("sid") ?: ""
        mRelationShip = arguments?.getInt(
            "relationShip",
            -1
        ) ?: -1
        // Comparing with true turns a missing arguments bundle into false.
        hasCouple = arguments?.getBoolean("hasCouple", false) == true
        // The span count of 4 matches the column count given to GridSpaceItemDecoration.
        mBinding.rvImSticker.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.rvImSticker.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                36f.toPX,
                0f.toPX
            )
        )
        mBinding.rvImSticker.adapter = mIMStickerAdapter

        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_sticker_time, null)
        // The footer gets bottom padding of the navigation bar height plus 12 so its text clears
        // the system bar.
        tvStickerTime = view.findViewById(R.id.tvStickerTime) as UTTextView?
        tvStickerTime?.setPadding(
            0,
            0,
            0,
            ImmersionBar.getNavigationBarHeight(requireContext()) + 12f.toPX
        )
        // As a footer, the time text sits after the last row of stickers.
        mIMStickerAdapter.addFooterView(view)

        mStickerObjInfo?.let {
            // A null list leaves the grid empty; only this let block is left, so the render below
            // still runs.
            val stickers = it.stickers ?: return@let
            for (item in stickers) {
                // Each sticker inherits the group's acquireWay, with null becoming 0.
                item.acquireWay = it.acquireWay ?: 0
            }

            mIMStickerAdapter.setNewInstance(stickers as MutableList<StickerInfo>)
        }
        // isInt is true, so the first render does not post the countdown-end event.
        mStickerObjInfo?.let { setStickerObjInfo(it, true) }

        mBinding.btnStickerUnlockVip.setRoundRect(12f.dp)
        mBinding.btnStickerLock.setRoundRect(12f.dp)

        // Both buttons are single-line and truncated at the end, so long translated labels cannot
        // grow them.
        mBinding.btnStickerLock.textView.maxLines = 1
        mBinding.btnStickerLock.textView.ellipsize = TextUtils.TruncateAt.END
        mBinding.btnStickerUnlockVip.textView.maxLines = 1
        mBinding.btnStickerUnlockVip.textView.ellipsize = TextUtils.TruncateAt.END

    }

    /**
     * Chooses the lock UI from acquireWay. 0 and unknown values hide the lock, 1 depends on the
     * lock flag and VIP, 2 on hasCouple, 3 on VIP and the countdown, 4 is the buy flow and 5 is
     * the invite flow.
     */
    private fun showDataUI(stickerObjInfo: StickerObjInfo, isInt: Boolean) {
        when (stickerObjInfo.acquireWay) {
            0 -> {
                mBinding.llStickLock.isVisible = false
            }

            // A member with a vipCanUse of 1 goes to showVipDownSecond. The return there also
            // skips the cover load and the event post at the end of this method.
            1 -> {
                if (stickerObjInfo.vipCanUse == 1) {
                    val user = UserCenter.getInstance(requireContext()).currUser
                    if (user?.profile?.member?.isMember() == true) {
                        mBinding.llStickLock.isVisible = false
                        showVipDownSecond(stickerObjInfo)
                        return
                    } else {
                        showBoxStatus(
                            stickerObjInfo,
                            isShowVip = true
                        )
                    }
                } else {
                    showBoxStatus(
                        stickerObjInfo,
                        false
                    )

                }
            }

            // hasCouple comes only from the fragment arguments, so this branch never changes
            // during the fragment's life.
            2 -> {
                if (hasCouple) {
                    mBinding.llStickLock.isVisible = false
                } else {
                    setStickLockVisibility()
                    mBinding.tvStickerLockMessage.textId = "bbs_sticker_cp"
                    mBinding.btnStickerLock.textId = "decorate_act_unlock_button"
                    mBinding.btnStickerUnlockVip.isVisible = false
                    mBinding.btnStickerLock.setStyle(0)
                }
            }

            // If the user is a member, the remaining VIP time decides between the grid and the VIP
            // button; non-members always get the VIP button.
            3 -> {
                if (stickerObjInfo.vipCanUse == 1) {
                    val user = UserCenter.getInstance(requireContext()).currUser
                    if (user?.profile?.member?.isMember() == true) {
                        showVipData(stickerObjInfo)
                    } else {
                        showVipBtn()
                    }
                } else {
                    showVipBtn()
                }
            }

            4 -> {
                showBuySticker(stickerObjInfo)
            }

            5 -> {
                showPopsData(stickerObjInfo)
            }

            else -> {
                mBinding.llStickLock.isVisible = false
            }
        }

        // The cover is loaded into the lock panel image, with the default emoji shown while
        // loading and on error.
        mBinding.ivStickerLock.load(
            stickerObjInfo.coverPic,
        ) {
            error(R.mipmap.ic_emoji_default)
            placeholder(R.mipmap.ic_emoji_default)
        }

        // Only external refreshes notify listeners, and the whole group object is posted.
        if (!isInt) {
            LiveEventBus.get<Any>("im_sticker_countdown_end")
                .post(
                    stickerObjInfo
                )
        }
    }


    override fun initListener() {
        super.initListener()
        //底部贴纸发送回调
        mIMStickerAdapter.setOnItemClickListener { _, _, position ->
            val item = mIMStickerAdapter.data[position]
            // groupId is written onto the shared item before posting, so the receiver knows which
            // group the sticker came from.
            item.groupId = mStickerObjInfo?.id
            LiveEventBus.get<StickerInfoEvent>("im_send_sticker")
                .post(
                    StickerInfoEvent(
                        mSid,
                        item
                    )
                )
        }

        // 解锁贴纸
        mBinding.btnStickerLock.forbidSimulateClick()
        mBinding.btnStickerLock.setOnClickListener(
            StickerLockClickListener(
                mBinding.btnStickerLock,
                800L,
                this
            )

        )
        // 开通超级贴纸
        val btnStickerUnlockVip: View = mBinding.btnStickerUnlockVip
        btnStickerUnlockVip.forbidSimulateClick()
        btnStickerUnlockVip.setOnClickListener {
            // 800 毫秒内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            // Throttle: with clicks at 1000 ms and 1500 ms, the second is ignored because 500 is
            // not over 800; a click at 1900 ms passes. lastClickTime moves only on accepted
            // clicks, and Checkable views skip the check.
            if (currentTimeMillis - btnStickerUnlockVip.lastClickTime > 800L || btnStickerUnlockVip is Checkable) {
                btnStickerUnlockVip.lastClickTime = currentTimeMillis
                launch {
                    analyzeEvent("move_unlock")
                    val type = ReqChatData.getSessionTypeBySessionId(mSid)
                    // Session types 0 and 2 count as single chat and use the partner's friend
                    // type; any other type is reported as "group".
                    val strType = when (type) {
                        0, 2 -> {
                            //单聊
                            val partnerId = ReqChatData.getSinglePartnerIdBySession(mSid)
                            Analyze.getAnalyzeFriendType(partnerId)
                        }

                        else -> {
                            //群聊
                            "group"
                        }
                    }
                    NavService.vipNav.openVipIntroduction(
                        "sticker_unlock",
                        strType
                    )
                }
            }
        }
    }

    /**
     * sticker_id falls back to 0 when no group has been set.
     */
    fun analyzeEvent(action: String) {
        val param = hashMapOf<String, Any>()
        param["sticker_id"] = mStickerObjInfo?.id ?: 0L
        param["action"] = action

        Analyze.event(
            "sticker_unlock_click",
            param
        )
    }


    /**
     * isInt defaults to false, so callers outside initView trigger the countdown-end event.
     */
    fun setStickerObjInfo(stickerObjInfo: StickerObjInfo, isInt: Boolean = false) {
        mStickerObjInfo = stickerObjInfo
        showDataUI(stickerObjInfo, isInt)
    }

    /**
     * For a locked group, this shows the lock panel with the join button. isShowVip adds the VIP
     * button and uses style 1; otherwise style 0 is used and the width goes back to WRAP_CONTENT.
     * An unlocked group goes straight to the countdown.
     */
    private fun showBoxStatus(
        stickerObjInfo: StickerObjInfo,
        isInt: Boolean = false,
        isShowVip: Boolean = false,
    ) {
        if (stickerObjInfo.locked) {
            setStickLockVisibility()

            //重置提示
            mBinding.tvStickerLockMessage.textId = "design_tail_event"
            //重置按钮
            mBinding.btnStickerLock.textId = "common_join_now_button"
            tvStickerTime?.visibility = View.INVISIBLE
            if (isShowVip) {
                mBinding.btnStickerUnlockVip.isVisible = true
                mBinding.btnStickerUnlockVip.textId = "super_unlock_button"
                mBinding.btnStickerLock.setStyle(1)

            } else {
                mBinding.btnStickerUnlockVip.isVisible = false
                mBinding.btnStickerLock.setStyle(0)

                //重置btn的大小
                mBinding.btnStickerLock.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    mBinding.btnStickerLock.layoutParams = this

                }
            }
        } else {
            //已经解锁了
            showDownSecond(stickerObjInfo)
        }
    }

    /**
     * The group counts as available only when vipCanUse is 1 and KVUser reports a member. Being
     * available or unlocked shows the countdown, makes the footer clickable and adds a right
     * arrow; otherwise the lock panel shows the go-unlock text.
     */
    private fun showBuySticker(stickerObjInfo: StickerObjInfo) {
        mBinding.btnStickerLock.setStyle(0)

        val isAvailable = if (stickerObjInfo.vipCanUse == 1) {
            KVUser.isMember()

        } else {
            false

        }
        mBinding.btnStickerUnlockVip.isVisible = false
        if (isAvailable || stickerObjInfo.locked.not()) {
            mBinding.llStickLock.isVisible = false
            showDownSecond(stickerObjInfo)
            mBinding.rvImSticker.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            tvStickerTime?.let { view ->
                view.forbidSimulateClick()
                view.setOnClickListener(
                    BuyStickerClickListener(
                        view,
                        800L, stickerObjInfo
                    )
                )
            }
            tvStickerTime?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(
                    R.mipmap.ic_im_right_arrow,
                    null
                ), null
            )
        } else {
            //无法兑换
            tvStickerTime?.visibility = View.INVISIBLE
            mBinding.btnStickerLock.textId = "map_rail_go_unlock_button"
            mBinding.tvStickerLockMessage.textId = "treasure_hunting_unlock"

            setStickLockVisibility()
        }

    }

    /**
     * The invite panel appears only when the group is locked and the VIP exemption does not apply;
     * otherwise the grid and countdown are shown.
     */
    private fun showPopsData(stickerObjInfo: StickerObjInfo) {
        Log.e("showPopsData", "stickerObjInfo: ${stickerObjInfo.id}")

        val isAvailable = if (stickerObjInfo.vipCanUse == 1) {
            KVUser.isMember()

        } else {
            false

        }

        val inviteNum = stickerObjInfo.getUnlockConditionNum()
        if (stickerObjInfo.locked && !isAvailable) {
            //无法兑换
            showPopsBtn(stickerObjInfo)

        } else {
            //解锁后显示倒计时
            mBinding.llStickLock.isVisible = false
            showDownSecond(stickerObjInfo)

        }
    }


    /**
     * 显示邀请按钮
     */
    private fun showPopsBtn(stickerObjInfo: StickerObjInfo) {
        // The invite condition count is inserted into the lock message through i18nArgs.
        setStickLockVisibility()
        tvStickerTime?.isVisible = true

        mBinding.tvStickerLockMessage.textId = (
            i18nArgs(
                "emoji_invite_unlock_prompt",
                stickerObjInfo.getUnlockConditionNum().toString()
            )
        )

        val isAvailable = if (stickerObjInfo.vipCanUse == 1) {
            KVUser.isMember()

        } else {
            false

        }
        // The VIP button is shown only when the VIP exemption does not apply, and the main button
        // uses style 1 alongside it or style 0 alone.
        mBinding.btnStickerUnlockVip.isVisible = isAvailable.not()
        if (isAvailable) {
            mBinding.btnStickerLock.setStyle(0)
        } else {
            mBinding.btnStickerLock.setStyle(1)
        }
        mBinding.btnStickerUnlockVip.textId = "super_unlock_button"
        mBinding.btnStickerLock.isVisible = true
        mBinding.btnStickerLock.textId = "common_get_pops"

        //显示剩余进度
        mBinding.inviteProgress.isVisible = true

        // Remaining invites are the condition minus progress, with null progress as 0 and the
        // result clamped at 0. A condition of 5 with progress 3 gives 2; with progress 7 it gives
        // -2, shown as 0.
        val unlockNum =
            stickerObjInfo.getUnlockConditionNum() - (stickerObjInfo.unlockProgress ?: 0)
        val realUnlockNum = if (unlockNum >= 0) {
            unlockNum
        } else {
            0
        }
        mBinding.inviteProgress.text =
            i18nArgs("common_unlock_count_note", realUnlockNum.toString())

    }


    // 贴纸列表置灰
    private fun setRecyclerViewGray() {
        // Saturation 0 turns the grid grayscale. The paint applies to the whole hardware layer,
        // and the unlock paths remove it by passing a null paint.
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0F)
        paint.colorFilter = ColorMatrixColorFilter(cm)

        mBinding.rvImSticker.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    /**
     * Shows only the VIP button and hides the regular lock button.
     */
    private fun showVipBtn() {
        setStickLockVisibility()
        mBinding.btnStickerUnlockVip.isVisible = true
        mBinding.btnStickerUnlockVip.textId = "super_unlock_button"
        mBinding.tvStickerLockMessage.textId = "sticker_super_note"
        mBinding.btnStickerLock.isVisible = false
    }

    /**
     * Every locked state goes through here, so the graying and the lock panel always appear
     * together. The bottom padding keeps the buttons above the navigation bar.
     */
    private fun setStickLockVisibility() {
        setRecyclerViewGray()
        mBinding.llStickLock.isVisible = true
        mBinding.llStickLock.setPadding(
            0,
            0,
            0,
            ImmersionBar.getNavigationBarHeight(this@IMStickerFragment)
        )


    }

    /**
     * A null or non-positive expireCountDownSecond means the VIP access has run out, so the VIP
     * button is shown instead of the grid.
     */
    private fun showVipData(stickerObjInfo: StickerObjInfo) {
        val vipDownSecond =
            stickerObjInfo.expireCountDownSecond ?: 0L
        if (vipDownSecond <= 0) {
            showVipBtn()
        } else {
            mBinding.llStickLock.isVisible = false
            mBinding.rvImSticker.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            showDownSecond(stickerObjInfo)

        }
    }

    /**
     * A duration over 86400 shows whole days, using integer division: 90061 gives 1. From 1 to
     * 86400 it shows hh:mm:ss: 3725 gives "01:02:05", and exactly 86400 gives "24:00:00". Zero or
     * null hides the footer but keeps its space.
     */
    private fun showDownSecond(stickerObjInfo: StickerObjInfo) {
        mBinding.rvImSticker.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val duration: Long = stickerObjInfo.expireCountDownSecond ?: 0
        mBinding.llStickLock.isVisible = false
        tvStickerTime?.isVisible = true

        if (duration > 86400) {
            val day = duration / 86400
            val text =
                i18nArgs("appicon_time_day", day)
            tvStickerTime?.text = text

        } else if (duration > 0) {
            val text =
                i18nArgs("appicon_time", formatTime(duration))
            tvStickerTime?.text = text

        } else {
            tvStickerTime?.visibility = View.INVISIBLE
        }
    }


    /**
     * For a member, an expired countdown shows the join panel with the VIP button; otherwise the
     * grid and countdown are shown.
     */
    private fun showVipDownSecond(stickerObjInfo: StickerObjInfo) {
        val vipDownSecond = stickerObjInfo.expireCountDownSecond ?: 0L
        if (vipDownSecond <= 0) {
            setStickLockVisibility()
            mBinding.tvStickerLockMessage.textId = "design_tail_event"
            mBinding.btnStickerLock.textId = "common_join_now_button"
            tvStickerTime?.visibility = View.INVISIBLE

            mBinding.btnStickerUnlockVip.isVisible = true
            mBinding.btnStickerUnlockVip.textId = "super_unlock_button"
        } else {
            mBinding.llStickLock.isVisible = false

            showDownSecond(stickerObjInfo)
        }
    }


    /**
     * Binds each sticker image from its url, with null passed as an empty string and the default
     * emoji as placeholder and error image.
     */
    private inner class IMStickerAdapter :
        BaseQuickAdapter<StickerInfo, BaseViewHolder>(R.layout.item_im_sticker) {
        override fun convert(holder: BaseViewHolder, item: StickerInfo) {
            holder.getView<ImageView>(R.id.iv_sticker)
                .load(item.url ?: "") {
                    error(R.mipmap.ic_emoji_default)
                    placeholder(R.mipmap.ic_emoji_default)
                }

        }
    }

    /**
     * Hours are not wrapped at 24, so 90000 seconds gives "25:00:00". Each field is zero-padded to
     * at least two digits.
     */
    private fun formatTime(totalSeconds: Long): String {
        // 计算小时、分钟和秒
        val hours = totalSeconds / 3600  // 1小时 = 3600秒
        val minutes = (totalSeconds % 3600) / 60  // 余下的秒数转换为分钟
        val seconds = totalSeconds % 60  // 剩余的秒数

        // 使用String.format进行格式化
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set in initView before the first showDataUI and read only by acquireWay 2.
     */
    private var hasCouple = false

}
