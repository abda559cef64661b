package io.cybezo

import com.google.firebase.analytics.FirebaseAnalytics
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.cybezo.core.utils.UTSPStore

/**
 * After a contact change the friend count is reported again; the first friend ever seen fires
 * "have_friend" once per install, under the same key as the count check in initIMService.
 */
internal suspend fun MainActivity.contactUpdate() {
    val count = IMMgr.getModule<ContactModule>().getFriendsCount()
    FirebaseAnalytics.getInstance(this).setUserProperty("upal_no", count.toString())
    if (count > 0 && !UTSPStore.contains(USER_COUNT_REPORT_KEY)) {
        Analyze.event("have_friend")
        UTSPStore.put(USER_COUNT_REPORT_KEY, true)
    }
}
