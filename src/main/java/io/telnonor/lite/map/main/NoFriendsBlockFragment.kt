/*
 * Shows a full-screen prompt for a user with no friends: a three-page pager of images and texts
 * with a dot indicator, plus controls that log an analytics event and then copy the user's ID,
 * open the add-friends or invite-code screens, or close the activity. The indicator is sized from
 * the adapter after the list is set. It follows the pager through a page change callback that is
 * registered after layout and removed in onDestroy. Back presses are swallowed, so the user leaves
 * only through these controls or the background tap.
 */
package io.telnonor.lite.map.main

import android.view.View
import android.widget.Checkable

import androidx.activity.addCallback
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.main.adapter.LocalData
import io.telnonor.lite.map.main.adapter.NoFriendsBlockAdapter
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentNoFriendsBlockBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/no_friends_block"])
class NoFriendsBlockFragment : BaseBindFragment<FragmentNoFriendsBlockBinding>() {

    private val binding by lazy { mBinding }

    private val adapter by lazy { NoFriendsBlockAdapter() }


    override fun getLayout(): Int = R.layout.fragment_no_friends_block

    override fun initView() {
        super.initView()
        initList()
        initIndicator()
    }

    private fun initList() {
        val list = ArrayList<LocalData>()
        list.add(LocalData(R.drawable.img_no_friends_1, i18n("map_friends_alert_txt1")))
        list.add(LocalData(R.drawable.img_no_friends_2, i18n("map_friends_alert_txt2")))
        list.add(LocalData(R.drawable.img_no_friends_3, i18n("map_friends_alert_txt3")))
        binding.viewPager.adapter = adapter
        adapter.setNewInstance(list)
    }

    private fun initIndicator() {
        // Runs after initList, so the size is the three pages just loaded.
        binding.indicatorView.setSize(adapter.data.size).build()
        binding.viewPager.post {
            binding.viewPager.registerOnPageChangeCallback(callback)
        }
    }

    override fun initListener() {
        super.initListener()
        Analyze.event("no_friend_block_pop")
        // Tapping the background closes the whole activity, not just this fragment.
        binding.root.singleClick {
            Analyze.event(
                "no_friend_block_pop_action", mapOf("action" to "cancel_the_occasion")
            )
            requireActivity().finish()
        }
        binding.btn.singleClick {
            Analyze.event("no_friend_block_pop_action", mapOf("action" to "invite_now"))
            NavService.appNav.startAddFriends(1, "no_friend_block_pop")
        }
        // This empty callback is tied to the fragment's lifecycle and consumes back presses, so
        // back does nothing while it is active.
        activity?.onBackPressedDispatcher?.addCallback(this) { }
        binding.myIdTxt.singleClick {
            Analyze.event(
                "no_friend_block_pop_action", mapOf("action" to "myid")
            )
            showToast(i18n("map_id_Copied"))
            FriendCommonUtil.copyId2Board()
        }
        binding.myIdTxt.text = "${i18n("map_friends_alert_ID2")} >"
        binding.tvFillId.singleClick {
            Analyze.event("no_friend_block_pop_action", mapOf("action" to "invite_code"))
            NavService.appNav.startSelectInviteCodeTypeActivity()
        }
        // Bottom padding equal to the navigation bar height keeps the content above that bar.
        binding.contentLayout.setPadding(
            0, 0, 0, ImmersionBar.getNavigationBarHeight(this)
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(callback)
    }

    /**
     * Keeps the indicator's selected dot in step with the visible page.
     */
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.indicatorView.changeSelected(position)
        }
    }
}

// Click listener that ignores repeated clicks within 800 ms
private inline fun <T : View> T.singleClick(crossinline block: (T) -> Unit) {
    forbidSimulateClick()
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // The last-click time is stored on each view, so each view is throttled on its own;
        // Checkable views skip the 800 ms check.
        if (currentTime - getLastClickTime() > 800 || this is Checkable) {
            setLastClickTime(currentTime)
            block(this)
        }
    }
}
