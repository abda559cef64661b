/*
 * Shows a planet's member list as a modal: a header with the planet name, member count and join,
 * quit, invite and student-info buttons, above a paged member list. initView fills the header from
 * planetInfo and sets up the list, handleData asks the view model to load by plantId, and
 * initListener wires clicks, paging and observers. Planets and member pages from the view model
 * replace planetInfo and feed the adapter. Join, quit and title-status events from the event bus
 * patch planetInfo, the header and the current user's own row in place.
 */
package io.telnonor.lite.map.planet

import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.StudentInfoEditParam
import io.telnonor.lite.map.data.planet.JoinPlanetData
import io.telnonor.lite.map.data.planet.PlanetMemberInfo
import io.telnonor.lite.map.planet.adapter.PlanetMemberAdapter
import io.telnonor.lite.map.planet.vm.PlanetMemberViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlanetMemberBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlin.Pair
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/planetMember"])
class PlanetMemberFragment : BaseBindModalFragment<MapFragmentPlanetMemberBinding>() {

    @Param(name = "planetInfo")
    var planetInfo: MapStyleInfo? = null

    override fun getLayout(): Int = R.layout.map_fragment_planet_member

    internal val viewModel: PlanetMemberViewModel by viewModels()

    private val adapter by lazy {
        PlanetMemberAdapter()
    }

    override fun initView() {
        super.initView()
        initPlanetInfo()
        initMemberList()
    }

    private fun initPlanetInfo() {
        // With no planet the header stays blank until the view model delivers one.
        val item = planetInfo ?: return
        val planetName = item.name
        binding.tvPlanetNameFake.text = planetName
        // The hidden view lays the name out first; its resolved text size is applied to the visible title
        binding.tvPlanetNameFake.post {
            val textView = binding.tvPlanetNameFake
            // The size is read in pixels from the laid-out paint, so COMPLEX_UNIT_PX applies it
            // unchanged instead of rescaling it by density.
            binding.tvPlanetName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView.layout.paint.textSize
            )
            binding.tvPlanetName.text = planetName
            setMemberCount(item.joinCount)
        }
        setJoinStatus(item)
    }

    private fun setJoinStatus(item: MapStyleInfo) {
        val isJoined = item.joined
        // Visibility is only written when it differs; exactly one of the join and already-joined
        // buttons is shown, and student info appears only for a joined school planet.
        if (binding.btnPlanetAlreadyJoin.isVisible != isJoined) {
            binding.btnPlanetAlreadyJoin.isVisible = isJoined
        }

        if (binding.btnPlanetJoin.isVisible != !isJoined) {
            binding.btnPlanetJoin.isVisible = !isJoined
        }

        val isVisible = isJoined && item.isSchoolPlanet()
        if (binding.imgPlanetStudentInfo.isVisible != isVisible) {
            binding.imgPlanetStudentInfo.isVisible = isVisible
        }
    }

    private fun initMemberList() {
        binding.listPlanetMember.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PlanetMemberFragment.adapter
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        planetInfo?.apply {
            // Results do not return here; they arrive through the LiveData observed in
            // initDataObserver.
            viewModel.loadData(context, plantId)
        }
    }

    override fun initListener() {
        super.initListener()
        // Tapping either the title or the member count scrolls the list back to the first row.
        binding.tvPlanetName.singleClick {
            back2Top()
        }
        binding.tvPlanetMemberCount.singleClick {
            back2Top()
        }
        binding.btnPlanetJoin.singleClick {
            planetInfo?.apply {
                launch {
                    // The list is not changed here; a successful join is picked up through the
                    // key_planet_join event handled by onPlanetJoined.
                    PlanetManager.get()
                        .joinPlanet(this@PlanetMemberFragment, this@apply, "member_list", false, null)
                }
            }
        }
        binding.btnPlanetAlreadyJoin.singleClick {
            showQuitTips()
        }
        binding.btnPlanetInvite.singleClick {
            planetInfo?.apply {
                ShareHelper.invitePlanet(context, this)
            }
        }
        binding.imgPlanetStudentInfo.singleClick {
            planetInfo?.apply {
                // The listener is registered before the editor opens so that the
                // result_student_info result reaches it; the view model applies the year and class
                // and returns the text placed on the user's own row.
                this@PlanetMemberFragment.setFragmentResultListener("result_student_info") { result ->
                    val param = result.getParcelable<StudentInfoEditParam>("studentInfo")
                    val studentInfo =
                        viewModel.changeStudentInfo(param?.enterYear, param?.majorClass)
                    highlightSelf(studentInfo)
                }
                NavService.mapNav.openStudentInfoEdit(
                    StudentInfoEditParam(
                        false,
                        plantId,
                        schoolId,
                        getShowSchoolName(),
                        joinInfo?.entryYear,
                        joinInfo?.majorClass
                    ),
                    "member_list"
                )
            }
        }
        adapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                viewModel.loadMoreMember()
            }
            // With this set to false, a first page that does not fill the screen does not trigger
            // loading the next page by itself.
            isEnableLoadMoreIfNotFullPage = false
            loadMoreView = TelnonorLoadMoreView()
        }
        adapter.setOnItemClickListener { _, _, position ->
            openUserInfo(adapter.getItem(position))
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.img_hi) {
                sayHi(adapter.getItem(position))
            }
        }
        initDataObserver()
    }

    private fun initDataObserver() {
        viewModel.planetInfoLiveData.observe(this) { planet ->
            planetInfo = planet
            // Each delivered planet becomes the current one, is passed to enter with autoFrom or
            // an empty source, refreshes the header and is re-broadcast so other screens can
            // update.
            viewModel.enter(planet, autoFrom ?: "")
            setMemberCount(planet.joinCount)
            setJoinStatus(planet)
            LiveEventBus
                .get<MapStyleInfo>("key_refresh_planet_info")
                .post(planet)
        }
        viewModel.memberListLiveData.observe(this) { list ->
            if (adapter.data.isEmpty()) {
                adapter.setList(list)
                if (adapter.emptyLayout == null)
                    adapter.setEmptyView(R.layout.map_layout_planet_member_empty)
            } else {
                adapter.addData(list)
            }
        }
        viewModel.hasMoreLiveData.observe(this) { hasMore ->
            if (hasMore) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
        // Quit events carry a planet id and are filtered in onPlanetQuit; join events are applied
        // to whichever planet is shown.
        LiveEventBus.get<Long>("key_planet_quit")
            .observe(this) { id ->
                onPlanetQuit(id)
            }
        LiveEventBus.get<JoinPlanetData>("key_planet_join")
            .observe(this) { data ->
                onPlanetJoined(data)
            }
        LiveEventBus.get<Pair<Long, Boolean>>("key_atlas_title_status")
            .observe(this) { status ->
                refreshAtlasTitleInfo(status)
            }
    }

    private fun onPlanetJoined(joinData: JoinPlanetData) {
        val item = planetInfo ?: return
        item.joined = true
        item.joinTime = System.currentTimeMillis()
        // The count is bumped locally, e.g. 10 members become 11, and the user's own row is
        // inserted at the top when the view model can build it.
        item.joinCount++
        setMemberCount(item.joinCount)

        val selfPos = 0
        viewModel.getSelfInfo(context)?.let {
            adapter.addData(selfPos, it)
        }
        setJoinStatus(item)
    }

    private fun onPlanetQuit(id: Long) {
        // Quits for other planets are ignored; the first row is removed because that is where
        // onPlanetJoined inserts the user's own row.
        val item = planetInfo?.takeIf { it.plantId == id } ?: return
        item.joined = false
        item.joinCount--
        setMemberCount(item.joinCount)

        val selfPos = 0
        adapter.removeAt(selfPos)
        setJoinStatus(item)
    }


    private fun setMemberCount(count: Int?) {
        val countStr = count.toString()
        // The count is formatted as text into the member-count string resource.
        binding.tvPlanetMemberCount.text = i18nArgs("circle_0_1_member", countStr)
    }

    internal fun back2Top() {
        binding.listPlanetMember.smoothScrollToPosition(0)
    }

    internal fun showQuitTips() {
        // Without an attached context no popup is shown.
        val ct = context ?: return
        TipsPopup(ct, this@PlanetMemberFragment)
            .setType(2)
            .setTitle(i18n("common_planet_quit"))
            .setContent(i18nArgs("common_planet_quit_ask", planetInfo?.getJoinDay() ?: 1))
            .setLeftText(i18n("common_popup_cancel_button"))
            .setRightText(i18n("common_popup_confirm_button"))
            .setLeftClick {
                it.dismiss()
            }
            .setRightClick {
                // The quit runs in a coroutine; the header and list are then updated by the
                // key_planet_quit event rather than here.
                launch {
                    PlanetManager.get().quitPlanet(planetInfo?.plantId ?: 0L, null)
                }
                it.dismiss()
            }
            .showPopupWindow()
    }

    internal fun highlightSelf(studentInfo: String?) {
        launch {
            back2Top()
            // A result of -1 means the user's row is not in the loaded data, so nothing is
            // updated.
            val pos = viewModel.findSelfPos(adapter.data)
            if (pos != -1) {
                // The item is changed in place and only its row is redrawn.
                adapter.getItem(pos).apply {
                    this.studentInfo = studentInfo
                }

                adapter.notifyItemChanged(pos)
            }
        }
    }

    private fun openUserInfo(item: PlanetMemberInfo) {
        // Tapping one's own row opens the own profile instead of the user-info page.
        if (item.userId == UserCenter.currUid) {
            NavService.appNav.startMe("member_list")
            return
        }
        NavService.userNav.openUserInfo(
            "member_list",
            item.userId,
            "",
            "member_list",
            FriendRequestSource("PLANET", planetInfo?.plantId)
        )
    }

    private fun sayHi(item: PlanetMemberInfo) {
        // Only greetings to non-friends are counted for analytics, but the message is sent either
        // way.
        if (item.isNotFriend) {
            Analyze.event("planet_list_say_hi")
        }
        launch {
            IMSendMessageHelper.toSayHi(item.userId)
        }
    }

    override val mBaseModalStyle: Int = 4

    private fun refreshAtlasTitleInfo(atlasTitleStatus: Pair<Long, Boolean>) {
        // The pair holds a planet id and the medal flag; events for other planets are dropped.
        val plantId = planetInfo?.plantId ?: return
        if (atlasTitleStatus.first != plantId) {
            return
        }
        // Both the view model's copy of the user's own info and the visible row get the flag, so a
        // later row built by getSelfInfo keeps it.
        viewModel.getSelfInfo(context)?.medal = atlasTitleStatus.second
        val selfPos = viewModel.findSelfPos(adapter.data)
        if (selfPos != -1) {
            adapter.getItem(selfPos).medal = atlasTitleStatus.second
            adapter.notifyItemChanged(selfPos)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
