package io.cybezo.core.videotrans.data;

/**
 * An audio track's format; -1 marks a value the file does not state.
 */
public class AudioTrackFormat extends MediaTrackFormat {

    public int channelCount;
    public int samplingRate;
    public int bitrate;
    public long duration;

    public AudioTrackFormat(int index, String mimeType) {
        super(index, mimeType);
    }

    public AudioTrackFormat(AudioTrackFormat format) {
        super(format.index, format.mimeType);
        this.channelCount = format.channelCount;
        this.samplingRate = format.samplingRate;
        this.bitrate = format.bitrate;
        this.duration = format.duration;
    }
}
