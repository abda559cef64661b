/*
 * Renders text as a QR bitmap and builds share-link QR codes for the current user. genTextQR wraps
 * QRGEncoder with colors and a margin, and returns null when encoding fails. Both share functions
 * fetch a share path through the user API, add source and utm query parameters, and pass the URL
 * to genTextQR; only genUserQRCode lets callers choose margin and colors.
 */
package io.cybezo.utils

import android.graphics.Bitmap
import android.graphics.Color
import androidmads.library.qrgenearator.QRGEncoder
import com.google.zxing.WriterException
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo

object QRGenerator {
    /**
     * By default colorBlack is white and colorWhite is black, so modules come out light on a dark
     * background.
     */
    fun genTextQR(text: String,size:Int=100,margin:Int=-1,colorBlack: Int = Color.WHITE, colorWhite: Int = Color.BLACK):Bitmap?{
        val generator= QRGEncoder(text,null,"TEXT_TYPE",size)
        generator.setColorBlack(colorBlack)
        generator.setColorWhite(colorWhite)
        return try {
            // A margin of -1, the default, is passed to the encoder as 0.
            if(margin==-1){
                generator.getBitmap(0)
            }else{
                generator.getBitmap(margin)
            }
        } catch (e: WriterException) {
            null
        }
    }

    suspend fun genUserQRCode(size: Int,
                              source: String,
                              content: String,
                              campaign: String = "", margin: Int = -1, colorBlack: Int = Color.WHITE, colorWhite: Int = Color.BLACK): Bitmap? {
        // Any result other than Success falls through to return null.
        when (val res = TelnonorRepo.userApi.getShareCode()) {
            is ApiResult.Success -> {
                val shareData = res.data
                var shareTextUrl = TelnonorRepo.shareUrl + shareData.sharePath
                // A path that already has a query gets &source=3, otherwise ?source=3 starts one,
                // so the utm parameters below can always follow with &.
                if (shareTextUrl.contains("?")) {
                    shareTextUrl += "&source=3"
                } else {
                    shareTextUrl += "?source=3"
                }
                // utm_term carries the current user's id, or 0 when no user is signed in.
                shareTextUrl = "${shareTextUrl}&utm_term=${UserCenter.getInstance(BaseApplication.appContext).currUser?.id ?: 0}&utm_source=${source}&utm_content=${content}&utm_medium=app_invited&utm_campaign=${campaign}"
                return genTextQR(shareTextUrl, size, margin, colorBlack, colorWhite)
            }
            else -> {}
        }
        return null
    }

    suspend fun genShareQRCode(size: Int, source: String, content: String, campaign: String = ""): Bitmap? {
        when (val res = TelnonorRepo.userApi.getShareCode()) {
            is ApiResult.Success -> {
                val shareData = res.data
                var shareTextUrl = TelnonorRepo.shareUrl + shareData.sharePath
                if (shareTextUrl.contains("?")) {
                    shareTextUrl += "&source=3"
                } else {
                    shareTextUrl += "?source=3"
                }

                shareTextUrl = "${shareTextUrl}&utm_term=${UserCenter.getInstance(BaseApplication.appContext).currUser?.id ?: 0}&utm_source=${source}&utm_content=${content}&utm_medium=app_invited&utm_campaign=${campaign}"

                // Margin and colors take genTextQR's defaults here.
                return genTextQR(shareTextUrl, size)
            }
            else -> {}
        }

        return null
    }
}
