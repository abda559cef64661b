package io.cybezo.core.videotrans.data;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.linkedin.android.litr.utils.MediaFormatUtils;
import com.linkedin.android.litr.utils.TranscoderUtils;

import java.util.ArrayList;
import java.util.List;

import io.cybezo.core.log.CTLog;

/**
 * A media file to transform: its uri, size in bytes, duration in seconds and its tracks.
 */
public class SourceMedia {

    private static final CTLog log = new CTLog("SourceMedia");

    public Uri uri;
    public long size;
    public float duration;
    public List<MediaTrackFormat> tracks = new ArrayList<>();

    /**
     * Reads uri's size, duration and track formats into sourceMedia. A file that cannot be read
     * leaves it with no tracks.
     */
    public static void updateSourceMedia(SourceMedia sourceMedia, Uri uri, Context context) {
        sourceMedia.uri = uri;
        sourceMedia.size = TranscoderUtils.getSize(context, uri);
        sourceMedia.tracks = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        MediaExtractor extractor = null;
        try {
            retriever.setDataSource(context, uri);
            String durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            sourceMedia.duration = durationMs == null ? 0f : Long.parseLong(durationMs) / 1000f;

            extractor = new MediaExtractor();
            extractor.setDataSource(context, uri, null);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat mediaFormat = extractor.getTrackFormat(i);
                String mimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (mimeType == null) {
                    continue;
                }
                if (mimeType.startsWith("video")) {
                    VideoTrackFormat format = new VideoTrackFormat(i, mimeType);
                    format.width = getInt(mediaFormat, MediaFormat.KEY_WIDTH, -1);
                    format.height = getInt(mediaFormat, MediaFormat.KEY_HEIGHT, -1);
                    format.duration = getLong(mediaFormat, MediaFormat.KEY_DURATION);
                    format.frameRate = MediaFormatUtils.getFrameRate(mediaFormat, -1).intValue();
                    format.keyFrameInterval = MediaFormatUtils.getIFrameInterval(mediaFormat, -1).intValue();
                    format.rotation = getInt(mediaFormat, "rotation-degrees", 0);
                    format.bitrate = getInt(mediaFormat, MediaFormat.KEY_BIT_RATE, -1);
                    sourceMedia.tracks.add(format);
                } else if (mimeType.startsWith("audio")) {
                    AudioTrackFormat format = new AudioTrackFormat(i, mimeType);
                    format.channelCount = getInt(mediaFormat, MediaFormat.KEY_CHANNEL_COUNT, -1);
                    format.samplingRate = getInt(mediaFormat, MediaFormat.KEY_SAMPLE_RATE, -1);
                    format.duration = getLong(mediaFormat, MediaFormat.KEY_DURATION);
                    format.bitrate = getInt(mediaFormat, MediaFormat.KEY_BIT_RATE, -1);
                    sourceMedia.tracks.add(format);
                } else {
                    sourceMedia.tracks.add(new GenericTrackFormat(i, mimeType));
                }
            }
        } catch (Exception e) {
            log.e(e);
        } finally {
            if (extractor != null) {
                extractor.release();
            }
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int getInt(MediaFormat mediaFormat, String key, int defaultValue) {
        return mediaFormat.containsKey(key) ? mediaFormat.getInteger(key) : defaultValue;
    }

    private static long getLong(MediaFormat mediaFormat, String key) {
        return mediaFormat.containsKey(key) ? mediaFormat.getLong(key) : -1L;
    }
}
