/*
 * Locates the views of the personal-world map layout once and passes them to the superclass
 * constructor as typed references. The public constructor has mapBindings walk the root and fill a
 * 14-slot array, placing each id-tagged view in the slot sViewsWithIds gives it. The private
 * constructor then casts each slot to its field type, tags the root and marks the binding dirty.
 * setVariable ignores every variable and no field is observed, so the dirty-flag cycle only
 * records that a rebind is pending and clears it in executeBindings without touching any view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class MapFragmentPersonalWorldBindingImpl extends MapFragmentPersonalWorldBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root ConstraintLayout, so numbering starts at 1. Slot 1 holds
        // the root of an included UI layout, which the constructor wraps with
        // MapLayoutPersonalWorldUiBinding.bind instead of casting.
        sViewsWithIds.put(R.id.layout_ui, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.navi_loading, 3);
        sViewsWithIds.put(R.id.footstep_map_layer, 4);
        sViewsWithIds.put(R.id.no_location_view, 5);
        sViewsWithIds.put(R.id.marker_window_layer, 6);
        sViewsWithIds.put(R.id.focus_marker_layer, 7);
        sViewsWithIds.put(R.id.ghost_view, 8);
        sViewsWithIds.put(R.id.touch_view, 9);
        sViewsWithIds.put(R.id.gather_info_layer, 10);
        sViewsWithIds.put(R.id.navi_layer, 11);
        sViewsWithIds.put(R.id.place_layout, 12);
        sViewsWithIds.put(R.id.self_info_layout, 13);
    }
    /**
     * -1L sets every bit, so the binding counts as dirty from construction until the first
     * executeBindings; invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MapFragmentPersonalWorldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: slot 0 for the root plus the 13 ids mapped above. Adding an id
        // means raising this count and adding a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MapFragmentPersonalWorldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observable local fields; none are tracked, which is why onFieldChange
        // returns false. Arguments follow the superclass parameter order, not slot order:
        // bindings[7] goes first as the focus marker layer. The included layout is bound only when
        // slot 1 was found; otherwise null is passed.
        super(bindingComponent, root, 0
                , (io.telnonor.lite.map.main.view.marker.FocusMarkerLayer) bindings[7]
                , (io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer) bindings[4]
                , (io.telnonor.lite.map.main.view.GhostView) bindings[8]
                , bindings[1] != null ? io.telnonor.lite.modules.map.databinding.MapLayoutPersonalWorldUiBinding.bind((android.view.View) bindings[1]) : null
                , (io.telnonor.lite.map.UTMapView) bindings[2]
                , (io.telnonor.lite.map.main.view.marker.MarkerWindowLayer) bindings[6]
                , (io.telnonor.lite.map.main.view.NaviLoadingView) bindings[3]
                , (io.telnonor.lite.map.main.view.NoLocationView) bindings[5]
                , (io.telnonor.lite.view.TouchView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root during lookup. setRootTag then stores this binding
        // on the root, so a later bind on the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. executeBindings only resets the flags,
        // so the views do not change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, because invalidateAll may be called off the thread that
        // later runs executeBindings.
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
        // Returns true for any id without storing the value, so callers never see a variable
        // rejected.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the same lock makes hasPendingBindings report false until the
        // next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
