// Stand-in for LiTr's MediaFormatUtils (LiTr 1.5, which no registry serves; 1.4.16 lacks it): reads frame rate and key-frame
// interval from a MediaFormat, whether stored as an integer or a float.
package com.linkedin.android.litr.utils;

import android.media.MediaFormat;

public class MediaFormatUtils {

    public static Number getFrameRate(MediaFormat format, Number defaultValue) {
        return getNumber(format, MediaFormat.KEY_FRAME_RATE, defaultValue);
    }

    public static Number getIFrameInterval(MediaFormat format, Number defaultValue) {
        return getNumber(format, MediaFormat.KEY_I_FRAME_INTERVAL, defaultValue);
    }

    private static Number getNumber(MediaFormat format, String key, Number defaultValue) {
        if (!format.containsKey(key)) return defaultValue;
        try {
            return format.getInteger(key);
        } catch (ClassCastException e) {
            return format.getFloat(key);
        }
    }
}
