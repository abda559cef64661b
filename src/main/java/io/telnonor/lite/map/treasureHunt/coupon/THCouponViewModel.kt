/*
 * Holds the state behind the coupon screens: the title and the displayed coupon, exposed as
 * StateFlows that the fragment sets, plus a paged list of the user's coupons. onClick either opens
 * a link reward or copies the reward text. getMineCouponList_2 fetches the next page from MapRepo,
 * guarded by isLoading and driven by a pageBreak cursor.
 */
package io.telnonor.lite.map.treasureHunt.coupon

import androidx.compose.runtime.mutableStateOf

import com.blankj.utilcode.util.ClipboardUtils

import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class THCouponViewModel : BaseViewModel() {
    private val _title = MutableStateFlow(i18n("gift_capture_fail"))
    val title = _title.asStateFlow()

    private val _couponData = MutableStateFlow(CouponData())
    val couponData = _couponData.asStateFlow()

    private val _mineCouponList = MutableStateFlow(listOf<CouponData>())
    val mineCouponList = _mineCouponList.asStateFlow()

    /**
     * Backed by Compose state, so composables that read it recompose when it turns false. It
     * becomes false when a response has no data, fails, throws, or returns no further pageBreak.
     */
    val hasMoreData get() = _hasMoreData.value
    private val _hasMoreData = mutableStateOf(true)
    private var isLoading = false
    /**
     * Cursor from the last response. It is null until the first success, and once it is non-null,
     * new results are appended to the list rather than replacing it.
     */
    private var couponPageBreak: String? = null

    fun initTitle(type: Int?) {
        // Example: type 1 gives the gift_capture_success text, while 2, 0 or null all give
        // gift_capture_fail, the same as the initial title.
        _title.value = when (type) {
            1 -> i18n("gift_capture_success")
            else -> i18n("gift_capture_fail")
        }
    }

    fun init(data: CouponData) {
        _couponData.value = data
    }

    fun onClick(item: CouponData) {
        val clipboard = item.rewardText()
        // Rewards whose text starts with http are opened through JumpPageManager with the coupon's
        // jumpType_2 instead of being copied.
        if (clipboard.startsWith("http")) { // 如果是链接跳转，使用jumpType
            JumpPageManager.handleJumpPageData(item.rewardText(), item.jumpType_2)
            return
        }

        ClipboardUtils.copyText(clipboard)
        i18n("common_copied_notice").toast()
    }

    fun getMineCouponList_2() {
        // Drops the call while a request is in flight.
        if (this.isLoading) return
        launch {
            try {
                isLoading = true

                val map = HashMap<String, String>()
                // Example: the first call has no cursor and sends an empty map. If that response
                // carries pageBreak "p2", the next call sends pageBreak=p2 and appends its list to
                // the first one.
                val pageBreak = couponPageBreak
                if (!pageBreak.isNullOrBlank()) {
                    map["pageBreak"] = pageBreak
                }
                val response = MapRepo.api.getMineCouponList(map)
                when (response) {
                    is ApiResult.Success -> {
                        val data = response.data
                        if (data != null) {
                            val list = data.prizeInfoVoList ?: emptyList()
                            // Append when paging, otherwise replace
                            _mineCouponList.value =
                                if (couponPageBreak != null) mineCouponList.value + list else list
                            couponPageBreak = data.pageBreak
                            // isLoading is reset only here, after a response that came back with a
                            // non-blank pageBreak.
                            if (!data.pageBreak.isNullOrBlank()) {
                                isLoading = false
                            } else {
                                _hasMoreData.value = false
                            }
                        } else {
                            _hasMoreData.value = false
                        }
                    }

                    else -> {
                        _hasMoreData.value = false
                    }
                }
            } catch (e: Exception) {
                _hasMoreData.value = false
            }
        }
    }
}
