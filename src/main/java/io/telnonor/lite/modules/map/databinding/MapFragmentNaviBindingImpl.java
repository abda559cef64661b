/*
 * Concrete binding for the navigation layout. A static table gives twenty-seven view IDs the slots
 * 1 to 27, mapBindings walks the inflated tree once to fill a 28-slot array, and the private
 * constructor casts each slot into the matching parent field. mDirtyFlags, read and written only
 * under a lock on this, records whether a rebind is pending. invalidateAll sets it and requests a
 * rebind, and executeBindings just clears it, because the layout has no expressions, variables or
 * stubs to evaluate.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentNaviBindingImpl extends MapFragmentNaviBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the last ID takes 27 and mapBindings is given 28; a new
        // view needs slot 28 and a count of 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skeleton_title, 1);
        sViewsWithIds.put(R.id.skeleton_info, 2);
        sViewsWithIds.put(R.id.tv_navi_distance, 3);
        sViewsWithIds.put(R.id.tv_target_info, 4);
        sViewsWithIds.put(R.id.img_contact_friend, 5);
        sViewsWithIds.put(R.id.img_place_short_distance, 6);
        sViewsWithIds.put(R.id.lottie_error_navi, 7);
        sViewsWithIds.put(R.id.layout_scroll_navi, 8);
        sViewsWithIds.put(R.id.layout_navi_walk, 9);
        sViewsWithIds.put(R.id.img_navi_walk, 10);
        sViewsWithIds.put(R.id.v_walk_loading, 11);
        sViewsWithIds.put(R.id.tv_navi_walk, 12);
        sViewsWithIds.put(R.id.layout_navi_bike, 13);
        sViewsWithIds.put(R.id.img_navi_bike, 14);
        sViewsWithIds.put(R.id.v_bike_loading, 15);
        sViewsWithIds.put(R.id.tv_navi_bike, 16);
        sViewsWithIds.put(R.id.layout_navi_car, 17);
        sViewsWithIds.put(R.id.img_navi_car, 18);
        sViewsWithIds.put(R.id.v_car_loading, 19);
        sViewsWithIds.put(R.id.tv_navi_car, 20);
        sViewsWithIds.put(R.id.img_navi_map, 21);
        sViewsWithIds.put(R.id.img_navi_map_tencent, 22);
        sViewsWithIds.put(R.id.img_navi_map_baidu, 23);
        sViewsWithIds.put(R.id.btn_navi_to, 24);
        sViewsWithIds.put(R.id.lottie_curr_navi, 25);
        sViewsWithIds.put(R.id.anim_curr_navi, 26);
        sViewsWithIds.put(R.id.tv_navi_to, 27);
    }
    public MapFragmentNaviBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MapFragmentNaviBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: animCurrNavi comes
        // first but is slot 26, and skeletonInfo (slot 2) is passed before skeletonTitle (slot 1).
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTFrameAnimView) bindings[26]
            , (io.cybezo.utwidget.UTButton) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (io.cybezo.ui.mine.view.SkeletonView) bindings[2]
            , (io.cybezo.ui.mine.view.SkeletonView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[20]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[27]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[11]
            );
        // layoutRootUi is bindings[0], the root itself, so its tag is cleared here and
        // setRootTag(root) then records this binding on it.
        this.layoutRootUi.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so a first pass is scheduled.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; bit 1 is the only one set here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is made under the same lock that invalidateAll and executeBindings use, so
            // it sees their latest write.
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
        // With a local field count of 0, no observed field exists, so no change requires a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there is no expression or child binding to run
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
