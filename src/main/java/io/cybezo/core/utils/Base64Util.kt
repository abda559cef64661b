package io.cybezo.core.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class Base64Util {

    companion object {

        /**
         * Encodes [inputData] to a Base64 string, URL-encoding it first when [encodeURIComponent] is set.
         */
        fun encodeData(inputData: String, encodeURIComponent: Boolean = true): String {
            return try {
                if (encodeURIComponent) {
                    //encode inputData
                    val encodedInput =
                        URLEncoder.encode(inputData, "UTF-8").replace("+", "%20")
                    //encode to base64 string
                    Base64.encodeToString(encodedInput.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                } else {
                    //encode to base64 string
                    Base64.encodeToString(inputData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                }
            } catch (e: UnsupportedEncodingException) {
                ""
            }
        }

        /**
         * Decodes the Base64 string [inputData], using the URL-safe alphabet when [encodeURIComponent] is set.
         */
        fun decodeData(inputData: String, encodeURIComponent: Boolean = true): String {
            return try {
                if (encodeURIComponent) {
                    //decode base64 string
                    String(Base64.decode(inputData, Base64.URL_SAFE), Charsets.UTF_8)
                } else {
                    //decode base64 string
                    String(Base64.decode(inputData, Base64.NO_WRAP), Charsets.UTF_8)
                }
            } catch (e: UnsupportedEncodingException) {
                ""
            }
        }
    }


}
