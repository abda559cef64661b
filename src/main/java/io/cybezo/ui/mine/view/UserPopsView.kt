/*
 * Shows a user's pops count and, for friends, how many days they have been friends, each behind a
 * skeleton until its data is ready. update() starts a coroutine that fetches the pops rank and
 * swaps the skeleton for the count only on success. It then fills in the friend-days section right
 * away, without waiting for that request. initView sets the starting visibility and must run
 * before update().
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.databinding.ViewUserPopsBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

class UserPopsView : BaseView {
    internal lateinit var binding: ViewUserPopsBinding
    private lateinit var fragment: BaseFragment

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
     * Starting state: the pops and time skeletons are shown, and the pops content and friend
     * section are hidden.
     */
    private fun initView() {
        binding = ViewUserPopsBinding.inflate(LayoutInflater.from(context), this, true)

        binding.skePops.visibility = VISIBLE
        binding.lytPops.visibility = GONE
        binding.lytPops.setRoundRect(12f.getDp())

        binding.lytFriend.visibility = GONE
        binding.space.visibility = GONE
        binding.skeTime.visibility = VISIBLE
        binding.lytTime.setRoundRect(12f.getDp())
    }

    fun update(fragment: BaseFragment, friendInfo: FriendInfo) {
        this.fragment = fragment
        // update() returns without waiting for this request. On any non-success result the pops
        // skeleton stays visible.
        launch {
            when (val res = TelnonorRepo.mineApi.popsRank(friendInfo.userId)) {
                is ApiResult.Success -> {
                    binding.tvPops.text = res.data.popsUsers.toString()
                    binding.skePops.visibility = GONE
                    binding.lytPops.visibility = VISIBLE
                }
                else -> {

                }
            }
        }

        // update friend
        updateFriendDays(friendInfo)

    }


    /**
     * Non-friends get the friend section hidden. The time skeleton and layout keep whatever state
     * they already had.
     */
    private fun updateFriendDays(friendInfo: FriendInfo) {
        if (friendInfo.friendRelation == UserRelation.Friend.value) {
            binding.space.visibility = VISIBLE
            binding.lytFriend.visibility = VISIBLE

            binding.skeTime.visibility = GONE
            binding.lytTime.visibility = VISIBLE

            // The elapsed time since crateTime, in milliseconds.
            val diff =
                (System.currentTimeMillis() - friendInfo.crateTime)
            // milliseconds per day
            val days = ((diff / 8.64E7f) + 0.5f).roundToInt()

            // Only exactly 1 takes the singular unit key.
            if (days == 1) {
                binding.tvTimeUnit.text = i18n("user_time_day")
            } else {
                binding.tvTimeUnit.text = i18n("user_time_days")
            }

            binding.tvTime.text = days.toString()

            val lytTime: View = binding.lytTime
            lytTime.forbidSimulateClick()
            lytTime.setOnClickListener(object : View.OnClickListener {
                // Kept per listener object, so each updateFriendDays call installs a fresh
                // listener with this reset to 0. The first click therefore always passes.
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    // Ignore clicks within 800 ms of the previous one
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < 800L) return
                    lastClickTime = now
                }
            })
        } else {
            binding.space.visibility = GONE
            binding.lytFriend.visibility = GONE
        }
    }
}
