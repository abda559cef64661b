// Stand-in for FFmpegKit, which no registry serves: runs no FFmpeg; every session ends at once as failed.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(new ReturnCode(1), "FFmpeg is not available: " + command);
        completeCallback.apply(session);
        return session;
    }
}
