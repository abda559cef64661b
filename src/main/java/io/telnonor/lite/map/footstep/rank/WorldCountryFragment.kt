/*
 * Shows the country names list for the world ranking page. initView reads a string list from the
 * arguments and feeds it to WorldCountryAdapter, then adds a blank footer. Each scroll reports to
 * the registered ScrollListener whether the list can still scroll up, meaning it is off its top.
 * onChangeTab resends that state when the parent switches to this tab.
 */
package io.telnonor.lite.map.footstep.rank

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.footstep.adapter.WorldCountryAdapter
import io.telnonor.lite.map.footstep.listener.ScrollListener
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentWorldCountryBinding
import io.cybezo.core.utils.ext.toPX

class WorldCountryFragment : BaseBindFragment<FragmentWorldCountryBinding>() {

    companion object {
        const val KEY_DATA = "key_data"
    }

    private val binding by lazy { mBinding }

    private val adapter by lazy { WorldCountryAdapter() }

    /**
     * Null when the arguments or the key are missing, and passed unchanged to setNewInstance.
     */
    private var dataList: ArrayList<String>? = null

    /**
     * Assigned by the parent before attachment; while null, scroll updates go nowhere.
     */
    private var scrollListener: ScrollListener? = null

    override fun getLayout(): Int = R.layout.fragment_world_country

    override fun initView() {
        super.initView()
        arguments?.let {
            dataList = it.getStringArrayList(KEY_DATA)
        }
        initRecycler()
    }

    override fun initListener() {
        super.initListener()
    }

    private fun initRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setNewInstance(dataList)
        // The empty footer of 300f.toPX height adds space after the last name so the list scrolls
        // further.
        val view = View(context)
        view.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300f.toPX)
        adapter.addFooterView(view)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false only at the very top, for example right after
                // the page first lays out. That makes the parent hide its divider line.
                scrollListener?.onScroll(recyclerView.canScrollVertically(-1))
            }
        })
    }

    fun onChangeTab() {
        // Uses binding, so it must be called only after the view is created, as the parent's
        // onPageSelected does.
        scrollListener?.onScroll(binding.recyclerView.canScrollVertically(-1))
    }

    fun setScrollListener(scrollListener: ScrollListener) {
        this.scrollListener = scrollListener
    }

}
