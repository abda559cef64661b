package io.cybezo.core.videotrans.data;

/**
 * One track of a media file as the extractor reports it: its index in the file and its MIME type.
 */
public abstract class MediaTrackFormat {

    public int index;
    public String mimeType;

    MediaTrackFormat(int index, String mimeType) {
        this.index = index;
        this.mimeType = mimeType;
    }
}
