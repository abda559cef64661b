/*
 * Builds a per-user, per-coin video from cached view snapshots and bundled assets, and reports the
 * result through a BuildCompletedCallback. The singleton holds shared state: key, set by initKey,
 * names every cache file, and callback, set by startGenerate, receives the outcome from the FFmpeg
 * completion handler apply. The expected order is initKey, then saveView2Bitmap for the views
 * tagged 1, 2 and 3, then checkBuild, which either reports an existing video or starts
 * GenerateVideoService. The service calls startGenerate, which renders the first two snapshots
 * into a clip, copies the asset video and watermark into cache, and hands everything to
 * FfmpegVideoMerger.
 */
package io.telnonor.lite.map.treasureHunt.video

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import java.io.File

object THVirtualUtils : FFmpegSessionCompleteCallback {

    private val log = CTLog("BuildVideo virtual utils -> ")
    /**
     * Replaced on each startGenerate call; apply reads whatever is stored when a merge finishes.
     */
    private var callback: BuildCompletedCallback? = null
    /**
     * Every cache path is built from this value, so initKey must run before snapshots are saved or
     * a build is checked.
     */
    private var key: String = "test"
    private val videoCache = PathUtils.getInternalAppCachePath() + "/coin/video"
    private val imageCache = PathUtils.getInternalAppCachePath() + "/coin/image"

    // 是否可以删除缓存
    private fun testDelete() = true

    const val ACTION_RESTART_TASK = "cn.telnonor.catch_virtual_video"

    /**
     * Also makes sure both cache directories exist before any snapshot or copy is written into
     * them.
     */
    fun initKey(coinId: Long) {
        this.key = THVirtualUtils.getKey(coinId)
        FileUtils.createOrExistsDir(videoCache)
        FileUtils.createOrExistsDir(imageCache)
    }

    private fun getKey(coinId: Long): String {
        // For example, uid 7 and coin 42 give "7_42", so the output is "7_42_telnonor.mp4".
        return "${UserCenter.currUid}_$coinId"
    }

    private fun existBuildVideo(): Boolean {
        val path = getBuildVideoPath()
        return FileUtils.isFileExists(path)
    }

    fun getBuildVideoPath(): String {
        return File(videoCache, key + "_telnonor.mp4").absolutePath
    }

    /**
     * Because testDelete returns true, any existing file at the path is removed, so existence
     * checks that follow go on to rebuild it.
     */
    private fun existAndDelete(path: String) {
        if (testDelete()) {
            if (FileUtils.isFileExists(path)) {
                FileUtils.delete(path)
            }
        }
    }

    fun checkBuild(
        context: Context,
        coinId: Long,
        start: () -> Unit,
        exist: () -> Unit
    ) {
        val path = getBuildVideoPath()
        // A cached video is reused only when the file exists and the per-coin flag from ConfigUtil
        // is set; otherwise the old file is removed and a new build is started.
        if (existBuildVideo() && ConfigUtil.getVirtualCatchVideoStatus(coinId)) {
            log.d("check result：Video isExist1 ")
            exist()
            return
        }

        existAndDelete(path)

        if (!existBuildVideo()) {
            start()
            startGenerateVideoService(context)
        } else {
            log.d("check result：Video isExist2 ")
            exist()
        }
    }

    fun saveView2Bitmap(view: View) {
        // The file name ends in the view's tag, so views tagged 1, 2 and 3 produce the key_1.png,
        // key_2.png and key_3.png files that startGenerate reads.
        val bitMapPath = File(imageCache, key + "_" + view.tag + ".png").absolutePath
        existAndDelete(bitMapPath)
        if (!FileUtils.isFileExists(bitMapPath)) {
            val bitmap = ImageUtils.view2Bitmap(view)
            // Snapshots are saved at 60% size; for example a 1080 by 1920 view becomes 648 by 1152
            // after the Int truncation below.
            val bit0 = 0.6f
            val width = (bitmap.width * bit0).toInt()
            val height = (bitmap.height * bit0).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            ImageUtils.save(scaledBitmap, bitMapPath, Bitmap.CompressFormat.PNG, true)
        }
    }


    private fun startGenerateVideoService(context: Context) {
        val serviceIntent = Intent(context, GenerateVideoService::class.java)
        // A fresh start goes through startService and onStartCommand; a service that is already
        // running is told to restart through the broadcast its receiver listens for.
        if (!isServiceRunning(context, GenerateVideoService::class.java)) {
            context.startService(serviceIntent)
        } else {
            sendRestartBroadcast(context)
        }
    }

    // 发送广播给 Service 重新开始任务
    private fun sendRestartBroadcast(context: Context) {
        context.sendBroadcast(Intent(ACTION_RESTART_TASK))
    }

    private fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matching is by class name; on recent Android versions getRunningServices lists only the
        // app's own services, which still covers this class.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    fun startGenerate(context: Context, callback: BuildCompletedCallback) {
        // Stored for apply, which reports the merge result after this method has returned.
        THVirtualUtils.callback = callback
        val path1 = File(imageCache, key + "_1.png").absolutePath
        val path2 = File(imageCache, key + "_2.png").absolutePath
        val path3 = File(imageCache, key + "_3.png").absolutePath
        val bit1 = ImageUtils.getBitmap(path1)
        val bit2 = ImageUtils.getBitmap(path2)

        // Failure codes name the step: 101 when the first or second snapshot cannot be decoded,
        // 102 when the third is missing, 103 when either asset copy fails.
        if (bit1 == null || bit2 == null) {
            log.d(" startGenerate error bit1:$bit1 bit2:$bit2")
            callback.buildFail(101)
            return
        }

        if (!FileUtils.isFileExists(path3)) {
            log.d(" startGenerate error path3 not fount")
            callback.buildFail(102)
            return
        }

        // 1. BitMap2Video
        val imgVideoPath = buildBitmapVideo(bit1, bit2, callback)
        // When the rendered clip is missing this step stops without sending a code of its own; the
        // renderer was handed the same callback.
        if (!FileUtils.isFileExists(imgVideoPath)) {
            log.d("startGenerate imgVideoPath Error ")
            return
        }
        // 2. CopyVideo
        val copyVideoPath = copyAssetsVideo(context)
        if (copyVideoPath == null || !FileUtils.isFileExists(copyVideoPath)) {
            log.d("startGenerate Copy Video Error ")
            callback.buildFail(103)
            return
        }

        // 3. CopyWatermark
        val copyWatermarkPath = copyAssetsWatermark()
        if (!FileUtils.isFileExists(copyWatermarkPath)) {
            log.d("startGenerate Copy WatermarkPath Error ")
            callback.buildFail(103)
            return
        }
        val outputFilePath = getBuildVideoPath()

        // Removing an old output first means the existence check in apply only passes for a file
        // this merge wrote.
        if (FileUtils.isFileExists(outputFilePath)) {
            FileUtils.delete(outputFilePath)
        }

        // Passing this object as the completion callback routes the finished FFmpeg session into
        // apply.
        FfmpegVideoMerger.mergeVideos(
            copyVideoPath, imgVideoPath,
            outputFilePath,
            copyWatermarkPath, path3,
            this
        )
    }

    // copy Video from assets to cache
    private fun copyAssetsVideo(context: Context): String? {
        val assetFileName = "video/virtual_catch_succeed.mp4"
        val file = File(videoCache, key + "_copy_video.mp4")
        val filePath = file.absolutePath
        existAndDelete(filePath)
        if (FileUtils.isFileExists(file)) {
            return file.absolutePath
        }
        // Returns null when reading the asset or writing the file throws an IOException, which
        // startGenerate reports as 103.
        return VideoUtils.saveVideoFromAssetsToCache(context, file, assetFileName)
    }

    // copy Watermark from assets to cache
    private fun copyAssetsWatermark(): String {
        val file = File(imageCache, key + "_copy_watermark.png")
        val filePath = file.absolutePath
        existAndDelete(filePath)
        if (FileUtils.isFileExists(file)) {
            return file.absolutePath
        }
        val assetWatermarkFileName = "image/th/th_virtual_catch_watermark.png"
        ResourceUtils.copyFileFromAssets(assetWatermarkFileName, file.absolutePath)
        // The path is returned whether or not the copy worked; startGenerate checks that the file
        // exists before using it.
        return file.absolutePath
    }

    private fun buildBitmapVideo(
        bitmap1: Bitmap,
        bitmap2: Bitmap,
        callback: BuildCompletedCallback
    ): String {
        val path = File(videoCache, key + "_build_bitmap.mp4").absolutePath
        existAndDelete(path)
        if (FileUtils.isFileExists(path)) {
            return path
        }

        // This method returns the target path without checking it, leaving the existence check to
        // startGenerate.
        Bitmap2VideoRenderer(callback).renderBitmapToVideo(
            bitmap1,
            bitmap2,
            path
        )
        return path
    }

    override fun apply(session: FFmpegSession) {
        val rCode = session.returnCode
        val returnCode = rCode.value
        // Only a success code plus an existing output file counts as success; otherwise 106 means
        // success without the file, 104 a cancelled session, and 105 any other result, with the
        // failure trace logged.
        if (returnCode == ReturnCode.SUCCESS) {
            log.d(" Video merging completed successfully ")
            val path = getBuildVideoPath()
            if (FileUtils.isFileExists(path)) {
                callback?.buildSucceed(path)
            } else {
                log.d(" Video merging completed File not found ")
                callback?.buildFail(106)
            }
        } else if (returnCode == ReturnCode.CANCEL) {
            log.d(" Video merging cancelled ")
            callback?.buildFail(104)
        } else {
            log.d(" Video merging failed ${session.failStackTrace}")
            callback?.buildFail(105)
        }
    }


}
