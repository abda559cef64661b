/*
 * Lets the user set an event's start time, end time and place on an ActiveParam read from the
 * arguments, then passes it on to ActivePostFragment. Times default to now plus 10 minutes and
 * start plus 15 minutes, and choosing a new start resets the end to start plus 15 minutes.
 * Choosing a place registers a result listener, opens the place map, copies the name or address
 * and coordinates, then uploads the returned bitmap. Only a non-empty image id hides the text view
 * and reveals btnNext, which checks that start is before end before navigating.
 */
package io.cybezo.ui.mine.active

import android.graphics.Bitmap
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.place.ChoosePlaceResult
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentActiveDateBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * activity日期选择
 */
class ActiveDateFragment : BaseBindModalFragment<FragmentActiveDateBinding>() {
    /**
     * Shared event data, changed by both pickers and the place result and forwarded whole by
     * btnNext.
     */
    private var activeParam: ActiveParam? = null
    private var startTime: Long = 0

    override fun initView() {
        super.initView()

        // Any times already in the incoming param are overwritten by the defaults below.
        activeParam = arguments?.getSerializable("key_active_param") as ActiveParam
        activeParam?.let {
            // 10 * 60 * 1000 = 600,000 ms, the same lower bound the start picker uses.
            it.startTime = System.currentTimeMillis() + 10 * 60 * 1000
        }
        activeParam?.let {
            // Start plus 900,000 ms, so a start of 10:10 gives an end of 10:25.
            it.endTime = (activeParam?.startTime ?: 0L) + 15 * 60 * 1000
        }
        showTime(activeParam)

        binding.lytStart.singleClick {
            showDatePickerDialog(true)
        }

        binding.lytEnd.singleClick {
            showDatePickerDialog(false)
        }

        binding.lytLocation.singleClick {
            // The listener is registered before openChoosePlaceMap so the map screen's result is
            // caught; each tap registers it again.
            setFragmentResultListener("result_choose_place") { bundle ->
                val result: ChoosePlaceResult? = bundle.getParcelable("key_place")
                if (result == null) return@setFragmentResultListener

                binding.tvLocation.setTextColor(resources.getColor(R.color.light_100))
                // Uses the place name when it is non-empty, otherwise the formatted address,
                // otherwise an empty string; the label and the param always get the same text.
                result.placeInfo.placeName.let { placeName ->
                    if (!placeName.isNullOrEmpty()) {
                        binding.tvLocation.text = placeName
                        activeParam?.address = placeName
                    } else {
                        val address =
                            result.placeInfo.addressData?.formattedAddress ?: ""
                        binding.tvLocation.text = address
                        activeParam?.address = address
                    }
                }

                activeParam?.lat = result.placeInfo.latitude
                activeParam?.lon = result.placeInfo.longitude

                // A failed upload stores "" and leaves btnNext hidden, so the user cannot continue
                // without an uploaded image id.
                launch {
                    val eventsImgId = uploadImage(result.bitmap)
                    activeParam?.eventsImgId = eventsImgId ?: ""

                    if (!eventsImgId.isNullOrEmpty()) {
                        binding.tvNext.visibility = View.GONE
                        binding.btnNext.visibility = View.VISIBLE
                    }
                }
            }
            NavService.mapNav.openChoosePlaceMap("events")
        }

        binding.btnNext.singleClick {
            // Equal times are rejected too, and a null param compares 0 with 0 and is rejected.
            if ((activeParam?.startTime ?: 0L) >= (activeParam?.endTime ?: 0L)) {
                TipsPopup(requireContext(), this@ActiveDateFragment).showToast(i18n("event_wan_fail"))
                return@singleClick
            }
            Analyze.event("event_create_next2")
            navToFrag(ActivePostFragment()) {
                putSerializable("key_active_param", activeParam)
            }
        }
    }

    private fun showTime(param: ActiveParam?) {
        // With a null param, epoch 0 is shown in the device's time zone.
        binding.tvStart.text = formatTimestampToDateString(param?.startTime ?: 0)
        binding.tvEnd.text = formatTimestampToDateString(param?.endTime ?: 0)
    }

    private fun showDatePickerDialog(isStart: Boolean) {
        val currentTime = System.currentTimeMillis()
        // 计算最小时间（开始：当前时间 + 10分钟；结束：开始时间 + 15分钟）
        var minTime = if (isStart) {
            // The start minimum is recomputed from the clock each time the picker opens.
            currentTime + 10 * 60 * 1000
        } else {
            (activeParam?.startTime ?: 0L) + 15 * 60 * 1000
        }

        // 计算最大时间（最小时间 + 30天）
        val maxTime = minTime + 30L * 24 * 60 * 60 * 1000

        CardDatePickerDialog.builder(requireContext())
            .setTitle(i18n(if (isStart) "event_start_time" else "event_end_time"))
            .showBackNow(false)
            .showFocusDateInfo(false)
            .showDateLabel(false)
            .setMinTime(minTime)
            .setMaxTime(maxTime)
            .setOnCancel(i18n("common_cancel_button"))
            .setDisplayType(0, 1, 2, 3, 4)
            .setBackGroundModel(2)
            .setOnChoose(i18n("common_confirm_title")) { it ->
                if (isStart) {
                    activeParam?.startTime = it
                    // A new start always moves the end to start plus 15 minutes, dropping any
                    // earlier end, so the end never stays before the new start.
                    activeParam?.endTime = (activeParam?.startTime ?: 0L) + 15 * 60 * 1000
                    showTime(activeParam)
                } else {
                    activeParam?.endTime = it
                    showTime(activeParam)
                }
            }
            .build()
            .show()
    }

    private fun formatTimestampToDateString(timestamp: Long): String {
        val instant = Instant.ofEpochMilli(timestamp) // 将时间戳转换为 Instant
        val formatter =
            DateTimeFormatter.ofPattern("yyyy MM.dd HH:mm").withZone(ZoneId.systemDefault())
        return formatter.format(instant)
    }

    /**
     * Returns the uploaded image id or null, after toasting on failure; the loading overlay is
     * dismissed in finally on every path, including the early return for a null bitmap.
     */
    private suspend fun uploadImage(bitmap: Bitmap?): String? {
        try {
            ViewLoading.show(context)
            if (bitmap == null) {
                return null
            }
            val tempDir = BaseApplication.appContext.cacheDir.absolutePath + "/temp"
            val tempDirFile = File(tempDir)
            if (!tempDirFile.exists()) {
                tempDirFile.mkdirs()
            }
            // A name built from the current milliseconds keeps each save apart under the cache
            // temp folder.
            val cropPath = tempDir + "/" + System.currentTimeMillis() + ".PNG"
            ImageUtils.save(bitmap, cropPath, Bitmap.CompressFormat.PNG)
            val uploadRet = UploadRepo.uploadImg(cropPath, null)
            when (uploadRet) {
                is ApiResult.Success -> {
                    val img = uploadRet.data.img
                    // A success with no imgId falls through to the generic failure toast.
                    img?.imgId?.let {
                        return it
                    }
                    i18n("common_operation_failed_toast").toast()
                }

                is ApiResult.ApiError -> {
                    // Only code 10010 gets the violation toast; other API errors get the generic
                    // one.
                    if (uploadRet.code == 10010) { // 违规
                        i18n("rcp_txt_violation_toast").toast()
                    } else {
                        i18n("common_operation_failed_toast").toast()
                    }
                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                }
            }
            // Handled failures return here, so only a caught exception is logged and then toasted
            // at the end.
            return null
        } catch (e: Exception) {
            CTLog.e(e)
        } finally {
            ViewLoading.dismiss(context)
        }
        i18n("common_operation_failed_toast").toast()
        return null
    }

    override fun getLayout(): Int = R.layout.fragment_active_date
    /**
     * The setter ignores assigned values, so the getter always yields true.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}
    override val mBaseModalStyle: Int
        get() = 4
}
