/*
 * Shows a modal ranking list for one place, filled from the router's id, type and data params.
 * handleData asks the view model to load rankings for placeId and selfRankData. Once the opening
 * animation ends, the fragment observes the result and rebuilds the list on each emission. Tapping
 * a row opens that user's profile, tagged with this place as the friend-request source.
 */
package io.telnonor.lite.map.place

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.map.place.adapter.PlaceRankAdapter
import io.telnonor.lite.map.place.viewmodel.PlaceRankViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceRankBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.cybezo.core.user.data.FriendRequestSource

@FragmentProvider(link = ["map/placeRank"])
class PlaceRankFragment : BaseBindModalFragment<MapFragmentPlaceRankBinding>() {

    @Param(name = "id")
    var placeId = 0L

    // 2 marks a user place, anything else a public one
    @Param(name = "type")
    var placeType = 2

    @Param(name = "data")
    var selfRankData:PlaceRankData?=null

    private val viewmodel: PlaceRankViewModel by viewModels()

    override fun getLayout(): Int =
        R.layout.map_fragment_place_rank

    override fun initView() {
        super.initView()
        Analyze.openPage("visit_rank_list")
    }

    override suspend fun handleData() {
        super.handleData()

        viewmodel.loadPlaceRank(placeId,selfRankData)
    }

    override fun openAnimFinish() {
        super.openAnimFinish()

        // Observing starts only after the opening animation, so a result loaded earlier still
        // arrives here, because LiveData gives the latest value to a new observer.
        viewmodel.placeRankLiveData.observe(this){
            binding.listRank.layoutManager = LinearLayoutManager(context)

            // A fresh adapter and layout manager are made on each emission, so new data replaces
            // the list instead of adding to it.
            val adapter = PlaceRankAdapter(true)
            adapter.singleItemClickListener { _, _, position ->
                val userId = adapter.getItem(position).userId
                val placeSource = if (placeType == 2) "PLACE_USER" else "PLACE_PUBLIC"
                NavService.userNav.openUserInfo("public_location",userId,"","public_location", FriendRequestSource(placeSource,placeId))
            }
            adapter.setNewInstance(it)
            binding.listRank.adapter = adapter

            // The !! throws if the emission is null; when isEnd holds, an end-of-list footer goes
            // into footer position 0.
            if (viewmodel.isEnd(it!!,selfRankData)){
                val inflate = LayoutInflater.from(context).inflate(io.telnonor.lite.sinkmodule.R.layout.footer_rank_end,null)
                adapter.addFooterView(inflate,0)
            }
        }
    }

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int
        get() = 4

}
