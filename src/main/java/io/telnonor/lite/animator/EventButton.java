package io.telnonor.lite.animator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that reports taps, double taps and long presses to one listener. A long press
 * is reported with ACTION_DOWN when it starts and with ACTION_UP when the finger is lifted.
 */
public class EventButton extends AppCompatImageView {

    public interface OnEventListener {
        void onClick(View view);

        void onDoubleClick(View view);

        void onLongPress(View view, int action);
    }

    private OnEventListener listener;
    private boolean longPressing = false;
    private long lastTapTime = 0;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressing = true;
            if (listener != null) {
                listener.onLongPress(EventButton.this, MotionEvent.ACTION_DOWN);
            }
        }
    };

    public EventButton(Context context) {
        this(context, null);
    }

    public EventButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressing = false;
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (longPressing) {
                    longPressing = false;
                    if (listener != null) {
                        listener.onLongPress(this, MotionEvent.ACTION_UP);
                    }
                } else if (listener != null) {
                    long now = System.currentTimeMillis();
                    // A second tap inside the double-tap timeout counts as a double click.
                    if (now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastTapTime = 0;
                        listener.onDoubleClick(this);
                    } else {
                        lastTapTime = now;
                        listener.onClick(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (longPressing) {
                    longPressing = false;
                    if (listener != null) {
                        listener.onLongPress(this, MotionEvent.ACTION_CANCEL);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
