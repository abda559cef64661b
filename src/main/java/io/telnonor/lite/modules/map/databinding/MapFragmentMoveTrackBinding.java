/*
 * Holds typed references to the views of the map_fragment_move_track layout and builds them
 * through ViewDataBinding. Each static inflate or bind overload without a component argument fills
 * in DataBindingUtil.getDefaultComponent() and delegates to the overload that takes one. That
 * overload calls into ViewDataBinding and casts the result to this type. All fields are final and
 * assigned once by the protected constructor, so a subclass must hand over every view in its super
 * call. Two of the fields wrap view stubs whose content does not exist until the stub is inflated.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentMoveTrackBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgBack;
    @NonNull
    public final ViewStubProxy layoutAllTrack;
    @NonNull
    public final FrameLayout layoutNoData;
    @NonNull
    public final ViewStubProxy layoutPartTrack;
    @NonNull
    public final UTMapView mapView;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TouchView touchView;
    @NonNull
    public final UTTextView tvNoData;
    @NonNull
    public final View viewShadow;
    protected MapFragmentMoveTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imgBack, ViewStubProxy layoutAllTrack, FrameLayout layoutNoData,
            ViewStubProxy layoutPartTrack, UTMapView mapView, View statusBar, TouchView touchView,
            UTTextView tvNoData, View viewShadow) {
        // _localFieldCount is the number of observable fields the subclass tracks; the
        // implementation passes 0, since nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.layoutAllTrack = layoutAllTrack;
        this.layoutNoData = layoutNoData;
        this.layoutPartTrack = layoutPartTrack;
        this.mapView = mapView;
        this.statusBar = statusBar;
        this.touchView = touchView;
        this.tvNoData = tvNoData;
        this.viewShadow = viewShadow;
    }
    public static MapFragmentMoveTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root, while false uses root only to size
        // layout parameters and leaves attaching to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapFragmentMoveTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, and the cast relies on that layout
        // producing a binding of this type.
        return (MapFragmentMoveTrackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_move_track, root, attachToRoot, component);
    }
    public static MapFragmentMoveTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapFragmentMoveTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root has no parent and no parent-derived
        // layout parameters; the caller must add it to a container.
        return (MapFragmentMoveTrackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_move_track, null, false, component);
    }
    public static MapFragmentMoveTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapFragmentMoveTrackBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of inflating a new one, using this
        // layout's id to pick the binding.
        return (MapFragmentMoveTrackBinding)bind(component, view, R.layout.map_fragment_move_track);
    }
}
