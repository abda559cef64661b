/*
 * Lists the command strings for web-to-native calls that are answered through a callback. The cmd
 * value, not the constant name, is the string, as GETGEOLOCATION with getGeoLocationInfo shows.
 */
package io.telnonor.lite.webloader

// web call native function By callback command
enum class T2N_ASYNC_CMD(val cmd: String) {
    LOGIN("login"),
    REQUEST_PAYMENT("requestPayment"),
    GETLOCALE("getLocale"),
    SETROUTEINFO("setRouteInfo"),
    GETUSERINFO("getUserInfo"),
    GETACCESSTOKEN("getAccessToken"),
    GETAPIHOST("getApiHost"),
    GETGEOLOCATION("getGeoLocationInfo"),
    ENABLESHARE("enableShare"),
    /**
     * Unlike the other strings here, this one begins with a capital letter.
     */
    SHARE("Share"),
    SETTITLE("setTitle"),
    ISCHINAAPP("isChinaApp"),
    OPENUNIVERSALLINK("openUniversalLink"),
    GETENV("getEnv"),
    SAVEIMAGETOALBUM("saveImageToAlbum"),
    GETUUID("getUUID")
}
