/*
 * Data binding for the my-points item layout. The constructor collects the root and six tagged
 * child views into a seven-slot array through mapBindings, passes slots 1 to 6 to the superclass
 * and keeps slot 0 as the root. Dirty state is one flag word guarded by the instance lock.
 * invalidateAll sets that word and requests a rebind, and executeBindings clears it without
 * writing to any view, so no variable or observable field drives this layout's contents.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public class ItemMyPointsBindingImpl extends ItemMyPointsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is taken by the root,
        // which is why mapBindings is asked for 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPoints, 1);
        sViewsWithIds.put(R.id.tvPointsCode, 2);
        sViewsWithIds.put(R.id.tvPointsStatus, 3);
        sViewsWithIds.put(R.id.tvPointsDate, 4);
        sViewsWithIds.put(R.id.tvPointsIcon, 5);
        sViewsWithIds.put(R.id.tvPoints, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1 so every bit reads as dirty until the first invalidateAll or executeBindings.
     * Any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1;

    public ItemMyPointsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemMyPointsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (UTTextView) bindings[6]
                , (UTTextView) bindings[2]
                , (UTTextView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (UTTextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind, which ends in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Reports every variable id as set, whatever its value. Nothing is stored here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes the same lock as invalidateAll and hasPendingBindings, and only resets the
            // flags.
            mDirtyFlags = 0;
        }
    }

}
