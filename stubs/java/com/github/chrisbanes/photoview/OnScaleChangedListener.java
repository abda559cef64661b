// Stand-in for PhotoView's scale listener (PhotoView is served by no registry).
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
