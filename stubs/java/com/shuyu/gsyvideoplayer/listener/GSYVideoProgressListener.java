// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (no registry serves GSYVideoPlayer): progress ticks while a video plays.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    /** progress and secProgress (buffered) are percentages; currentPosition and duration are milliseconds. */
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
