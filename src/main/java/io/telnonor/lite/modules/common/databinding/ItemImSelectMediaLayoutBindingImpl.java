/*
 * Builds the media-selection item binding by finding the root and its three child views in one
 * pass over the inflated tree, storing them and tagging the root with the binding. The layout has
 * no variables or observable fields, so a rebind computes nothing. The dirty flags only record
 * whether a rebind is pending: invalidateAll sets them and executeBindings clears them.
 */
package io.telnonor.lite.modules.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public class ItemImSelectMediaLayoutBindingImpl extends ItemImSelectMediaLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so
        // four slots are needed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.videoTimeTv, 2);
        sViewsWithIds.put(R.id.selectIndexTv, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemImSelectMediaLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemImSelectMediaLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes selectIndexTv before videoTimeTv, so slots 3 and 2 go in
        // that order to match the id map.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (UTTextView) bindings[3]
            , (UTTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by now; invalidateAll
        // narrows it to bit 1 and requests a rebind.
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
            // Any id is accepted and nothing is stored, as the layout declares no variables.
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
    // all bits set: every binding starts out dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
