/*
 * Concrete binding for the move-track layout. A static table gives each view ID a slot,
 * mapBindings walks the inflated tree once to fill a 10-slot array, and the private constructor
 * casts each slot into the matching parent field. Dirty state lives in mDirtyFlags, and every read
 * or write of it synchronizes on this. invalidateAll marks that state and requests a rebind.
 * executeBindings clears it and forwards pending work to whichever of the two stubs has been
 * inflated. No variables or observable fields are bound.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentMoveTrackBindingImpl extends MapFragmentMoveTrackBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so IDs take 1 to 9 and mapBindings is given a count of 10;
        // a new view needs the next slot number and a count one larger.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.touch_view, 2);
        sViewsWithIds.put(R.id.view_shadow, 3);
        sViewsWithIds.put(R.id.status_bar, 4);
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.layout_no_data, 6);
        sViewsWithIds.put(R.id.tv_no_data, 7);
        sViewsWithIds.put(R.id.layout_all_track, 8);
        sViewsWithIds.put(R.id.layout_part_track, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public MapFragmentMoveTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MapFragmentMoveTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: for example
        // imgBack is slot 5, while layoutAllTrack wraps the ViewStub found in slot 8.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (android.widget.FrameLayout) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , (io.telnonor.lite.map.UTMapView) bindings[1]
            , (android.view.View) bindings[4]
            , (io.telnonor.lite.view.TouchView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (android.view.View) bindings[3]
            );
        // Links each stub proxy back to this binding, so a binding created when the stub inflates
        // is tied to this one.
        this.layoutAllTrack.setContainingBinding(this);
        this.layoutPartTrack.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag(root) then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so a first pass runs even though nothing has changed
        // yet.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; bit 1 is the only one this binding sets.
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
        // Accepts any variable id without storing it and always reports true.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields (count 0), no field change ever requires a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child bindings run, so an invalidate that arrives
            // during the run leaves a fresh pending state.
            mDirtyFlags = 0;
        }
        // getBinding() is null while the stub is uninflated, so nothing runs for it then.
        if (layoutAllTrack.getBinding() != null) {
            executeBindingsOn(layoutAllTrack.getBinding());
        }
        // Same check for the second stub; each stub runs independently of the other.
        if (layoutPartTrack.getBinding() != null) {
            executeBindingsOn(layoutPartTrack.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
