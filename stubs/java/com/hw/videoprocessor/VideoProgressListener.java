// Stand-in for VideoProcessor's progress listener (VideoProcessor is served by no registry).
package com.hw.videoprocessor;

public interface VideoProgressListener {
    void onProgress(float progress);
}
