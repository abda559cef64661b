/*
 * Concrete binding for the friend-selection editor layout, with no variables and no observed
 * fields. A static table maps eleven child view ids to slots 1 to 11 of a twelve-slot array.
 * mapBindings fills that array from the inflated tree, with slot 0 holding the root, and the
 * private constructor passes the slots to the base class. The dirty-flag methods carry the state
 * for the rebind cycle, but executeBindings has nothing to apply, so a rebind only clears the
 * flag.
 */
package io.telnonor.lite.modules.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.common.R;

public class CommonSelectFriendEditRootCommenLayoutBindingImpl extends CommonSelectFriendEditRootCommenLayoutBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the bindings array. For example, R.id.editView maps to 8,
        // and the constructor casts bindings[8] to AppCompatEditText and passes it as editView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectedViewRoot, 1);
        sViewsWithIds.put(R.id.selectedView, 2);
        sViewsWithIds.put(R.id.selectedFriendList, 3);
        sViewsWithIds.put(R.id.addBtn, 4);
        sViewsWithIds.put(R.id.selectedViewDone, 5);
        sViewsWithIds.put(R.id.doneBnt, 6);
        sViewsWithIds.put(R.id.clInput, 7);
        sViewsWithIds.put(R.id.editView, 8);
        sViewsWithIds.put(R.id.clearBnt, 9);
        sViewsWithIds.put(R.id.editCloseBtn, 10);
        sViewsWithIds.put(R.id.fl_keyboard_plate, 11);
    }

    public CommonSelectFriendEditRootCommenLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root at index 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommonSelectFriendEditRootCommenLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; bindings[0], the root, becomes cLViewRoot.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Clears whatever tag the root carried; setRootTag then associates this binding with the
        // root view.
        this.cLViewRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags locks this object, which keeps the flag consistent
        // between invalidateAll, hasPendingBindings and executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags; after this, hasPendingBindings returns false until invalidateAll runs
     * again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 1, and bit 0 is
     * the only flag used.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
