/*
 * Implements ShareDialogBinding for a binding that holds no variables and observes no fields.
 * Construction maps the layout's views into a three-slot array and passes them up. After that, the
 * rebind cycle only sets and clears a dirty flag. Every read or write of mDirtyFlags after
 * construction happens under the instance lock.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public class ShareDialogBindingImpl extends ShareDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 are fixed for the two id'd views. Slot 0 is left to mapBindings and is
        // read in the constructor as mShareRoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invite_pull_bar, 1);
        sViewsWithIds.put(R.id.invite_room_title, 2);
    }

    public ShareDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (UTTextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to find this view. setRootTag then records this
        // binding on root.
        this.mShareRoot.setTag(null);
        setRootTag(root);
        // Field initializers run after super(...), so mDirtyFlags is all ones until this call sets
        // it to 0x1. hasPendingBindings then reports true until executeBindings resets it to 0.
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
        // Stores nothing and returns true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there are no observed fields and no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
