/*
 * Wires the campus plant search layout to its five superclass fields through a static id-to-slot
 * table, and keeps a one-bit dirty state. Construction maps the views and casts each slot into its
 * field. It then clears the root's tag, attaches this binding to the root and invalidates.
 * executeBindings only clears the bit, so hasPendingBindings reports true from invalidateAll until
 * that pass runs.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class ViewCampusPlantSearchBindingImpl extends ViewCampusPlantSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root. They follow this table, not the
        // constructor's parameter order.
        sViewsWithIds.put(R.id.rvPlantCampusSearch, 1);
        sViewsWithIds.put(R.id.clSearchEmpty, 2);
        sViewsWithIds.put(R.id.tvCampusTopName, 3);
        sViewsWithIds.put(R.id.tvCampusMessage, 4);
        sViewsWithIds.put(R.id.ivCampusAdd, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootView;

    public ViewCampusPlantSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewCampusPlantSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the superclass parameters: clSearchEmpty is slot 2 but the
        // first view argument, and rvPlantCampusSearch is slot 1 but the third.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (io.telnonor.lite.view.GradientTextView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            );
        this.boundRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootView.setTag(null);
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
            // Any nonzero bit counts as pending. The read uses the same lock that invalidateAll
            // and executeBindings use when they write.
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
        // Returning false means no field change ever sets a dirty bit.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
