package io.telnonor.lite.ext

/**
 * 图片地址加上尺寸后缀，e.g. "a.jpg" becomes "a.jpg$h_126,w_126"; null or empty gives "".
 * A single size gives a square.
 */
fun String?.getSizeUrl(h: Int = 126, w: Int = h): String =
    if (isNullOrEmpty()) "" else "$this\$h_$h,w_$w"

@JvmName("getSizeUrlOf")
fun getSizeUrl(url: String?, h: Int = 126, w: Int = h): String = url.getSizeUrl(h, w)
