// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (no registry serves GSYVideoPlayer): a FrameLayout whose surface
// container shows the video that GSYVideoManager's shared media3 ExoPlayer plays; no control bar or full-screen mode.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class StandardGSYVideoPlayer extends FrameLayout implements Player.Listener {
    private static final long PROGRESS_INTERVAL_MS = 300;

    /** Holds the video picture; hidden or shown by subclasses while a cover shows. */
    protected final AspectRatioFrameLayout mTextureViewContainer;
    private final TextureView textureView;
    private final Runnable progressTick = this::reportProgress;

    private String url;
    private boolean looping;
    private int playPosition = -22;
    private View thumbImageView;
    private VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private ExoPlayer player;
    private boolean prepared;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureViewContainer = new AspectRatioFrameLayout(context);
        textureView = new TextureView(context);
        mTextureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The url is a local path or a network address; cacheWithPlay has no cache behind it here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    /** Mutes or unmutes the shared player, through GSYVideoManager. */
    public void setNeedMute(boolean needMute) {
        GSYVideoManager.instance().setNeedMute(needMute);
    }

    /** As setUp: the url is only kept until playing starts; cachePath and headers have nothing behind them here. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, java.io.File cachePath,
                             java.util.Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** A cover view, hidden while the video shows and shown again when it stops. */
    public void setThumbImageView(View view) {
        this.thumbImageView = view;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        player = GSYVideoManager.instance().start(this, playPosition);
        prepared = false;
        int showType = GSYVideoType.getShowType();
        mTextureViewContainer.setResizeMode(showType == GSYVideoType.SCREEN_TYPE_FULL ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                : showType == GSYVideoType.SCREEN_MATCH_FULL ? AspectRatioFrameLayout.RESIZE_MODE_FILL
                : AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.addListener(this);
        player.setVideoTextureView(textureView);
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setMediaItem(MediaItem.fromUri(url));
        if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url);
        player.prepare();
        player.play();
    }

    public boolean isInPlayingState() {
        return player != null && player.getPlaybackState() != Player.STATE_ENDED;
    }

    /** Stops this view's video if it is the one playing. */
    public void release() {
        if (player != null) GSYVideoManager.releaseAllVideos();
    }

    /** Called by GSYVideoManager once this view's player has been released. */
    public void onCompletion() {
        removeCallbacks(progressTick);
        player = null;
        if (thumbImageView != null) thumbImageView.setVisibility(VISIBLE);
        if (videoAllCallBack != null) videoAllCallBack.onComplete(url);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            if (thumbImageView != null) thumbImageView.setVisibility(GONE);
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url);
            post(progressTick);
        } else if (state == Player.STATE_ENDED && videoAllCallBack != null) {
            videoAllCallBack.onAutoComplete(url);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            mTextureViewContainer.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
        }
    }

    private void reportProgress() {
        if (player == null) return;
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        if (progressListener != null && duration > 0) {
            progressListener.onProgress(position * 100 / duration, player.getBufferedPercentage(), position, duration);
        }
        postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }
}
