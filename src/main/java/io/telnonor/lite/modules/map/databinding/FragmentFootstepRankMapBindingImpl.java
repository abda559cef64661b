/*
 * Binds the map fragment layout: construction walks the inflated tree once, picks out the root,
 * four id-tagged views and one included layout, and passes them to the parent as typed fields. A
 * long of dirty bits records pending work. invalidateAll and whole-object changes from the
 * included binding set bits, and executeBindings clears them and runs the included binding's
 * pending work.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.BR;
import io.telnonor.lite.modules.map.R;

public class FragmentFootstepRankMapBindingImpl extends FragmentFootstepRankMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 6 covers every slot; the include layout_footstep_rank_ui sits under slot 0, the
        // root, and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_footstep_rank_ui"},
            new int[] {1},
            new int[] {R.layout.layout_footstep_rank_ui});
        // Each id gives the slot mapBindings fills, for example mapView in slot 2, which is later
        // cast to UTMapView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.footstep_map_layer, 3);
        sViewsWithIds.put(R.id.marker_window_layer, 4);
        sViewsWithIds.put(R.id.touch_view, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFootstepRankMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFootstepRankMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: id 0, the included layoutUi binding handled in onFieldChange.
        super(bindingComponent, root, 1
            , (io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer) bindings[3]
            , (io.telnonor.lite.modules.map.databinding.LayoutFootstepRankUiBinding) bindings[1]
            , (io.telnonor.lite.map.UTMapView) bindings[2]
            , (io.telnonor.lite.map.main.view.marker.MarkerWindowLayer) bindings[4]
            , (io.telnonor.lite.view.TouchView) bindings[5]
            );
        // Routes the included binding's rebind requests through this host.
        setContainedBinding(this.layoutUi);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag; invalidateAll then queues the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the invalidate-all bit and replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        layoutUi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutUi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutUi.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutUi((io.telnonor.lite.modules.map.databinding.LayoutFootstepRankUiBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutUi(io.telnonor.lite.modules.map.databinding.LayoutFootstepRankUiBinding LayoutUi, int fieldId) {
        // Only whole-object changes set bit 0, so flags of 0x2 become 0x3; other ids return false
        // and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the work, so a change that arrives
            // during it sets new bits for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutUi);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutUi
        flag 1 (0x2L): null
    flag mapping end*/
}
