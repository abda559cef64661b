// Stand-in for FFmpegKit, which no registry serves: called when an FFmpeg session ends.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
