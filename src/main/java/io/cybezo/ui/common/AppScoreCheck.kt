/*
 * Decides whether to show a rating prompt fragment for the current user. It has three triggers: a
 * first visit to the personal world, reaching three invitations, and three days since the
 * profile's sign time. Every trigger goes through showDialog. showDialog keeps a per-user,
 * per-trigger flag in SPUtils, so once a trigger has opened the prompt it never opens it again for
 * that user. It also skips everything when the profile already marks the app as rated.
 * debuggingView reads the same flags back and overlays them on the activity window.
 */
package io.cybezo.ui.common

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils

import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.manager.BaseNavService
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.AppScoreFragment

object AppScoreCheck {

    /**
     * Trigger keys are also the suffixes of the SPUtils flag keys, so changing a value stops it
     * from matching flags already stored under the old one.
     */
    private const val APP_SCORE_INVITE = "appScoreInvite"
    const val APP_FIRST_MY_WORD = "appFirstMyWord"
    const val APP_SIGN_TIME = "appSignTime"
    /**
     * Bundle key under which showDialog passes the readable trigger description to
     * AppScoreFragment.
     */
    const val DUEBUG_TEST = "SCORE_TEST"

    //进入个人世界
    fun checkMyWorld(context: Context) {
        showDialog(APP_FIRST_MY_WORD, context)
    }

    fun checkInviteCondition(invitationCount: Int): Boolean {
        // The threshold is inclusive: 2 invitations return false, while 3 or more return true.
        return invitationCount >= 3
    }

    fun checkInvite(inviteCount: Int, context: Context) {
        if (checkInviteCondition(inviteCount)) {
            showDialog(APP_SCORE_INVITE, context)
        }
    }

    fun checkSignTime(): Boolean {
        val currentTime = System.currentTimeMillis()
        val user = UserCenter
            .getInstance(BaseApplication.appContext)
            .currUser
        val signTime = user?.profile?.signTime ?: 0L
        // The window is 3*24*60*60*1000 = 259,200,000 ms, which fits in Int before it is compared
        // with the Long difference. With no user or no sign time, the fallback 0 makes the
        // difference the full current epoch time, so the check passes.
        return currentTime - (signTime) >= 3 * 24 * 60 * 60 * 1000
    }

    //3天(注册)
    fun checkSign(context: Context) {
        if (checkSignTime()) {
            showDialog(APP_SIGN_TIME, context)
        }
    }

    private fun showDialog(source: String, context: Context) {
        val user = UserCenter
            .getInstance(BaseApplication.appContext)
            .currUser
        // Without a current user the id falls back to "0", so all such calls share flag keys that
        // start with 0.
        val userId = user?.profile?.userId ?: "0"
        val userIsScore = UserCenter
            .getInstance(BaseApplication.appContext)
            .currUser
            ?.profile
            ?.configData
            ?.appRating
            ?:false
        // The flag key is the user id followed by the source, e.g. user 42 with APP_SIGN_TIME
        // gives "42appSignTime". If that flag is true, or the profile says the app is already
        // rated, nothing is shown.
        if (SPUtils.getInstance().getBoolean(userId.toString()+source, false)||userIsScore) return
        // The context must be a BaseTelnonorActivity, or this cast throws ClassCastException.
        val baseTelnonorActivity = context as BaseTelnonorActivity
        val fragmentList = baseTelnonorActivity.supportFragmentManager.fragments
        // An AppScoreFragment already in the manager blocks another one, whichever trigger opened
        // the first.
        val isContain = fragmentList.any { it is AppScoreFragment }
        // The text is only a label passed in the fragment arguments; an unknown source gets an
        // empty string.
        val typeStr = when (source) {
            APP_SCORE_INVITE -> {
                "Current type: 3 invitations"
            }

            APP_SIGN_TIME -> {
                "Current type: 72 hours"
            }

            APP_FIRST_MY_WORD -> {
                "Current Genre: Personal World"
            }

            else -> {
                ""
            }
        }
        if (!isContain) {
            // The flag is written before navigating and only when a fragment is actually shown. So
            // a trigger that was blocked by an existing fragment can still fire on a later call.
            SPUtils.getInstance().put(userId.toString()+source,true)
            (NavService as BaseNavService).navFragment(
                AppScoreFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            DUEBUG_TEST, typeStr
                        )
                    }
                }
            )
        }
    }

    /**
     * Adds a wrap-content TextView directly to the window's decor view, showing the rating state
     * and the three per-user flags. Each call adds another view, and nothing here removes it.
     */
    fun debuggingView(context: Context) {
        val textView = TextView(context)
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_80))
        textView.setPadding(30, 30, 30, 30)
        val user = UserCenter
            .getInstance(BaseApplication.appContext)
            .currUser
        val userId = user?.profile?.userId ?: "0"
        val userScore = UserCenter
            .getInstance(BaseApplication.appContext)
            .currUser
            ?.profile
            ?.configData?.appRating
            ?:false
        textView.text = "score: ${userScore}${" \n"}Register for 72 hours: ${
            SPUtils.getInstance().getBoolean(userId.toString()+APP_SIGN_TIME, false)
        }${" \n"}Invite 3 or more people: ${
            SPUtils.getInstance().getBoolean(userId.toString()+APP_SCORE_INVITE, false)
        }${" \n"}Entering the personal world for the first time: ${
            SPUtils.getInstance().getBoolean(
                userId.toString()+APP_FIRST_MY_WORD, false
            )
        }${" \n"}"
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        val baseTelnonorActivity = context as BaseTelnonorActivity
        val rootView = baseTelnonorActivity.window.decorView as ViewGroup
        rootView.addView(textView, params)
    }

}
