/*
 * Concrete binding for what_up_exprire. Its constructor resolves the three id'd views and the
 * ConstraintLayout root in one pass and hands them to the base class. With no variables or
 * observed fields, a binding pass only clears the dirty flag. That flag is the shared state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings resets it, each under the
 * object's lock.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class WhatUpExprireBindingImpl extends WhatUpExprireBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // four slots are needed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeBk, 1);
        sViewsWithIds.put(R.id.contentW, 2);
        sViewsWithIds.put(R.id.timeTxt, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WhatUpExprireBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 4-element array: [0] the root, [1] closeBk, [2]
        // contentW, [3] timeTxt.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WhatUpExprireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.telnonor.lite.view.RainbowBKView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            );
        // The root has no public field, so it is kept privately as mboundView0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared first, then setRootTag stores this binding on the root view.
        setRootTag(root);
        // Runs after the field initializer, so the dirty flag goes from all bits set to 1, and a
        // first binding pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; any variableId and value give true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is the whole pass; hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
