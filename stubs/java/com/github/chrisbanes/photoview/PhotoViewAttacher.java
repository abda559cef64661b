// Stand-in for PhotoView's attacher (PhotoView is served by no registry): it handles no touch, so the picture stays at scale 1.
package com.github.chrisbanes.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class PhotoViewAttacher implements View.OnTouchListener {
    private float maximumScale = 3f;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private OnScaleChangedListener scaleChangeListener;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public float getScale() {
        return 1f;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.scaleChangeListener = listener;
    }
}
