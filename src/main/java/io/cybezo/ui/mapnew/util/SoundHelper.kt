/*
 * Plays a movement sound for one map marker while that marker is moving, and ties playback to a
 * lifecycle. Assigning a different marker runs update, which stops any sound and restarts it only
 * if the marker's user or mine data reports isMove. Starting fetches the effect through
 * EffectLoader and plays it with a new SoundPoolHelper. ON_STOP parks the marker and stops
 * playback, ON_RESUME restores it, and ON_DESTROY unregisters and stops.
 */
package io.cybezo.ui.mapnew.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.resource.effect.EffectLoader
import io.telnonor.lite.utils.ex.logi
import io.cybezo.utils.SoundPoolHelper

class SoundHelper(val viewLifecycleOwner: LifecycleOwner) : LifecycleEventObserver {
    private var mSoundPoolHelper: SoundPoolHelper? = null
    /**
     * Assigning an equal marker, by equals, does nothing, so playback isn't restarted.
     */
    var needPlaySoundMarker: MarkerDataNew? = null
        set(value) {
            if (value != field) {
                field = value
                update()
            }
        }
    private var isPlay = false

    /**
     * markerType 2 reads userData, 1 reads mineData; any other type or a missing id gives 1.
     */
    private fun getSoundId() =
        if (needPlaySoundMarker?.markerType == 2)
            needPlaySoundMarker?.userData?.moveEffectId ?: 1
        else if (needPlaySoundMarker?.markerType == 1)
            needPlaySoundMarker?.mineData?.moveEffectId ?: 1
        else
            1

    init {
        viewLifecycleOwner.lifecycle.addObserver(this)
        mSoundPoolHelper = SoundPoolHelper()
    }

    private fun setPlaySound(isPlaySound: Boolean) {
        logi("isPlaySound==$isPlaySound", "setPlaySound")
        if (isPlaySound) {
            // isPlay keeps repeated start calls from adding a second LiveData observer.
            if (isPlay) {
                return
            }
            isPlay = true
            mSoundPoolHelper = SoundPoolHelper()
            EffectLoader.loadEffectById(getSoundId()).observe(viewLifecycleOwner) {
                if (it?.audioFile != null)
                    it.audioFile?.let { it1 ->
                        logi(it1, "SoundPoolHelper")
                    }
                if (!it?.audioFile.isNullOrBlank()) {
                    mSoundPoolHelper?.loadAndPlay("marker_move_sound_bubbels",
                        it?.audioFile,
                        false)
                }
            }
        } else {
            mSoundPoolHelper?.release()
            isPlay = false
        }
    }

    /**
     * Stopping first resets isPlay, so the start call below isn't skipped while the previous
     * marker's sound is playing.
     */
    private fun update() {
        setPlaySound(false)
        val marker = if (needPlaySoundMarker?.markerType == 2) {
            needPlaySoundMarker?.userData
        } else if (needPlaySoundMarker?.markerType == 1) {
            needPlaySoundMarker?.mineData
        } else {
            null
        }
        if (marker?.isMove == true) {
            setPlaySound(true)
        } else {
            setPlaySound(false)
        }
    }

    private var needPlaySoundMarker1: MarkerDataNew? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            needPlaySoundMarker = null
            setPlaySound(false)
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // Saved before clearing, since assigning null runs update and stops the sound.
            needPlaySoundMarker1 = needPlaySoundMarker
            needPlaySoundMarker = null
            setPlaySound(false)
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // A marker assigned while stopped wins over the saved one; restoring through the
            // setter restarts playback if that marker is still moving.
            if (needPlaySoundMarker == null) {
                needPlaySoundMarker = needPlaySoundMarker1
            }
            needPlaySoundMarker1 = null
        }
        logi(event.toString(), "onStateChanged")
    }
}
