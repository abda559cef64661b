/*
 * Named phases of loading and playing a voice item, stored in IMVoicePlayInfo.playState.
 */
package io.telnonor.lite.im.data

enum class PlayState {
    LoadingStart, LoadingFail, LoadingEnd, PlayingStart, IsPlaying, Normal
}
