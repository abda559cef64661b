/*
 * Fills the emoji avatar binding from an inflated view tree and tracks one dirty flag. mapBindings
 * places the layout root in slot 0 of a five-slot array and the ids in sViewsWithIds in slots 1 to
 * 4. The constructor passes slots 1 to 4 to the superclass and keeps slot 0 in mboundView0. With
 * no variables, executeBindings only clears mDirtyFlags, which invalidateAll sets and
 * hasPendingBindings reads under the instance lock.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class ItemNowEmojiAvatarLayoutBindingImpl extends ItemNowEmojiAvatarLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id rootView is slot 1, a FrameLayout inside the layout. It is not the
        // layout root, which is the ConstraintLayout in slot 0.
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.avatarView, 2);
        sViewsWithIds.put(R.id.emojiImage, 3);
        sViewsWithIds.put(R.id.numberTv, 4);
    }
    /**
     * Holds the layout root cast from bindings[0]. The root has no entry in sViewsWithIds and no
     * superclass field, so it is kept here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemNowEmojiAvatarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNowEmojiAvatarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it; setRootTag then stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variableId is accepted and its value is dropped, because no field stores
        // variables.
        boolean variableSet = true;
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
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll sets bit 0x1
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
