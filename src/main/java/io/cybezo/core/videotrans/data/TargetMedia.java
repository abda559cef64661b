package io.cybezo.core.videotrans.data;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The output of a transformation: the file it is written to, one target track per source track,
 * and, once published, the content uri it can be read through.
 */
public class TargetMedia {

    public File targetFile;
    public List<TargetTrack> tracks = new ArrayList<>();
    private Uri contentUri;

    public void setTargetFile(File targetFile) {
        this.targetFile = targetFile;
    }

    /**
     * Video tracks are transcoded with a copy of their source format (so it can be changed
     * without touching the source); audio and other tracks are copied as they are.
     */
    public void setTracks(List<MediaTrackFormat> sourceTracks) {
        tracks = new ArrayList<>(sourceTracks.size());
        for (MediaTrackFormat format : sourceTracks) {
            if (format instanceof VideoTrackFormat) {
                tracks.add(new TargetVideoTrack(format.index, true, true, new VideoTrackFormat((VideoTrackFormat) format)));
            } else if (format instanceof AudioTrackFormat) {
                tracks.add(new TargetAudioTrack(format.index, true, false, new AudioTrackFormat((AudioTrackFormat) format)));
            } else {
                tracks.add(new TargetTrack(format.index, true, false, format));
            }
        }
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }
}
