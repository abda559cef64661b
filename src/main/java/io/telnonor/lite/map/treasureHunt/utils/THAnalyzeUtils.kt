/*
 * Turns treasure-hunt screen events into analytics calls. Each method maps its arguments to a
 * fixed event or page name, plus an optional small parameter map, and passes them to
 * Analyze.event, Analyze.clickBtn or Analyze.openPage. Coin state is read from CoinData helpers
 * and reduced to short values such as "real_coin"/"virtual_coin" or "available"/"preorder". Only
 * clickCoin reads and writes stored state, the "cb_coin_unique" flag in UTSPStore. showCoinInfo
 * and catchVirtualCoinResult also read ConfigUtil or THRouteUtils values at call time.
 */
package io.telnonor.lite.map.treasureHunt.utils

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.VirtualPropData
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.utils.UTSPStore

object THAnalyzeUtils {
    fun openGuide() {
        Analyze.event("coin_guide_pop_up")
    }

    fun clickGuideBtn(needBindIntimacy: Boolean) {
        val action = if (needBindIntimacy) {
            "next"
        } else {
            "start"
        }

        Analyze.event("coin_guide_pop_action", mutableMapOf<String, Any?>().also {
            it["action"] = action
        })
    }

    fun showSafeTips() {
        Analyze.event("coin_declare_pop_up")
    }

    fun clickCoin(coinData: CoinData, autoFrom: String?) {
        // Stays empty for any verifyState other than "WAIT_VERIFY" or "VERIFIED", so those coins
        // are sent with type "". A VERIFIED coin whose withdrawal succeeded is sent as "cash", and
        // other VERIFIED coins as "non_cash".
        var type = ""

        when (coinData.verifyState) {
            "WAIT_VERIFY" -> {
                type = "available"
            }

            "VERIFIED" -> {
                type = if (coinData.isWithdrawalSucceed()) {
                    "cash"
                } else {
                    "non_cash"
                }
            }
        }

        // A null, empty or whitespace-only autoFrom falls back to "map". For example, "  " is sent
        // as "map", while "push" is sent unchanged.
        val from = if (autoFrom.isNullOrBlank() || autoFrom == null) {
            "map"
        } else {
            autoFrom
        }
        var status = "real_coin"
        if (coinData.isVirtualCoin()) {
            status = "virtual_coin"
        }

        // Sent on every click. The same four parameters are repeated in the one-off event below.
        Analyze.clickBtn("coin", "map", mutableMapOf<String, Any>().also {
            it["id"] = coinData.coinId
            it["type"] = type
            it["from"] = from
            it["status"] = status
        })

        // coin_unique fires only while the stored "cb_coin_unique" flag is false. Saving true
        // right after suppresses it on later clicks for as long as that stored value lasts.
        if (!UTSPStore.getBoolean("cb_coin_unique", false)) {
            Analyze.clickBtn("coin_unique", "map", mutableMapOf<String, Any>().also {
                it["id"] = coinData.coinId
                it["type"] = type
                it["from"] = from
                it["status"] = status
            })
            UTSPStore.saveObject("cb_coin_unique", true)
        }


    }

    fun clickClue(coinData: CoinData) {
        var status = "real_coin"
        if (coinData.isVirtualCoin()) {
            status = "virtual_coin"
        }

        Analyze.clickBtn("coin_clue", "map", mutableMapOf<String, Any>().also {
            it["id"] = coinData.coinId
            it["status"] = status
        })
    }

    fun showClueTips(coinId: Long) {
        Analyze.event("coin_clue_pop_up", mutableMapOf<String, Any>().also {
            it["id"] = coinId
        })
    }

    fun clickClueTipsBtn(coinId: Long) {
        Analyze.event("coin_clue_pop_action", mutableMapOf<String, Any>().also {
            it["id"] = coinId
        })
    }

    /**
     * A pre-release coin is sent as type "preorder" and any other coin as "available".
     * shrinkResult and showClue use the same mapping.
     */
    fun clickShrinkBtn(item: CoinData) {
        var status = "real_coin"
        if (item.isVirtualCoin()) {
            status = "virtual_coin"
        }

        var type = "available"
        if (item.isPreRelease()) {
            type = "preorder"
        }

        Analyze.clickBtn("coin_narrow_now", "coin_detail", mutableMapOf<String, Any>().also {
            it["id"] = item.coinId
            it["status"] = status
            it["type"] = type
        })

    }

    /**
     * result defaults to "fail", so callers pass it only for other outcomes. It is sent under the
     * "action" key.
     */
    fun shrinkResult(item: CoinData, result: String = "fail") {
        var status = "real_coin"
        if (item.isVirtualCoin()) {
            status = "virtual_coin"
        }

        var type = "available"
        if (item.isPreRelease()) {
            type = "preorder"
        }

        Analyze.event("coin_narrow_result", mutableMapOf<String, Any>().also {
            it["status"] = status
            it["type"] = type
            it["action"] = result
        })

    }

    fun shrinkNotInCircle() {
        Analyze.event("out_loop_pop")
    }

    fun openCashMain() {
        Analyze.openPage("coin_redeem")
    }

    fun cashSucceed() {
        Analyze.event("coin_redeem_success")
    }

    fun cashDistanceLimit() {
        Analyze.event("non_coin_scope_pop")
    }

    fun openCashInfo(reviewData: CashReviewResult?) {
        // Builds the string "video,platform", where each flag is 1 only when that review's
        // reviewState equals 1. A null reviewData or a null sub-review counts as 0. For example, a
        // video reviewState of 1 and a platform reviewState of 2 give "1,0".
        var result = StringBuilder()
        if (reviewData?.videoReview?.reviewState == 1) {
            result.append("1")
        } else {
            result.append("0")
        }

        result.append(",")

        if (reviewData?.platformReview?.reviewState == 1) {
            result.append("1")
        } else {
            result.append("0")
        }

        Analyze.openPage(
            "coin_withdraw_check",
            mutableMapOf<String, Any?>().also {
                it["status"] = result.toString()
            })
    }

    fun clickSubmitMedia() {
        Analyze.clickBtn("coin_submit_check", "coin_withdraw_check")
    }

    fun clickShare() {
        Analyze.clickBtn("coin_go_post", "coin_withdraw_check")
    }

    fun coinLoseEfficacy() {
        Analyze.event("coin_invalid_pop")
    }

    fun coinNotActivity() {
        Analyze.event("coin_not_launch_pop")
    }

    fun openTHInti() {
        Analyze.openPage("coin_share_guide")
    }

    fun contactUs(from: String) {
        Analyze.clickBtn("setting_contact_us", from)
    }

    fun virtualCatchGuide(status: Int) {
        Analyze.event("coin_catch_guild_show", mutableMapOf<String, Any>().also {
            it["status"] = status
        })
    }

    fun clickCatchVirtualMap(coinId: Long) {
        Analyze.clickBtn("coin_catch_ready", "map", mutableMapOf<String, Any>().also {
            it["id"] = coinId
        })
    }

    /**
     * A null propData sends an empty type string rather than leaving the key out.
     */
    fun clickCatchVirtualCoin(coinId: Long, propData: VirtualPropData?) {
        Analyze.clickBtn("coin_capture", "map", mutableMapOf<String, Any>().also {
            it["id"] = coinId
            it["type"] = propData?.id ?: ""
        })
    }

    fun catchVirtualCoinResult(coinId: Long, propData: VirtualPropData?) {
        Analyze.clickBtn("coin_catch", "map", mutableMapOf<String, Any>().also {
            it["id"] = coinId
            it["type"] = propData?.id ?: ""
            it["choice"] = propData?.cardNum ?: ""
            // showVirtualProp is read when the event is built, so each event carries its value at
            // that moment.
            it["test_group"] = THRouteUtils.showVirtualProp
        })
    }

    /**
     * choice defaults to 0, and a value of 0 leaves the "choice" key out of the map instead of
     * sending zero.
     */
    fun showCoinInfo(
        coinId: Long,
        autoFrom: String?,
        type: String,
        status: String,
        choice: Long = 0L
    ) {
        val from = if (autoFrom.isNullOrBlank() || autoFrom == null) {
            "map"
        } else {
            autoFrom
        }
        Analyze.event("coin_info_show", mutableMapOf<String, Any?>().also {
            it["id"] = coinId
            it["type"] = type
            it["from"] = from
            it["status"] = status
            // Holds awardShowType from the treasure-hunt config, or null when getThConfig returns
            // null. The map allows null values for this.
            it["action"] = ConfigUtil.getThConfig()?.awardShowType
            it["test_group"] = THRouteUtils.showVirtualProp
            if (choice != 0L) {
                it["choice"] = choice
            }
        })
    }

    fun coinTabSwitch(type: String) {
        Analyze.event("coin_info_tab_switch", mutableMapOf<String, Any?>().also {
            it["type"] = type
        })
    }

    fun openCatchCoupon() {
        Analyze.event("coin_fail_other_reward_pop")
    }

    fun clickCatchCoupon(action: String) {
        Analyze.event("coin_other_reward_pop_action", mutableMapOf<String, Any?>().also {
            it["action"] = action
        })
    }

    /**
     * hasGroupRank is sent as status 1 or 0. openIntegralCashExpected uses the same encoding for
     * the success page.
     */
    fun openIntegralCashFailed(hasGroupRank: Boolean = false) {
        Analyze.openPage("coin_point_result_fail", mutableMapOf<String, Any?>().also {
            it["status"] = if (hasGroupRank) {
                1
            } else {
                0
            }
        })
    }

    fun virtualCatchSucceed(item: CoinData) {
        Analyze.event("coin_catch_success", mutableMapOf<String, Any?>().also {
            it["id"] = item.coinId
            // A coin that has an integral is sent as "point", and every other coin as "coin".
            it["type"] = if (item.hasIntegral()) {
                "point"
            } else {
                "coin"
            }
        })
    }

    fun clickBuildBtn(type: String) {
        Analyze.event("coin_catch_video_click", mutableMapOf<String, Any?>().also {
            it["type"] = type
        })
    }

    fun clickSaveBtn() {
        Analyze.event("coin_catch_video_save")
    }

    fun videoSaveSucceed() {
        Analyze.event("coin_catch_video_success")
    }

    fun integralGuide(status: Int) {
        Analyze.event("coin_point_guide_show", mutableMapOf<String, Any?>().also {
            it["status"] = status
        })
    }

    fun integralGuideClick() {
        Analyze.event("coin_point_guide_action")
    }

    fun integralReview(coinId: Long) {
        Analyze.openPage("coin_point_check", mutableMapOf<String, Any?>().also {
            it["id"] = coinId
        })
    }

    fun integralReviewClick(coinId: Long) {
        Analyze.clickBtn("coin_point_verify", "coin_point_check", mutableMapOf<String, Any?>().also {
            it["id"] = coinId
        })
    }

    fun openIntegralCashExpected(hasGroupRank: Boolean = false) {
        Analyze.openPage("coin_point_result_success", mutableMapOf<String, Any?>().also {
            it["status"] = if (hasGroupRank) {
                1
            } else {
                0
            }
        })
    }

    /**
     * Position 0 maps to "group_list". Every other position, including a negative one, maps to
     * "total_list".
     */
    fun switchIntegralCashExpectedTab(position: Int = 0) {
        Analyze.event("coin_point_result_tab_switch", mutableMapOf<String, Any?>().also {
            it["type"] = if (position == 0) {
                "group_list"
            } else {
                "total_list"
            }
        })
    }

    fun clickSubscribe(coinId: Long) {
        Analyze.clickBtn("coin_preorder", "coin_detail", mutableMapOf<String, Any>().also {
            it["id"] = coinId
        })
    }

    fun showClue(item: CoinData) {
        var type = "available"
        if (item.isPreRelease()) {
            type = "preorder"
        }

        Analyze.event("coin_clue_show", mutableMapOf<String, Any>().also {
            it["id"] = item.coinId
            it["type"] = type
        })

    }

    fun openCouponPage(from: String){
        Analyze.openPage("coin_other_reward", mutableMapOf<String, Any?>().also {
            it["from"] = from
        })
    }

    fun clickRewardButton(pageName: String, reward: String){
        // The click name depends on the prefix. A reward starting with "http" (this also matches
        // "https") counts as a get, and any other text counts as a copy. For example, a code such
        // as "AB12" gives coin_other_reward_copy.
        val action = if (reward.startsWith("http")) {
            "coin_other_reward_get"
        } else {
            "coin_other_reward_copy"
        }
        // pageName comes from the caller, so the same two click names can be reported from
        // different pages.
        Analyze.clickBtn(action, pageName)
    }

    fun openMineCouponPage(){
        Analyze.openPage("coin_my_reward")
    }

    fun openLevelTipFragment() {
        Analyze.openPage("coin_point_level_tip")
    }

    /**
     * Logged as a click on the coin_point_check page, the same page that integralReview opens and
     * integralReviewClick reports from.
     */
    fun submitIntegralReview(coinId: Long) {
        Analyze.clickBtn("coin_point_submit", "coin_point_check", mutableMapOf<String, Any?>().also {
            it["id"] = coinId
        })
    }
}
