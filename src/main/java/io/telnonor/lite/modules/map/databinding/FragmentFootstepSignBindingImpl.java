/*
 * Concrete binding for the footstep sign layout: the constructor walks the inflated tree once and
 * fills an array of 27 slots with the root and 26 id-tagged views. It passes the 26 views to the
 * parent in field order and keeps the root ConstraintLayout privately. The layout has no includes,
 * observed fields or expressions, so the single dirty bit only records a requested bind, and
 * executeBindings clears it without touching any view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class FragmentFootstepSignBindingImpl extends FragmentFootstepSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings finds every view by id alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gives a slot in the array; slots 1 to 26 are taken in order and slot 0 is the
        // root, hence the size 27 passed to mapBindings.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.layout_place_info, 2);
        sViewsWithIds.put(R.id.layout_place_info_content, 3);
        sViewsWithIds.put(R.id.img_place_icon, 4);
        sViewsWithIds.put(R.id.tv_place, 5);
        sViewsWithIds.put(R.id.img_place_edit, 6);
        sViewsWithIds.put(R.id.img_close, 7);
        sViewsWithIds.put(R.id.tv_unknown_place_tips, 8);
        sViewsWithIds.put(R.id.tv_poi_place, 9);
        sViewsWithIds.put(R.id.layout_time_location_info, 10);
        sViewsWithIds.put(R.id.img_foot_step_location, 11);
        sViewsWithIds.put(R.id.v_spacing, 12);
        sViewsWithIds.put(R.id.tv_time_location_info, 13);
        sViewsWithIds.put(R.id.line_vertical, 14);
        sViewsWithIds.put(R.id.tv_stay_time, 15);
        sViewsWithIds.put(R.id.btn_mark_place, 16);
        sViewsWithIds.put(R.id.btn_tag_friends, 17);
        sViewsWithIds.put(R.id.scroll_view, 18);
        sViewsWithIds.put(R.id.content_layout, 19);
        sViewsWithIds.put(R.id.flow_layout, 20);
        sViewsWithIds.put(R.id.shade_view, 21);
        sViewsWithIds.put(R.id.anim_sign_success, 22);
        sViewsWithIds.put(R.id.tv_sign_success, 23);
        sViewsWithIds.put(R.id.btn_sign, 24);
        sViewsWithIds.put(R.id.img_sign_success, 25);
        sViewsWithIds.put(R.id.focus_view, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFootstepSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentFootstepSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so slots are read out of sequence: btnSign
        // reads slot 24, where btn_sign was mapped, and the root slot 0 is not passed.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTFrameAnimView) bindings[22]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTButton) bindings[24]
            , (io.cybezo.utwidget.UTTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (io.cybezo.view.FlowViewGroup) bindings[20]
            , (android.view.View) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[2]
            , (io.telnonor.lite.view.OneLineLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.view.StrokeTextView) bindings[23]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (android.view.View) bindings[12]
            );
        // The root is held here instead of in a public field; its layout tag is cleared, and
        // setRootTag stores this binding on it before invalidateAll queues the first bind.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it replaces the all-ones start value and makes
                // hasPendingBindings true until executeBindings runs.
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
        // The local field count passed up is 0, so no field is observed and every change report is
        // refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only clears the flag, because with no expressions there is no view to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
