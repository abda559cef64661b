/*
 * Lists the command strings for web-to-native calls answered by return value. ADUSABLE's string is
 * just usable, so names and strings differ.
 */
package io.telnonor.lite.webloader

// web call native function By return command
enum class T2N_SYNC_CMD(val cmd: String) {
    EXIT("exit"),
    CLOSELOAD("closeLoad"),
    SENDUNITYCMD("sendUnityCmd"),
    OPENCHAT("openChat"),
    GETLANGTEXT("getLangText"),
    GETAPPVER("getAppVer"),
    SETFULLSCREEN("setFullScreen"),
    LOADAD("loadAd"),
    SHOWAD("showAd"),
    ADUSABLE("usable"),
    TRACK("track")
}
