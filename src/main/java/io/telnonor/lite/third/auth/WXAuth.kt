package io.telnonor.lite.third.auth

/**
 * One WeChat auth result posted on "auth_wx": result 0 is success with the auth code and the
 * state the request was sent with, 1 denied, 2 cancelled, 3 any other failure.
 */
data class WXAuth(val result: Int, val code: String = "", val state: String = "")
