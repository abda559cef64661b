package io.telnonor.lite.view.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * A gallery: items sit in one row (or column) with the selected item in the middle of the list.
 * Scrolling snaps an item to the middle, which becomes the selected one. An {@link ItemTransformer}
 * can restyle each item by how far it is from the middle (fraction 0 in the middle, -1/1 one item
 * away to the start/end).
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = OrientationHelper.VERTICAL;

    private final int mOrientation;
    /** Distance scrolled from the state where item 0 sits in the middle. */
    private int mScrollOffset = 0;
    private int mInitialSelectedPosition = 0;
    private int mCurSelectedPosition = -1;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mItemSize = 0;
    private RecyclerView mRecyclerView;
    private final SnapHelper mSnapHelper = new LinearSnapHelper();
    private ItemTransformer mItemTransformer;
    private OnItemSelectedListener mOnItemSelectedListener;

    public GalleryLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    public void attach(RecyclerView recyclerView) {
        attach(recyclerView, -1);
    }

    public void attach(RecyclerView recyclerView, int selectedPosition) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        }
        mRecyclerView = recyclerView;
        mInitialSelectedPosition = Math.max(0, selectedPosition);
        mPendingPosition = mInitialSelectedPosition;
        recyclerView.setLayoutManager(this);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifySelectedIfChanged();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int getCurSelectedPosition() {
        return mCurSelectedPosition;
    }

    /**
     * Scrolls smoothly until the item at position sits in the middle.
     */
    public void selectToPosition(int position) {
        if (mRecyclerView == null || position < 0 || position >= getItemCount()) return;
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (mOrientation == VERTICAL) {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            mCurSelectedPosition = -1;
            return;
        }
        if (state.isPreLayout()) return;
        if (mItemSize == 0) {
            View probe = recycler.getViewForPosition(0);
            measureChildWithMargins(probe, 0, 0);
            mItemSize = mOrientation == HORIZONTAL ? getDecoratedMeasuredWidth(probe) : getDecoratedMeasuredHeight(probe);
            recycler.recycleView(probe);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            int position = Math.min(mPendingPosition, getItemCount() - 1);
            mScrollOffset = position * mItemSize;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxOffset()));
        fill(recycler);
        notifySelectedIfChanged();
    }

    private int maxOffset() {
        return Math.max(0, (getItemCount() - 1) * mItemSize);
    }

    private int center() {
        return mOrientation == HORIZONTAL
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    private int length() {
        return mOrientation == HORIZONTAL ? getWidth() : getHeight();
    }

    /** Lays out the items that can be seen at the current offset and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        if (mItemSize <= 0) return;
        int center = center();
        int first = Math.max(0, (mScrollOffset - center) / mItemSize - 1);
        int last = Math.min(getItemCount() - 1, (mScrollOffset + length() - center) / mItemSize + 1);
        for (int i = first; i <= last; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int itemCenter = center + i * mItemSize - mScrollOffset;
            if (mOrientation == HORIZONTAL) {
                int w = getDecoratedMeasuredWidth(child);
                int h = getDecoratedMeasuredHeight(child);
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
                layoutDecoratedWithMargins(child, itemCenter - w / 2, top, itemCenter - w / 2 + w, top + h);
            } else {
                int w = getDecoratedMeasuredWidth(child);
                int h = getDecoratedMeasuredHeight(child);
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
                layoutDecoratedWithMargins(child, left, itemCenter - h / 2, left + w, itemCenter - h / 2 + h);
            }
            if (mItemTransformer != null) {
                float fraction = (float) (itemCenter - center) / mItemSize;
                mItemTransformer.transformItem(this, child, fraction);
            }
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) return 0;
        int target = Math.max(0, Math.min(mScrollOffset + delta, maxOffset()));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) return;
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return mOrientation == HORIZONTAL ? distanceToCenter(view) : 0;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                return mOrientation == VERTICAL ? distanceToCenter(view) : 0;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /** How far the list must move, in the scroller's sign, to bring view to the middle. */
    private int distanceToCenter(View view) {
        int viewCenter = mOrientation == HORIZONTAL
                ? (getDecoratedLeft(view) + getDecoratedRight(view)) / 2
                : (getDecoratedTop(view) + getDecoratedBottom(view)) / 2;
        return center() - viewCenter;
    }

    @Nullable
    @Override
    public android.graphics.PointF computeScrollVectorForPosition(int targetPosition) {
        int current = mItemSize > 0 ? Math.round((float) mScrollOffset / mItemSize) : 0;
        int direction = targetPosition < current ? -1 : 1;
        return mOrientation == HORIZONTAL
                ? new android.graphics.PointF(direction, 0)
                : new android.graphics.PointF(0, direction);
    }

    private void notifySelectedIfChanged() {
        if (mItemSize <= 0 || getItemCount() == 0) return;
        int selected = Math.max(0, Math.min(getItemCount() - 1, Math.round((float) mScrollOffset / mItemSize)));
        if (selected == mCurSelectedPosition) return;
        mCurSelectedPosition = selected;
        if (mOnItemSelectedListener != null && mRecyclerView != null) {
            View item = findViewByPosition(selected);
            if (item != null) {
                mOnItemSelectedListener.onItemSelected(mRecyclerView, item, selected);
            }
        }
    }

    /**
     * Restyles an item by its distance from the middle, in item sizes.
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
