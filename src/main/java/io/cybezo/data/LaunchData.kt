/*
 * Collects campaign and referral parameters from a launch URI and from an app link found on the
 * clipboard, keeps them in shared mutable fields, and reports them once on first start.
 * handleLaunchData merges the passed URI's query parameters first and then any clipboard link's,
 * so clipboard values win where both carry the same key. processData does the merge and
 * getShareClipData finds and parses the clipboard link. Fields keep their values between calls,
 * because a missing parameter never resets them.
 */
package io.cybezo.data

import android.content.Context
import android.net.Uri

import com.google.firebase.analytics.FirebaseAnalytics

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseModuleApp
import io.cybezo.common.EnvUtil
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ClipboardHelper

object LaunchData {
    private val log = CTLog(LaunchData::class.java.simpleName)
    /**
     * Last accepted launch link: the passed URI when present, otherwise the clipboard link.
     */
    var launchUri: Uri? = null
    var expireTime: Long? = null

    /**
     * Reported as app_market; no method here assigns it, so it is reported as held, "APK" by
     * default.
     */
    var appMarket = "APK"
    /**
     * Each of these starts empty and is overwritten only by a matching query parameter in
     * processData.
     */
    var utmMedium = ""
    var utmTerm = ""
    var utmContent = ""
    var utmSource = ""
    var utmCampaign = ""
    var utmType = ""
    var shareCode = ""
    var source = ""
    var activity = ""

    /**
     * Returns true only when the passed URI is non-null; a clipboard link never changes the
     * result.
     */
    fun handleLaunchData(context: Context, result: Uri?): Boolean {
        var status = false
        //app globe launch
        if (result != null) {
            status = processData(context, result)
        }
        //save last uri
        if (status) {
            launchUri = result!!
        }

        // app inner launch
        val clipUri = getShareClipData(context)
        if (clipUri != null) {
            processData(context, clipUri)
            if (!status) {
                launchUri = clipUri
            }

            ClipboardHelper.getInstance(context).clearClip()
        }

        // Only on first start; utm_type goes into the install_app event but is not set as a user
        // property.
        if (BaseModuleApp.isFirstStart) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.setUserProperty("app_market", appMarket)
            firebaseAnalytics.setUserProperty("utm_medium", utmMedium)
            firebaseAnalytics.setUserProperty("utm_term", utmTerm)
            firebaseAnalytics.setUserProperty("utm_content", utmContent)
            firebaseAnalytics.setUserProperty("utm_source", utmSource)
            firebaseAnalytics.setUserProperty("utm_campaign", utmCampaign)
            val param = mapOf(
                "app_market" to appMarket,
                "utm_medium" to utmMedium,
                "utm_term" to utmTerm,
                "utm_content" to utmContent,
                "utm_source" to utmSource,
                "utm_campaign" to utmCampaign,
                "utm_type" to utmType,
            )
            Analyze.event("install_app", param)
        }
        return status
    }

    private fun processData(context: Context, uri: Uri?): Boolean {

        log.d("launch uri:$uri")
        //get uri params
        if (uri != null) {
            // Missing parameters keep the previous value: a URI with only utm_source=x changes
            // utmSource and leaves the other fields as they were.
            utmTerm = uri.getQueryParameter("utm_term") ?: utmTerm;
            utmContent = uri.getQueryParameter("utm_content") ?: utmContent;
            utmSource = uri.getQueryParameter("utm_source") ?: utmSource;
            utmMedium = uri.getQueryParameter("utm_medium") ?: utmMedium;
            utmCampaign = uri.getQueryParameter("utm_campaign") ?: utmCampaign;
            utmType = uri.getQueryParameter("utm_type") ?: utmType;

            shareCode = uri.getQueryParameter("shareCode") ?: shareCode;
            source = uri.getQueryParameter("source") ?: source;
            activity = uri.getQueryParameter("activity") ?: activity;
            return true
        }
        return false
    }

    private fun getShareClipData(context: Context, isClearClip: Boolean = true): Uri? {
        val clipText = ClipboardHelper.getInstance(context).getClipText(context)
        // CN builds look for the jagatcn scheme, others for telnonor.
        if (EnvUtil.isCN(context)) {
            if (!clipText.isNullOrEmpty() && clipText.contains("jagatcn://io.telnonor")) {
                // Keeps the text from the last occurrence of the link prefix to the end, dropping
                // any leading message; if the prefix appears twice, only the later link is parsed.
                val data = clipText.substring(
                    clipText.lastIndexOf("jagatcn://io.telnonor"),
                    clipText.length
                )

                val result = Uri.parse(data)
                if (isClearClip) {
                    ClipboardHelper.getInstance(context).clearClip()
                }
                return result
            }
        } else {
            if (!clipText.isNullOrEmpty() && clipText.contains("telnonor://io.telnonor")) {
                val data = clipText.substring(
                    clipText.lastIndexOf("telnonor://io.telnonor"),
                    clipText.length
                )

                val result = Uri.parse(data)
                if (isClearClip) {
                    ClipboardHelper.getInstance(context).clearClip()
                }
                return result
            }
        }
        return null
    }
}
