/*
 * Builds the lock-history binding from an inflated tree. mapBindings fills a nine-slot array using
 * the id table, and the private constructor casts each slot to the type its field declares,
 * keeping the NestedScrollView root privately from slot 0. With no variables or observables bound,
 * the remaining overrides only set, report and clear a pending-rebind flag.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentPlantLockHistoryBindingImpl extends FragmentPlantLockHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this table while constructor arguments follow field order, so calendar, the
        // first argument, is read from slot 8 and imgHead from slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgHead, 1);
        sViewsWithIds.put(R.id.tvCheckHisTxt, 2);
        sViewsWithIds.put(R.id.tvCheckHisTxt2, 3);
        sViewsWithIds.put(R.id.rrSelectPlant, 4);
        sViewsWithIds.put(R.id.imgPlant, 5);
        sViewsWithIds.put(R.id.tvPlanName, 6);
        sViewsWithIds.put(R.id.tvCalendarTime, 7);
        sViewsWithIds.put(R.id.calendar, 8);
    }
    /**
     * Root NestedScrollView from slot 0; no public field exposes it.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentPlantLockHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size: 8 id slots plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPlantLockHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (io.cybezo.view.TelnonorCalendarView) bindings[8]
            , (io.telnonor.lite.widget.AvatarImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag once mapping has read it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to one dirty bit, then schedules executeBindings outside the
                // lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the object.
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
            // Resets the flags and writes no view.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set, so a rebind counts as pending from the moment the object exists.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
