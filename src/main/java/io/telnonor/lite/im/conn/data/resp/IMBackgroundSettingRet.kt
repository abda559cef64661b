/*
 * Chat background setting carrying two nullable URLs, background and selected.
 */
package io.telnonor.lite.im.conn.data.resp

data class IMBackgroundSettingRet(var backgroundUrl: String?, var selectedUrl: String?)
