package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import io.telnonor.lite.analyze.Analyze
import zendesk.support.guide.HelpCenterActivity

/**
 * The contact-us entry: `Badge.to(context).open(from)` records where the user asked for help and
 * opens the help center.
 */
class Badge private constructor(private val context: Context) {

    fun open(from: String) {
        Analyze.clickBtn("contact_us", from)
        HelpCenterActivity.builder().show(context)
    }

    companion object {
        fun to(context: Context): Badge = Badge(context)
    }
}
