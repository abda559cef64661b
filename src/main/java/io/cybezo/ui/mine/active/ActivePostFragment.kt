/*
 * Final step of an event-posting flow: it shows the event's visibility and planet, lets the user
 * change both, then submits the event and reports the outcome in popups. The ActiveParam read from
 * the arguments in initView is the shared state. The planet picker and the settings screen write
 * into it, and postActive reads it to build both an analytics payload and the request body. On
 * success the chosen planet is copied onto the returned ActiveData and a popup ends the flow
 * through finishFrom; on failure a popup offers a retry that calls postActive again.
 */
package io.cybezo.ui.mine.active

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.mine.active.ActiveData
import io.telnonor.lite.nav.ex.finishFrom
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentActivePostBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.planet.select.SelectPlanetListFragment
import io.cybezo.ui.planet.select.SelectPlanetListener
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivePostFragment : BaseBindModalFragment<FragmentActivePostBinding>() {
    companion object {
        /**
         * Argument key under which the caller must put a Serializable ActiveParam.
         */
        const val KEY_ACTIVE_PARAM = "key_active_param"
    }

    /**
     * Null until initView runs; the planet and visibility callbacks then change it in place.
     */
    private var activeParam: ActiveParam? = null
    override fun getLayout(): Int {
        return R.layout.fragment_active_post
    }

    /**
     * Always true; the setter ignores any assigned value.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}

    override fun initView() {
        super.initView()
        // Precondition: the arguments must hold an ActiveParam under KEY_ACTIVE_PARAM, because the
        // cast is to the non-null type.
        activeParam = arguments?.getSerializable(KEY_ACTIVE_PARAM) as ActiveParam
        // Shows the raw number only for a moment; updateVisibleType at the end of initView
        // replaces it for the values 0 and 1.
        binding.tvVisibleType.text = activeParam?.visibleType.toString()
        binding.tvPlanet.text = i18n("event_chose_planet")
        binding.tvNext.visibility = View.GONE
        binding.btnNext.visibility = View.VISIBLE

        binding.lytPlanet.forbidSimulateClick()
        binding.lytPlanet.singleClick {
            val list = ArrayList<MapStyleInfo>()
            activeParam?.mapStyleInfo?.let {
                list.add(it)
            }
            // The current planet is passed as the preselection, so the list holds zero or one
            // item.
            SelectPlanetListFragment.Builder()
                .setAuthSchool(true)
                .setSelectedList(list.toArrayList())
                .setOnSelectPlanetListener(object : SelectPlanetListener {
                    override fun result(results: ArrayList<MapStyleInfo>) {
                        // An empty result clears the planet (plantId 0, no style), so postActive
                        // then leaves the planet keys out. A non-empty result uses only its first
                        // item.
                        if (results.isEmpty()) {
                            binding.tvPlanet.setTextColor(resources.getColor(io.telnonor.lite.sinkmodule.R.color.light_40))
                            activeParam?.plantId = 0
                            activeParam?.mapStyleInfo = null
                            binding.tvPlanet.text = i18n("event_chose_planet")
                            // Two identical white stops make the label plain white again after the
                            // multicolour gradient from a previous selection.
                            GradientUtil.setHColors(  binding.tvPlanet, intArrayOf(
                                Color.parseColor("#FFFFFF"),
                                Color.parseColor("#FFFFFF")
                            ))
                        } else {
                            binding.tvPlanet.setTextColor(resources.getColor(io.telnonor.lite.sinkmodule.R.color.light_100))
                            val info = results[0]
                            activeParam?.plantId = info.plantId
                            activeParam?.mapStyleInfo = info
                            binding.tvPlanet.text = info.name
                            GradientUtil.setHColors(  binding.tvPlanet, intArrayOf(
                                Color.parseColor("#66FF00"),
                                Color.parseColor("#E3FF12"),
                                Color.parseColor("#FF5035"),
                                Color.parseColor("#FF19BA")
                            ))
                        }
                    }

                })
                .build(this)
        }

        binding.lytSetting.forbidSimulateClick()
        binding.lytSetting.singleClick {
            // The callback gets the new visibility value and stores it before the label is
            // refreshed.
            ActiveSettingFragment.open(this) {
                activeParam?.visibleType = it
                updateVisibleType()
            }
        }

        binding.btnNext.forbidSimulateClick()
        binding.btnNext.singleClick {
            postActive()
        }

        updateVisibleType()

    }

    private fun updateVisibleType() {
        // Any value other than 0 or 1, including null, leaves the current text as it is.
        when (activeParam?.visibleType) {
            0 -> binding.tvVisibleType.text = i18n("event_pub_limit")
            1 -> binding.tvVisibleType.text = i18n("world_see_public")
        }
    }

    private fun postActive() {
        // Analytics payload: planet_id is added only for a positive plantId, and visible_range
        // falls back to 1 when activeParam is null.
        val params = HashMap<String, Any>().apply {
            if ((activeParam?.plantId ?: 0L) > 0L) {
                put("planet_id", activeParam?.plantId ?: 0L)
            }
            put("visible_range", activeParam?.visibleType ?: 1)
        }
        // Logged before the request on every attempt, so each retry logs the event again.
        Analyze.event("post_event", params)
        launch {
            // If activeParam is null, nothing is sent after the analytics event.
            activeParam?.let { param ->
                val data = HashMap<String, Any?>().apply {
                    put("title", param.title)
                    put("startTime", param.startTime)
                    put("endTime", param.endTime)
                    put("lon", param.lon)
                    put("lat", param.lat)
                    put("address", param.address)
                    // A plantId of 0 means no planet, so the key is left out. For example,
                    // clearing the picker sets it to 0.
                    if (param.plantId > 0) {
                        put("plantId", param.plantId)
                    }
                    put("visibleType", param.visibleType)
                    put("eventsImgId", param.eventsImgId)
                }
                ViewLoading.show(context)
                // Every result that is not Success, whatever its kind, takes the else branch.
                when (val result = TelnonorRepo.eventApi.postEvent(data)) {
                    is ApiResult.Success -> {
                        ViewLoading.dismiss(context)
                        val activeData = result.data
                        // The selected planet id and style are copied from the local param onto
                        // the returned data.
                        activeData.planetId = param.plantId
                        activeData.mapStyleInfo = activeParam?.mapStyleInfo
                        showSuccess(activeData)
                    }

                    else -> {
                        ViewLoading.dismiss(context)
                        // When a connection exists, the retry popup appears at once. Otherwise a
                        // child coroutine waits 15000 ms (15 s) before it shows the offline popup.
                        if (NetworkUtils.isConnected()) {
                            showNetworkError()
                        } else {
                            launch {
                                delay(15000)
                                showUnNetwork()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showSuccess(activeData: ActiveData) {
        val popup = TipsPopup(requireContext(), lifecycleOwner = this)
        popup.setType(1)
        popup.setTitle(i18n("event_pub_sus"))
        popup.hiedContent()
        popup.setCancelable(true)
        popup.setOk(i18n("common_ok_button"))
        popup.setOkClick {
            popup.dismiss()
            // Passes the name "ActiveNameFragment" to finishFrom after the popup is dismissed.
            finishFrom("ActiveNameFragment")
        }
        popup.showPopupWindow()
    }

    private fun showNetworkError() {
        TipsPopup(requireContext(), lifecycleOwner = this)
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_connection_failed_toast"))
            .hiedContent()
            .setLeftText(i18n("common_cancel_button"))
            .setLeftClick {
                it.dismiss()
            }
            .setRightText(i18n("event_pub_try"))
            .setRightClick {
                it.dismiss()
                // A retry runs all of postActive again, including the analytics event and the
                // loading indicator.
                postActive()
            }
            .showPopupWindow()
    }

    private fun showUnNetwork() {
        TipsPopup(requireContext(), lifecycleOwner = this)
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_network_error_title1"))
            .hiedContent()
            .setLeftText(i18n("common_popup_cancel_button"))
            .setLeftClick {
                it.dismiss()
            }
            .setRightText(i18n("event_pub_try"))
            .setRightClick {
                it.dismiss()
                // Same retry path as in showNetworkError, reached after the delayed offline popup.
                postActive()
            }
            .showPopupWindow()
    }

    /**
     * The fixed modal style value 4 is read by the base fragment.
     */
    override val mBaseModalStyle: Int
        get() = 4
}
