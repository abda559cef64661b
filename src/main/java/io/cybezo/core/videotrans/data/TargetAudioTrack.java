package io.cybezo.core.videotrans.data;

/**
 * An audio track of the output, with the format it is written in.
 */
public class TargetAudioTrack extends TargetTrack {

    public AudioTrackFormat trackFormat;

    public TargetAudioTrack(int sourceTrackIndex, boolean shouldInclude, boolean shouldTranscode, AudioTrackFormat format) {
        super(sourceTrackIndex, shouldInclude, shouldTranscode, format);
        this.trackFormat = format;
    }
}
