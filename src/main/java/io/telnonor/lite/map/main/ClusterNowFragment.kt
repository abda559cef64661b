/*
 * Shows a cluster of map markers as a three-column grid of Now items inside a modal, and opens a
 * preview when one is tapped. initView reads the markers from the arguments and fills nowList with
 * their data, followed by blank placeholder items. setRecyclerView then gives nowList to the
 * adapter. The adapter's loadFinish callback counts successful loads and, once the count matches
 * the marker count, swaps in a list of only the real items. A bus event removes items, and
 * gotoDetails reads nowList to build the preview's ids.
 */
package io.telnonor.lite.map.main

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.main.adapter.ClusterNowAdapter
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentClusterNowBinding
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.view.recycler.RecyclerViewSpacing
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClusterNowFragment : BaseBindModalFragment<FragmentClusterNowBinding>() {

    /**
     * Null until initView reads the arguments; its size is the target that loadSucceedCount must
     * reach.
     */
    private var markerList: List<MarkerDataNew>? = null
    private var loadSucceedCount = 0
    /**
     * Ensures the placeholder trim in loadFinish runs at most once.
     */
    private var isLoad = false
    var isPersonalWord: Boolean = false
    var nowList = arrayListOf<NowLocationResult>()
    private val mAdapter by lazy { ClusterNowAdapter() }

    override fun getLayout(): Int {
        return R.layout.fragment_cluster_now
    }

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.transparent)
        )
        bgView.isClickable = false

        arguments?.let {
            // The list is sorted in place, newest timestamp first, so nowList gets the same order;
            // the cast assumes every marker's data is a NowLocationResult.
            markerList = it.getParcelableArrayList(BEAN)
            markerList?.let { list ->
                if (list.size > 1) {
                    (list as MutableList<MarkerDataNew>).sortByDescending { marker ->
                        (marker.data as NowLocationResult).timestamp
                    }
                }
            }
            markerList?.map {
                val data = it.data
                if (data is NowLocationResult) nowList.add(data)
            }
            // placeholder items shown while the real ones load
            for (i in 0 until 31) {
                val data = NowLocationResult()
                nowList.add(data)
            }
            binding.labelTv.text = "Now"
            binding.labelHereTv.text = i18n("lbs_now_gather")
        }

        setRecyclerView()
        LiveEventBus.get<Long>("DEL_DYNAMIC")
            .observe(viewLifecycleOwner) { id: Long? ->
                val bean = mAdapter.data.firstOrNull { it.userId == id }
                if (bean != null) {
                    mAdapter.remove(bean)
                }
            }
    }


    private fun setRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = mAdapter
        val spacing = RecyclerViewSpacing(8f, 6f)
        binding.recyclerView.addItemDecoration(spacing)

        //点击监听
        mAdapter.setOnItemClickListener { _, _, position ->
            gotoDetails(position)
        }

        mAdapter.setNewInstance(nowList)
        val emptyView = View(requireContext())
        emptyView.layoutParams = RecyclerView.LayoutParams(10f.dp.toInt(), 10f.dp.toInt())
        // The header and footer are blank spacers, 10dp and 100dp square.
        mAdapter.addHeaderView(emptyView)
        val emptyView2 = View(requireContext())
        emptyView2.layoutParams = RecyclerView.LayoutParams(100f.dp.toInt(), 100f.dp.toInt())
        mAdapter.addFooterView(emptyView2)

        // once every marker item has loaded, drop the placeholders
        mAdapter.loadFinish = {
            if (it) this.loadSucceedCount++
            if (this.loadSucceedCount == markerList?.size && !isLoad) {
                isLoad = true
                // Example: with 4 markers nowList holds 35 entries, and after the fourth
                // successful load it keeps entries 0 to 3. A load reported as false isn't counted,
                // so the trim waits, and with a null markerList the count never compares equal.
                this.nowList = nowList.subList(0, markerList?.size ?: 0).toArrayList()
                this.nowList.forEach { now ->
                    now.skeleton = false
                }
                // The new list is posted through lifecycleScope, so it is dropped once the
                // fragment's lifecycle has ended.
                lifecycleScope.launch(Dispatchers.Main) {
                    mAdapter.setNewInstance(nowList)
                }
            }
        }
    }

    private fun gotoDetails(position: Int) {
        if (nowList.isNotEmpty()) {
            // Only ids above zero are kept, so this list can be shorter than nowList.
            val emotionIds = nowList.filter { it.emotionDataId > 0L }.map {
                it.emotionDataId
            }
            // form becomes "myworld" when any fragment in the activity's manager has a class name
            // containing PersonalWorldFragmentNew, and "map" otherwise.
            val fragments = requireActivity().supportFragmentManager.fragments
            var isPersonalWorld = false
            fragments.forEach {
                if (it::class.java.name.indexOf(
                        "PersonalWorldFragmentNew",
                        ignoreCase = false
                    ) != -1
                ) isPersonalWorld = true
            }
            // index pairs 0 with the clicked adapter position.
            NowPreviewFragmentV110.preview(
                fragment = this,
                type = PreViewType.SINGLE,
                ids = emotionIds.toArrayList(),
                index = 0 to position,
                isPersonalWord = isPersonalWord,
                form = if (isPersonalWorld) "myworld" else "map"
            )
        }
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
    }

    override val mBaseModalStyle: Int = 2

    companion object {
        /**
         * Arguments key for the parcelable marker list read in initView.
         */
        const val BEAN = "bean"
    }


}
