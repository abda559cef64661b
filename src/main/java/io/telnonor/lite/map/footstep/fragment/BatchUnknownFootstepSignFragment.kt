/*
 * Shows a horizontal gallery of footsteps passed in through the fragment arguments, wrapping each
 * one as a choice item that starts out chosen. The user can toggle items one at a time or all at
 * once, and then sign. Choice state lives in the adapter items and in allChoose; the click
 * handlers keep these two in step, and they set the toggle button's label. When the gallery
 * settles on a new item, its position goes to the optional callback and also out as a fragment
 * result under "key_unknown_position". Signing returns only the chosen footsteps that are not
 * null, under the same key used to pass them in.
 */
package io.telnonor.lite.map.footstep.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.footstep.adapter.UnknownFootstepChooseAdapter
import io.telnonor.lite.map.footstep.data.UnknownFootstepChooseInfo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentBatchUnknownFootstepSignBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.view.recycler.GalleryLayoutManager
import io.telnonor.lite.map.treasureHunt.transformer.ScaleTransformer
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.utils.i18n

class BatchUnknownFootstepSignFragment : BaseBindModalFragment<MapFragmentBatchUnknownFootstepSignBinding>(), GalleryLayoutManager.OnItemSelectedListener, OnItemClickListener {

    companion object {
        const val KEY_BATCH_UNKNOWN_FOOTSTEP = "key_batch_unknown_footstep"

        /**
         * Navigates from the given fragment to a new instance with the list stored in its
         * arguments, and returns that instance so the caller can attach a callback.
         */
        fun start(fragment: BaseFragment, list: ArrayList<FootstepInfo>): BatchUnknownFootstepSignFragment {
            return BatchUnknownFootstepSignFragment().also {
                fragment.navToFrag(it) {
                    putParcelableArrayList(KEY_BATCH_UNKNOWN_FOOTSTEP, list)
                }
            }
        }
    }

    private val adapter = UnknownFootstepChooseAdapter()
    /**
     * Starts at 0, so the gallery attaches on the first item and the first report after layout is
     * position 0.
     */
    private var selectedPosition: Int = 0
    /**
     * Starts true to match the items, since initList creates each one with chose set to true.
     */
    var allChoose = true
    var callback: IChooseUnknownFootstepCallback? = null

    override fun getLayout() = R.layout.map_fragment_batch_unknown_footstep_sign

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        initList()
    }

    private fun initList() {
        val recyclerView = binding.recyclerView
        // 0 = horizontal orientation
        val layoutManager = GalleryLayoutManager(0)
        layoutManager.setItemTransformer(ScaleTransformer())
        layoutManager.attach(recyclerView, selectedPosition)
        layoutManager.onItemSelectedListener = this

        // If there are no arguments, the list is simply empty.
        val footstepInfos = arguments?.getParcelableArrayList<FootstepInfo>(KEY_BATCH_UNKNOWN_FOOTSTEP)
        val chooseInfos = arrayListOf<UnknownFootstepChooseInfo>()
        footstepInfos?.forEach {
            chooseInfos.add(UnknownFootstepChooseInfo(it, true))
        }
        recyclerView.adapter = adapter
        adapter.setNewInstance(chooseInfos)
        // Posted so position 0 is reported once after layout, because onItemSelected ignores a
        // position equal to selectedPosition.
        recyclerView.post(::centerUnknownFootstep)
    }

    /**
     * Stops at the first item that is not chosen; with no data, allChoose stays true.
     */
    private fun checkIsAllChoose() {
        allChoose = true
        adapter.data.forEach {
            if (!it.chose) {
                allChoose = false
                return
            }
        }
    }

    private fun setAllChooseText() {
        // The label offers the opposite action: when every item is chosen, it offers to unchoose
        // them.
        binding.tvChooseAll.text = if (allChoose) {
            i18n("foot_notchoose_button")
        } else {
            i18n("foot_choose_button")
        }
    }

    override fun initListener() {
        super.initListener()
        adapter.singleItemClickListener(500L, this)
        binding.tvChooseAll.singleClick {
            // Every item is set to the new value, so a list that is only partly chosen becomes
            // fully chosen.
            allChoose = !allChoose
            adapter.data.forEach { info ->
                info.chose = allChoose
            }
            adapter.notifyDataSetChanged()
            setAllChooseText()
        }
        binding.btnSign.singleClick {
            val bundle = Bundle()
            val footstepInfos = arrayListOf<FootstepInfo>()
            adapter.data.forEach {
                if (it.chose && it.footstep != null) {
                    footstepInfos.add(it.footstep)
                }
            }
            // An empty list is still returned when nothing is chosen.
            bundle.putParcelableArrayList(KEY_BATCH_UNKNOWN_FOOTSTEP, footstepInfos)
            finish()
            setFragmentResult(bundle)
        }
    }

    override fun onItemSelected(recyclerView: RecyclerView, item: View?, position: Int) {
        // Skips repeat reports when the gallery settles on the same item again.
        if (selectedPosition == position) {
            return
        }
        selectedPosition = position
        centerUnknownFootstep()
    }

    private fun centerUnknownFootstep() {
        callback?.centerUnknownFootstep(selectedPosition)
        val bundle = Bundle()
        bundle.putInt("result_unknown_position", selectedPosition)
        setFragmentResult(bundle, "key_unknown_position")
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        item.chose = !item.chose
        this.adapter.notifyDataSetChanged()
        // Unchoosing one item clears allChoose at once, but choosing needs a full scan. For
        // example, with three items and one unchosen, allChoose becomes true only when that last
        // item is chosen again.
        if (!item.chose) {
            allChoose = false
        } else {
            checkIsAllChoose()
        }
        setAllChooseText()
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // An offset of -1 or below counts as fully slid away; the callback is told and an empty
        // result is sent under "key_view_slide".
        if (slideOffset <= -1f) {
            callback?.batchSignClosed()
            setFragmentResult(Bundle(), "key_view_slide")
        }
    }

    override val mBaseModalStyle = 1

    override fun onDestroy() {
        super.onDestroy()
        // Dropped on destroy so this fragment no longer holds the caller's callback.
        callback = null
    }

    interface IChooseUnknownFootstepCallback {
        fun centerUnknownFootstep(position: Int)
        fun batchSignClosed()
    }
}
