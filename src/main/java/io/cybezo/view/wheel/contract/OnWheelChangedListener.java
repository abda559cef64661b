package io.cybezo.view.wheel.contract;

import io.cybezo.view.wheel.wheelView.WheelView;

/** Hears a {@link WheelView} move and settle. */
public interface OnWheelChangedListener {

    /** The wheel moved; offset is the distance in pixels of the wheel from its first item. */
    void onWheelScrolled(WheelView view, int offset);

    /** The wheel settled on a new item; position indexes the list given to setData. */
    void onWheelSelected(WheelView view, int position);

    /** The scroll state changed: {@link WheelView#SCROLL_STATE_IDLE}, DRAGGING or SCROLLING. */
    void onWheelScrollStateChanged(WheelView view, int state);

    /** A fling ran into an end of the list and stopped there. */
    void onWheelLoopFinished(WheelView view);
}
