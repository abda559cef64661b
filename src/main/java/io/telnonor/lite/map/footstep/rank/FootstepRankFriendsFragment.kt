/*
 * Shows a friends ranking screen for one place, built from a location string and a parcelled rank
 * bean passed as arguments. initView sets a transparent full-screen status bar, sizes the spacer
 * view, reads the arguments, builds the list with a header and footer, and then fills the top name
 * and avatar from the first rank entry before handing the whole list to the adapter. A scroll
 * listener toggles a divider line, and onDestroyView switches the status bar back to dark font.
 * The file-level singleClick helper debounces the close button, the root layout and the header
 * label.
 */
package io.telnonor.lite.map.footstep.rank

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.footstep.adapter.FootstepRankFriendsAdapter
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFootstepRankFriendsBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.map.FootstepRankBean
import io.cybezo.utwidget.utils.i18n

class FootstepRankFriendsFragment : BaseBindFragment<FragmentFootstepRankFriendsBinding>() {
    /**
     * Reads mBinding once, on first use, and keeps that reference from then on.
     */
    private val binding by lazy {
        mBinding
    }

    private var location: String? = null
    private var rankData: FootstepRankBean? = null
    private val log = CTLog("Map_Footstep_Rank_FriendsFragment：")

    override fun getLayout(): Int {
        return R.layout.fragment_footstep_rank_friends
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(false)
            .fullScreen(true)
            .init()

        // The status bar spacer takes the status bar height, falling back to 24dp when that
        // reports 0.
        var smartBarSize = BarUtils.getStatusBarHeight()
        if (smartBarSize == 0) {
            smartBarSize = 24f.toPX
        }
        val layoutParams = binding.statusBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = smartBarSize
        binding.statusBar.layoutParams = layoutParams

        // With no arguments, location and rankData stay null and the place text is not set, so
        // initView ends at the rankData check after the list is built.
        arguments?.run {
            location = getString(KEY_LOCATION)
            rankData = getParcelable(KEY_RANK_DATA)
            // Only a true result swaps the label; false or a null bean keeps the layout's own
            // text.
            if (rankData?.isShowDistrict() == true) {
                binding.mayorLabel.text = i18n("map_leader_title")
            }
            binding.placeTv.text = location
        }

        initRecycler()

        // The list is set up before this early return, so the header and footer exist even without
        // rank data.
        rankData ?: return
        // An empty or null list leaves the name, avatar and adapter untouched; otherwise entry 0
        // fills the top views and the adapter still gets the full list, including that entry.
        rankData?.userRankRes?.takeIf { it.isNotEmpty() }?.run {
            val first = this[0]
            val name = BusinessUtils.getUserName(first.nickname, first.remark)
            binding.nameTv.text = name
            binding.avatarNameTv.text = name
            binding.avatarIv.url(first.avatar, radius = 17f)
            // the name text stands in for a missing avatar
            val avatarEmpty = TextUtils.isEmpty(first.avatar)
            // Visibility is written only when it differs from the wanted state; for example, an
            // empty avatar with the view GONE turns it VISIBLE.
            if (avatarEmpty != (binding.avatarNameTv.visibility == View.VISIBLE)) {
                binding.avatarNameTv.visibility = if (avatarEmpty) View.VISIBLE else View.GONE
            }

            adapter.setNewInstance(rankData?.userRankRes)
        }
    }

    private fun initRecycler() {
        with(binding.recyclerView) {
            // The labels are needed because inside with(recyclerView) a bare adapter or context
            // would resolve to the RecyclerView's own properties.
            layoutManager = LinearLayoutManager(this@FootstepRankFriendsFragment.context)
            adapter = this@FootstepRankFriendsFragment.adapter
            // A blank footer 300dp tall adds empty space after the last row.
            val view = View(this@FootstepRankFriendsFragment.context)
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                300f.toPX
            )
            view.layoutParams = layoutParams
            this@FootstepRankFriendsFragment.adapter.addFooterView(view)
            this@FootstepRankFriendsFragment.adapter.addHeaderView(getHeaderView())
            this@FootstepRankFriendsFragment.adapter.headerWithEmptyEnable = true
        }
        with(binding.recyclerView) {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // show the divider once the list is scrolled away from the top
                    val canScrollUp = canScrollVertically(-1)
                    if (canScrollUp != (binding.lineView.visibility == View.VISIBLE)) {
                        binding.lineView.visibility = if (canScrollUp) View.VISIBLE else View.INVISIBLE
                    }
                }
            })
        }
    }

    /**
     * Inflating with a null parent means the XML root's layout params are not applied by inflate.
     */
    private fun getHeaderView(): View {
        //提示文案
        val headerView = LayoutInflater.from(context)
            .inflate(R.layout.header_leader_board_layout, null, false)
        val labelLayout = headerView.findViewById<View>(R.id.label_layout)
        // A tap opens a one-button popup with the update title, and its confirm callback does
        // nothing.
        labelLayout.singleClick {
            val context = context ?: return@singleClick
            SingleButtonPop(context) {
            }.apply {
                setTitle(i18n("map_rank_update"))
                setConfirm(i18n("common_ok_button"))
                showPopupWindow()
            }
        }
        return headerView
    }

    private val adapter by lazy {
        FootstepRankFriendsAdapter()
    }

    /**
     * Undoes the light status bar font set in initView by turning dark font back on.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(true)
            .fullScreen(true)
            .init()
    }

    override fun initListener() {
        super.initListener()
        binding.closeIv.singleClick {
            finish()
        }
        // The empty listener makes the root clickable, so taps on it are consumed here instead of
        // passing through.
        binding.rootLayout.singleClick {
        }
    }

    companion object {
        const val KEY_LOCATION = "key_location"

        //排行
        const val KEY_RANK_DATA = "key_rank_data"
    }
}

// Ignores clicks that follow the previous one within [time] milliseconds
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    forbidSimulateClick()
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // Checkable views skip the time check, so every toggle runs. Otherwise, with time 800,
        // clicks at 1000 and 1500 ms run only the first because 500 ≤ 800. lastClickTime changes
        // only when block runs, so dropped clicks do not extend the window.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}
