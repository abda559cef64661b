/*
 * Concrete binding for the planet content layout. The constructor has the library map the inflated
 * tree once into a seven-slot array, with slot 0 for the root and slots 1 to 6 from the id table.
 * It then passes six of those views to the parent class in its parameter order. With no variables
 * or observed fields, mDirtyFlags is the only state. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it, each under the object's lock.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class ViewPlanetContentBindingImpl extends ViewPlanetContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to an array slot; for example R.id.scrollView goes to slot 5, which the
        // constructor casts to StretchScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvHot, 1);
        sViewsWithIds.put(R.id.tvPlanetName, 2);
        sViewsWithIds.put(R.id.imgBadge, 3);
        sViewsWithIds.put(R.id.tvPlanetPic, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.content, 6);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ViewPlanetContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root slot plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPlanetContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameter list: content from slot 6 first,
        // then imgBadge from 3, scrollView from 5, and the three text views from 1, 2 and 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (io.cybezo.ui.mine.planet.view.StretchScrollView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root for later bind
        // calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit marks the binding dirty; requestRebind then schedules
                // executeBindings, which clears it.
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
        // No observable fields are registered, so no change is ever handled and false is returned.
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
