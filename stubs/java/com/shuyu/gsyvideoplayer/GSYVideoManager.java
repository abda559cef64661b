// Stand-in for GSYVideoPlayer's GSYVideoManager (no registry serves GSYVideoPlayer): owns the one media3 ExoPlayer that
// the player views share; starting a video on one view stops the one playing on another.
package com.shuyu.gsyvideoplayer;

import androidx.media3.exoplayer.ExoPlayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final int NO_POSITION = -22;
    private static GSYVideoManager instance;

    private ExoPlayer player;
    private StandardGSYVideoPlayer current;
    private boolean needMute;
    private int playPosition = NO_POSITION;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public static void releaseAllVideos() {
        instance().releasePlayer();
    }

    public static void onPause() {
        ExoPlayer player = instance().player;
        if (player != null) player.pause();
    }

    public static void onResume() {
        ExoPlayer player = instance().player;
        if (player != null) player.play();
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) player.setVolume(needMute ? 0f : 1f);
    }

    /** The list position of the view now playing, or -22 when none plays. */
    public int getPlayPosition() {
        return playPosition;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Gives view a fresh player, after stopping the video of the view that had it. */
    public ExoPlayer start(StandardGSYVideoPlayer view, int position) {
        releasePlayer();
        player = new ExoPlayer.Builder(view.getContext()).build();
        player.setVolume(needMute ? 0f : 1f);
        current = view;
        playPosition = position;
        return player;
    }

    private void releasePlayer() {
        if (player == null) return;
        StandardGSYVideoPlayer view = current;
        player.release();
        player = null;
        current = null;
        playPosition = NO_POSITION;
        view.onCompletion();
    }
}
