package io.cybezo.core.videotrans.data;

/**
 * How the audio level is treated in a transcode. A default config keeps the audio at its source
 * level, so audio tracks are copied without re-encoding.
 */
public class AudioVolumeConfig {
}
