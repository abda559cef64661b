/*
 * Shows a modal list of school planets near the user, which loads more pages as it scrolls, plus a
 * separate list of certified planets, and lets the user search, join, quit or open planet intros.
 * handleData runs initData, which fetches both lists at the same time and decides whether the
 * empty state or the lists are shown. Tapping the search field swaps the list container for a
 * CampusPlanetSearchView, and toSearchDefault swaps it back. Join and quit go through
 * PlanetManager, and the join/quit LiveEventBus events that arrive later update the search rows
 * and reload both lists. Tapping a planet in either list posts it on "key_switch_planet".
 */
package io.cybezo.ui.planet

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.planet.JoinPlanetData
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentCampusPlanetBinding
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.planet.adapter.PlanetListJoinedAdapter
import io.cybezo.ui.planet.adapter.PlanetTypeListAdapter
import io.cybezo.ui.planet.certificate.SubmitFeedbackFragment
import io.cybezo.ui.planet.view.CampusPlanetSearchView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.webview.WebViewFragment
import io.cybezo.widget.BottomCloseItemDecoration
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@FragmentProvider(link = ["app/campus_planet"])
class CampusPlanetListFragment : BaseBindModalFragment<FragmentCampusPlanetBinding>() {

    override fun getLayout() = R.layout.fragment_campus_planet

    override val mBaseModalStyle: Int = 4

    override var isShowRainbowView = true

    /**
     * Created on first use with requireContext(), so nothing may touch it before the fragment is
     * attached. The same instance is added to and removed from fLContentRoot each time search
     * opens and closes, so its state carries over until searchReset clears it.
     */
    private val mViewSearch: CampusPlanetSearchView by lazy { CampusPlanetSearchView(requireContext()) }

    /**
     * Zero-based page index for the recommended list. initData resets it to 0, and each load-more
     * callback increments it before fetching, so the first scroll load after a refresh asks for
     * page 1.
     */
    var page = 0

    /**
     * Paged list of recommended school planets, filled by initData and extended by
     * getRecommendPlanetList. Both its whole-row clicks and its button clicks are wired in
     * initListener.
     */
    internal val mTopAdapter: PlanetTypeListAdapter by lazy {
        PlanetTypeListAdapter()
    }

    /**
     * Certified-planet list. It has no paging and is replaced as a whole on each initData.
     */
    private val mCertificationAdapter: PlanetListJoinedAdapter by lazy {
        PlanetListJoinedAdapter(true)
    }


    override fun initView() {
        super.initView()

        binding.rvPlanetTop.addItemDecoration(BottomCloseItemDecoration())
        binding.rvPlanetTop.adapter = mTopAdapter
        binding.rvPlanetCampusCertification.adapter = mCertificationAdapter
        binding.rvPlanetTop.isNestedScrollingEnabled = true
        binding.rvPlanetCampusCertification.isNestedScrollingEnabled = false

        // initListener later sets isEnableLoadMoreIfNotFullPage to false on this same module, so
        // whichever of the two methods runs last decides that value.
        mTopAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            preLoadNumber = 4
            isEnableLoadMoreIfNotFullPage = true
        }

        // Leading space keeps the link apart from the description text it is appended to.
        val linkStr = " ${"circle_more_button".i18n()} >"
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@CampusPlanetListFragment.navToFragWithAnimate(WebViewFragment()) {
                    putString(
                        "url",
                        "https://h5.example/page/img-h5/fe2a7f19-3370-43b9-80f0-f19dd4afd6f2/"
                    )
                    putString("title", "")
                    putBoolean("autoTitle", true)
                }
            }

            // Overriding without calling super skips ClickableSpan's default link color and
            // underline, so the gradient shader set below is what colors the link.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // The link gets a vertical gradient 18 dp tall that repeats down the text. At a density of
        // 3, for example, the gradient spans 54 px.
        SpanUtils.with(binding.tvDescription)
            .append("planet_campus_title_below".i18n())
            .setForegroundColor(Color.parseColor("#99FFFFFF"))
            .append(linkStr)
            .setShader(
                LinearGradient(
                    0F,
                    0F,
                    0F,
                    18 * ScreenUtils.getScreenDensity(),
                    intArrayOf(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF")),
                    null,
                    Shader.TileMode.REPEAT
                )
            )
            .setClickSpan(clickSpan)
            .create()

        // Only fills in the placeholder's text and image. showEmptyView decides whether it is
        // visible.
        initEmptyView()

        Analyze.event(
            "planet_school_list_enter",
            hashMapOf("from" to (autoFrom))
        )
    }


    override fun initListener() {
        super.initListener()
        // Entering search first resets the field and flags, then adds the search view before
        // removing the normal content. The field is not cleared again on later keystrokes.
        binding.tvSearch.singleClick {
            searchReset()
            binding.fLContentRoot.addView(mViewSearch)
            binding.fLContentRoot.removeView(binding.llContentRoot)
            mViewSearch.mBinding.rvPlantCampusSearch.isNestedScrollingEnabled = true
        }

        // Clearing the text also fires afterTextChanged, which runs search("") and resets the
        // search view a second time.
        binding.ivCleanSearch.singleClick {
            binding.etSearch.setText("")
            mViewSearch.setSearchStr("")
            mViewSearch.resetView()
        }

        // The close icon shuts the whole modal. It does not just leave search mode.
        binding.ivCloseSearch.singleClick {
            closeModalFragment()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // searchReset sets this flag and then calls setText(""), which fires this callback
                // at once. The flag swallows that one call, so opening search does not run an
                // empty search.
                if (isFirstOpenSearch) {
                    isFirstOpenSearch = false
                } else {
                    val search = binding.etSearch.text.toString().trim()
                    search(search)
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Called when a search finds nothing. It passes the trimmed query to the feedback page,
        // tagged with "school_list" as its source.
        mViewSearch.onSearchEmpty = {
            KeyboardUtils.hideKeyboard(binding.etSearch)
            SubmitFeedbackFragment.open(this, binding.etSearch.text.toString().trim(), "school_list")
            Analyze.event("stu_school_create", HashMap<String, Any>().apply {
                put("from", "school_list")
            })
        }

        // Search-result buttons map to the same three actions as the recommended list's row
        // buttons below.
        mViewSearch.onItemChild = { mapStyleInfo, view ->
            when (view.id) {
                R.id.ivCampusPlanetTopIntroduction -> {
                    toDescription(mapStyleInfo)
                }

                R.id.btnJoined -> {
                    showLeaveDialog(mapStyleInfo)
                }

                R.id.btnAdd -> {
                    joinPlanet(mapStyleInfo)
                }
            }
        }

        // A whole-row tap posts the chosen planet so other screens can switch to it. Nothing else
        // happens here.
        mCertificationAdapter.setOnItemClickListener { adapter, _, position ->
            val style = adapter.getItem(position) as MapStyleInfo
            postEvent("key_switch_planet", style)
        }

        val loadMoreModule = mTopAdapter.loadMoreModule
        // Increments page before fetching, so the request asks for the next page. A failed or
        // empty reply ends loading, and page is not rolled back.
        loadMoreModule.setOnLoadMoreListener {
            page++
            getRecommendPlanetList()
        }
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        loadMoreModule.loadMoreView = TelnonorLoadMoreView()

        mTopAdapter.setOnItemClickListener { adapter, _, position ->
            val style = adapter.getItem(position) as MapStyleInfo
            postEvent("key_switch_planet", style)
        }

        // Each button id runs its own action. A tap anywhere else in the row falls through to the
        // item click listener.
        mTopAdapter.setOnItemChildClickListener { _, view, position ->
            val mapStyleInfo = mTopAdapter.getItem(position)
            if (view.id == R.id.btn_add) {
                joinPlanet(mapStyleInfo)
            }
            if (view.id == R.id.btn_joined) {
                showLeaveDialog(mapStyleInfo)
            }
            if (view.id == R.id.iv_description) {
                toDescription(mapStyleInfo)
            }
        }

        // Both events carry the changed planet id. The search row is updated in place, and both
        // lists are reloaded from the server instead of being patched.
        LiveEventBus.get<Long>("key_planet_quit").observe(this) {
            mViewSearch.updateItem(it, false)
            initData()
        }
        LiveEventBus.get<JoinPlanetData>("key_planet_join").observe(this) {
            mViewSearch.updateItem(it.planetInfo.plantId, true)
            initData()
        }
        // After a student certification is submitted, leaves search mode and returns to the
        // default layout.
        LiveEventBus.get<Any>("key_student_certification_submit").observe(this) {
            toSearchDefault()
        }
    }


    /**
     * Opens the planet's publicity URL in a web view and hides the keyboard first, because the
     * search field may still have focus.
     */
    private fun toDescription(mapStyleInfo: MapStyleInfo) {
        KeyboardUtils.hideKeyboard(binding.etSearch)
        Analyze.event("planet_intro_clicked", mapOf("planet_id" to mapStyleInfo.plantId))
        navToFrag(WebViewFragment()) {
            putString("url", mapStyleInfo.publicity)
            putBoolean("autoTitle", true)
        }
    }


    override suspend fun handleData() {
        super.handleData()
        // 初始化数据
        initData()
    }

    /**
     * The two requests run at the same time, and both are awaited before any view changes. A
     * failed request counts as an empty list, so one failure still shows the other section. When
     * there is no cached location, 0.0 is sent for both coordinates.
     */
    private fun initData() {
        launch {

            page = 0

            val mapInfo = UserLocationManager.get()?.getMineCacheData()
            val resultAsync = async { TelnonorRepo.api.getSchoolRecommendPlanetList(mapInfo?.latitude?:0.0, mapInfo?.longitude?:0.0, page) }
            val resultAuthAsync = async { TelnonorRepo.api.plantAuthList() }
            val result = resultAsync.await()
            val resultAuth = resultAuthAsync.await()

            var schoolData: ArrayList<MapStyleInfo> = ArrayList()
            var certificationData: ArrayList<MapStyleInfo> = ArrayList()

            if (result is ApiResult.Success) {
                schoolData = result.data
            }

            if (resultAuth is ApiResult.Success) {
                certificationData = resultAuth.data
            }

            // The empty state appears only when both lists come back empty. If only the certified
            // list is empty, its section alone is hidden.
            if (schoolData.size == 0 && certificationData.size == 0) {
                showEmptyView()
            } else {
                binding.llIncludeEmpty.visibility = View.GONE
                binding.rvPlanetTop.visibility = View.VISIBLE
                binding.llPlanetCampusCertification.visibility =
                    if (certificationData.size == 0) View.GONE else View.VISIBLE
            }


            // Both adapters get the new lists even in the empty case, which clears any rows left
            // from a previous load.
            mTopAdapter.setNewInstance(schoolData)
            mCertificationAdapter.setNewInstance(certificationData)
        }
    }


    /**
     * Appends one page to the recommended list. An empty page or a failed request both end
     * load-more, and only a page with data marks the load as complete so the next one can trigger.
     */
    private fun getRecommendPlanetList(refresh: Boolean = false) {
        launch {
            if (refresh) {
                page = 0
            }
            val mapInfo = UserLocationManager.get()?.getMineCacheData()
            val result = TelnonorRepo.api.getSchoolRecommendPlanetList(mapInfo?.latitude?:0.0, mapInfo?.longitude?:0.0, page)
            if (result is ApiResult.Success) {
                if (result.data.isEmpty()) {
                    mTopAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mTopAdapter.run {
                        addData(result.data)
                        loadMoreModule.loadMoreComplete()
                    }
                }
            } else {
                mTopAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }


    private fun initEmptyView() {
        binding.includeEmpty.run {
            emptyTvTitle.text = "no_date_event".i18n()
            emptyTvSubtitle.visibility = View.GONE
            emptyIvImage.setImageResource(R.drawable.ic_select_friend_null)
            emptyBtnAction.visibility = View.GONE
        }
    }

    /**
     * Hides both lists behind the placeholder, which initEmptyView filled in earlier.
     */
    private fun showEmptyView() {
        binding.llIncludeEmpty.visibility = View.VISIBLE
        binding.llPlanetCampusCertification.visibility = View.GONE
        binding.rvPlanetTop.visibility = View.GONE
    }

    /**
     * True from searchReset until the first afterTextChanged call, which it swallows.
     */
    private var isFirstOpenSearch: Boolean = true
    /**
     * Makes the "planet_search" event fire once per search session, on the first non-empty query.
     */
    private var isFirstSearch: Boolean = true

    /**
     * Puts search back to its starting state: flags re-armed, search bar shown, query cleared,
     * only the close icon visible. Focus and the keyboard are requested 100 ms later, once the
     * view has settled.
     */
    internal fun searchReset() {
        isFirstOpenSearch = true
        isFirstSearch = true

        binding.cLSearch.visibility = View.VISIBLE
        binding.clPlanetCampusSearch.visibility = View.GONE
        binding.etSearch.setText("")
        mViewSearch.setSearchStr("")
        mViewSearch.resetView()
        binding.ivCloseSearch.visibility = View.VISIBLE
        binding.ivCleanSearch.visibility = View.GONE
        binding.etSearch.postDelayed({
            binding.etSearch.isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(binding.etSearch)
        }, 100)
    }


    /**
     * Reverses the container swap made when search opened and restores the nested-scrolling flags
     * that initView set.
     */
    internal fun toSearchDefault() {
        binding.ivCleanSearch.visibility = View.GONE
        binding.fLContentRoot.removeView(mViewSearch)
        binding.fLContentRoot.addView(binding.llContentRoot)
        binding.cLSearch.visibility = View.GONE
        binding.clPlanetCampusSearch.visibility = View.VISIBLE
        binding.rvPlanetTop.isNestedScrollingEnabled = true
        binding.rvPlanetCampusCertification.isNestedScrollingEnabled = false
        KeyboardUtils.hideKeyboard(binding.etSearch)
    }

    /**
     * Confirming quits the planet right away. Both buttons log "planet_quit_confirm" and differ
     * only in the "action" value. The popup is shown only if the fragment still has a context.
     */
    private fun showLeaveDialog(mapStyleInfo: MapStyleInfo) {
        KeyboardUtils.hideKeyboard(binding.etSearch)
        Analyze.event("planet_quit_click")
        context?.let {
            TipsPopup(it, this)
                .apply {
                    setType(2)
                    setTitle("common_planet_quit".i18n())
                    setContent("common_planet_quit".i18n())
                    setLeftText("common_popup_cancel_button".i18n())
                    setRightText("common_popup_confirm_button".i18n())

                    setRightClick {
                        dismiss()
                        exitPlanet(mapStyleInfo)
                        Analyze.event("planet_quit_confirm", mapOf(
                            "action" to "confirm",
                            "planet_id" to mapStyleInfo.plantId
                        ))
                    }
                    setLeftClick {
                        dismiss()
                        Analyze.event("planet_quit_confirm", mapOf(
                            "action" to "cancel",
                            "planet_id" to mapStyleInfo.plantId
                        ))
                    }
                }.showPopupWindow()

        }
    }

    /**
     * Flips the joined flag on every recommended row with the same plantId and refreshes only
     * those rows. return@forEachIndexed just moves on to the next row.
     */
    fun updateItem(info: MapStyleInfo, joined: Boolean) {
        mTopAdapter.data.forEachIndexed { index, mapStyleInfo ->
            if (mapStyleInfo.plantId == info.plantId) {
                mapStyleInfo.joined = joined
                return@forEachIndexed mTopAdapter.notifyItemChanged(index)
            }
        }
    }


    private fun joinPlanet(mapStyleInfo: MapStyleInfo) {
        launch {
            KeyboardUtils.hideKeyboard(binding.etSearch)
            // The join source falls back to "others" when autoFrom is null.
            PlanetManager.get().joinPlanet(this@CampusPlanetListFragment, mapStyleInfo, autoFrom ?: "others", false, null)
        }
    }

    private fun exitPlanet(mapStyleInfo: MapStyleInfo) {
        launch {
            // The loading indicator is dismissed only from inside quitPlanet's callback, so it
            // stays up until PlanetManager calls back.
            ViewLoading.show(requireContext())
            PlanetManager.get().quitPlanet(mapStyleInfo.plantId) {
                ViewLoading.dismiss(requireContext())
            }
        }
    }


    // 搜索
    private fun search(str: String) {
        // The query is stored before the branch, so the search view keeps it even when it is
        // empty.
        mViewSearch.setSearchStr(str)
        // An empty query swaps the clear icon for the close icon and resets results. A non-empty
        // one shows the clear icon and runs the search.
        if (str.isEmpty()) {
            binding.ivCleanSearch.visibility = View.GONE
            binding.ivCloseSearch.visibility = View.VISIBLE

            mViewSearch.setSearchStr("")
            mViewSearch.resetView()

        } else {
            binding.ivCleanSearch.visibility = View.VISIBLE
            binding.ivCloseSearch.visibility = View.GONE
            if (isFirstSearch) {
                isFirstSearch = false
                Analyze.event("planet_search")
            }
            mViewSearch.search(binding.etSearch.text.toString().trim())
        }
    }

    /**
     * Makes onBottomViewSlide ignore its first callback.
     */
    private var isFirst = true

    /**
     * Shrinks the title from full size to 18/28 as the sheet slides. For example, offset 0 gives
     * scale 1, 0.5 gives 23/28 (about 0.82), and 1 gives 18/28 (about 0.64). The pivot is the left
     * edge at mid-height, so the title stays anchored on its left. Offsets outside 0 to 1 are
     * ignored.
     */
    override fun onBottomViewSlide(slideOffset: Float) {
        if (isFirst){
            isFirst = false
            return
        }
        if (0 <= slideOffset && slideOffset <= 1) {
            binding.tvPlanetCampusTitle.pivotX = 0f
            binding.tvPlanetCampusTitle.pivotY = binding.tvPlanetCampusTitle.height / 2f
            binding.tvPlanetCampusTitle.scaleX = ((1 - slideOffset) * 10 + 18) / 28
            binding.tvPlanetCampusTitle.scaleY = ((1 - slideOffset) * 10 + 18) / 28
        }
    }

    /**
     * Posts the planet, or null when none is given, on the given LiveEventBus key.
     */
    private fun postEvent(key: String = "key_switch_planet", mapStyleInfo: MapStyleInfo? = null) {
        LiveEventBus.get<Any>(key).post(mapStyleInfo)
    }

    /**
     * Hides the keyboard while binding.etSearch is still available, before the base class tears
     * the view down.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideKeyboard(binding.etSearch)
        super.onDestroyView()
    }

}

// Ignores clicks that come within [time] ms of the previous one, except on checkable views.
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    forbidSimulateClick()
    setOnClickListener {
        // Example: with the default 800 ms, a click 500 ms after the last accepted one is dropped.
        // Dropped clicks do not update lastClickTime, so the window is counted from the last
        // accepted click.
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}
