/*
 * Concrete binding for fragment_footstep, a layout without variables. mapBindings fills a 26-slot
 * array. Slots 3 to 25 come from sViewsWithIds and go to the parent's 23 fields, slots 0 and 1
 * hold the root RelativeLayout and a FrameLayout kept private, and slot 2 is wrapped in a
 * LayoutFootstepMockBinding. After tagging the root, the constructor marks the binding dirty, and
 * executeBindings then only clears mDirtyFlags.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class FragmentFootstepBindingImpl extends FragmentFootstepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot. For example, R.id.map_view maps to slot 19, which the
        // constructor casts to UTMapView and passes as mapView. Slots 0 to 2 are not in this
        // table, so mapBindings fills them without it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_more_info, 3);
        sViewsWithIds.put(R.id.layout_mine_footstep, 4);
        sViewsWithIds.put(R.id.layout_visit_user, 5);
        sViewsWithIds.put(R.id.layout_visit_avatar, 6);
        sViewsWithIds.put(R.id.img_visit_avatar_group, 7);
        sViewsWithIds.put(R.id.img_visit_avatar_single, 8);
        sViewsWithIds.put(R.id.img_visit_not_vip_avatar, 9);
        sViewsWithIds.put(R.id.ll_visit, 10);
        sViewsWithIds.put(R.id.tv_visit_count, 11);
        sViewsWithIds.put(R.id.tv_visit_name, 12);
        sViewsWithIds.put(R.id.img_footstep_more, 13);
        sViewsWithIds.put(R.id.img_footstep_share, 14);
        sViewsWithIds.put(R.id.layout_friend_footstep, 15);
        sViewsWithIds.put(R.id.v_shadow, 16);
        sViewsWithIds.put(R.id.layout_corner, 17);
        sViewsWithIds.put(R.id.layout_map_container, 18);
        sViewsWithIds.put(R.id.map_view, 19);
        sViewsWithIds.put(R.id.marker_window_layer, 20);
        sViewsWithIds.put(R.id.focus_marker_layer, 21);
        sViewsWithIds.put(R.id.layout_switch, 22);
        sViewsWithIds.put(R.id.touch_view, 23);
        sViewsWithIds.put(R.id.layout_indicator, 24);
        sViewsWithIds.put(R.id.frame_container, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1, a FrameLayout with no public field; the constructor clears its tag the same way as
     * the root's.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Binding for the view in slot 2. It is null when mapBindings left that slot empty, so check
     * it before use.
     */
    @Nullable
    private final io.telnonor.lite.sinkmodule.databinding.LayoutFootstepMockBinding mboundView11;

    public FragmentFootstepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one past the highest slot, which is 25 for frame_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentFootstepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable local fields. The casts take slots out of numeric order to match
        // the parent's alphabetical parameters; for example, slot 21 comes first as
        // focusMarkerLayer.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.map.main.view.marker.FocusMarkerLayer) bindings[21]
            , (androidx.fragment.app.FragmentContainerView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (io.telnonor.lite.view.GroupAvatarView) bindings[7]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (io.telnonor.lite.map.footstep.view.CornerFrameLayout) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.ui.footsetp.widget.FootstepPagerIndicatorLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (io.telnonor.lite.map.footstep.view.FootstepSwitchLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (io.telnonor.lite.map.UTMapView) bindings[19]
            , (io.telnonor.lite.map.main.view.marker.MarkerWindowLayer) bindings[20]
            , (io.telnonor.lite.view.TouchView) bindings[23]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag below then stores this
        // binding on it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The null check means bind is only called when slot 2 holds a view; otherwise the field
        // stays null.
        this.mboundView11 = bindings[2] !=null ? io.telnonor.lite.sinkmodule.databinding.LayoutFootstepMockBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind; until executeBindings runs,
        // hasPendingBindings returns true.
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
        // Always false: with zero local fields, no observable change can require a rebind.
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
