package io.cybezo.core.videotrans.data;

/**
 * A track that is neither video nor audio (subtitles, metadata); it is only ever copied.
 */
public class GenericTrackFormat extends MediaTrackFormat {

    public GenericTrackFormat(int index, String mimeType) {
        super(index, mimeType);
    }
}
