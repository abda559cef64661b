/*
 * Concrete binding for the avatar group layout. The static table maps four child ids to slots in
 * the array that mapBindings fills from the inflated tree. Slot 0 is the FrameLayout root, and the
 * constructor passes slots 1 to 4 to the superclass fields. The layout has no variables or
 * observed fields, so the dirty flag only records whether a rebind pass is still due.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.common.R;

public class CommonViewGroupAvatarBindingImpl extends CommonViewGroupAvatarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are indexes into the bindings array and must match the casts in the private
        // constructor; e.g. item_view_avatar_root goes to slot 1, which is cast to
        // ConstraintLayout.
        sViewsWithIds.put(R.id.item_view_avatar_root, 1);
        sViewsWithIds.put(R.id.item_view_avatar_two, 2);
        sViewsWithIds.put(R.id.item_view_avatar_one, 3);
        sViewsWithIds.put(R.id.item_view_avatar, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public CommonViewGroupAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root in slot 0 plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonViewGroupAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.telnonor.lite.widget.AvatarImageView) bindings[4]
            , (io.telnonor.lite.widget.AvatarImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (io.telnonor.lite.widget.AvatarImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapping read from the root; setRootTag then stores this binding on
        // the root so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses; requestRebind schedules executeBindings
                // to run.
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
        // Returns true for any id without storing the value; the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so a rebind only clears the flag, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
