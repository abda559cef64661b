package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentPlacePinBindingImpl extends MapFragmentPlacePinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.focus_marker_layer, 1);
        sViewsWithIds.put(R.id.img_pin, 2);
        sViewsWithIds.put(R.id.layout_pin, 3);
        sViewsWithIds.put(R.id.layoutPlacePinUi, 4);
        sViewsWithIds.put(R.id.mapView, 5);
        sViewsWithIds.put(R.id.marker_window_layer, 6);
        sViewsWithIds.put(R.id.navi_loading, 7);
        sViewsWithIds.put(R.id.touch_view, 8);
        sViewsWithIds.put(R.id.tvPinPoi, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MapFragmentPlacePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MapFragmentPlacePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.telnonor.lite.map.main.view.marker.FocusMarkerLayer) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (bindings[4] != null) ? io.telnonor.lite.modules.map.databinding.MapLayoutPlacePinUiBinding.bind((android.view.View) bindings[4]) : null
            , (io.telnonor.lite.map.UTMapView) bindings[5]
            , (io.telnonor.lite.map.main.view.marker.MarkerWindowLayer) bindings[6]
            , (io.telnonor.lite.map.main.view.NaviLoadingView) bindings[7]
            , (io.telnonor.lite.view.TouchView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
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
