/*
 * Concrete binding for the main map fragment layout: it collects the views into 29 slots and
 * passes them to the parent's constructor. It wraps two ViewStubs in proxies and links both
 * proxies back to itself. It keeps a single dirty flag, shared under this object's lock by
 * invalidateAll, hasPendingBindings and executeBindings. A binding pass only clears that flag and
 * then runs pending work on whichever stub bindings have already been inflated.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentMapMainBindingImpl extends MapFragmentMapMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null even though slots 1 and 27 hold included layouts; those are found by id and bound
        // separately in the constructor.
        sIncludes = null;
        // Maps each id to its slot in the bindings array; slot 0 is not listed and holds the top
        // ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_map_main_invite, 1);
        sViewsWithIds.put(R.id.layout_map_and_marker, 2);
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.weather_layout, 4);
        sViewsWithIds.put(R.id.navi_loading, 5);
        sViewsWithIds.put(R.id.other_layout, 6);
        sViewsWithIds.put(R.id.marker_window_layer, 7);
        sViewsWithIds.put(R.id.focus_marker_layer, 8);
        sViewsWithIds.put(R.id.ghost_view, 9);
        sViewsWithIds.put(R.id.touch_view, 10);
        sViewsWithIds.put(R.id.status_bar, 11);
        sViewsWithIds.put(R.id.anim_switch_tab, 12);
        sViewsWithIds.put(R.id.layout_map_title_info, 13);
        sViewsWithIds.put(R.id.voice_lottie, 14);
        sViewsWithIds.put(R.id.tv_connect_state, 15);
        sViewsWithIds.put(R.id.layout_map_title_func, 16);
        sViewsWithIds.put(R.id.layout_map_title_func_tips, 17);
        sViewsWithIds.put(R.id.layout_important_ads, 18);
        sViewsWithIds.put(R.id.v_bottom_shadow, 19);
        sViewsWithIds.put(R.id.layout_map_bottom_func, 20);
        sViewsWithIds.put(R.id.layout_quick_sign, 21);
        sViewsWithIds.put(R.id.layout_permission_tips, 22);
        sViewsWithIds.put(R.id.layout_loading, 23);
        sViewsWithIds.put(R.id.layout_container, 24);
        sViewsWithIds.put(R.id.emoji_layout, 25);
        sViewsWithIds.put(R.id.ad_layout, 26);
        sViewsWithIds.put(R.id.layout_map_main_bottom, 27);
        sViewsWithIds.put(R.id.unigenius_icon, 28);
    }
    /**
     * Holds the root privately because the parent declares no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MapFragmentMapMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: the 28 ids above in slots 1 to 28 plus the root in slot 0. Ids
        // missing from the tree leave their slots null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private MapFragmentMapMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 22 and 6 must be ViewStubs and are wrapped in new proxies. Slots 1 and 27 are
        // turned into included-layout bindings, or into null when the view is absent. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[26]
            , (io.cybezo.utwidget.UTFrameAnimView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (io.telnonor.lite.map.main.view.marker.FocusMarkerLayer) bindings[8]
            , (io.telnonor.lite.map.main.view.GhostView) bindings[9]
            , (android.widget.FrameLayout) bindings[24]
            , (io.telnonor.lite.map.main.view.ImportantAdsView) bindings[18]
            , (io.telnonor.lite.map.main.view.FrontPageLoadingView) bindings[23]
            , (io.telnonor.lite.map.main.view.marker.MapAndMarkerLayerLayout) bindings[2]
            , (io.telnonor.lite.map.main.view.MapBottomFuncLayout) bindings[20]
            , (bindings[1] != null) ? io.telnonor.lite.modules.map.databinding.MapLayoutMapMainInviteBinding.bind((android.view.View) bindings[1]) : null
            , (io.telnonor.lite.map.main.view.MapTitleFuncLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (io.telnonor.lite.map.main.view.MapTitleInfoLayout) bindings[13]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
            , (io.telnonor.lite.map.footstep.view.FootstepQuickSignLayout) bindings[21]
            , (io.telnonor.lite.map.UTMapView) bindings[3]
            , (io.telnonor.lite.map.main.view.marker.MarkerWindowLayer) bindings[7]
            , (io.telnonor.lite.map.main.view.NaviLoadingView) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (android.view.View) bindings[11]
            , (io.telnonor.lite.view.TouchView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (bindings[27] != null) ? io.telnonor.lite.modules.map.databinding.MapLayoutMapMainBottomBinding.bind((android.view.View) bindings[27]) : null
            , (android.widget.FrameLayout) bindings[28]
            );
        // Links the proxy to this binding before any inflation, so a binding created when the stub
        // inflates uses this binding's component.
        this.layoutPermissionTips.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Links the second stub proxy to this binding for the same reason.
        this.otherLayout.setContainingBinding(this);
        // Stores this binding on the root view so the library can find it from the view.
        setRootTag(root);
        // Forces one initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 1 is the single flag used here.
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
            // Cleared first, under the lock, so hasPendingBindings turns false for this binding.
            mDirtyFlags = 0;
        }
        // Stubs only have a binding once inflated
        if (layoutPermissionTips.getBinding() != null) {
            // Runs the inflated stub binding's pending work now, in the same pass as this binding.
            executeBindingsOn(layoutPermissionTips.getBinding());
        }
        if (otherLayout.getBinding() != null) {
            // Same for the second stub, handled separately since either can be inflated without
            // the other.
            executeBindingsOn(otherLayout.getBinding());
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
