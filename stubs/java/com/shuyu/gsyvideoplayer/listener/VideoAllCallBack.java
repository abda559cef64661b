// Stand-in for GSYVideoPlayer's VideoAllCallBack (no registry serves GSYVideoPlayer): the playback events the app listens to.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    /** Playback was stopped: the player was released or another video took the shared player. */
    void onComplete(String url, Object... objects);

    /** The video played to its end (never when looping). */
    void onAutoComplete(String url, Object... objects);
}
