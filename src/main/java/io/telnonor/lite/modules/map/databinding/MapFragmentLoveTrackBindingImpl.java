/*
 * Concrete binding for the love-track fragment layout: it finds the layout's views once, passes
 * them to the abstract parent's constructor and afterwards keeps only a dirty flag. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under this object's lock.
 * executeBindings has no expressions to evaluate, so a rebind only clears that flag.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentLoveTrackBindingImpl extends MapFragmentLoveTrackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null even though layoutUi comes from an included layout: that view is found by id as
        // slot 1 and bound separately in the constructor.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is not listed and holds the
        // top ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_ui, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.navi_loading, 3);
        sViewsWithIds.put(R.id.footstep_map_layer, 4);
        sViewsWithIds.put(R.id.other_layout, 5);
        sViewsWithIds.put(R.id.no_location_view, 6);
        sViewsWithIds.put(R.id.no_share_location_view, 7);
        sViewsWithIds.put(R.id.marker_window_layer, 8);
        sViewsWithIds.put(R.id.focus_marker_layer, 9);
        sViewsWithIds.put(R.id.ghost_view, 10);
        sViewsWithIds.put(R.id.touch_view, 11);
        sViewsWithIds.put(R.id.layout_loading, 12);
        sViewsWithIds.put(R.id.interceptView, 13);
    }

    public MapFragmentLoveTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the 13 ids above in slots 1 to 13 plus the root in slot 0. An id
        // missing from the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MapFragmentLoveTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type of its parameter, in the parent's parameter order. Slot 1 is
        // wrapped by MapLayoutLoveTrackUiBinding.bind, or becomes null when that view is absent.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.map.main.view.marker.FocusMarkerLayer) bindings[9]
            , (io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer) bindings[4]
            , (io.telnonor.lite.map.main.view.GhostView) bindings[10]
            , (android.view.View) bindings[13]
            , (io.telnonor.lite.map.lovetrack.view.LoveTrackLoadingView) bindings[12]
            , (bindings[1] != null) ? io.telnonor.lite.modules.map.databinding.MapLayoutLoveTrackUiBinding.bind((android.view.View) bindings[1]) : null
            , (io.telnonor.lite.map.UTMapView) bindings[2]
            , (io.telnonor.lite.map.main.view.marker.MarkerWindowLayer) bindings[8]
            , (io.telnonor.lite.map.main.view.NaviLoadingView) bindings[3]
            , (io.telnonor.lite.map.main.view.NoLocationView) bindings[6]
            , (io.telnonor.lite.map.main.view.NoShareLocationView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (io.telnonor.lite.view.TouchView) bindings[11]
            );
        // Clears the layout tag on the root once mapBindings has read it.
        this.rootLay.setTag(null);
        // Stores this binding on the root view so the library can later find it from the view.
        setRootTag(root);
        // Forces one initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 1 is the single flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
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
        // Nothing is stored, and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock makes hasPendingBindings report false once a pass has
            // run.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
