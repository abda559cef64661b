/*
 * Runs the lifetime footprint screen: it analyses the user's media into countries and cities,
 * shows them in a list and on a map, and imports the cities the user selects. initView adds the
 * map child fragment, starts the tip marquee and the animated loading title, sets up the list,
 * then attaches the observers. initObserver ends by either starting a new analysis or resuming one
 * whose key is stored in SpUtils. The view model's results switch the screen to the import state
 * or to the empty state. List taps push point keys to the map, and a finished save sends the user
 * away, with the route depending on autoFrom.
 */
package io.telnonor.lite.map.footstep.life

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.FragmentUtils

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.footstep.LifeFootstepBean
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.map.footstep.adapter.LifeFootstepAdapter
import io.telnonor.lite.map.footstep.adapter.LifeFootstepFlowAdapter
import io.telnonor.lite.map.footstep.utils.SpUtils
import io.telnonor.lite.map.footstep.view.FlowLayout
import io.telnonor.lite.map.footstep.view.marquee.Announce
import io.telnonor.lite.map.footstep.view.marquee.MarqueeTextViewClickListener
import io.telnonor.lite.map.footstep.viewmodel.LifeFootstepViewModel
import io.telnonor.lite.map.operate.IMapLoveTrack
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentLifeFootstepBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.finishAllFragmentAboveByClazz
import io.telnonor.lite.nav.ex.finishAllFragmentWithOutMapMain
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifeFootstepFragment : BaseBindFragment<FragmentLifeFootstepBinding>() {

    companion object {
        /**
         * Opens this page with an animation. from defaults to "lifetime_footprint" and is stored
         * under "autoFrom"; a null from or loverId leaves that argument out.
         */
        fun open(fragment: BaseFragment, from: String? = "lifetime_footprint", loverId: Long? = null) {
            fragment.navToFragWithAnimate(LifeFootstepFragment()) {
                from?.let { putString("autoFrom", it) }
                loverId?.let { putLong("loverId", it) }
            }
        }

        /**
         * isFromLoveTrack compares autoFrom with this value; it selects the empty-state texts, the
         * empty-button action and the route taken after a save.
         */
        const val FROM_LOVE_TRACK = "love_track_upload"
    }

    /**
     * Stays 0 when no lover id is supplied; it is read only as the userId in sendNotice.
     */
    @Param(name = "loverId")
    private var loverId: Long = 0L

    /**
     * 足迹地图
     */
    private val mapFragment by lazy { LifeFootstepMapFragment() }

    private val binding by lazy { mBinding }

    /**
     * Null when there is no context at initView. Loop-key reads then fall back to "", and saving
     * or resuming is skipped.
     */
    private var spUtils: SpUtils? = null

    private val adapter by lazy { LifeFootstepAdapter() }

    private val viewModel: LifeFootstepViewModel by lazy {
        ViewModelProvider(this).get(LifeFootstepViewModel::class.java)
    }

    /**
     * Resolved once when the fragment is constructed, so the animated title reuses the same text.
     */
    private val loadingText = i18n("lifetime_footprints_loading")

    override fun getLayout() = R.layout.fragment_life_footstep

    /**
     * spUtils must exist before initObserver, which reads the stored loop key to decide how to
     * start. initUI already needs autoFrom to choose the empty-state content.
     */
    override fun initView() {
        super.initView()
        spUtils = context?.let { SpUtils(it) }
        initMap()
        initUI()
        loading()

        initRecyclerView()

        initObserver()
    }

    override fun initListener() {
        super.initListener()
        binding.btnLeave.singleClick {
            existDialog()
        }
        // From a love track, the button records the import event and notifies loverId; otherwise
        // it only logs analytics. The page closes in both cases.
        binding.layoutEmpty.onBtnClick = {
            if (isFromLoveTrack()) {
                viewModel.importTrackEvent()
                sendNotice()
            } else {
                viewModel.analyzeClick("nothing_to_import", autoFrom)
            }

            // 关闭当前页面
            finish()
        }
        binding.btnWait.singleClick {

        }
        binding.btnImport.singleClick {
            viewModel.analyzeClick("clear_data", autoFrom)
            saveLifeFootstep()
        }
        binding.bgEmpty.singleClick {

        }

        binding.imgClose.singleClick {
            finish()
        }
    }

    /**
     * Runs on MainScope rather than the fragment's lifecycle, so the finish() right after it does
     * not cancel the request. The response is ignored.
     */
    private fun sendNotice() {
        MainScope().launch {
            val params = hashMapOf<String, Long>(
                "userId" to loverId,
                "type" to 0L
            )
            TelnonorRepo.api.sendLoveTrackNotice(params)
        }
    }

    /**
     * Non-cancelable confirmation. "Leave" logs, cancels any unfinished analysis and closes the
     * page; "continue" logs and only dismisses.
     */
    private fun existDialog() {
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setCancelable(false)
            .setType(2)
            .setTitle(i18n("lifetime_exit_confirm"))
            .setContent(i18n("lifetime_exit_text"))
            .setLeftText(i18n("circle_leave_button"))
            .setLeftClick {
                viewModel.analyzeClick("leave", autoFrom)
                it.dismiss()
                // 取消消息
                cancelLifeFootstep()
                // 关闭当前页面
                this@LifeFootstepFragment.finish()
            }
            .setRightText(i18n("location_change_button"))
            .setRightClick {
                viewModel.analyzeClick("continue", autoFrom)
                it.dismiss()
            }
            .showPopupWindow()
    }

    private fun initObserver() {
        // Any request error shows a one-button popup whose confirm closes the page.
        viewModel.requestError.observe(this) {
            SingleButtonPop(requireContext()) {
                finish()
            }.apply {
                setTitle(i18n("common_network_errorMsg"))
                setContent(i18n("common_connection_failed_toast"))
                setConfirm(i18n("common_ok_button"))
            }.showPopupWindow()
        }
        // Replaces the list; the safe cast gives null if the value is not a MutableList. Summary
        // text and map points are drawn only if analysisResult is already true when the data
        // arrives.
        viewModel.lifeFootstepData.observe(this) {
            adapter.setNewInstance(it as? MutableList<LifeFootstepBean>)
            if (viewModel.analysisResult.value == true) {
                spanContent()
                // 显示地图点位
                mapFragment.showData(viewModel.geoHashList)
            }
        }

        // True reveals the import button; false fires the empty event and shows the empty
        // background, layout and close icon. Both outcomes hide the wait button and the loading
        // title and stop the dots animation.
        viewModel.analysisResult.observe(this) {
            if (it) {
                if (!binding.btnImport.isVisible) binding.btnImport.isVisible = true
            } else {
                // 显示分析不出来的状态
                viewModel.showEmptyEvent()
                if (!binding.bgEmpty.isVisible) binding.bgEmpty.isVisible = true
                if (!binding.layoutEmpty.isVisible) binding.layoutEmpty.isVisible = true
                if (!binding.imgClose.isVisible) binding.imgClose.isVisible = true
            }

            if (binding.btnWait.isVisible) binding.btnWait.isVisible = false
            // 关闭刷新
            if (binding.tvTitle.isVisible) binding.tvTitle.isVisible = false
            // Clearing the reference afterwards stops onDestroyView from cancelling the same job
            // again.
            loadingJob?.apply {
                cancel()
            }
            loadingJob = null
        }

        // Records the import time first. From a love track it pops every fragment above the
        // IMapLoveTrack one; if that fails, it calls finish twice, closing this page and the one
        // beneath. Otherwise it returns to the map main page and opens the personal world with the
        // saved count, and it!! throws on a null count.
        viewModel.saveCount.observe(this) {
            spUtils?.saveImportTime(System.currentTimeMillis())

            if (isFromLoveTrack()) {
                if (!finishAllFragmentAboveByClazz { fragment -> fragment is IMapLoveTrack }) {
                    finish()
                    finish()
                }
            } else {
                finishAllFragmentWithOutMapMain()
                NavService.mapNav.openPersonalWorld(lifeFootstepInfo = LifeFootstepMsgBean(1, it!!))
            }
        }
        // Persisting the key before polling lets a later launch resume this analysis through the
        // check at the end of initObserver.
        viewModel.uploadKey.observe(this) {
            spUtils?.saveLoopKey(it!!)
            loopGetData()
        }
        // Clearing the key makes the next open start a fresh analysis instead of resuming the
        // cancelled one.
        viewModel.cancelData.observe(this) {
            if (it) {
                spUtils?.saveLoopKey("")
                finish()
            }
        }

        // Runs only after every observer is attached. A blank stored key starts a new analysis
        // from media; any other key resumes fetching for it.
        viewModel.init()
        val key = spUtils?.loopKey ?: ""
        if (key.isNullOrBlank()) {
            viewModel.loadMediaPicture()
        } else {
            loopGetData()
        }
    }

    /**
     * Skips the cancel request when no analysis is pending or the current one already succeeded.
     */
    private fun cancelLifeFootstep() {
        val key = spUtils?.loopKey ?: ""
        if (key.isNullOrBlank()) return
        if (viewModel.analysisResult.value == true) return
        viewModel.cancelLifeFootstep(key)
    }

    private fun loopGetData() {
        val key = spUtils?.loopKey ?: ""
        if (key.isNullOrBlank()) return
        spUtils?.let { sp ->
            viewModel.getLifeFootstep(key, sp)
        }
    }

    /**
     * Adds up the points of every city in every country; for example, cities with 3 and 4 points
     * give 7. The first occurrence of that number in the localized sentence is coloured.
     */
    private fun spanContent() {
        try {
            // The rotating tips give way to the result summary.
            if (binding.layoutMarquee.isVisible) binding.layoutMarquee.isVisible = false
            var size = 0
            viewModel.lifeFootstepData.value?.forEach { bean ->
                bean.cities?.forEach { city ->
                    size += (city.points?.size ?: 0)
                }
            }
            val content = i18nArgs("lifetime_footprints_success", size.toString())
            val builder = SpannableStringBuilder()
            builder.append(content)
            val key = size.toString()
            val start = content.indexOf(key)
            // indexOf returns -1 when the translation does not contain the number, and the text is
            // then shown without colour.
            if (start > -1) {
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F1201F")),
                    start,
                    start + key.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            binding.tvContent.text = builder
        } catch (e: Exception) {
        }
    }

    private fun initUI() {
        val list = arrayListOf(
            Announce(i18n("lifetime_footprints_tips1")),
            Announce(i18n("lifetime_footprints_tips2")),
            Announce(i18n("lifetime_footprints_tips3")),
        )
        binding.tvMarquee.setListener(object : MarqueeTextViewClickListener {
            override fun onClick(view: View, position: Int) {
            }
        })
        // Rotates the three tips with an interval argument of 10000; the click listener above does
        // nothing.
        binding.tvMarquee.startFlipper(list, 10000)

        binding.layoutEmpty.updateImgSize(200f.toPX)
        binding.layoutEmpty.setImgMarginTop(0)
        // The love-track flow uses its own image, title and button text; both variants hide the
        // content line.
        if (isFromLoveTrack()) {
            binding.layoutEmpty.setImg(R.drawable.icon_life_love_track_empty)
            binding.layoutEmpty.setTitle(i18n("lovetrack_error_notice"))
            binding.layoutEmpty.goneContent()
            binding.layoutEmpty.setBtnText(i18n("lovetrack_error_button"))
        } else {
            binding.layoutEmpty.setImg(R.drawable.icon_life_footstep_empty)
            binding.layoutEmpty.setTitle(i18n("lifetime_error_notice"))
            binding.layoutEmpty.goneContent()
            binding.layoutEmpty.setBtnText(i18n("common_button_ok"))
        }
    }

    private fun initMap() {
        FragmentUtils.add(childFragmentManager, mapFragment, R.id.frame_map)
    }

    /**
     * Shows three dots at once; loadingLoop then changes them each second.
     */
    private fun loading() {
        binding.tvTitle.text = "$loadingText..."
        loadingLoop("...")
    }

    /**
     * After a one-second wait the suffix cycles "..." → "." → ".." → "..." every second until the
     * job is cancelled. It runs in lifecycleScope and writes to the binding.
     */
    private fun loadingLoop(str: String) {
        loadingJob = lifecycleScope.launch {
            delay(1000)
            var str = str
            while (true) {
                str = getLoadingStr(str)
                binding.tvTitle.setText("$loadingText$str")
                delay(1000)
            }
        }
    }

    /**
     * Any input other than "..." or "." maps to "...", so the cycle restarts there.
     */
    private fun getLoadingStr(str: String): String {
        return when (str) {
            "..." -> "."
            "." -> ".."
            else -> "..."
        }
    }

    /**
     * Set by loadingLoop; cleared when analysisResult arrives and in onDestroyView.
     */
    private var loadingJob: Job? = null

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LifeFootstepFragment.adapter
            // Turns off the change animation so rows redraw at once when notifyItemChanged follows
            // a toggle.
            itemAnimator?.changeDuration = 0
        }

        // A country tap flips the country and gives all its cities the same state. It then adds or
        // removes every point key of those cities on the map, redraws the row and updates the
        // buttons.
        adapter.itemClick = { pos ->
            val countryBean = adapter.data[pos]
            val isChecked = !countryBean.isChecked
            countryBean.isChecked = isChecked
            // 更新国家所有城市状态与坐标数据
            val list = arrayListOf<String>()
            countryBean.cities?.forEach { city ->
                city.isChecked = isChecked
                city.points?.forEach { point ->
                    list.add(point.key)
                }
            }
            if (isChecked) {
                // 添加点位
                viewModel.addGeoHash(list, mapFragment)
            } else {
                // 删除点位
                viewModel.removeGeoHash(list, mapFragment)
            }
            adapter.notifyItemChanged(pos)
            changeVisible()
        }

        // pKey is the country name and pos the city index inside it. Taps on a country that is not
        // found are ignored.
        adapter.flowItemClick = {pKey, pos ->
            val pIndex = adapter.data.indexOfFirst { it.country == pKey }
            if (pIndex > -1) {
                // 更新国家所有城市状态与坐标数据
                val pBean = adapter.data[pIndex]
                val cityBean = pBean.cities?.get(pos)
                val isChecked = cityBean?.isChecked
                val list = arrayListOf<String>()
                cityBean?.points?.forEach { point ->
                    list.add(point.key)
                }
                if (isChecked == true) {
                    // 城市已点击 取消选中城市,并删除点位
                    viewModel.removeGeoHash(list, mapFragment)
                } else {
                    // 城市未点击，选中城市，并添加点位
                    viewModel.addGeoHash(list, mapFragment)
                }
                // Flips the city, with a null state counting as unchecked. When cityBean is null,
                // the call does nothing.
                cityBean?.isChecked = isChecked != true
                // 更改巡国家状态
                var countryIsCheck = true
                pBean.cities?.forEach {
                    if (!it.isChecked) {
                        countryIsCheck = false
                    }
                }
                // When the country state does not change, only the city chips are refreshed,
                // through the flow adapter kept in the FlowLayout tag. That row is skipped when it
                // is off screen and has no holder.
                if (pBean.isChecked == countryIsCheck) {
                    val holder = binding.recyclerView.findViewHolderForAdapterPosition(pIndex)
                    (holder?.itemView?.findViewById<FlowLayout>(R.id.flow_layout)?.tag as? LifeFootstepFlowAdapter)?.notifyChange()
                } else {
                    pBean.isChecked = countryIsCheck
                    adapter.notifyItemChanged(pIndex)
                }
                changeVisible()
            }
        }
    }

    /**
     * isEmpty is true when no city in any country is checked. The import button then becomes
     * invisible and the wait button visible, and the reverse happens once any city is checked.
     * isInvisible keeps both buttons' layout space.
     */
    private fun changeVisible() {
        val isEmpty = adapter.data.find { it.cities?.find { item -> item.isChecked } != null } == null
        val isVisible = binding.btnImport.isVisible
        // Writes only when the current visibility differs from the target, such as when the import
        // button is shown but isEmpty is true.
        if (!isEmpty != isVisible) binding.btnImport.isInvisible = isEmpty
        val isWaitVisible = binding.btnWait.isVisible
        if (isEmpty != isWaitVisible) binding.btnWait.isInvisible = !isEmpty
    }

    /**
     * Hands the whole list, with its checked flags, to the view model together with the love-track
     * flag. It does nothing without a context.
     */
    private fun saveLifeFootstep() {
        context?.let {
            viewModel.saveLifeFootstepData(it, adapter.data as ArrayList<LifeFootstepBean>, isFromLoveTrack())
        }
    }

    private fun isFromLoveTrack(): Boolean {
        return autoFrom == FROM_LOVE_TRACK
    }

    /**
     * Stops the dots animation, because it keeps writing to the view binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingJob?.cancel()
        loadingJob = null
    }
}
