/*
 * Represents one share channel: display info, a visibility check for a context, and its own share
 * action.
 */
package io.telnonor.lite.share.base

import android.content.Context

interface IShareWay {

    fun shareWayInfo(): ShareWayInfo

    fun isShow(context: Context): Boolean

    /**
     * 分享逻辑单独去实现
     */
    fun share(context: Context, shareData: ShareData<*>)
}
