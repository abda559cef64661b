/*
 * Shows a list of daily bonus tasks as cards, each showing one of three buttons by claim status
 * and opening a task-specific destination when tapped. handleData fetches the list from
 * TelnonorRepo.api, can put an extra love-fund row at the top, loads it into the adapter and then
 * reports the page open with every row's status. The fragment listens to the activity's back
 * stack, and each change re-runs handleData through update, so the list reloads when pages are
 * pushed or popped. The listener is added in initView and removed in onDestroy.
 */
package io.cybezo.ui.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentDailyBonusLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemDailyBonusLayoutBinding
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.PersistentTask
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.webview.WebViewFragment

import kotlinx.coroutines.launch

class DailyBonusFragment : BaseTelnonorFragment<FragmentDailyBonusLayoutBinding>(),
    FragmentManager.OnBackStackChangedListener {

    companion object {
        /**
         * Stores the caller's label in the arguments under "autoFrom".
         */
        fun getInstall(from: String): DailyBonusFragment {
            return DailyBonusFragment().apply {
                arguments = Bundle().apply {
                    putString("autoFrom", from)
                }
            }
        }
    }

    /**
     * Created on first use with an empty list. Every row the adapter binds is set up by
     * initAdapterUI, which draws its contents and sets its click handling.
     */
    private val adapter by lazy {
        BaseBindAdapter<PersistentTask, ItemDailyBonusLayoutBinding>(
            R.layout.item_daily_bonus_layout,
            arrayListOf()
        ).apply {
            onBind { binding, data ->
                initAdapterUI(binding, data)
            }
        }
    }

    override fun getLayout(): Int = R.layout.fragment_daily_bonus_layout

    override fun initView() {
        super.initView()
        mBinding.mRecyclerView.adapter = adapter
        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Registers on the activity's FragmentManager, not this fragment's own, so that any page
        // change in the activity calls onBackStackChanged and reloads the list.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        // Removing old footers first means a second run of initView adds one footer, not two.
        adapter.removeAllFooterView()
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.daily_bonus_fot_view, null)
        adapter.addFooterView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Runs on every bind, so both the button states and the click listener are set again for each
     * recycled row.
     */
    private fun initAdapterUI(bing: ItemDailyBonusLayoutBinding, data: PersistentTask) {
        bing.bgImage.setImageResource(data.bg)
        bing.iconImage.setImageResource(data.icon)
        bing.titleView.text = data.title
        // Status 0 shows bnt1, 1 shows bnt2 and 2 shows bnt3. Any other value leaves the buttons
        // as the recycled view last had them.
        when (data.claimStatus) {
            0 -> {
                bing.bnt1.visibility = View.VISIBLE
                bing.bnt2.visibility = View.GONE
                bing.bnt3.visibility = View.GONE
            }

            1 -> {
                bing.bnt1.visibility = View.GONE
                bing.bnt2.visibility = View.VISIBLE
                bing.bnt3.visibility = View.GONE
            }

            2 -> {
                // 已领取
                bing.bnt1.visibility = View.GONE
                bing.bnt2.visibility = View.GONE
                bing.bnt3.visibility = View.VISIBLE
            }
        }
        bing.bgImage.run {
            forbidSimulateClick()
            setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                val lastClickTime = lastClickTime
                // Debounce of 800 ms, timed against the view's own last click time. Taps at 1000
                // and 1500 ms differ by 500, so the second is ignored; a tap at 1900 differs by
                // 900 and is handled. Checkable views skip the check.
                val flag = currentClickTime - lastClickTime > 800 || this is Checkable
                if (flag) {
                    // The time is stored only for handled taps, so ignored taps don't move the
                    // window.
                    this.lastClickTime = currentClickTime
                    // Rows -2 and -1 act the same whatever their claim status. Rows 0 to 3 start
                    // their task at status 0 and open the treasure box for awardBoxId at status 1.
                    // Status 2 and any other taskItem do nothing.
                    when (data.taskItem) {
                        -2 -> {
                            context?.let {
                                FinAppMgr.startApp(it, "YOUR_FINAPP_ID", null, "from=bonus_advance")
                            }
                            Analyze.clickBtn("bonus_love_fund", "")
                        }

                        -1 -> {
                            Analyze.clickBtn("bonus_act_vip", "")
                            // Opens the page at shareUrl plus "/member365" in a WebViewFragment,
                            // with "autoTitle" turned on.
                            this@DailyBonusFragment.navToFrag(WebViewFragment()) {
                                putString("url", TelnonorRepo.shareUrl + "/member365")
                                putBoolean("autoTitle", true)
                            }
                        }

                        0 -> {
                            when (data.claimStatus) {
                                // 开启
                                0 -> {
                                    Analyze.clickBtn("bonus_advanced_3friends", "")
                                    NavService.appNav.openQrCode("telnonor_bonus")
                                }
                                // 领取宝箱
                                1 -> {
                                    Analyze.clickBtn("get_bonus_advanced_3friends", "")
                                    NavService.commonNav.openTreasureBox(
                                        data.awardBoxId.toInt(),
                                        "telnonor_bonus"
                                    )
                                }
                            }
                        }

                        1 -> {
                            when (data.claimStatus) {
                                // 开启
                                0 -> {
                                    Analyze.clickBtn("bonus_advanced_group", "")
                                    SelectFriendManage.create(this@DailyBonusFragment)
                                        .setFrom("telnonor_bonus")
                                        .createGroup()
                                }
                                // 领取宝箱
                                1 -> {
                                    Analyze.clickBtn("get_bonus_advanced_group", "")
                                    NavService.commonNav.openTreasureBox(
                                        data.awardBoxId.toInt(),
                                        "telnonor_bonus"
                                    )
                                }
                            }
                        }

                        2 -> {
                            when (data.claimStatus) {
                                // 开启
                                0 -> {
                                    Analyze.clickBtn("bonus_advanced_widget", "")
                                    this@DailyBonusFragment.navToFrag(WebViewFragment()) {
                                        putString(
                                            "url",
                                            "${TelnonorRepo.shareUrl}/share/widget"
                                        )
                                        putBoolean("autoTitle", true)
                                    }
                                }
                                // 领取宝箱
                                1 -> {
                                    Analyze.clickBtn("get_bonus_advanced_widget", "")
                                    NavService.commonNav.openTreasureBox(
                                        data.awardBoxId.toInt(),
                                        "telnonor_bonus"
                                    )
                                }
                            }
                        }

                        3 -> {
                            when (data.claimStatus) {
                                // 开启
                                0 -> {
                                    Analyze.clickBtn("bonus_advanced_footprint", "")
                                    NavService.mapNav.openLifeIntro("telnonor_bonus")
                                }
                                // 领取宝箱
                                1 -> {
                                    Analyze.clickBtn("get_bonus_advanced_footprint", "")
                                    NavService.commonNav.openTreasureBox(
                                        data.awardBoxId.toInt(),
                                        "telnonor_bonus"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The request runs in a new coroutine, so this returns before the list arrives. If the call
     * fails, the adapter keeps what it had.
     */
    override suspend fun handleData() {
        super.handleData()
        launch {
            val result = TelnonorRepo.api.getDailyBonusList()
            if (result is ApiResult.Success) {
                // The received list is used directly and changed in place by the insert below.
                val list = result.data as ArrayList<PersistentTask>
                if (ConfigUtil.getLoveFundSwitch()) {
                    // Inserted at index 0 before setList, so it becomes the first row and the
                    // first status reported by onAnalyze.
                    list.add(0, PersistentTask(-2L, -2, 0, 1L))
                }
                adapter.setList(list)
                // Analytics are sent only after a successful load, so they match the rows now
                // shown.
                onAnalyze()
            }
        }
    }

    private fun onAnalyze() {
        // Each row adds ",0" for status 0 and ",1" for any other status, starting with a comma.
        // For example, statuses 0, 1 and 2 give ",0,1,1".
        val str = StringBuilder()
        adapter.data.forEach {
            if (it.claimStatus == 0) {
                str.append(",").append("0")
            } else {
                str.append(",").append("1")
            }
        }
        Analyze.openPage(
            "bonus_advanced",
            mapOf(
                "page_name" to "bonus_advanced",
                "status" to str,
                "from" to (autoFrom ?: "")
            )
        )
    }

    /**
     * Fires on every push or pop in the activity, including pages opened from this list, so
     * returning from a task reloads its status.
     */
    override fun onBackStackChanged() { update() }

    /**
     * Starts handleData in its own coroutine so it can be called from code that isn't suspending.
     */
    fun update() {
        logi("update DailyBonusFragment", "dasdsadsadasdsa")
        launch {
            handleData()
        }
    }
}
