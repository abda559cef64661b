package io.cybezo.core.videotrans.data;

/**
 * A video track of the output, with the format it is written in.
 */
public class TargetVideoTrack extends TargetTrack {

    public VideoTrackFormat trackFormat;

    public TargetVideoTrack(int sourceTrackIndex, boolean shouldInclude, boolean shouldTranscode, VideoTrackFormat format) {
        super(sourceTrackIndex, shouldInclude, shouldTranscode, format);
        this.trackFormat = format;
    }
}
