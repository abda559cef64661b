/*
 * Concrete binding for the friend selection layout that resolves its list, its title and its root
 * layout once, and then has nothing to evaluate. sViewsWithIds assigns the title slot 1 and the
 * list slot 2. mapBindings fills a three-element array from the inflated tree using that table,
 * and the private constructor passes the slots to the parent's fields. mDirtyFlags is the only
 * mutable state: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package io.telnonor.lite.modules.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;

public class CommonFragmentUtFriendSelectLayoutBindingImpl extends CommonFragmentUtFriendSelectLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root ConstraintLayout, so the two identified views take slots 1
        // and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommonFragmentUtFriendSelectLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 covers slots 0, 1 and 2; a smaller size would leave no room for the list at
        // slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommonFragmentUtFriendSelectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the list first and the title second, so slot 2 is passed before slot
        // 1.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.view.SteerableRecycleView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the layout's tag and then calling setRootTag stores this binding on the root
        // view for later lookup of the same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value set by the field initializer with 1 and queues the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because the layout has no variables.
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
        // No local fields are observed (count 0), so nothing is ever reported as changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs writing to the views, so executing bindings only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
