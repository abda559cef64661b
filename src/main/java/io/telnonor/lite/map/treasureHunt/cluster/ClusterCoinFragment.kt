/*
 * Shows the coins of one map cluster as a modal sheet with a horizontal, scaling gallery, and
 * reports the user's choices through fragment results under "result_coin_cluster". initView copies
 * the CoinData entries out of the passed cluster into coinList, then sets the title and wires the
 * gallery. A selection change sends a "show" result. A tap on the centered item, or an "again" bus
 * event, sends an "again" result and closes the sheet. selectedPosition indexes coinList and is
 * shared by all these paths, and the two flags decide which closing signals are sent.
 */
package io.telnonor.lite.map.treasureHunt.cluster

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.treasureHunt.adapter.ClusterCoinAdapter
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentClusterCoinBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.view.recycler.GalleryLayoutManager
import io.telnonor.lite.map.treasureHunt.transformer.ScaleTransformer
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

@FragmentProvider(link = ["map/coin_cluster"])
class ClusterCoinFragment : BaseBindModalFragment<FragmentClusterCoinBinding>() {

    private val adapter by lazy { ClusterCoinAdapter() }

    @Param(name = "data")
    var coinData: CoinData? = null

    private var selectedPosition = 0
    /**
     * Set only by interceptAndFinish; while true, hiding the sheet sends no "finish" result.
     */
    private var interceptFinish = false
    /**
     * Set by interceptNow so onDestroyView skips posting the focus-closed event.
     */
    private var isAgain = false
    private var bottomSheetSlide: ((Float) -> Unit)? = null
    private val coinList = arrayListOf<CoinData>()

    override fun getLayout(): Int {
        return R.layout.fragment_cluster_coin
    }

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        bgView.isClickable = false
        // Only CoinData elements are kept; other entries are dropped, and null data leaves the
        // list empty.
        coinData?.clusterList?.forEach {
            if (it is CoinData) {
                coinList.add(it)
            }
        }
        initUI()
        initList()
    }

    private fun initUI() {
        binding.apply {
            titleTv.text = i18nArgs("coin_group_title", coinList.size)
            hintTv.text = i18n("coin_group_title2")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initList() {
        // 0 = horizontal orientation
        val angleLayoutManager = GalleryLayoutManager(0)
        angleLayoutManager.attach(binding.recyclerView, selectedPosition)
        angleLayoutManager.setItemTransformer(ScaleTransformer())
        angleLayoutManager.setOnItemSelectedListener(object :
            GalleryLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(recyclerView: RecyclerView, item: View, position: Int) {
                // Ignores repeat callbacks for the same position so the "show" result is not sent
                // twice.
                if (selectedPosition == position) {
                    return
                }
                selectedPosition = position
                showAdapter()
            }
        })
        binding.recyclerView.layoutManager = angleLayoutManager
        binding.recyclerView.adapter = adapter
        // Tapping the centered item sends only "again"; tapping another one scrolls to it and
        // sends "show" before "again".
        adapter.setOnItemClickListener { _, _, position ->
            if (selectedPosition == position) {
                interceptNow()
            } else {
                selectedPosition = position
                binding.recyclerView.smoothScrollToPosition(position)
                showAdapter()
                interceptNow()
            }
        }
        adapter.setNewInstance(coinList)
        // Reports the initial item at position 0 before any swipe happens.
        showAdapter()
    }

    override fun initListener() {
        super.initListener()
        LiveEventBus
            .get<Any>("th_cluster_again_click")
            .observe(this) {
                interceptNow()
            }
    }

    private fun interceptNow() {
        // Guards the index lookup below when the cluster held no CoinData.
        if (coinList.size == 0) return
        isAgain = true
        finish()
        sendResult("key_coin_type_again", coinList[selectedPosition])
    }

    private fun showAdapter() {
        if (coinList.size == 0) return
        sendResult("key_coin_type_show", coinList[selectedPosition])
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        bottomSheetSlide?.invoke(slideOffset)
        // An offset of -1 means the sheet is fully hidden; "finish" is reported only when the
        // sheet was not closed through interceptAndFinish.
        if (slideOffset == -1f && !interceptFinish) {
            sendResult("key_coin_type_finish")
        }
    }

    private fun sendResult(type: String, item: CoinData? = null) {
        val result = Bundle().apply {
            putString("type", type)
            putString("autoFrom", autoFrom)
            if (item != null) {
                // Omitted for "finish", so receivers must handle a result without data.
                putParcelable("data", item)
            }
        }

        setFragmentResult(result, "result_coin_cluster")
    }

    /**
     * Stores the slide callback on every call, but closes the sheet only on the first call.
     */
    fun interceptAndFinish(bottomSheetSlide: (Float) -> Unit) {
        this.bottomSheetSlide = bottomSheetSlide
        if (interceptFinish) return
        interceptFinish = true
        finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Skipped when the sheet closed through an "again" action.
        if (!isAgain) {
            LiveEventBus.get<Boolean>("key_focus_detail_closed").post(true)
        }
    }

    override val mBaseModalStyle: Int
        get() = 1


}
