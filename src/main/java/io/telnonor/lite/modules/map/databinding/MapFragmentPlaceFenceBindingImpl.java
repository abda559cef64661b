/*
 * Binds the place-fence layout, whose only tracked view is its root FrameLayout. With no id map,
 * mapBindings fills a 1-slot array holding just the root. That root becomes layoutContainer, so
 * there is no separate root field. The dirty-flag methods only record and clear a pending rebind,
 * since no variables or fields are observed.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MapFragmentPlaceFenceBindingImpl extends MapFragmentPlaceFenceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * -1L marks the binding dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MapFragmentPlaceFenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, and sViewsWithIds is null, so only the root in slot 0 is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MapFragmentPlaceFenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
        );
        // layoutContainer is the root, so its tag is cleared through the inherited field before
        // setRootTag stores this binding on it.
        this.layoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
