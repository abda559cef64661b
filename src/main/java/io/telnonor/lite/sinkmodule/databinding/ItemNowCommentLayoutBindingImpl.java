/*
 * Connects the views of the comment item layout to its binding type and keeps a single dirty flag
 * for rebinding. The public constructor calls mapBindings, which walks the inflated tree into a
 * 12-slot array: the root goes in slot 0 and each id in sViewsWithIds goes in its listed slot. The
 * private constructor then casts those slots into the superclass arguments. No variables or
 * observed fields exist, so setVariable, onFieldChange and executeBindings write no views.
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear mDirtyFlags under
 * the instance lock.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class ItemNowCommentLayoutBindingImpl extends ItemNowCommentLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 11 with no gaps or repeats, one less than the array size of
        // 12 passed to mapBindings, because slot 0 holds the layout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.nameTv, 2);
        sViewsWithIds.put(R.id.userTypeTv, 3);
        sViewsWithIds.put(R.id.distanceTv, 4);
        sViewsWithIds.put(R.id.contentTv, 5);
        sViewsWithIds.put(R.id.timeTv, 6);
        sViewsWithIds.put(R.id.ReplyTv, 7);
        sViewsWithIds.put(R.id.childCommentRoot, 8);
        sViewsWithIds.put(R.id.moreRoot, 9);
        sViewsWithIds.put(R.id.moreCountView, 10);
        sViewsWithIds.put(R.id.hideRoot, 11);
    }

    public ItemNowCommentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemNowCommentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The first is
        // bindings[7], the view with id ReplyTv, and the tenth is bindings[0], the root
        // ConstraintLayout. A new view needs its cast placed at the matching parameter.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[1]
            , (io.cybezo.ui.now.comment.NowChildCommentViewGroup) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (io.telnonor.lite.view.LottieTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            );
        // Clears the plain tag on the view held in rootView, which mapBindings has already read.
        // setRootTag then records this binding on root so later bind lookups return it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, and bit 0x1 is the only flag this binding
                // ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variableId and ignores the value while reporting it as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The clear happens under the same lock as the writes in invalidateAll. A concurrent
            // invalidate therefore either lands before the clear or leaves the flag set for the
            // next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
