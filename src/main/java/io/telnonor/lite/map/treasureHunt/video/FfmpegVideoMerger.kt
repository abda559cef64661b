package io.telnonor.lite.map.treasureHunt.video

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import io.cybezo.core.log.CTLog

/**
 * Joins the catch video and the picture video into one mp4 with FFmpeg: the picture [imagePath]
 * lies over the catch video, the two videos play one after the other at the catch video's size,
 * and the watermark sits in the top right corner of the whole.
 */
object FfmpegVideoMerger {

    private val log = CTLog("BuildVideo FfmpegVideoMerger -> ")

    fun mergeVideos(
        videoPath: String,
        imageVideoPath: String,
        outputPath: String,
        watermarkPath: String,
        imagePath: String,
        callback: FFmpegSessionCompleteCallback
    ) {
        val filter = "[0:v][3:v]overlay=(W-w)/2:(H-h)/2,setsar=1[v0];" +
            "[1:v][v0]scale2ref[v1][v0s];[v1]setsar=1[v1s];" +
            "[v0s][v1s]concat=n=2:v=1:a=0[vc];" +
            "[vc][2:v]overlay=W-w-20:20[out]"
        val command = "-y -i \"$videoPath\" -i \"$imageVideoPath\" -i \"$watermarkPath\" -i \"$imagePath\" " +
            "-filter_complex \"$filter\" -map \"[out]\" -c:v libx264 -pix_fmt yuv420p \"$outputPath\""
        log.d("merge: $command")
        FFmpegKit.executeAsync(command, callback)
    }
}
