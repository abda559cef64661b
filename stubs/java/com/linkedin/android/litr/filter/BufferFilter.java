// Stand-in for LiTr's BufferFilter (LiTr 1.5, which no registry serves; 1.4.16 lacks it): a filter applied to raw decoded frames.
package com.linkedin.android.litr.filter;

import android.media.MediaFormat;

import com.linkedin.android.litr.codec.Frame;

public interface BufferFilter {
    void init(MediaFormat mediaFormat);

    void apply(Frame frame);

    void release();
}
