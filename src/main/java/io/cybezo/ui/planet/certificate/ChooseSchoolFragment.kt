/*
 * Shows a modal, paged list of schools for the user to pick from. With no search key it lists
 * schools by location, and with a key it lists name matches. The chosen school goes back to the
 * caller as a fragment result, and the modal then closes. initView wires up the search box, the
 * list and paging, then asks for the user's location, whose callback runs the first search while
 * authedSchool loads the schools that can't be chosen. lastKey, page, lastData and lastSearchJob
 * are shared by searchSchool, the load-more listener and search(), so a new search resets them and
 * replaces the list, while load-more moves the page on and appends.
 */
package io.cybezo.ui.planet.certificate

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.school.data.School
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentChooseSchoolBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@FragmentProvider(link = ["app/choose_school"])
class ChooseSchoolFragment : BaseBindModalFragment<FragmentChooseSchoolBinding>() {

    /**
     * An inner class, so convert can read lastKey and disableSchools from the fragment when it
     * draws each row.
     */
    val schoolAdapter = SchoolAdapter()

    override fun getLayout(): Int {
        return R.layout.fragment_choose_school
    }

    // schools already passed or still awaiting audit; they can't be chosen again
    private val disableSchools = mutableListOf<Int>()
    /**
     * Asks for all passed and audit-waiting schools and adds their ids. The list is redrawn only
     * if some ids arrived, so rows drawn before the response get their dimmed colour.
     */
    private fun authedSchool() {
        launch {
            val param = hashMapOf<String, Any>()
            param["all"] = true
            val result = TelnonorRepo.api.authedSchool(param)
            if (result is ApiResult.Success) {
                disableSchools.addAll(result.data.passSchools.map { it.schoolId })
                disableSchools.addAll(result.data.auditWaitSchools.map { it.schoolId })
                if (disableSchools.isNotEmpty()) {
                    schoolAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.edtSearch.inputHintTv?.text = i18n("common_search_button")
        binding.edtSearch.changeSearchType(1)
        // Empty text returns to the location-based listing. Other text is trimmed, so whitespace
        // alone also becomes the empty key.
        binding.edtSearch.searchCallback = {
            if (it.isEmpty()) {
                searchSchool()
            } else {
                searchSchool(it.trim())
            }
        }
        binding.rvSchool.layoutManager = LinearLayoutManager(context)
        binding.rvSchool.adapter = schoolAdapter
        // A blank footer 96dp tall is added at the end of the list.
        val footerView = FrameLayout(requireContext())
        footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(96f).toInt())
        schoolAdapter.setFooterView(footerView)
        schoolAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clicks on disabled schools are ignored without any message.
                val data = adapter.getItem(position) as School
                if (disableSchools.contains(data.schoolId)) {
                    return
                }

                val bundle = Bundle()
                bundle.apply {
                    putParcelable("choose_school", data)
                }
                // Sends the school under "choose_school" with request key "result_choose_school",
                // then closes the modal.
                this@ChooseSchoolFragment.setFragmentResult(
                    bundle, "result_choose_school"
                )
                closeModalFragment()
            }

        })
        schoolAdapter.loadMoreModule.isEnableLoadMore = true
        schoolAdapter.loadMoreModule.isAutoLoadMore = true
        // lastData holds only the most recent page. If that page was empty, paging ends. For
        // example, page 0 returns 20 items, page 1 returns none, and the next trigger calls
        // loadMoreEnd. A failed request also yields an empty page, which stops paging too.
        schoolAdapter.loadMoreModule.setOnLoadMoreListener {
            if (lastData.isNotEmpty()) {
                page += 1
                // Storing the job lets a later searchSchool cancel this page load, so old results
                // are not appended to a new search.
                lastSearchJob = launch {
                    val list = search()
                    lastData.clear()
                    lastData.addAll(list)
                    schoolAdapter.addData(list)
                    schoolAdapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                schoolAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }

        // Returning false leaves the touch unconsumed, so hiding the keyboard doesn't block
        // scrolling or clicks.
        binding.root.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(binding.edtSearch)
            false
        }
        binding.rvSchool.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(binding.edtSearch)
            false
        }
        // Hides the empty panel until a search has run.
        emptySchool("", false)

        val currUid = UserCenter.getInstance(requireContext()).currUser?.id ?: 0L
        // Missing location data falls back to 0.0. Sorting by distance turns on only when both
        // coordinates are nonzero: latitude 31.2 with longitude 0.0 gives distance false.
        UserLocationManager.getInstance()?.getUserData(currUid) {
            latitude = it?.latitude ?: 0.0
            longitude = it?.longitude ?: 0.0
            distance = !(latitude == 0.0 || longitude == 0.0)
            searchSchool()
        }
        authedSchool()
    }

    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var distance: Boolean = false

    private var lastData = mutableListOf<School>()

    private var lastSearchJob: Job? = null

    private var lastKey: String = ""

    /**
     * Stays -1 until the first searchSchool sets it to 0.
     */
    private var page = -1
    /**
     * Clearing, cancelling and resetting page and lastKey must come before launch, because
     * search() reads those fields.
     */
    private fun searchSchool(key: String = "") {
        lastData.clear()
        lastSearchJob?.cancel()
        page = 0
        lastKey = key
        lastSearchJob = launch {
            val list = search()
            lastData.addAll(list)
            schoolAdapter.setList(list)
            emptySchool(key, list.isEmpty())
        }
    }


    /**
     * The keyless request sends the distance flag, page and coordinates, while the keyed request
     * sends only the key and page. A failed result gives an empty list, and null entries are
     * dropped.
     */
    private suspend fun search(): List<School> {
        val result = mutableListOf<School>()
        val schoolResult = if (lastKey.isEmpty()) {
            TelnonorRepo.api.schoolList(distance, page, longitude, latitude)
        } else {
            TelnonorRepo.api.schoolList(lastKey, page)
        }
        if (schoolResult is ApiResult.Success) {
            result.addAll(schoolResult.data.orEmpty().filterNotNull())
        }
        return result
    }

    /**
     * The panel appears only when a keyed search found nothing. A listing with no key that comes
     * back empty still hides it.
     */
    private fun emptySchool(key: String, show: Boolean) {
        if (key.isNotEmpty() && show) {
            binding.emptySchool.visibility = View.VISIBLE
            binding.tvName.text = key
            GradientUtil.setHColors(
                binding.tvDescription, intArrayOf(
                    Color.parseColor("#4EE9CA"),
                    Color.parseColor("#A989FF")
                )
            )
            binding.imgSubmit.forbidSimulateClick()
            // The listener is set again each time the panel is shown, so it always submits the key
            // of the latest empty search.
            binding.imgSubmit.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // ignore repeated clicks within 800 ms
                if (currentTime - binding.imgSubmit.getLastClickTime() > 800 || binding.imgSubmit is Checkable) {
                    binding.imgSubmit.setLastClickTime(currentTime)
                    KeyboardUtils.hideKeyboard(binding.edtSearch)
                    // Opens the feedback form with the typed name, then logs the creation event.
                    SubmitFeedbackFragment.open(this, key, "stu_info")
                    Analyze.event(
                        "stu_school_create",
                        mapOf("from" to "stu_info")
                    )
                }
            }
        } else {
            binding.emptySchool.visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard before super so that binding is still usable.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideKeyboard(binding.edtSearch)
        super.onDestroyView()
    }

    override val mBaseModalStyle: Int = 4

    /**
     * Always reports true; the setter throws the given value away.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}


    inner class SchoolAdapter :
        BaseQuickAdapter<School, BaseViewHolder>(R.layout.item_search_school),
        LoadMoreModule {
        /**
         * With a key, the matching text is highlighted and the rest of the name is light_40 for
         * disabled schools or light_100 otherwise. Without a key, the same two colours are applied
         * plainly.
         */
        override fun convert(holder: BaseViewHolder, item: School) {
            val tv = holder.getView<UTTextView>(R.id.tvName)
            tv.text = item.schoolName
            if (lastKey.isNotEmpty()) {
                if (disableSchools.contains(item.schoolId)) {
                    HighlightHelper.highlightText(
                        tv,
                        item.schoolName,
                        lastKey,
                        Color.parseColor("#BDFE00"),
                        context.getColor(R.color.light_40)
                    )
                } else {
                    HighlightHelper.highlightText(
                        tv,
                        item.schoolName,
                        lastKey,
                        Color.parseColor("#BDFE00"),
                        context.getColor(R.color.light_100)
                    )
                }
            } else {
                if (disableSchools.contains(item.schoolId)) {
                    tv.setTextColor(context.getColor(R.color.light_40))
                } else {
                    tv.setTextColor(context.getColor(R.color.light_100))
                }
            }
        }

    }

}
