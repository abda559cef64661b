package io.telnonor.lite.map.main

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.main.adapter.ClusterUserAdapter
import io.telnonor.lite.map.main.listener.ClusterUserListener
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentClusterUserBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.view.recycler.GalleryLayoutManager
import io.telnonor.lite.map.treasureHunt.transformer.ScaleTransformer
import io.cybezo.utwidget.utils.i18nArgs

/**
 * The friends of one cluster marker in a sliding row. The card in the middle is shown on the
 * map; tapping it again opens it. The list comes in the "bean" argument.
 */
class ClusterUserFragment(
    private val listener: ClusterUserListener,
    private val mapType: Int = 1
) : BaseBindModalFragment<FragmentClusterUserBinding>() {

    private val adapter by lazy { ClusterUserAdapter(mapType) }
    private val userList = arrayListOf<MarkerDataNew>()
    private var selectedPosition = 0
    private var interceptFinish = false
    private var bottomSheetSlide: ((Float) -> Unit)? = null

    override fun getLayout(): Int {
        return R.layout.fragment_cluster_user
    }

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        bgView.isClickable = false
        arguments?.getParcelableArrayList<MarkerDataNew>("bean")?.let { userList.addAll(it) }
        binding.friendsCountTv.text = i18nArgs("marker_people", userList.size)
        initList()
    }

    private fun initList() {
        // 0 = horizontal orientation
        val layoutManager = GalleryLayoutManager(0)
        layoutManager.attach(binding.recyclerView, selectedPosition)
        layoutManager.setItemTransformer(ScaleTransformer())
        layoutManager.setOnItemSelectedListener(object : GalleryLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(recyclerView: RecyclerView, item: View, position: Int) {
                if (selectedPosition == position) return
                selectedPosition = position
                showSelected()
            }
        })
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (selectedPosition != position) {
                selectedPosition = position
                binding.recyclerView.smoothScrollToPosition(position)
                showSelected()
                return@setOnItemClickListener
            }
            userList.getOrNull(position)?.let { listener.againClickMarker(it) }
        }
        adapter.setNewInstance(userList)
        showSelected()
    }

    private fun showSelected() {
        userList.getOrNull(selectedPosition)?.let { listener.showItemMarker(it) }
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        bottomSheetSlide?.invoke(slideOffset)
        // Closed by the user (not by interceptAndFinish): the map is told to leave the list.
        if (slideOffset == -1f && !interceptFinish) {
            interceptFinish = true
            listener.finish()
        }
    }

    /**
     * Closes the list without calling the listener's finish; [bottomSheetSlide] follows the
     * closing sheet.
     */
    fun interceptAndFinish(bottomSheetSlide: (Float) -> Unit) {
        this.bottomSheetSlide = bottomSheetSlide
        if (interceptFinish) return
        interceptFinish = true
        finish()
    }

    override val mBaseModalStyle: Int = 1
}
