/*
 * Implements the binding for common_item_null, whose RelativeLayout root is the only mapped view.
 * setVariable routes the three variable ids from BR to the typed setters, which store values in
 * the parent's fields without touching the dirty flags or scheduling a rebind. executeBindings
 * writes nothing to the views and only clears the flags.
 */
package io.telnonor.lite.modules.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.base.BaseBindAdapter;
import io.telnonor.lite.modules.common.BR;

public class CommonItemNullBindingImpl extends CommonItemNullBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without includes or id-mapped children, mapBindings below needs a single slot, for the
        // root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CommonItemNullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CommonItemNullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x8L;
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
        // Ids are compared against the BR constants; an id matching none of them leaves
        // variableSet false.
        if (BR.itemData == variableId) {
            // Any object is accepted for the item.
            setItemData((Object) variable);
        }
        else if (BR.presenterAdapter == variableId) {
            setPresenterAdapter((BaseBindAdapter) variable);
        }
        else if (BR.positionAdapter == variableId) {
            // The Integer cast is unboxed into an int, so a null value throws NullPointerException
            // and a non-Integer throws ClassCastException.
            setPositionAdapter((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable Object ItemData) {
        // Only the field changes; no rebind is requested, so the views keep their state.
        this.mItemData = ItemData;
    }
    @Override
    public void setPresenterAdapter(@Nullable BaseBindAdapter PresenterAdapter) {
        this.mPresenterAdapter = PresenterAdapter;
    }
    @Override
    public void setPositionAdapter(int PositionAdapter) {
        this.mPositionAdapter = PositionAdapter;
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
