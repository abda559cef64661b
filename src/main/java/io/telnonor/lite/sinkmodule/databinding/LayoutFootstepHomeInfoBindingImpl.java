/*
 * Concrete binding for layout_footstep_home_info that finds every view once and hands them to
 * LayoutFootstepHomeInfoBinding. A static table maps each view ID to a slot in the array that
 * mapBindings fills. The constructor casts each slot to its field type, tags the root and marks
 * the binding dirty. The layout binds no variables or observable fields, so executeBindings only
 * clears the dirty flag, and the variable and field-change hooks do nothing.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class LayoutFootstepHomeInfoBindingImpl extends LayoutFootstepHomeInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings fills: slot 0 is the root and slots 1 to
        // 25 are these IDs, which is why 26 is passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.layout_place_info, 2);
        sViewsWithIds.put(R.id.img_place_icon, 3);
        sViewsWithIds.put(R.id.tv_place, 4);
        sViewsWithIds.put(R.id.img_place_edit, 5);
        sViewsWithIds.put(R.id.img_close, 6);
        sViewsWithIds.put(R.id.tv_unknown_place_tips, 7);
        sViewsWithIds.put(R.id.tv_poi_place, 8);
        sViewsWithIds.put(R.id.layout_time_location_info, 9);
        sViewsWithIds.put(R.id.img_foot_step_location, 10);
        sViewsWithIds.put(R.id.v_spacing, 11);
        sViewsWithIds.put(R.id.tv_time_location_info, 12);
        sViewsWithIds.put(R.id.line_vertical, 13);
        sViewsWithIds.put(R.id.tv_stay_time, 14);
        sViewsWithIds.put(R.id.btn_mark_place, 15);
        sViewsWithIds.put(R.id.btn_tag_friends, 16);
        sViewsWithIds.put(R.id.flow_parent, 17);
        sViewsWithIds.put(R.id.scroll_view, 18);
        sViewsWithIds.put(R.id.flow_layout, 19);
        sViewsWithIds.put(R.id.shade_view, 20);
        sViewsWithIds.put(R.id.layout_vip_banner, 21);
        sViewsWithIds.put(R.id.img_vip_banner_icon, 22);
        sViewsWithIds.put(R.id.tv_vip_banner_content, 23);
        sViewsWithIds.put(R.id.img_vip_banner_close, 24);
        sViewsWithIds.put(R.id.btn_sign, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutFootstepHomeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and places each view whose ID is in
        // sViewsWithIds at its slot. sIncludes is null because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutFootstepHomeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. Each argument is cast from the slot its
        // ID was given above; for example, btnMarkPlace comes from slot 15 because
        // R.id.btn_mark_place maps to 15.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.utwidget.UTButton) bindings[25]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.view.FlowViewGroup) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[23]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class sets. Once it is set, hasPendingBindings
                // reports true until executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // The layout declares no variables, so any variableId is accepted, nothing is stored,
            // and the result is always true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
