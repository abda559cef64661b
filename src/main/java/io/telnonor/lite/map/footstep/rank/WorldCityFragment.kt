/*
 * Shows the city ranking list for the world ranking page. initView reads a parcelable PlaceRankRes
 * list from the arguments and hands it to FootstepRankCountryAdapter, then adds a blank footer. On
 * every scroll it tells the registered ScrollListener whether the list can still scroll up,
 * meaning it is away from its top. onChangeTab lets the parent ask for that state again when this
 * tab is selected.
 */
package io.telnonor.lite.map.footstep.rank

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.footstep.adapter.FootstepRankCountryAdapter
import io.telnonor.lite.map.footstep.listener.ScrollListener
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentWorldCityBinding
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.map.PlaceRankRes

class WorldCityFragment : BaseBindFragment<FragmentWorldCityBinding>() {

    companion object {
        const val KEY_DATA = "key_data"
    }

    private val binding by lazy { mBinding }

    private val adapter by lazy { FootstepRankCountryAdapter() }

    /**
     * Null when the arguments or the key are missing; it is passed to the adapter as is.
     */
    private var placeRankList: ArrayList<PlaceRankRes>? = null

    /**
     * Set by the parent before the page is shown; while null, scroll state is not reported.
     */
    private var scrollListener: ScrollListener? = null

    override fun getLayout(): Int = R.layout.fragment_world_city

    override fun initView() {
        super.initView()
        arguments?.let {
            placeRankList = it.getParcelableArrayList(KEY_DATA)
        }
        initRecycler()
    }

    override fun initListener() {
        super.initListener()
    }

    private fun initRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setNewInstance(placeRankList)
        // The empty footer of 300f.toPX height lets the list scroll that much past its last row.
        val view = View(context)
        view.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300f.toPX)
        adapter.addFooterView(view)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true while content lies above the viewport. At the
                // top it reports false, and the parent hides its divider line.
                scrollListener?.onScroll(recyclerView.canScrollVertically(-1))
            }
        })
    }

    fun setScrollListener(scrollListener: ScrollListener) {
        this.scrollListener = scrollListener
    }

    fun onChangeTab() {
        // Reads binding, so it is only valid once the view exists. The parent calls it from
        // onPageSelected.
        scrollListener?.onScroll(binding.recyclerView.canScrollVertically(-1))
    }

}
