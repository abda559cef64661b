/*
 * Concrete binding for map_thc_buy_layout: the public constructor maps every id listed in
 * sViewsWithIds to a slot of one array during a single tree walk, and the private constructor
 * casts the slots into the parent's fields. No variables are bound, so the dirty flag only
 * switches between pending and clean, and executeBindings changes no views.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapThcBuyLayoutBindingImpl extends MapThcBuyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot map, e.g. vipRootView goes to slot 1 and complaintView to slot 6; slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.vipRootView, 1);
        sViewsWithIds.put(R.id.vipTitleView, 2);
        sViewsWithIds.put(R.id.defView, 3);
        sViewsWithIds.put(R.id.listView, 4);
        sViewsWithIds.put(R.id.agreementTv, 5);
        sViewsWithIds.put(R.id.complaintView, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public MapThcBuyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MapThcBuyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken from the array in alphabetical field order, so the slots appear as
        // 5, 6, 3, 4, 1, 2.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.telnonor.lite.map.treasureHunt.view.ContactUsView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (io.cybezo.widget.NoScrollRecycleView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            );
        // Slot 0 holds the root NestedScrollView that wraps the rest of the layout.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero flag marks a rebind as pending, and requestRebind then
                // schedules executeBindings, which resets the flag to 0.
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
