/*
 * Shows a modal list of location labels for the user's current position, lets the user toggle
 * labels or add new ones, and hands the selected labels back through onCallBack. start passes the
 * previously chosen labels as an argument, and handleData fetches labels near the current location
 * and marks those whose id matches a passed-in label. Each toggle or added label calls updateBnt,
 * so the confirm button is enabled only while at least one label is selected. Confirming collects
 * the selected labels, invokes the callback and closes the modal.
 */
package io.telnonor.lite.map.treasureHunt.release

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentThslLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemThslLabelLayoutBinding
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.TreasureHuntLabel
import io.cybezo.data.TreasureHuntLabelRequest
import io.cybezo.net.TelnonorRepo

/**
 * 位置标签选择器
 */
class TreasureHuntSelectLabelFragment : BaseBindModalFragment<MapFragmentThslLayoutBinding>() {
    companion object {
        private const val TreasureHuntSelectLabelFragment_TAG =
            "TreasureHuntSelectLabelFragment_TAG"

        fun start(
            baseFragment: BaseFragment,
            data: ArrayList<TreasureHuntLabel>
        ): TreasureHuntSelectLabelFragment {
            // The new fragment is returned so the caller can assign onCallBack to it.
            return TreasureHuntSelectLabelFragment().also {
                navToFrag(baseFragment.requireActivity(), it) {
                    // The labels are stored under this key, and the lazy data property reads them
                    // back.
                    putParcelableArrayList(TreasureHuntSelectLabelFragment_TAG, data)
                }
            }
        }
    }

    override val mBaseModalStyle: Int = 4

    override var isShowClose: Boolean = true

    override fun getLayout(): Int {
        return R.layout.map_fragment_thsl_layout
    }

    private val adapter by lazy {
        BaseBindAdapter<TreasureHuntLabel, MapItemThslLabelLayoutBinding>(
            R.layout.map_item_thsl_label_layout,
            ArrayList()
        ).apply {
            // The icon follows item.isSelect on every bind, and the click toggles that same item
            // object, so the selection survives rebinding.
            onBind { itemBinding, item ->
                itemBinding.titleView.text = item.name
                if (item.isSelect) {
                    itemBinding.selectView.setImageResource(R.drawable.ic_map_th_select_ck1)
                } else {
                    itemBinding.selectView.setImageResource(R.drawable.ic_map_th_select_ck2)
                }
                itemBinding.selectView.singleClick {
                    updateItemUI(itemBinding, item)
                }
            }
        }
    }

    // Toggles the label's selection and refreshes its check icon
    private fun updateItemUI(itemBinding: MapItemThslLabelLayoutBinding, item: TreasureHuntLabel) {
        // This changes the item in the adapter's list directly, so the confirm handler sees it
        // without any adapter notification.
        item.isSelect = !item.isSelect
        if (item.isSelect) {
            itemBinding.selectView.setImageResource(R.drawable.ic_map_th_select_ck1)
        } else {
            itemBinding.selectView.setImageResource(R.drawable.ic_map_th_select_ck2)
        }
        updateBnt()
    }

    /**
     * Falls back to an empty list when no labels were passed, so nothing is preselected.
     */
    private val data by lazy {
        requireArguments().getParcelableArrayList<TreasureHuntLabel>(
            TreasureHuntSelectLabelFragment_TAG
        ) ?: arrayListOf()
    }

    private val footerView by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.map_thsl_foot_layout, null)
            .apply {
                findViewById<View>(R.id.itemTagAdd).apply {
                    singleClick {
                        TreasureHuntAddLabelFragment().apply {
                            // An added label is inserted already selected, so adding one enables
                            // the confirm button even when nothing else was chosen.
                            onAdd = { t ->
                                this@TreasureHuntSelectLabelFragment.adapter.addData(
                                    TreasureHuntLabel(true, t.id, t.name)
                                )
                                this@TreasureHuntSelectLabelFragment.updateBnt()
                            }
                            this@TreasureHuntSelectLabelFragment.navToFrag(this)
                        }
                    }
                }
            }
    }

    private fun updateBnt() {
        // This only tests whether any item is selected, and firstOrNull stops at the first match.
        val selectList = adapter.data.firstOrNull { it.isSelect }
        if (selectList != null) {
            binding.bntView.isEnabled = true
        } else {
            binding.bntView.isEnabled = false
        }
    }

    override fun initView() {
        super.initView()
        binding.listView.apply {
            adapter = this@TreasureHuntSelectLabelFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The footer holds the add-label entry, so it always sits after the list items.
        adapter.addFooterView(footerView)
    }

    override fun initListener() {
        super.initListener()
        binding.bntView.singleClick {
            val list = arrayListOf<TreasureHuntLabel>()
            // The selected labels keep adapter order, so the callback receives them in display
            // order.
            adapter.data.map {
                if (it.isSelect) {
                    list.add(it)
                }
            }
            onCallBack?.invoke(list)
            closeModalFragment()
        }

        binding.ivCloseBnt.singleClick {
            closeModalFragment()
        }
    }

    var onCallBack: ((ArrayList<TreasureHuntLabel>) -> Unit)? = null

    override suspend fun handleData() {
        super.handleData()
        // Without a current location nothing is fetched, the list stays empty and updateBnt is not
        // called.
        val userLocation = UserLocationManager.get()?.currentLocation ?: return
        val result = TelnonorRepo.api.getTreasureHuntLabel(
            TreasureHuntLabelRequest(
                userLocation.longitude.toString(),
                userLocation.latitude.toString()
            )
        )
        when (result) {
            is ApiResult.Success -> {
                val list = result.data
                if (data.isEmpty()) {
                    adapter.setList(list)
                    updateBnt()
                } else {
                    list.forEach {
                        // Matching is by id only. For example, passed labels with ids 3 and 5 mark
                        // fetched labels 3 and 5 as selected. A passed label that is missing from
                        // the fetched list does not appear, because setList replaces the contents.
                        if (data.any { cit -> cit.id == it.id }) {
                            it.isSelect = true
                        }
                    }
                    adapter.setList(list)
                    updateBnt()
                }
            }
            else -> {
                // Any non-success result only shows a network error toast, and the list keeps
                // whatever it already held.
                ToastUtils.showNetWorkError()
            }
        }
    }
}
