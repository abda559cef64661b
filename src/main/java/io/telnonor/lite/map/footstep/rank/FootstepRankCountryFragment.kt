/*
 * Shows a country-level footstep ranking in the same layout the city page uses. initView sizes a
 * status-bar spacer, reads a place name and a FootstepRankBean from the arguments, fills the
 * counts, and calls initRecycler. initRecycler gives the rank list to a FootstepRankCountryAdapter
 * through setNewInstance and toggles a divider on scroll. initListener debounces closing, and
 * onDestroyView restores a dark status-bar font.
 */
package io.telnonor.lite.map.footstep.rank

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.footstep.adapter.FootstepRankCountryAdapter
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFootstepRankCountryBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.map.FootstepRankBean
import io.cybezo.utwidget.utils.i18nArgs

class FootstepRankCountryFragment : BaseBindFragment<FragmentFootstepRankCountryBinding>() {

    /**
     * Argument keys: KEY_LOCATION is the place name string, and KEY_RANK_DATA is the parcelable
     * FootstepRankBean read in initView.
     */
    companion object {
        const val KEY_LOCATION = "key_location"
        const val KEY_RANK_DATA = "key_rank_data"
    }

    private var location: String? = null

    private var rankData: FootstepRankBean? = null

    private val log = CTLog("Map_Footstep_Rank_CountryFragment：")

    private val adapter by lazy {
        FootstepRankCountryAdapter()
    }

    /**
     * Valid only once mBinding is set.
     */
    private val binding: FragmentFootstepRankCountryBinding by lazy {
        mBinding
    }

    override fun getLayout(): Int = R.layout.fragment_footstep_rank_country

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar().statusBarDarkFont(false).fullScreen(true).init()
        val h = BarUtils.getStatusBarHeight()
        // When BarUtils returns 0, 24f passed through toPX is used instead, and that value sets
        // the statusBar spacer height.
        val height = if (h == 0) 24f.toPX else h
        val lp = binding.statusBar.layoutParams as ConstraintLayout.LayoutParams
        lp.height = height
        binding.statusBar.layoutParams = lp
        // With no arguments, location and rankData stay null, so the stats and list below are
        // never filled.
        this.arguments?.let {
            location = it.getString(KEY_LOCATION)
            rankData = it.getParcelable(KEY_RANK_DATA)
            binding.placeTv.text = location
        }
        // The null-safe check lets a null placeRankRes through (null != true), but an empty list
        // (true) skips the counts and initRecycler.
        if (rankData != null && rankData?.placeRankRes?.isEmpty() != true) {
            // A null night count is shown as 0.
            binding.nightPlaceTv.text = rankData?.nightCount?.toString() ?: "0"
            binding.citiesVisitedTv.text =
                "map_city_visited".i18nArgs(rankData?.cityCount ?: 0)
            binding.mayorShipsTv.text =
                "map_mayorship_count".i18nArgs(rankData?.mayorCount ?: 0)
            initRecycler()
        }
    }

    private fun initRecycler() {
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            adapter.setNewInstance(rankData?.placeRankRes)
            // The empty footer view leaves 300f.toPX of space after the final row.
            val footerView = View(context)
            footerView.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300f.toPX)
            adapter.addFooterView(footerView)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(-1) is true whenever the list is scrolled down from its
                    // top. The divider is then shown, and it is hidden at the top. lineView is
                    // touched only on a change.
                    val canScrollUp = it.canScrollVertically(-1)
                    if (canScrollUp != (binding.lineView.visibility == View.VISIBLE)) {
                        binding.lineView.visibility = if (canScrollUp) View.VISIBLE else View.GONE
                    }
                }
            })
        }
    }

    override fun initListener() {
        super.initListener()
        val closeIv = binding.closeIv
        closeIv.forbidSimulateClick()
        closeIv.setOnClickListener {
            // The time of the last accepted click is kept on the view. A click 500 ms after it is
            // dropped, while one 900 ms after it finishes the page. Checkable views bypass the
            // gap.
            val currentTimeMillis = System.currentTimeMillis()
            // ignore clicks repeated within 800 ms
            if (currentTimeMillis - closeIv.lastClickTime > 800L || closeIv is Checkable) {
                closeIv.lastClickTime = currentTimeMillis
                this.finish()
            }
        }

        // Attaching a listener marks the root clickable, so background taps are handled here and
        // only update lastClickTime.
        val rootLayout = binding.rootLayout
        rootLayout.forbidSimulateClick()
        // consumes clicks on the page background
        rootLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rootLayout.lastClickTime > 800L || rootLayout is Checkable) {
                rootLayout.lastClickTime = currentTimeMillis
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts the status-bar font back to dark, undoing the light font from initView once the
        // view is gone.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar().statusBarDarkFont(true).fullScreen(true).init()
    }

}
