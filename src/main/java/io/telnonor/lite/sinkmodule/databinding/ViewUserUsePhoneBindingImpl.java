/*
 * Binds a layout whose root is a FrameLayout holding one UTTextView. The public constructor has
 * mapBindings collect both views into a two-slot array, and the private constructor hands them to
 * the base class. One dirty flag records whether a rebind is pending. No expressions are bound, so
 * executeBindings only clears that flag.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class ViewUserUsePhoneBindingImpl extends ViewUserUsePhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with id locationHint at index 1. Index 0, read below as the
        // FrameLayout, needs no entry here.
        sViewsWithIds.put(R.id.locationHint, 1);
    }

    public ViewUserUsePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewUserUsePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tag on the FrameLayout once mapBindings has read it; setRootTag then ties
        // root to this binding.
        this.locationLay.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use; any nonzero value makes hasPendingBindings report
                // true.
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
