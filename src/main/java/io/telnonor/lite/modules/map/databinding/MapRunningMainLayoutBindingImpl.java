/*
 * Concrete binding for map_running_main_layout. The constructor maps the view tree into a
 * thirteen-slot array and passes the typed views up to the abstract base. The class has no
 * variables and no observed fields. The dirty flag records only whether a rebind was requested,
 * and executeBindings just clears it. mDirtyFlags starts with all bits set until the constructor's
 * invalidateAll reduces it to 0x1.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapRunningMainLayoutBindingImpl extends MapRunningMainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot in the bindings array, from 1 to 12; slot 0 is reserved for
        // the root, so the array needs 13 entries.
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.touch_view, 2);
        sViewsWithIds.put(R.id.runningStateTest, 3);
        sViewsWithIds.put(R.id.titleRunningRootView, 4);
        sViewsWithIds.put(R.id.runningTitleView, 5);
        sViewsWithIds.put(R.id.runningRanking, 6);
        sViewsWithIds.put(R.id.runningView, 7);
        sViewsWithIds.put(R.id.runningGoBnt, 8);
        sViewsWithIds.put(R.id.closeRunningBnt, 9);
        sViewsWithIds.put(R.id.locationRunningBnt, 10);
        sViewsWithIds.put(R.id.mRunningStartView, 11);
        sViewsWithIds.put(R.id.mRunningEndView, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    public MapRunningMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 13 slots by matching view ids against sViewsWithIds; the count
        // must be one more than the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MapRunningMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor's parameters; for example,
        // closeRunningBnt is slot 9 but goes first, and mapView is slot 1 but goes fifth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (io.telnonor.lite.map.running.views.RunningEndView) bindings[12]
            , (io.telnonor.lite.map.running.views.RunningStartView) bindings[11]
            , (io.telnonor.lite.map.UTMapView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.telnonor.lite.map.running.views.RunningView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (io.telnonor.lite.view.TouchView) bindings[2]
            );
        // Slot 0 holds the root, which this cast requires to be a ConstraintLayout.
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root, then setRootTag stores this binding on the root so that
        // the view can be mapped back to it.
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole layout; requestRebind then schedules
                // executeBindings.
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
        // Returns true for any id and stores nothing, as no variable fields exist in this class.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base receives zero local fields, so there are no observables whose changes could
        // need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no binding expressions, executing only resets the flag, so hasPendingBindings
            // reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
