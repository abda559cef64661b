package io.cybezo.view.wheel.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import io.cybezo.view.wheel.contract.OnWheelChangedListener;

/**
 * A vertical wheel of text items. Dragging or flinging turns it; it always comes to rest with one
 * item in the middle, which is the selected item and is drawn larger and brighter than the rest.
 */
public class WheelView extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    /** Items shown at once: the selected one and two on each side. */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private float textSize;
    private float selectedTextSize;
    private int textColor = Color.argb(0x66, 0xFF, 0xFF, 0xFF);
    private int selectedTextColor = Color.WHITE;
    /** 0 left, 1 centre, 2 right. */
    private int textAlign = 1;
    private int itemHeight;

    /** How far the wheel has turned from its first item, in pixels. */
    private int scrollOffsetY;
    private int currentPosition;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastTouchY;
    private float downTouchY;

    private OnWheelChangedListener onWheelChangedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        updateItemHeight();
    }

    /** Shows items and selects the first. */
    public void setData(List<String> items) {
        setData(items, 0);
    }

    /** Shows items with the one at selected in the middle (an index out of range selects the nearest end). */
    public void setData(List<String> items, int selected) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        currentPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(selected, data.size() - 1));
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        scrollOffsetY = currentPosition * itemHeight;
        setScrollState(SCROLL_STATE_IDLE);
        requestLayout();
        invalidate();
    }

    /** The index of the item in the middle once the wheel has come to rest. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /** 0 aligns the items to the left padding, 1 centres them, 2 aligns them to the right padding. */
    public void setTextAlign(int align) {
        textAlign = align;
        invalidate();
    }

    /** Size in pixels of the items other than the selected one. */
    public void setTextSize(float size) {
        textSize = size;
        updateItemHeight();
    }

    /** Size in pixels of the selected item. */
    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        updateItemHeight();
    }

    /** Colour of the items other than the selected one. */
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public OnWheelChangedListener getOnWheelChangedListener() {
        return onWheelChangedListener;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    private void updateItemHeight() {
        int height = (int) (Math.max(textSize, selectedTextSize) * 2.4f);
        if (height != itemHeight) {
            itemHeight = height;
            scrollOffsetY = currentPosition * itemHeight;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        paint.setTextSize(selectedTextSize);
        float widest = 0;
        for (String item : data) {
            widest = Math.max(widest, paint.measureText(item));
        }
        int wantedWidth = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || itemHeight == 0) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int first = Math.max(0, (scrollOffsetY - (int) centerY) / itemHeight - 1);
        int last = Math.min(data.size() - 1, (scrollOffsetY + (int) centerY) / itemHeight + 1);
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + i * itemHeight - scrollOffsetY;
            float distance = Math.abs(itemCenter - centerY);
            // Within half an item of the middle an item grows towards the selected size and colour.
            float nearness = Math.max(0f, 1f - distance / itemHeight);
            paint.setTextSize(textSize + (selectedTextSize - textSize) * nearness);
            paint.setColor(nearness > 0.5f ? selectedTextColor : textColor);
            // Items fade out towards the top and bottom edges.
            float fade = Math.max(0f, 1f - distance / (centerY + itemHeight / 2f));
            paint.setAlpha((int) (Color.alpha(paint.getColor()) * fade));
            String text = data.get(i);
            float x;
            if (textAlign == 0) {
                paint.setTextAlign(Paint.Align.LEFT);
                x = getPaddingLeft();
            } else if (textAlign == 2) {
                paint.setTextAlign(Paint.Align.RIGHT);
                x = getWidth() - getPaddingRight();
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastTouchY = event.getY();
                downTouchY = lastTouchY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(event.getY() - downTouchY) < touchSlop) {
                    return true;
                }
                setScrollState(SCROLL_STATE_DRAGGING);
                scrollTo(scrollOffsetY + (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (scrollState == SCROLL_STATE_DRAGGING && Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollOffsetY, 0, (int) -velocity, 0, 0, 0, maxOffset());
                    scroller.setFinalY(snap(scroller.getFinalY()));
                } else if (scrollState == SCROLL_STATE_DRAGGING) {
                    scroller.startScroll(0, scrollOffsetY, 0, snap(scrollOffsetY) - scrollOffsetY);
                } else {
                    // A tap on an item above or below the middle turns the wheel to it.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int target = snap(scrollOffsetY + (int) (event.getY() - centerY));
                    scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY);
                }
                releaseVelocityTracker();
                setScrollState(SCROLL_STATE_SCROLLING);
                postInvalidateOnAnimation();
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                scroller.startScroll(0, scrollOffsetY, 0, snap(scrollOffsetY) - scrollOffsetY);
                setScrollState(SCROLL_STATE_SCROLLING);
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        scrollTo(snap(scrollOffsetY));
        if (onWheelChangedListener != null
                && (scrollOffsetY == 0 || scrollOffsetY == maxOffset()) && data.size() > 1) {
            onWheelChangedListener.onWheelLoopFinished(this);
        }
        setScrollState(SCROLL_STATE_IDLE);
        int position = itemHeight == 0 ? 0 : scrollOffsetY / itemHeight;
        if (position != currentPosition) {
            currentPosition = position;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelSelected(this, position);
            }
        }
    }

    private void scrollTo(int offset) {
        int clamped = Math.max(0, Math.min(offset, maxOffset()));
        if (clamped != scrollOffsetY) {
            scrollOffsetY = clamped;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelScrolled(this, scrollOffsetY);
            }
            invalidate();
        }
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private int snap(int offset) {
        if (itemHeight == 0) {
            return 0;
        }
        int clamped = Math.max(0, Math.min(offset, maxOffset()));
        return Math.round(clamped / (float) itemHeight) * itemHeight;
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelScrollStateChanged(this, state);
            }
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
