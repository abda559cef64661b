/*
 * Fills FragmentCoinLoadBinding from an inflated coin-load layout. A static table gives each of
 * eight view ids a slot in the array that mapBindings fills, and the private constructor casts
 * slots 1 to 8 into the superclass parameters in declaration order. The layout binds no variables
 * or observables, so the only state is the dirty flag. invalidateAll sets it to 1 and requests a
 * rebind, hasPendingBindings reports it as non-zero, and executeBindings clears it without
 * touching any view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class FragmentCoinLoadBindingImpl extends FragmentCoinLoadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coin_frame, 1);
        sViewsWithIds.put(R.id.skeleton_layout, 2);
        sViewsWithIds.put(R.id.sv_1, 3);
        sViewsWithIds.put(R.id.sv_2, 4);
        sViewsWithIds.put(R.id.sv_3, 5);
        sViewsWithIds.put(R.id.sv_4, 6);
        sViewsWithIds.put(R.id.sv_5, 7);
        sViewsWithIds.put(R.id.sv_6, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCoinLoadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the eight ids plus slot 0, which mapBindings uses for the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCoinLoadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (io.telnonor.lite.view.StaticSkeletonView) bindings[3]
            , (io.telnonor.lite.view.StaticSkeletonView) bindings[4]
            , (io.telnonor.lite.view.StaticSkeletonView) bindings[5]
            , (io.telnonor.lite.view.StaticSkeletonView) bindings[6]
            , (io.telnonor.lite.view.StaticSkeletonView) bindings[7]
            , (io.telnonor.lite.view.StaticSkeletonView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling invalidateAll last leaves the binding with a pending pass, so hasPendingBindings
        // returns true until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the base class is told there are zero local fields, so no observable
        // change can be routed here.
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
