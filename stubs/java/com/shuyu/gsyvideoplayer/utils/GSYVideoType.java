// Stand-in for GSYVideoPlayer's GSYVideoType (no registry serves GSYVideoPlayer): the global scaling mode of the video picture.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Whole picture inside the view, keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Fills the view, cropping what overflows. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** Stretched to the view's size. */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
