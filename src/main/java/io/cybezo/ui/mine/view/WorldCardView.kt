/*
 * Shows one user's personal world as a card in one of three states: a ticking countdown until
 * unlock, a locked panel with an unlock or notify button, or an open panel that flips through
 * place statistics. setData stores the friend info, the place counts and the top flag, and works
 * out whether the user is the signed-in one. It then calls updateState, which hides every panel
 * through resetState and shows exactly one. Attaching to a window runs updateState again, and
 * detaching cancels the countdown coroutine held in job.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewWorldCardBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserPlace
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.utils.TimeUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WorldCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView(context, attrs) {
    companion object {
        private const val TAG = "WorldCardView"
        const val EARTH_URL = "asset:///video/personal_world_earth.mp4"
    }

    /**
     * Inflating with attachToParent set to true adds the card layout as this view's child at
     * construction, so every binding field is usable from init onward.
     */
    private val binding = ViewWorldCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var isSelf: Boolean = false
    private var userPlace: UserPlace? = null

    /**
     * The default empty FriendInfo lets onAttachedToWindow call updateState safely before setData
     * has run; isSelf stays false until then.
     */
    private var friendInfo = FriendInfo()

    init {
        binding.cardView.setRoundRect(16f.dp)
        binding.imgEarth.visibility = View.VISIBLE
        clipChildren = false
    }

    private var isTop: Boolean = false

    fun setData(friendInfo: FriendInfo, userPlace: UserPlace?, isTop: Boolean) {
        this.isTop = isTop
        this.friendInfo = friendInfo
        this.userPlace = userPlace
        // isSelf only decides which locked panel is used: unlocking your own world or notifying
        // someone else's.
        isSelf = UserCenter.getInstance(context).isSelf(friendInfo.userId)
        updateState()
        binding.imgEarth.visibility = View.VISIBLE
    }


    /**
     * Detaching cancels the countdown job, so re-running updateState here restarts the loop when
     * the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateState()
        binding.imgEarth.visibility = View.VISIBLE
    }

    /**
     * The countdown takes priority over worldLock, and only worldLock == 1 counts as open. For
     * example, worldUnlockTime 0 with worldLock 0 or -1 gives the locked panel, and 0 with 1 gives
     * the places panel. Other users' open worlds also use showSelfOpenState.
     */
    private fun updateState() {
        resetState()
        if (isSelf) {
            if (friendInfo.worldUnlockTime > 0) {
                // 我的世界未解锁状态（倒计时）
                showCountdownState()
            } else if (friendInfo.worldLock != 1) {
                // 我的世界未解锁状态（去解锁）
                showSelfUnlockState()
            } else {
                // 我的世界已解锁状态
                showSelfOpenState()
            }
        } else {
            if (friendInfo.worldUnlockTime > 0) {
                // 他的世界未解锁状态（倒计时）
                showCountdownState()
            } else if (friendInfo.worldLock != 1) {
                // 他的世界未解锁状态（去通知TA）
                showFriendUnlockState()
            } else {
                // 他的世界已解锁状态
                showSelfOpenState()
            }
        }
    }

    private fun showCountdownState() {
        binding.lytCountdown.visibility = View.VISIBLE
        if (!binding.layoutShimmer.isShimmerStarted) {
            binding.layoutShimmer.startShimmer()
        }
        // If the localized template begins with the @{0} placeholder, the name goes into its own
        // text view and the template is filled with an empty string. Otherwise the name is
        // inserted into the template and the separate view is cleared.
        if (i18n("map_world_unlock").startsWith("@{0}")){
            binding.tvLockWorldHintName.text = friendInfo.showName()
            binding.tvLockWorldHint.text = i18nArgs("map_world_unlock", "")
        } else {
            binding.tvLockWorldHintName.text  = ""
            binding.tvLockWorldHint.text = i18nArgs("map_world_unlock", friendInfo.showName()?:"")
        }

        // Cancelling the previous job first keeps repeated updateState calls from running two
        // loops that write to the same digit views.
        job?.cancel()
        // MainScope runs the loop on the main thread, but it is a fresh scope each time, so only
        // cancelling job stops it.
        job = MainScope().launch {
            while (friendInfo.worldUnlockTime > 0) {
                // The returned array is read as hour, minute and second at indices 0, 1 and 2, and
                // it is refreshed once per second.
                val arr = TimeUtils.personalWorldUnlockTime(friendInfo.worldUnlockTime)
                binding.tvHour.setText(arr[0])
                binding.tvMinute.setText(arr[1])
                binding.tvSecond.setText(arr[2])
                delay(1000)
            }
            // Once the loop sees worldUnlockTime no longer positive, updateState resets the panels
            // and picks the locked or open state instead.
            updateState()
        }
    }

    private var job : Job? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }


    private fun showSelfUnlockState() {
        binding.imgMark.setBackgroundResource(R.drawable.ic_world_mark)
        if ((userPlace?.unknownPlaceCount?:0) < 1) {
            binding.imgMark.visibility = View.VISIBLE
        } else {
            binding.imgMark.visibility = View.GONE
        }
       // This check runs after the unknownPlaceCount one, so isTop alone decides the mark's final
       // visibility.
       if (isTop) {
            binding.imgMark.visibility = View.VISIBLE
        } else {
            binding.imgMark.visibility = View.GONE
        }
        binding.lytUnlock.visibility = View.VISIBLE
        binding.tvUnlock.text = i18nArgs("world_lock_txt", friendInfo.showName()?: "")

        binding.btnUnlock.visibility = View.VISIBLE
        binding.btnUnlock.textView.text = i18n("world_lock_button")
        binding.btnUnlock.forbidSimulateClick()
        binding.btnUnlock.setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than 800 ms have passed since the last recorded one, or if
            // the button is Checkable; the listener only records that time.
            if (currentTimeMillis - binding.btnUnlock.lastClickTime > 800 || binding.btnUnlock is Checkable) {
                binding.btnUnlock.lastClickTime = currentTimeMillis
            }
        }
    }

    /**
     * 通知TA未解锁
     */
    private fun showFriendUnlockState() {
        binding.lytUnlock.visibility = View.VISIBLE
        binding.tvUnlock.text = i18nArgs("world_lock_txt", friendInfo.showName()?: "")
        binding.btnUnlockDisabled.setRoundRect(8f.dp)
        // Both buttons are hidden first, and then the worldLock branch below makes exactly one of
        // them visible.
        binding.btnUnlockDisabled.visibility = View.GONE
        binding.btnUnlock.visibility = View.GONE
        // A worldLock of -1 is the value written after a successful notify, so this branch shows
        // the disabled mark and the disabled button in place of the active one.
        if (friendInfo.worldLock == -1) {
            binding.imgMark.setImageResource(R.drawable.ic_world_mark_other_disable)
            binding.imgMark.visibility = View.VISIBLE
            binding.btnUnlock.textView.text = i18n("world_notify_toast")
            binding.btnUnlockDisabled.visibility = View.VISIBLE
        } else {
            binding.imgMark.setImageResource(R.drawable.ic_world_mark_other)
            binding.imgMark.visibility = View.VISIBLE
            binding.btnUnlock.textView.text = i18n("world_notify_txt")
            binding.btnUnlock.visibility = View.VISIBLE
        }
        // For non-friends the mark is removed, while the button becomes INVISIBLE and so still
        // keeps its layout space.
        if (friendInfo.friendRelation != UserRelation.Friend.value) {
            binding.imgMark.visibility = View.GONE
            binding.btnUnlock.visibility = View.INVISIBLE
        }

        binding.btnUnlock.forbidSimulateClick()
        binding.btnUnlock.setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.btnUnlock.lastClickTime > 800 || binding.btnUnlock is Checkable) {
                binding.btnUnlock.lastClickTime = currentTimeMillis
                Analyze.event("myworld_notify_to_open")
                // The loading indicator wraps the unlockWorld request. A failed result or success
                // other than true leaves the card unchanged.
                launch {
                    ViewLoading.show(context)
                    val rnt = UserRepo.api.unlockWorld(friendInfo.userId)
                    ViewLoading.dismiss(context)
                    if (rnt is ApiResult.Success) {
                        if (rnt.data.success == true) {
                            // Setting -1 and redrawing sends the card into the disabled branch, so
                            // the notify button cannot be pressed again.
                            friendInfo.worldLock = -1
                            updateState()
                        }
                    }
                }
            }
        }
    }

    private fun showSelfOpenState() {
        binding.lytPlaces.visibility = View.VISIBLE
        if (i18n("map_world_toast").startsWith("@{0}")){
            binding.tvWorldHintName.text = friendInfo.showName()
            binding.tvWorldHint.text = i18nArgs("map_world_toast", "")
        } else {
            binding.tvWorldHintName.text  = ""
            binding.tvWorldHint.text = i18nArgs("map_world_toast", friendInfo.showName()?: "")
        }

        // Two rows are built with no parent: countries and cities, then nows and signPlaceCount.
        // Each count falls back to 0 when userPlace is null.
        val tv1 =
            LayoutInflater.from(context).inflate(R.layout.textview_user_center_word, null)
        tv1.findViewById<UTTextView>(R.id.tvPlace).apply {
            setText(
                i18nArgs(
                    "world_country_city",
                    userPlace?.countries ?: 0,
                    userPlace?.cities ?: 0
                )
            )
        }
        tv1.setRoundRect(6f.dp)
        val tv2 =
            LayoutInflater.from(context).inflate(R.layout.textview_user_center_word, null)
        tv2.findViewById<UTTextView>(R.id.tvPlace).apply {
            setText(
                i18nArgs(
                    "world_now_place",
                    userPlace?.nows ?: 0,
                    userPlace?.signPlaceCount ?: 0
                )
            )
        }
        tv2.setRoundRect(6f.dp)
        val dataList = arrayListOf(tv1, tv2)


        // Clearing the flipper before setViews keeps repeated updateState calls from piling up old
        // rows.
        binding.flipper.removeAllViews()
        binding.flipper.setViews(dataList)
    }

    /**
     * Hiding all three panels here is what lets each show function make just its own panel
     * visible. It also restores btnUnlock's 8 dp corner radius.
     */
    private fun resetState() {
        binding.lytCountdown.visibility = View.GONE
        binding.lytUnlock.visibility = View.GONE
        binding.lytPlaces.visibility = View.GONE
        binding.btnUnlock.setRoundRect(8f.dp)
    }


}
