/*
 * Shows the user's movement effects in a two-column grid, where a tap previews an effect and the
 * state button equips it or explains how to unlock it. initView wires the grid and event-bus
 * listeners, then updateData fetches the list, refills the shared trailingData list and hands that
 * same instance to the adapter. Tapping a row plays the effect's audio, marks that row as the only
 * selected one and posts it on KEY_SELECT_EFFECT. The state button goes through onSave, which
 * either calls setEffect or opens the unlock dialog for the first unmet requirement. A successful
 * save posts KEY_UPDATE_EFFECT, which this fragment observes, so the list reloads from the server.
 */
package io.cybezo.ui.mine.dress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.animator.SoundPlayer
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.net.CommonRepo
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.resource.effect.EffectLoader
import io.telnonor.lite.resource.effect.MoveEffect
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentDressTrailingBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.vibrate
import io.telnonor.lite.utils.glide.ImageScaleType
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.pops.ColorTextViewUtil
import io.cybezo.ui.now.dialog.HintDialog
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.time.Duration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment tab holding the effect grid; the unlock dialogs and analytics helpers below are shared
 * by the adapter's onSave.
 */
class EffectTab : BaseTelnonorFragment<FragmentDressTrailingBinding>() {

    /**
     * Assigned in initView before the list is attached; reset and updateData reach the adapter
     * through the RecyclerView instead.
     */
    private lateinit var effectAdapter: TrailingAdapter
    /**
     * Created in initView and released in onDestroy; nullable so preview calls do nothing when no
     * player exists.
     */
    private var soundPlayer: SoundPlayer? = null

    companion object {
        /**
         * Carries a Trailing item to every observer whenever the selected row changes, whether by
         * tap, reload or reset.
         */
        const val KEY_SELECT_EFFECT = "key_select_effect"
        /**
         * Any post triggers updateData here; onSave posts it after a successful save.
         */
        const val KEY_UPDATE_EFFECT = "key_update_trailing"
        /**
         * Any post triggers reset, restoring the highlight to the equipped effect without a
         * network call.
         */
        const val KEY_RESET_EFFECT = "KEY_RESET_EFFECT"
    }

    override fun getLayout(): Int = R.layout.fragment_dress_trailing

    override fun initView() {
        super.initView()
        // Two spans; SpacesItemDecoration relies on this when it treats even positions as the left
        // column.
        mBinding.rvTrailing.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvTrailing.isNestedScrollingEnabled = false
        mBinding.rvTrailing.addItemDecoration(SpacesItemDecoration())
        effectAdapter = TrailingAdapter()
        // An empty 110dp-high footer adds blank space after the last row of effects.
        val footerLayout = FrameLayout(requireContext())
        val lp = FrameLayout.LayoutParams(
            0, getDp(110)
        )
        footerLayout.layoutParams = lp
        effectAdapter.addFooterView(footerLayout)

        soundPlayer = SoundPlayer(context)
        mBinding.rvTrailing.adapter = effectAdapter
        (mBinding.rvTrailing.adapter as TrailingAdapter).setOnItemClickListener { adapter, _, position ->
            context?.let { it.vibrate(45) }
            CTLog.d("EffectTabItemClick", trailingData[position].moveEffect.toString())

            // Stops any preview that is still playing so two effect sounds never overlap.
            soundPlayer?.pauseAll()
            // The effect resolves asynchronously; its audio plays only when the observer fires,
            // and a null effect passes a null file to play.
            EffectLoader
                .loadEffectById(trailingData[position].moveEffect.effectId)
                .observe(this@EffectTab) { effect ->
                    soundPlayer?.play(effect?.audioFile)
                }
            // Clearing every flag first keeps at most one row selected after a tap.
            trailingData.forEach {
                it.select = false
            }
            trailingData[position].select = true
            // Only a preview selection; nothing is saved until the state button is pressed.
            LiveEventBus.get(KEY_SELECT_EFFECT, Trailing::class.java)
                .post(trailingData[position])

            // A full refresh is needed because both the old and the new selected rows change their
            // look.
            adapter.notifyDataSetChanged()
        }
        // Initial load; later loads come from the three bus keys below and from a finished post.
        updateData()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with the next view.
        LiveEventBus.get<Boolean>(KEY_UPDATE_EFFECT).observe(viewLifecycleOwner) {
            updateData()
        }
        LiveEventBus.get<Boolean>(KEY_RESET_EFFECT).observe(viewLifecycleOwner) {
            reset()
        }
        LiveEventBus.get<Boolean>("refresh_member_info").observe(viewLifecycleOwner) {
            updateData()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun reset() {
        trailingData.forEach {
            it.select = false
            if (it.moveEffect.inUse) {
                it.select = true
                LiveEventBus.get(KEY_SELECT_EFFECT, Trailing::class.java).post(it)
            }
        }
        (mBinding.rvTrailing.adapter as TrailingAdapter).setList(trailingData)
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateData() {
        launch {
            val effectList = CommonRepo.api.effectList()
            if (effectList !is ApiResult.Success) return@launch

            delay(150)
            // The list is emptied and refilled in place because the adapter and the click listener
            // share this instance.
            trailingData.clear()
            effectList.data.getMoveEffectList().forEach { effect ->
                val item = Trailing(effect)
                // Selection follows inUse, so a reload drops any row the user tapped but did not
                // save and highlights the equipped one again.
                item.select = effect.inUse
                trailingData.add(item)

                // Each in-use item is posted as it is added, so observers learn the equipped
                // effect without waiting for a tap.
                if (item.select) {
                    LiveEventBus.get(KEY_SELECT_EFFECT, Trailing::class.java)
                        .post(item)
                }
            }
            (mBinding.rvTrailing.adapter as TrailingAdapter).setList(trailingData)
        }
    }

    /**
     * Sends setEffect for the item and, on success, shows the saved toast, posts the reload key
     * and the equipped effect id, and logs success.
     */
    private fun save(item: Trailing, context: Context) {
        launch {
            val result = TelnonorRepo.mineApi.setEffect(
                hashMapOf("moveEffectId" to item.moveEffect.effectId)
            )
            if (result is ApiResult.Success) {
                toast(i18n("common_saved_toast"))
                LiveEventBus.get<Boolean>(KEY_UPDATE_EFFECT).post(true)
                LiveEventBus.get<Int>("update_user_effect").post(item.moveEffect.effectId)

                Analyze.event(
                    "save_move_succeed", hashMapOf(
                    "move_name" to item.moveEffect.effectId.toString(),
                    "status" to if (item.moveEffect.expireTime > 0) "limited_time_offer" else "unlocked"
                ))
            } else {
                // Failures are shown through the shared error toast; the empty callback adds
                // nothing after it.
                ToastUtils.normalErrorToast(result, context) { }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class TrailingAdapter
        : BaseQuickAdapter<Trailing, BaseViewHolder>(R.layout.item_dress_trailing) {

        // Row views are recycled, so every flag, label and visibility is reset here before being
        // set for this item; otherwise an earlier item's state would show through.
        override fun convert(holder: BaseViewHolder, item: Trailing) {
            holder.getView<View>(R.id.lytPreview).setRoundRect(getDp(16f))
            val layoutSelect = holder.getView<FrameLayout>(R.id.layoutSelect)
            if (item.select) {
                layoutSelect.visibility = View.VISIBLE
            } else {
                layoutSelect.visibility = View.GONE
            }
            val lytFlag = holder.getView<View>(R.id.lytFlag)
            val imgFlag = holder.getView<AppCompatImageView>(R.id.imgFlag)
            val tvFlag = holder.getView<AppCompatTextView>(R.id.tvFlag)
            lytFlag.visibility = View.GONE
            imgFlag.visibility = View.GONE
            tvFlag.typeface =
                resources.getFont(io.cybezo.widget.lib.R.font.poppins_bold)
            tvFlag.visibility = View.GONE
            // Badge priority: an equipped effect shows none, then the "new" icon, then the event
            // label. An item with both newFlag and activity shows only the new icon.
            if (item.moveEffect.inUse) {
                lytFlag.visibility = View.GONE
            } else if (item.moveEffect.newFlag) {
                lytFlag.visibility = View.VISIBLE
                imgFlag.visibility = View.VISIBLE

                imgFlag.setImageResource(R.drawable.icon_trailing_new)
            } else if (item.moveEffect.activity) {
                lytFlag.visibility = View.VISIBLE
                tvFlag.visibility = View.VISIBLE
                tvFlag.setBackgroundResource(R.drawable.icon_trailing_limit)
                tvFlag.text = i18n("design_sianimation_act")
            }
            val lytState = holder.getView<FrameLayout>(R.id.lytState)
            val tvUse = holder.getView<UTTextView>(R.id.tvUse)

            val tvUnUse = holder.getView<UTTextView>(R.id.tvUnUse)
            // Exactly one of the two state labels is shown: tvUse for the equipped effect and
            // gradient-coloured tvUnUse for every other effect.
            tvUse.visibility = View.GONE
            tvUnUse.visibility = View.GONE
            if (item.moveEffect.inUse) {
                lytState.setBackgroundResource(R.drawable.ic_effect_select)
                tvUse.visibility = View.VISIBLE
            } else {
                lytState.setBackgroundResource(R.drawable.ic_effect_unselect)
                tvUnUse.visibility = View.VISIBLE
                ColorTextViewUtil.setGradient(
                    tvUnUse as TextView,
                    Color.parseColor("#FF4EE9CA"),
                    Color.parseColor("#FFA989FF")
                )
            }
            lytState.forbidSimulateClick()
            // Every tap on the state area goes to onSave, which also decides what a locked effect
            // shows.
            lytState.singleClick {
                onSave(item)
            }

            // The icon loads asynchronously and is set when the effect resolves; a null effect
            // passes a null url to the image loader.
            holder.getView<AppCompatImageView>(R.id.imgTrailing)
                .also { img ->
                    EffectLoader
                        .loadEffectById(item.moveEffect.effectId)
                        .observe(this@EffectTab) { effect ->
                            CTLog.d("EffectTab", effect.toString())
                            img.url(effect?.effectIcon, imageScaleType = ImageScaleType.FitCenter)
                        }
                }

            // These are the same conditions onSave checks, so the label reads "save" exactly when
            // a tap saves at once and "unlock" when it opens a requirement dialog.
            if (item.moveEffect.needInviteUser <= 0
                && item.moveEffect.needFriendCount <= 0
                && item.moveEffect.needPubNowCount <= 0
                && !item.moveEffect.activity
                && item.moveEffect.isAvailable
            ) {
                tvUnUse.text = i18n("common_save_button")
            } else {
                tvUnUse.text = i18n("setting_personality_unlock")
            }

            (holder.getView<UTTextView>(R.id.tvTime)).let {
                // Remaining time in seconds; a null or non-positive value hides the countdown.
                val second = item.moveEffect.expireCountDownSecond
                if (second == null) {
                    it.visibility = View.GONE
                    return@let
                }
                if (second <= 0L) {
                    it.visibility = View.GONE
                    return@let
                }
                it.visibility = View.VISIBLE
                // Under a day the text is hh:mm:ss, so 3725 s becomes 01:02:05. At 24 hours or
                // more only whole days are shown, so 90061 s gives hh=25 and 25/24 = 1 day.
                val duration = Duration.ofSeconds(second)
                val hh = duration.toHours()
                val mm = duration.toMinutes() % 60
                val ss = duration.seconds % 60
                if (hh >= 24) {
                    it.text = i18nArgs("decorate_act_countdown_day", hh / 24)
                } else {
                    it.text = String.format("%02d:%02d:%02d", hh, mm, ss)
                }
            }
        }

        // Checks run in a fixed order and the first unmet requirement wins. With needInviteUser 2
        // and needFriendCount 1 only the invite dialog opens. Each locked branch logs save_move as
        // locked and returns without saving.
        private fun onSave(item: Trailing) {
            // Saving an effect that is already in use is skipped.
            if (item.moveEffect.inUse) return
            if (item.moveEffect.needInviteUser > 0) {
                onEventSave(item, true)

                // setNumber takes the total first and then the remaining count; the VIP unlock
                // button appears only when vipCanUse is 1.
                DressPopup(context, viewLifecycleOwner)
                    .setCancelable(false)
                    .showVipUnlock(item.moveEffect.vipCanUse == 1)
                    .setContent(
                        i18nArgs(
                            "design_tail_invite",
                            item.moveEffect.totalNeedInviteUser
                        )
                    )
                    .setNumber(
                        item.moveEffect.totalNeedInviteUser,
                        item.moveEffect.needInviteUser
                    )
                    .setOk(i18n("common_get_pops"))
                    .setOkClick {
                        it.dismiss()

                        Analyze.event(
                            "move_unlock_click", hashMapOf(
                            "move_name" to item.moveEffect.effectId,
                            "type" to "pops",
                            "action" to "get_pops"
                        ))

                        // Both requirement dialogs send the OK button to the same QR-code page
                        // with the same source tag.
                        NavService.appNav.openQrCode("move_customize")
                    }
                    .setVipUnlockClick {
                        Analyze.event(
                            "move_unlock_click", hashMapOf(
                            "move_name" to item.moveEffect.effectId,
                            "type" to "pops",
                            "action" to "move_unlock"
                        ))

                        it.dismiss()
                        NavService.vipNav.openVipIntroduction("move_unlock", "")
                    }
                    .showPopupWindow()

                return
            }
            // Same dialog layout as the invite branch, using the friend counts and texts.
            if (item.moveEffect.needFriendCount > 0) {
                onEventSave(item, true)

                DressPopup(context, viewLifecycleOwner)
                    .setCancelable(false)
                    .showVipUnlock(item.moveEffect.vipCanUse == 1)
                    .setContent(
                        i18nArgs(
                            "design_tail_getfriends",
                            item.moveEffect.totalNeedFriendCount
                        )
                    )
                    .setNumber(
                        item.moveEffect.totalNeedFriendCount,
                        item.moveEffect.needFriendCount
                    )
                    .setOk(i18n("common_upal_invite_button"))
                    .setOkClick {
                        it.dismiss()

                        Analyze.event(
                            "move_unlock_click", hashMapOf(
                            "move_name" to item.moveEffect.effectId,
                            "type" to "pops",
                            "action" to "get_pops"
                        ))

                        NavService.appNav.openQrCode("move_customize")
                    }
                    .setVipUnlockClick {
                        Analyze.event(
                            "move_unlock_click", hashMapOf(
                            "move_name" to item.moveEffect.effectId,
                            "type" to "pops",
                            "action" to "move_unlock"
                        ))

                        it.dismiss()
                        NavService.vipNav.openVipIntroduction("move_unlock", "")
                    }
                    .showPopupWindow()

                return
            }
            if (item.moveEffect.needPubNowCount > 0) {
                onEventSave(item, true)
                // Passes total and remaining post counts; the dialog flow itself decides whether
                // posting is allowed.
                needPostNow(item.moveEffect.totalPubNowCount, item.moveEffect.needPubNowCount)
                return
            }
            if (item.moveEffect.activity) {
                onEventSave(item, true)
                // vipCanUse is nullable here, so a missing value is passed on as -1.
                needOfficialActivities(item, item.moveEffect.vipCanUse ?: -1)
                return
            }
            // Reached only when there are no count requirements and no event; an unavailable
            // effect leads to the binding prompt.
            if (!item.moveEffect.isAvailable) {
                onEventSave(item, true)
                needBindLover(item.moveEffect)
                return
            }

            // Every requirement is met, so the event logs unlocked or limited rather than locked.
            onEventSave(item, false)

            launch {
                val result = TelnonorRepo.mineApi.setEffect(
                    hashMapOf("moveEffectId" to item.moveEffect.effectId)
                )
                if (result is ApiResult.Success) {
                    toast(i18n("common_saved_toast"))
                    // This reload refreshes inUse from the server, which moves the equipped badge
                    // and label to the newly saved effect.
                    LiveEventBus.get<Boolean>(KEY_UPDATE_EFFECT).post(true)
                    LiveEventBus.get<Int>("update_user_effect").post(item.moveEffect.effectId)

                    Analyze.event(
                        "save_move_succeed", hashMapOf(
                        "move_name" to item.moveEffect.effectId.toString(),
                        "status" to if (item.moveEffect.expireTime > 0) "limited_time_offer" else "unlocked"
                    ))
                } else {
                    ToastUtils.normalErrorToast(result, context) { }
                }
            }
        }
    }

    /**
     * select is a screen-only highlight set by taps; moveEffect.inUse is the server's view of
     * which effect is equipped, and the two can differ until the next reload or reset.
     */
    class Trailing(val moveEffect: MoveEffect) {
        var select: Boolean = false
    }

    /**
     * Shared by the click listener, reset, updateData and the adapter, which receives this
     * instance through setList.
     */
    private val trailingData = mutableListOf<Trailing>()
    /**
     * locked takes precedence over expiry. An unlocked item with expireTime 5 logs
     * limited_time_offer, and with expireTime 0 it logs unlocked.
     */
    private fun onEventSave(item: Trailing, locked: Boolean) {
        Analyze.event(
            "save_move", hashMapOf(
                "move_name" to item.moveEffect.effectId.toString(),
                "status" to when {
                    locked -> "locked"
                    item.moveEffect.expireTime > 0 -> "limited_time_offer"
                    else -> "unlocked"
                }
            ))

    }

    /**
     * Without a targetPage the user only sees an informational popup; with one, the click is
     * logged and JumpPageManager opens that page using the effect's jumpType.
     */
    private fun needOfficialActivities(item: Trailing, vipCanUse: Int) {
        if (item.moveEffect.targetPage.isEmpty()) {
            TipsPopup(
                requireContext(),
                viewLifecycleOwner
            )
                .setCancelable(false)
                .setType(1)
                .setTitle(i18n("design_title_unlock"))
                .setContent(i18n("design_tail_event"))
                .setOk(i18n("common_ok_button"))
                .setOkClick { it.dismiss() }
                .showPopupWindow()
            return
        }

        Analyze.event(
            "move_unlock_click", hashMapOf(
            "move_name" to item.moveEffect.effectId,
            "type" to "activity",
            "action" to "go_activity"
        ))

        JumpPageManager.handleJumpPageData(item.moveEffect.targetPage, item.moveEffect.jumpType)
    }

    /**
     * need is the total count shown in the text and remain is what is still missing; OK first
     * checks the post state and only then opens the post screen.
     */
    private fun needPostNow(need: Int, remain: Int) {
        DressPopup(
            requireContext(),
            viewLifecycleOwner
        )
            .setCancelable(false)
            .setContent(i18nArgs("design_tail_postnow", need))
            .setNumber(need, remain)
            .setOk(i18n("super_unlock_button"))
            .setOkClick {
                it.dismiss()

                // The post screen opens only when reqNowState reports true; onPostNowEvent then
                // arranges a reload once the post succeeds.
                reqNowState(requireActivity()) { canPost ->
                    if (canPost) {
                        NavService.appNav
                            .startCommonPost("per_design_move", 1)

                        onPostNowEvent()
                    }
                }
            }
            .showPopupWindow()
    }

    /**
     * When vipCanUse is not 1 a single-button popup offers binding only; otherwise a two-button
     * popup adds a VIP option on the right.
     */
    private fun needBindLover(moveEffect: MoveEffect) {
        if (moveEffect.vipCanUse != 1) {
            TipsPopup(
                requireContext(),
                viewLifecycleOwner
            )
                .setCancelable(true)
                .setType(1)
                .setTitle(i18n("common_unlock_button"))
                .setContent(i18n("design_tail_cp"))
                .setOk(i18n("design_tail_cp_button"))
                .setOkClick {
                    it.dismiss()

                    Analyze.event(
                        "move_unlock_click", hashMapOf(
                        "move_name" to moveEffect.effectId,
                        "type" to "couple",
                        "action" to "go_to_binding"
                    ))

                    // jumpType -1 opens the intimacy-relation page for the current user; any other
                    // value goes through JumpPageManager with the effect's targetPage.
                    if (moveEffect.jumpType == -1) {
                        NavService.commonNav.openIntimacyRelation(
                            UserCenter.currUid, "design_move"
                        )
                    } else {
                        JumpPageManager.handleJumpPageData(moveEffect.targetPage, moveEffect.jumpType)
                    }
                }
                .showPopupWindow()
            return
        }

        TipsPopup(
            requireContext(),
            viewLifecycleOwner
        )
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_unlock_button"))
            .setContent(i18n("design_tail_cp"))
            .setLeftText(i18n("design_tail_cp_button"))
            .setRightText(i18n("super_unlock_button"))
            .setLeftClick {
                it.dismiss()

                Analyze.event(
                    "move_unlock_click", hashMapOf(
                    "move_name" to moveEffect.effectId,
                    "type" to "couple",
                    "action" to "go_to_binding"
                ))

                // Same routing as the single-button popup.
                if (moveEffect.jumpType == -1) {
                    NavService.commonNav.openIntimacyRelation(
                        UserCenter.currUid, "design_move"
                    )
                } else {
                    JumpPageManager.handleJumpPageData(moveEffect.targetPage, moveEffect.jumpType)
                }
            }
            .setRightClick {
                it.dismiss()

                Analyze.event(
                    "move_unlock_click", hashMapOf(
                    "move_name" to moveEffect.effectId,
                    "type" to "couple",
                    "action" to "go_to_binding"
                ))

                NavService.vipNav.openVipIntroduction("move_unlock", "")
            }
            .showPopupWindow()
    }

    /**
     * Reports false on a failed request or when published is true, and shows a hint dialog in both
     * cases after calling onEnd. A published value of false or null reports true.
     */
    private fun reqNowState(context: FragmentActivity, onEnd: (Boolean) -> Unit) {
        launch {
            val result = TelnonorRepo.imApi.uPalEmotionEntry()
            if (result !is ApiResult.Success) {
                onEnd(false)
                // Dialogs are created on the main dispatcher.
                withContext(Dispatchers.Main) {
                    HintDialog(i18n("common_connection_failed_toast"), context).show()
                }
                return@launch
            }
            if (result.data.published == true) {
                onEnd(false)
                withContext(Dispatchers.Main) {
                    HintDialog(i18n("pg_whatsup_im_note3_toast"), context).show()
                }
                return@launch
            }
            onEnd(true)
        }
    }

    /**
     * The view lifecycle for which the release_dynamic_succeed observer was last registered.
     */
    private var postNowOwner: LifecycleOwner? = null

    private fun onPostNowEvent() {
        // Identity check so repeated posts from one view add only one observer, while a recreated
        // view, which has a new owner, registers again.
        if (postNowOwner === viewLifecycleOwner) return
        postNowOwner = viewLifecycleOwner
        LiveEventBus.get<Boolean>("release_dynamic_succeed")
            .observe(viewLifecycleOwner) {
                updateData()
            }
    }

    /**
     * With two spans, even positions get an 8dp right gap and odd positions an 8dp left gap,
     * giving 16dp between columns and none at the outer edges. Rows are spaced by 8dp top plus
     * 16dp bottom, 24dp in total.
     */
    private inner class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            // Views without an adapter position get no extra spacing.
            if (pos == RecyclerView.NO_POSITION) return
            outRect.top = getDp(8f).toInt()
            outRect.bottom = getDp(16f).toInt()
            // 上下左右间距
            if (pos % 2 == 0) {
                outRect.left = 0
                outRect.right = getDp(8f).toInt()
            } else {
                outRect.left = getDp(8f).toInt()
                outRect.right = 0
            }

        }
    }

    /**
     * Frees the sound player when the fragment itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        soundPlayer?.release()
    }
}
