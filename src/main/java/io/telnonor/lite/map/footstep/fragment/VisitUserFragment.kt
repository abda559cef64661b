/*
 * Shows a modal listing the users who visited the current user's footprint, gated by membership.
 * initView sets the visitor count, then members get a four-column grid of visitors while
 * non-members get a blurred avatar, two tips and an unlock button instead. A "refresh_member_info"
 * event re-runs the member path, so the grid appears without reopening the modal. The unlock
 * button opens the VIP introduction with an 800 ms tap gap, and tapping a grid cell opens that
 * visitor's profile by user id.
 */
package io.telnonor.lite.map.footstep.fragment

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.VisitUserInfo
import io.telnonor.lite.map.footstep.adapter.VisitUserAdapter
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentVisitUserBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.GridSpaceItemDecoration

@FragmentProvider(link = ["app/footstep_visit_user"])
class VisitUserFragment : BaseBindModalFragment<MapFragmentVisitUserBinding>() {

    /**
     * Filled from the route parameter "data"; when it is absent the count shows 0 and the grid
     * gets no data.
     */
    @Param(name = "data")
    private var visitUsers: ArrayList<VisitUserInfo>? = null

    override var isShowRainbowView = false

    private val adapter by lazy {
        VisitUserAdapter()
    }

    override fun getLayout() = R.layout.map_fragment_visit_user

    override fun initView() {
        super.initView()
        Analyze.openPage("foot_view_list")

        binding.btnVisitUnlock.setRoundRect(8f.dp)
        // A null list counts as 0 visitors, so the note still renders, e.g. "0" instead of
        // failing.
        val size = visitUsers?.size ?: 0
        binding.tvVisitCount.text = i18nArgs("view_footmark_friend_note", size)
        val isMember = UserCenter.getInstance(requireContext()).isMember()
        if (isMember) {
            setVipInfo()
        } else {
            setNotVipInfo()
        }
    }

    private fun setNotVipInfo() {
        // This path never calls setVisitUserList, so non-members get the count but not the
        // visitors themselves.
        if (binding.imgNotVipBlurAvatar.visibility != View.VISIBLE) {
            binding.imgNotVipBlurAvatar.visibility = View.VISIBLE
        }

        if (binding.tvVisitTips1.visibility != View.VISIBLE) {
            binding.tvVisitTips1.visibility = View.VISIBLE
        }

        if (binding.tvVisitTips2.visibility != View.VISIBLE) {
            binding.tvVisitTips2.visibility = View.VISIBLE
        }

        if (binding.btnVisitUnlock.visibility != View.VISIBLE) {
            binding.btnVisitUnlock.visibility = View.VISIBLE
        }
    }

    private fun setVipInfo() {
        // Hides exactly the four views setNotVipInfo shows; it can run more than once because the
        // membership-refresh event calls it again.
        if (binding.imgNotVipBlurAvatar.visibility == View.VISIBLE) {
            binding.imgNotVipBlurAvatar.visibility = View.GONE
        }

        if (binding.tvVisitTips1.visibility == View.VISIBLE) {
            binding.tvVisitTips1.visibility = View.GONE
        }

        if (binding.tvVisitTips2.visibility == View.VISIBLE) {
            binding.tvVisitTips2.visibility = View.GONE
        }

        if (binding.btnVisitUnlock.visibility == View.VISIBLE) {
            binding.btnVisitUnlock.visibility = View.GONE
        }
        setVisitUserList()
    }

    private fun setVisitUserList() {
        // The layout manager is replaced on every call, but the spacing decoration is added only
        // once, since adding it on each refresh would stack the 16-unit gaps.
        binding.listVisit.layoutManager = GridLayoutManager(requireContext(), 4)
        if (binding.listVisit.itemDecorationCount == 0) {
            binding.listVisit.addItemDecoration(GridSpaceItemDecoration(4, 16f.toPX, 16f.toPX))
        }
        binding.listVisit.adapter = adapter
        // Indexes visitUsers by click position, which relies on the adapter holding the same list
        // passed to setNewInstance below.
        adapter.setOnItemClickListener { _, _, i ->
            val rv = visitUsers
            if (rv != null) {
                val item = rv[i]
                // Null entries in the list are skipped, so tapping one does nothing.
                item?.let { showUserInfo(it.userId) }
            }
        }
        visitUsers?.let {
            adapter.setNewInstance(it)
        }

    }

    private fun showUserInfo(userId: Long) {
        NavService.userNav.openUserInfo(
            "foot_view_list",
            userId,
            "",
            "foot_view_list"
        )
    }

    override fun initListener() {
        super.initListener()

        // The event's Boolean value is ignored: any post switches to the member view and fills the
        // grid. The observer is tied to this fragment's lifecycle.
        LiveEventBus.get<Boolean>("refresh_member_info").observe(this) {
            setVipInfo()
        }

        // 开通解锁足迹查看
        val btnVisitUnlock: View = binding.btnVisitUnlock
        btnVisitUnlock.forbidSimulateClick()
        btnVisitUnlock.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with the last accepted tap at 1000 ms, a tap at 1500 ms (gap 500) is
            // ignored, while one at 1900 ms (gap 900) passes. A Checkable view would skip the gap
            // check.
            if (currentTimeMillis - btnVisitUnlock.lastClickTime > 800L || btnVisitUnlock is Checkable) {
                // The time is stored before navigating, so the 800 ms window counts from this
                // accepted tap.
                btnVisitUnlock.lastClickTime = currentTimeMillis
                NavService.vipNav.openVipIntroduction(
                    "foot_view_list",
                    "",
                    "VIEW_VISITOR_RECORDS"
                )
            }
        }
    }

    override val mBaseModalStyle = 2

}
