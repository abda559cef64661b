/*
 * Shows a bottom-sheet grid of posts for one planet, starting from a marker's post passed in as an
 * argument. Placeholder items fill the grid until the first page arrives. A place lookup by the
 * marker's coordinates sets the title, may start the weather request, and always loads a feed
 * page; later pages come from load-more. The first response replaces the placeholders and puts the
 * marker's own post at the front, and later pages append. Two event-bus channels update like
 * counts on items already in the adapter.
 */
package io.telnonor.lite.map.main

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NumberUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.main.adapter.PlanetNowAdapter
import io.telnonor.lite.map.main.viewmodel.PlanetViewModel
import io.telnonor.lite.map.main.viewmodel.WeatherViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentPlanetNowBinding
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.mapnew.viewmodel.MapPlaceViewModel
import io.cybezo.ui.now.EmoteData
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class PlanetNowFragment : BaseBindModalFragment<FragmentPlanetNowBinding>() {
    private val mAdapter by lazy { PlanetNowAdapter() }
    override fun getLayout(): Int =
        R.layout.fragment_planet_now
    override var isShowRainbowView: Boolean = true

    /**
     * Starts as the placeholder list handed to the adapter by setNewInstance, so it is what the
     * grid shows before any response.
     */
    private var nowList = arrayListOf<NowLocationResult>()
    private var markerData: MarkerDataNew? = null
    private var planetId: Long = 0
    private var zoom = 0.0f
    /**
     * Stays false until the first nowList response is handled. It decides between replacing and
     * appending data, and it blocks item clicks while placeholders are shown.
     */
    private var requestSucceed = false
    private val viewModel: PlanetViewModel by viewModels()
    private val placeViewModel: MapPlaceViewModel by viewModels()
    private val weatherViewModel: WeatherViewModel by viewModels()
    companion object {
        const val BEAN = "bean"
        const val PLANET_ID = "planet_id"
        const val ZOOM = "zoom"

        // Packs the marker, planet id and zoom under the same keys that initView reads back.
        fun open(
            fragment: BaseFragment,
            markerDataNew: MarkerDataNew,
            planetId: Long,
            zoom: Float
        ) {
            fragment.navToFrag(PlanetNowFragment()) {
                putParcelable(BEAN, markerDataNew)
                putLong(PLANET_ID, planetId)
                putFloat(ZOOM, zoom)
            }
        }

    }

    override val mBaseModalStyle: Int
        get() = 3

    override fun initView() {
        super.initView()
        bgView.isClickable = false
        // Without arguments no placeholders are added, markerData stays null, planetId is 0 and
        // zoom is 0.
        arguments?.also {
            markerData = it.getParcelable(BEAN)
            planetId = it.getLong(PLANET_ID)
            zoom = it.getFloat(ZOOM)
            // placeholder items shown until the first page arrives
            repeat(21) {
                nowList.add(NowLocationResult())
            }
        }
        // The adapter must hold the placeholders before the observers and requests below can
        // deliver data into it.
        setRecyclerView()
        iniData()
        loadData()
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
    }

    private fun iniData() {
        LiveEventBus.get<EmoteData>("now_reply_emote_data").observe(this) {
            mAdapter.data.forEachIndexed { index, now ->
                if (now.emotionDataId == it.emotionId) {
                    // A matching reply that is not a first like returns from the whole observer,
                    // so later matching items are left unchanged. The adapter position adds
                    // headerLayoutCount because the header view comes before the data items.
                    if (!it.firstLike) return@observe
                    now.liked = true
                    now.likedCount++
                    mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
                }
            }
        }
        // This event only raises the count and does not set liked. Null ids match nothing.
        LiveEventBus.get<Long>("NOW_LIKE_EVENT").observe(this){
            mAdapter.data.forEachIndexed { index, item ->
                if (it!=null&&item.emotionDataId==it){
                    item.likedCount++
                    mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
                }

            }
        }

        // The first feed page waits for this result, because loadFeedNow reads the osm id and
        // level from placeViewModel. Weather is loaded only when zoom is above RANK_ZOOM_III;
        // otherwise the weather row is hidden.
        placeViewModel.mapPlaceBean.observe(this, Observer {
            if (it != null) {
                binding.labelTv.text = it.placeName
                if (zoom > MapLevel.RANK_ZOOM_III){
                    loadWeatherData()
                }else {
                    if (binding.weatherLayout.visibility == View.VISIBLE) {
                        binding.weatherLayout.visibility = View.GONE
                    }
                }
                loadFeedNow()
            }
        })
        weatherViewModel.weatherData.observe(this, Observer {
            if (it != null) {
                if (binding.weatherLayout.visibility != View.VISIBLE) {
                    binding.weatherLayout.visibility = View.VISIBLE
                }
                binding.weatherIv.url(it.weatherIcon)
                binding.weatherIv.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
                // Kelvin to Celsius
                binding.temperatureTv.text =
                    NumberUtils.format(it.feelsLike - 273.15, 1) + "°C"
                // The helper adds this diff to Date().time, which is in milliseconds, so the
                // seconds value is multiplied by 1000.
                binding.weatherTv.text = getPlaceZoneTime(it.timezoneDiff * 1000)
            }
        })
        viewModel.nowList.observe(this, Observer {
            if (it != null && it.isNotEmpty()) {
                // A page shorter than 30 is taken as the last one. For example, 12 items ends
                // load-more, and 30 items leaves it open for the next page.
                if (it.size < 30) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                // Runs before the marker post is inserted at index 0, so that post does not appear
                // twice. Later pages are filtered the same way.
                removeClickedNow(it)
                if (requestSucceed.not()) {
                    requestSucceed = true
                    markerData?.nowData?.also { list ->
                        it.add(0, list)
                    }
                    mAdapter.setNewInstance(it)
                } else {
                    mAdapter.addData(it)
                }
            } else {
                // On an empty first response the grid shows only the marker's post. If there is no
                // marker post, the placeholders stay, but the flag still flips so they become
                // clickable.
                if (requestSucceed.not()) {
                    requestSucceed = true
                    markerData?.nowData?.also { list ->
                        mAdapter.setNewInstance(arrayListOf(list))
                    }
                }
                mAdapter.loadMoreModule.loadMoreEnd()
            }

        })
    }

    /**
     * The place lookup, and with it the feed, needs the marker's post. analyzePlanet runs either
     * way.
     */
    private fun loadData() {
        markerData?.nowData?.also {
            placeViewModel.getMapCenterPlace(
                lat = it.latitude,
                lng = it.longitude,
                zoom = zoom
            )
        }
        viewModel.analyzePlanet(planetId)
    }

    private fun loadWeatherData() {
        markerData?.nowData?.also {
            weatherViewModel.loadWeatherData(
                placeViewModel.getOsmId(zoom),
                it.latitude,
                it.longitude
            )
        }
    }

    /**
     * Called by the place observer for the first page and by the load-more listener for each later
     * page, always with the same zoom-derived osm id and level.
     */
    private fun loadFeedNow() {
        viewModel.loadPlanetNowList(
            planetId,
            placeViewModel.getOsmId(zoom),
            placeViewModel.getLevel(zoom)
        )
    }

    private fun getPlaceZoneTime(timezoneDiff: Long): String {
        val timeZone: TimeZone = TimeZone.getTimeZone("UTC")
        // The offset is added to the current instant, then formatted in UTC. At
        // 15:00 UTC with a 7200 s diff, this gives "17:00".
        val time = Date().time + timezoneDiff
        val myFmt = "HH:mm"
        val simpleDateFormat = SimpleDateFormat(myFmt)
        simpleDateFormat.timeZone = timeZone
        return simpleDateFormat.format(time)
    }

    /**
     * Only the first item with the marker post's id is removed. Every remaining item has its
     * skeleton flag cleared so it renders as loaded.
     */
    private fun removeClickedNow(it: MutableList<NowLocationResult>) {
        it.firstOrNull { item ->
            markerData?.nowData?.emotionDataId == item.emotionDataId
        }?.also { clickedNow ->
            it.remove(clickedNow)
        }
        it.forEach {
            it.skeleton = false
        }
    }

    private fun setRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.also {
            it.setOnLoadMoreListener {
                loadFeedNow()
            }
            it.isAutoLoadMore = true
            // The next page is not requested when the current items do not fill the screen.
            it.isEnableLoadMoreIfNotFullPage = false
            it.loadMoreView = TelnonorLoadMoreView()
        }
        // Clicks are ignored until the first response, so placeholder items cannot open the
        // preview.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (requestSucceed.not()) return@setOnItemClickListener
            gotoDetails(position)
        }
        mAdapter.setNewInstance(nowList)
        // The 10 dp black header and the 100 dp blank footer sit outside the data list, which is
        // why like events offset positions by headerLayoutCount.
        val headView = View(requireContext())
        headView.setBackgroundColor(Color.BLACK)
        headView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            10f.dp.toInt(),
        )
        mAdapter.addHeaderView(headView)
        val footView = View(requireContext())
        footView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            100f.dp.toInt(),
        )
        mAdapter.addFooterView(footView)
        binding.recyclerView.itemAnimator = null
        // The callback receives a data index, and negative values are ignored. It clears skeleton
        // only for the item whose image finished loading.
        mAdapter.imgLoadFinished = {
            if (it >= 0) {
                mAdapter.getItem(it).skeleton = false
            }
        }
    }


    /**
     * Passes the ids of all adapter items in their current order, with the clicked position as the
     * second value of the index pair. The preview opens only when the adapter's data is an
     * ArrayList.
     */
    private fun gotoDetails(position: Int) {
        val data = mAdapter.data
        if (data is ArrayList<NowLocationResult>) {
            NowPreviewFragmentV110.preview(
                this,
                PreViewType.SINGLE,
                ids = data.map { it.emotionDataId }.toArrayList(),
                index = 0 to position,
                null,
                null,
                false,
                null,
                true,
                "planet"
            )
        }
    }
}
