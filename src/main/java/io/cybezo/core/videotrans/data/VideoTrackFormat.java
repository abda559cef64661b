package io.cybezo.core.videotrans.data;

/**
 * A video track's format; -1 marks a value the file does not state.
 */
public class VideoTrackFormat extends MediaTrackFormat {

    public int width;
    public int height;
    public int bitrate;
    public int frameRate;
    public int keyFrameInterval;
    public long duration;
    public int rotation;

    public VideoTrackFormat(int index, String mimeType) {
        super(index, mimeType);
    }

    public VideoTrackFormat(VideoTrackFormat format) {
        super(format.index, format.mimeType);
        this.width = format.width;
        this.height = format.height;
        this.bitrate = format.bitrate;
        this.frameRate = format.frameRate;
        this.keyFrameInterval = format.keyFrameInterval;
        this.duration = format.duration;
        this.rotation = format.rotation;
    }
}
