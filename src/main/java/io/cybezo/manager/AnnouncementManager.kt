/*
 * Decides whether a page that is appearing should open an announcement popup or else an
 * interstitial ad. handleAnnouncement records the page's class name in shared state and looks up
 * the matching ad config. It then keeps the announcements whose trigger pages map to that page,
 * sorts them by stored show time and opens the first one that passes the frequency and time-window
 * checks. loopHandleAnnouncement reads the recorded name, so it does nothing until
 * handleAnnouncement has run. It only considers entries placed after a given one and reports its
 * pick through a callback. removeAnnouncementInfo deletes handled entries from the shared list.
 */
package io.cybezo.manager

import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.ad.ADDataItem
import io.telnonor.lite.ad.ADRepo
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.service.ServiceLoader
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.AnnouncementInfo
import io.cybezo.ui.AnnouncementFragment
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.now.takeNow.NowEditFragment

object AnnouncementManager {
    // 公告数据
    var announcementList: MutableList<AnnouncementInfo> = ArrayList()

    /**
     * Written only by handleAnnouncement and read by getAdCategory, getTriggerPage and
     * loopHandleAnnouncement; it stays null until the first handleAnnouncement call.
     */
    private var fragmentName: String? = null


    fun handleAnnouncement(fragment: BaseFragment, fragmentName: String) {
        this.fragmentName = fragmentName
        CTLog.d(
            "AnnouncementManager",
            "======================handleAnnouncement==" + fragmentName + "===" + announcementList.size
        )
        // findLast takes the last aggregated ad entry whose category matches; any page that
        // getAdCategory does not map asks for category -1.
        val adDataItem = ADRepo.adConfig?.aggAdsData?.findLast {
            it.category == getAdCategory()
        }
        // When the ad is limited to this page, announcements are skipped entirely.
        if (adDataItem?.isOnlyShowAggregation == true) {
            //仅在聚合界面出现
            showAd(adDataItem)
            return
        }

        // With no announcements, the ad appears only when isFirstShowOperation is true.
        if (announcementList.isEmpty()) {
            if (adDataItem?.isFirstShowOperation == true) {
                showAd(adDataItem)
            }

            return
        }

        val reAnnouncementList = ArrayList<AnnouncementInfo>()
        announcementList.forEach {
            // checkFragment returns the first of the entry's trigger pages that maps to this
            // fragment, and that page becomes the key for its show-time history.
            val (isSuccess, trigger) = checkFragment(fragmentName, it)
            if (isSuccess && trigger != null) {
                it.showTargetPage = trigger
                // Show time is looked up by both id and trigger page, so one announcement keeps a
                // separate history on each page.
                it.lastShowTime = UserCenter.getAnnouncementShowTime(it.id, trigger)
                reAnnouncementList.add(it)
            }
        }

        if (reAnnouncementList.size > 1) {
            // Ascending order puts the smallest stored time first; for example, times 0 and 5000
            // give the entry with 0 first place.
            reAnnouncementList.sortBy { it.lastShowTime }
        }

        for (announcementInfo in reAnnouncementList) {
            CTLog.d(
                "AnnouncementManager",
                "==handleAnnouncement==" + announcementInfo.id + "===lastShowTime=" + announcementInfo.lastShowTime + "=====" + announcementInfo.triggerPages
            )
        }

        // The first announcement that passes frequency and window checks is opened and ends the
        // pass. If all are rejected, the ad shows once when isFirstShowOperation is set.
        for (announcementInfo in reAnnouncementList) {
            if (isShowAnnouncement(announcementInfo)) {
                fragment.navToFrag(AnnouncementFragment()) {
                    putSerializable("AnnouncementInfoKey", announcementInfo)
                }
                return
            }
        }
        if (reAnnouncementList.isNotEmpty() && adDataItem?.isFirstShowOperation == true) {
            showAd(adDataItem)
        }
    }

    /**
     * 遍历弹框公告
     */
    fun loopHandleAnnouncement(
        fragment: BaseFragment,
        info: AnnouncementInfo,
        ret: (AnnouncementInfo?) -> Unit
    ) {
        // With no recorded page there is nothing to match against, and ret is not called in this
        // case.
        if (fragmentName == null) {
            return
        }
        if (announcementList.isEmpty()) {
            ret(null)
            return
        }

        // indexOfLast gives -1 when info is not in the list, and then every matching entry
        // qualifies.
        val lastIndex = announcementList.indexOfLast { it.id == info.id }

        val reAnnouncementList = ArrayList<AnnouncementInfo>()
        announcementList.forEachIndexed { index, it ->
            val (isSuccess, trigger) = checkFragment(fragmentName!!, it)
            // The index refers to the original list order, before sorting, so only entries placed
            // after info are kept.
            if (isSuccess && trigger != null && index > lastIndex) {
                it.showTargetPage = trigger
                it.lastShowTime = UserCenter.getAnnouncementShowTime(it.id, trigger)
                reAnnouncementList.add(it)
            }
        }

        if (reAnnouncementList.size > 1) {
            reAnnouncementList.sortBy { it.lastShowTime }
        }

        for (announcementInfo in reAnnouncementList) {
            CTLog.d(
                "AnnouncementManager",
                "==loopHandleAnnouncement==" + announcementInfo.id + "===lastShowTime=" + announcementInfo.lastShowTime + "=====" + announcementInfo.triggerPages
            )
        }

        for (announcementInfo in reAnnouncementList) {
            if (isShowAnnouncement(announcementInfo)) {
                // The callback learns the pick before navigation starts.
                ret.invoke(announcementInfo)
                fragment.navToFrag(AnnouncementFragment()) {
                    putSerializable("AnnouncementInfoKey", announcementInfo)
                }
                return
            }
        }

        // Reached when no remaining candidate passes isShowAnnouncement.
        ret.invoke(null)
    }

    /**
     * 按投放频率和公告的展示时段展示
     */
    private fun isShowAnnouncement(announcementInfo: AnnouncementInfo): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastShowTime = announcementInfo.lastShowTime
        val frequency = announcementInfo.frequency
        // 1: only once, 2: daily, 3: weekly, anything else: no limit
        val checkFrequency = when (frequency) {
            1 -> {
                // The check uses <= 0, so a negative stored time also counts as never shown here.
                lastShowTime <= 0
            }

            2 -> {
                val oneDayMillis = 24 * 60 * 60 * 1000L
                lastShowTime == 0L || ((currentTime - lastShowTime) >= oneDayMillis)
            }

            3 -> {
                val oneWeekMillis = 24 * 60 * 60 * 1000L * 7
                lastShowTime == 0L || ((currentTime - lastShowTime) >= oneWeekMillis)
            }

            else -> {
                true
            }
        }

        // An entry before startTime never shows, endTime 0 means no end, and otherwise both ends
        // are inclusive; with start 1000, end 2000 and current 2000 it shows.
        val checkShowTime = if (currentTime < announcementInfo.startTime) {
            false
        } else if (announcementInfo.endTime == 0L) {
            true
        } else if (currentTime in announcementInfo.startTime..announcementInfo.endTime) {
            true
        } else {
            false
        }

        // An entry shows only when both the window check and the frequency check pass.
        return checkShowTime && checkFrequency
    }

    /**
     * Unknown trigger keys map to null, which never equals the non-null page name, so they never
     * match.
     */
    private fun checkFragment(fromFragmentName: String, info: AnnouncementInfo): Pair<Boolean, String?> {
        info.triggerPages.forEach { triggerPage ->
            if (fromFragmentName == triggerPagesMapping(triggerPage)) {
                return Pair(true, triggerPage)
            }
        }
        return Pair(false, null)
    }

    /**
     * Only the two page class names listed here map to a category; all others give -1.
     */
    private fun getAdCategory(): Int {
        return when (fragmentName) {
            "io.telnonor.lite.map.main.MapMainFragment" -> {
                2
            }

            "io.telnonor.lite.map.personal.PersonalWorldFragment" -> {
                5
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Scans every announcement, so the last matching trigger page wins; it returns an empty string
     * when none match.
     */
    private fun getTriggerPage(): String {
        var selectTriggerPage = ""
        announcementList.forEach {
            it.triggerPages.forEach { triggerPage ->
                val fragmentName = triggerPagesMapping(triggerPage)
                CTLog.d(
                    "AnnouncementManager",
                    "==triggerPagesMapping==" + triggerPage + "==" + fragmentName + "=="
                )
                if (this.fragmentName == fragmentName) {
                    selectTriggerPage = triggerPage
                }
            }
        }
        return selectTriggerPage
    }


    /**
     * Router-based keys resolve through RouterMap and yield null when no class is registered for
     * the path.
     */
    fun triggerPagesMapping(triggerPage: String): String? {
        return when (triggerPage) {
            "session-list" -> IMConversationFragment::class.java.name
            "publish-now" -> NowEditFragment::class.java.name
            "home-map" -> RouterMap.getFragmentClz("map/main")?.name
            "user-map" -> RouterMap.getFragmentClz("map/personalWorld")?.name
            "discover" -> RouterMap.getFragmentClz("discover")?.name
            else -> null
        }
    }

    private fun showAd(adDataItem: ADDataItem?) {
        if (adDataItem == null) {
            return
        }

        val topActivity = ActivityUtils.getTopActivity()
        // Builds an interstitial ad for the config's category, sized to the screen width minus
        // 32f.toPX and 50f.toPX high, then shows it on the top activity.
        val adHolder = ServiceLoader.adService.createAd(
            BaseApplication.appContext,
            adDataItem.category,
            ADType.INTERS,
            ScreenUtils.getAppScreenWidth() - 32f.toPX,
            50f.toPX
        )
        adHolder.showAd(topActivity!!)
    }

    /**
     * 移除已操作的弹框广告
     */
    fun removeAnnouncementInfo(info: AnnouncementInfo) {
        // Uses the iterator's remove so that entries can be deleted during the loop, and it
        // removes every entry with the same id, not just the first.
        val iterator = announcementList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (info.id == item.id) {
                iterator.remove()
            }
        }
    }

}
