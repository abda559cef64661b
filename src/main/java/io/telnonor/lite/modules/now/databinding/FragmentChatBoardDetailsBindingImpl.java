/*
 * Implements the chat board details binding for a layout that has no variables and no observed
 * fields. The public constructor has mapBindings fill a 24-slot array, with the root in slot 0 and
 * the 23 ids of sViewsWithIds in slots 1 to 23. The private constructor then casts each slot to
 * its view type and passes it to the superclass. Afterwards it marks the binding dirty and
 * requests a rebind, and hasPendingBindings reports true until executeBindings clears the flags.
 */
package io.telnonor.lite.modules.now.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.now.R;

public class FragmentChatBoardDetailsBindingImpl extends FragmentChatBoardDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow the order the ids are put here, and they fix the indexes read in the
        // private constructor; changing one side without the other hands views to the wrong fields
        // or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bar, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.rl_back, 3);
        sViewsWithIds.put(R.id.rl_menu, 4);
        sViewsWithIds.put(R.id.rl_share, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.layout_avatar, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.view_cell, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.view_topic, 11);
        sViewsWithIds.put(R.id.view_topic_banner, 12);
        sViewsWithIds.put(R.id.comment_frame, 13);
        sViewsWithIds.put(R.id.view_bottom, 14);
        sViewsWithIds.put(R.id.controller_frame, 15);
        sViewsWithIds.put(R.id.click_frame, 16);
        sViewsWithIds.put(R.id.ll_bottom, 17);
        sViewsWithIds.put(R.id.comment_view, 18);
        sViewsWithIds.put(R.id.view_tread_like, 19);
        sViewsWithIds.put(R.id.empty_view, 20);
        sViewsWithIds.put(R.id.touch_frame, 21);
        sViewsWithIds.put(R.id.loading_layout, 22);
        sViewsWithIds.put(R.id.loading_view, 23);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentChatBoardDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one root slot plus the 23 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentChatBoardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes fields alphabetically, so slots are read out of order: clickFrame
        // comes first from slot 16, followed by commentFrame from slot 13.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[13]
                , (io.telnonor.lite.bbs.view.CommentView) bindings[18]
                , (android.widget.FrameLayout) bindings[15]
                , (io.telnonor.lite.component.empty.EmptyView) bindings[20]
                , (io.telnonor.lite.view.AnonymAvatarLayout) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
                , (android.widget.RelativeLayout) bindings[22]
                , (io.telnonor.lite.view.LoadingView) bindings[23]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[8]
                , (io.telnonor.lite.bbs.view.TouchFrameLayout) bindings[21]
                , (io.cybezo.utwidget.UTTextView) bindings[10]
                , (io.cybezo.utwidget.UTTextView) bindings[6]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[14]
                , (io.telnonor.lite.bbs.view.ChatBoardCellView) bindings[9]
                , (io.telnonor.lite.bbs.view.TopicLabelView) bindings[11]
                , (io.telnonor.lite.bbs.view.TopicBannerView) bindings[12]
                , (io.telnonor.lite.bbs.view.TreadLikeView) bindings[19]
        );
        // Matches the field initializer; invalidateAll then replaces it with the single flag 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only flag, bit 0x1, and asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized with the writers in invalidateAll and executeBindings, so the flag is read
        // consistently across threads.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any variableId and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets under the same lock as invalidateAll, so a concurrent invalidation either happens
        // before this reset or leaves 0x1 set after it, together with a new rebind request.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
