package io.cybezo.ui.now

import android.graphics.Bitmap
import android.graphics.Color
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.net.UploadRepo
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** Nows the signed-in user posts through the app's own upload and release calls, for the Now jobs' tests. */
object NowPosts {
    /**
     * The signed-in user posts a picture with [text], seen by [visibleType] (0 friends, 1 everyone, 2 only them), where
     * [at] is, in planet [plantId] when one is named; its id.
     */
    fun post(text: String, visibleType: Int, plantId: Int? = null, at: Pair<Double, Double> = 0.0 to 0.0): Long = runBlocking {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "now-${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.CYAN) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val image = UploadRepo.uploadImg(file.absolutePath)
        assertTrue(image.toString(), image is ApiResult.Success)
        val imgId = (image as ApiResult.Success).data.img!!.imgId!!
        val now = TelnonorRepo.imApi.releaseDynamic(mapOf("text" to text, "visibleType" to visibleType, "bgImgId" to imgId, "origin" to 0, "latitude" to at.first, "longitude" to at.second)
            + listOfNotNull(plantId?.let { "plantId" to it }))
        assertTrue(now.toString(), now is ApiResult.Success)
        (now as ApiResult.Success).data.emotionDataId
    }
}
