// Stand-in for VideoProcessor (com.hw.videoprocessor), which no registry serves: this build has no video codec to
// re-encode with, so process() throws an IOException instead of resizing.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.IOException;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private int outWidth;
        private int outHeight;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            return this;
        }

        public void process() throws Exception {
            throw new IOException("no video codec here: cannot resize " + input + " to " + outWidth + "x" + outHeight
                    + " into " + output);
        }
    }
}
