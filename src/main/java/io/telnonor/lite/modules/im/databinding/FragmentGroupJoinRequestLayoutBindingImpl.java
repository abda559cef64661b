/*
 * Builds the group join request binding from an inflated view tree, mapping titleTv to slot 1 and
 * recyclerView to slot 2 of a 3-slot array whose slot 0 is the ConstraintLayout root. The
 * constructor passes recyclerView before titleTv, matching the parent's parameter order rather
 * than slot order. Its rebinding state is one dirty-flag word under this object's lock, set by
 * invalidateAll and cleared by executeBindings.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class FragmentGroupJoinRequestLayoutBindingImpl extends FragmentGroupJoinRequestLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentGroupJoinRequestLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 covers the root slot plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentGroupJoinRequestLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the parent constructor takes recyclerView before titleTv;
        // swapping the two would make both casts fail.
        super(bindingComponent, root, 0
              , (androidx.recyclerview.widget.RecyclerView) bindings[2]
              , (io.cybezo.utwidget.UTTextView) bindings[1]
        );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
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
        // Treats any variable id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
