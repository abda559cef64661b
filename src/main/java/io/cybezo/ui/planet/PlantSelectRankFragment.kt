/*
 * A modal that lists OtherRank entries and reports the chosen one to an optional callBack. start
 * passes the callback through the constructor and the list through the arguments bundle under
 * TAG_RANKS; initView reads the list back and fills the adapter. Picking an entry invokes callBack
 * with it and finishes. Cancel only finishes. When the view is destroyed, callBack always receives
 * null.
 */
package io.cybezo.ui.planet

import android.graphics.Color
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlantSelectRankBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.data.plantrank.OtherRank
import io.cybezo.ui.planet.adapter.PlantSelectRankAdapter
import io.cybezo.utwidget.utils.i18n

/**
 * 选择植物Rank
 */
class PlantSelectRankFragment(
    var callBack: ((OtherRank?) -> Unit)? = null
) : BaseBindModalFragment<FragmentPlantSelectRankBinding>() {

    override fun getLayout(): Int = R.layout.fragment_plant_select_rank
    override var isShowRainbowView: Boolean = true
    /**
     * Created with the fragment, not per view, and bound to the RecyclerView in initView.
     */
    private val adapter = PlantSelectRankAdapter()

    override fun initView() {
        super.initView()
        binding.tvCancel.text = i18n("common_cancel_button")
        GradientUtil.setHColors(
            binding.tvCancel,
            intArrayOf(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"))
        )
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // requireArguments throws if the fragment was opened without arguments; a missing key
        // gives null, which is passed straight to setList.
        val ranks = requireArguments().getParcelableArrayList<OtherRank>(TAG_RANKS)
        adapter.setList(ranks)
        // After this call with the chosen rank, finish leads to onDestroyView, so the caller then
        // also receives null.
        adapter.setSelectCallBack {
            callBack?.invoke(it)
            finish()
        }
        binding.tvCancel.run {
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    finish()
                }
            }
        }
    }

    /**
     * Runs on every teardown, so cancel and any other close report only null to the caller.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callBack?.invoke(null)
    }

    override val mBaseModalStyle: Int
        get() = 1

    companion object {
        /**
         * The same key is written by start and read in initView.
         */
        private const val TAG_RANKS = "PlantSelectRankFragmentRanks"

        /**
         * @param fragment BaseFragment
         */
        fun start(
            fragment: BaseFragment,
            ranks: ArrayList<OtherRank>,
            callBack: ((OtherRank?) -> Unit)? = null
        ) {
            fragment.navToFrag(PlantSelectRankFragment(callBack = callBack)) {
                putParcelableArrayList(TAG_RANKS, ranks)
            }
        }
    }
}
