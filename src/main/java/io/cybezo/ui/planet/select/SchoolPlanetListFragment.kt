/*
 * Holds a child fragment with the common school planet list and, when the search box is tapped,
 * swaps it for a list of search results loaded through PlanetListViewModel. Each text change
 * cancels the pending job and starts a new one-second delayed query. Results are marked selected
 * when they match the passed-in items or ids. Tapping a result stores it in currMapStyleInfo and
 * then either calls result directly or, when isNeedAuthSchool is set, first loads the authorized
 * school list and calls result only if that list is non-empty, otherwise showing an auth dialog.
 * The clear icon hides the results list and shows the child fragment again.
 */
package io.cybezo.ui.planet.select

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentSchoolPlanetListBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.ui.planet.adapter.SchoolPlanetSearchAdapter
import io.cybezo.ui.planet.viewmodel.PlanetListViewModel
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * selectedList and selectedIdList are handed to the child fragment as the same references and are
 * also used to pre-mark search results; result receives the picks from both the search list and
 * the child fragment.
 */
class SchoolPlanetListFragment(
    private val isAuthSchool: Boolean,
    private val selectedList: ArrayList<MapStyleInfo>,
    private val selectedIdList: ArrayList<Long>,
    private val isNeedAuthSchool: Boolean,
    val result: (ArrayList<MapStyleInfo>) -> Unit
) : BaseBindFragment<FragmentSchoolPlanetListBinding>() {
    private val viewModel by lazy {
        ViewModelProvider(this)[PlanetListViewModel::class.java]
    }

    private val binding by lazy { mBinding }
    private val searchAdapter by lazy { SchoolPlanetSearchAdapter() }
    /**
     * Pending debounce coroutine. It is cancelled on every text change, so only the last edit
     * within one second reaches the view model. It is set back to null once results arrive.
     */
    private var job: Job? = null
    /**
     * The empty view is toggled by alpha rather than visibility: 0 when created, on clear and on
     * empty text, and 1 only after a search returns a null or empty list.
     */
    private var emptyView: View? = null
    private var loadingPop: LoadingPop? = null
    override fun getLayout(): Int = R.layout.fragment_school_planet_list

    override fun initView() {
        super.initView()
        binding.etSearch.hint = "mark_friend_reserch".i18n()
        context?.let {
            loadingPop = LoadingPop(it, this)
        }

        initFragment()
        initList()
        initData()
    }

    private fun loadData(text: String) {
        viewModel.loadSearchPlanetList(text)
    }

    private fun initData() {

        //搜索行星列表
        viewModel.searchPlanetList.observe(this) {
            // Sets selected = true on each result whose plantId equals a plantId in selectedList
            // or an id in selectedIdList; no flag is reset to false here. Example: with
            // selectedIdList [5] and results with plantIds 3 and 5, only the item with 5 is
            // marked.
            it?.let {
                selectedList.forEach { e ->
                    it.forEach { i ->
                        if (e.plantId == i.plantId) i.selected = true
                    }
                }
                selectedIdList.forEach { e ->
                    it.forEach { i ->
                        if (e == i.plantId) i.selected = true
                    }
                }
            }
            // A null list is passed through unchanged, which empties the adapter.
            searchAdapter.setNewInstance(it)
            if (it.isNullOrEmpty()) {
                emptyView?.alpha = 1.0f
            }
            job = null
        }

        //选中学校
        viewModel.authSchoolList.observe(this) { list ->
            loadingPop?.dismiss()
            // Only a non-empty authorized list counts as passing; the loading popup is dismissed
            // in both branches.
            if (list.isNullOrEmpty().not()) {
                selectedCallback()
            } else {
                context?.let {
                    DialogUtils.showAuthPop(it, this@SchoolPlanetListFragment)
                }
            }
        }


    }

    private var currMapStyleInfo: MapStyleInfo? = null
    /**
     * Does nothing if no result has been tapped; otherwise wraps the single tapped item in a new
     * list.
     */
    private fun selectedCallback() {
        currMapStyleInfo?.let {
            result.invoke(arrayListOf(it))
        }
    }

    private fun initList() {
        binding.recyclerView.apply {
            searchAdapter.setOnItemClickListener { adapter, view, position ->
                val item = searchAdapter.getItem(position)
                loadingPop?.initLoadingAnim()
                loadingPop?.showPopupWindow()
                currMapStyleInfo = item
                // With authorization required, result is delayed until the authSchoolList observer
                // sees a non-empty list.
                if (isNeedAuthSchool) {
                    viewModel.loadAuthPassSchool()
                } else {
                    selectedCallback()
                }

            }
            layoutManager = LinearLayoutManager(context)
            emptyView = getEmptyView().also {
                it.alpha = 0.0f
            }
            searchAdapter.setEmptyView(emptyView!!)
            adapter = searchAdapter
        }

    }

    private fun getEmptyView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.empty_school_planet_search, null, false)
    }

    /**
     * The child fragment's own selections go straight to result; it is configured only through the
     * tab_type and is_auth_school arguments.
     */
    private fun initFragment() {

        val schoolPlanetFragment =
            SelectPlanetListCommonFragment(selectedList, selectedIdList, isNeedAuthSchool) {
                result.invoke(it)
            }
        val bundle = Bundle()
        bundle.putInt("tab_type", 1)
        bundle.putBoolean("is_auth_school", isAuthSchool)
        schoolPlanetFragment.arguments = bundle
        FragmentUtils.add(
            childFragmentManager,
            schoolPlanetFragment,
            R.id.frame_school
        )
    }

    override fun initListener() {
        super.initListener()
        binding.etSearch.apply {
            forbidSimulateClick()
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val mills = System.currentTimeMillis()
                    // Click throttle: the click is handled only if more than 800 ms have passed
                    // since lastClickTime, or if the view is Checkable. Example: clicks at 1000 ms
                    // and 1500 ms mean the second is ignored.
                    if (mills - lastClickTime > 800 || this@apply is Checkable) {
                        lastClickTime = mills
                        val view = this@apply as AppCompatEditText
                        // Enters search mode: the field becomes focusable with left-aligned text,
                        // the clear icon and results list are shown, the child fragment is hidden,
                        // and the keyboard opens.
                        binding.etSearch.isFocusable = true
                        binding.etSearch.isFocusableInTouchMode = true
                        binding.etSearch.requestFocus()
                        binding.etSearch.gravity = (Gravity.CENTER_VERTICAL or Gravity.LEFT)
                        if (binding.ivClear.isVisible.not())
                            binding.ivClear.isVisible = true
                        if (binding.frameSchool.isVisible)
                            binding.frameSchool.isVisible = false
                        if (binding.recyclerView.isVisible.not())
                            binding.recyclerView.isVisible = true
                        KeyboardUtils.showSoftInput(binding.etSearch)
                    }
                }
            })
        }
        binding.ivClear.apply {
            forbidSimulateClick()
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val mills = System.currentTimeMillis()
                    if (mills - lastClickTime > 800 || this@apply is Checkable) {
                        lastClickTime = mills
                        val view = this@apply as ImageView
                        // Clearing the text also fires onTextChanged, so a new timer runs and,
                        // after one second, resets the adapter and search key again through the
                        // empty-text branch.
                        binding.etSearch.text?.clear()
                        // Leaves search mode by reversing each step of the search-box click, and
                        // hides the keyboard.
                        binding.etSearch.isFocusable = false
                        binding.etSearch.isFocusableInTouchMode = false
                        binding.etSearch.requestFocus()
                        binding.etSearch.gravity = Gravity.CENTER
                        if (binding.ivClear.isVisible)
                            binding.ivClear.isVisible = false
                        if (binding.frameSchool.isVisible.not())
                            binding.frameSchool.isVisible = true
                        if (binding.recyclerView.isVisible)
                            binding.recyclerView.isVisible = false
                        // Empties the results at once instead of waiting for the delayed job.
                        searchAdapter.setNewInstance(null)
                        emptyView?.alpha = 0.0f
                        KeyboardUtils.hideSoftInput(binding.etSearch)
                    }
                }
            })
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, start: Int, o: Int, count: Int) {
                // Cancel first so that two quick edits never both issue a query.
                job?.cancel()
                timer()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
    }

    // Debounces the search input by one second before querying
    private fun timer() {
        job = launch {
            delay(1000)
            val text = binding.etSearch.text.toString()
            // For empty text, no query is made; the results, search key and empty view are reset
            // instead.
            if (TextUtils.isEmpty(text)) {
                searchAdapter.setNewInstance(null)
                searchAdapter.setSearchKey("")
                emptyView?.alpha = 0.0f
                return@launch
            }
            // The search key is given to the adapter before the load starts, so it is set by the
            // time the observer delivers results.
            searchAdapter.setSearchKey(text)
            loadData(text)
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the fragment pauses, whether or not search mode is
        // active.
        KeyboardUtils.hideSoftInput(binding.etSearch)
    }


}
