/*
 * Concrete binding for common_select_friend_edit_root_layout. sViewsWithIds maps each view ID to a
 * slot, and mapBindings uses that map to walk the inflated tree into a 12-slot array. The private
 * constructor then hands the slots to the superclass fields, with slot 0 as the root. The layout
 * has no variables or observed fields, so the dirty-flag methods only track whether a pass of
 * executeBindings is still pending.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class CommonSelectFriendEditRootLayoutBindingImpl extends CommonSelectFriendEditRootLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read in the private constructor. Slot 0 is kept
        // for the root, so it is absent from this map.
        sViewsWithIds = new android.util.SparseIntArray();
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

    public CommonSelectFriendEditRootLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the eleven mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommonSelectFriendEditRootLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tag on the root view that mapBindings read. setRootTag then stores this
        // binding on the root so it can be found from the view later.
        this.cLViewRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only thing to track is the pending pass.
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
            // Accepts any variableId and reports it as set without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No observable fields are registered, so no change ever triggers a rebind.
            default :return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
