/*
 * Supplies the concrete binding for map_th_integral_histort_ranking_layout. A fixed table maps
 * thirteen view IDs to slots 1 to 13 of a bindings array, and slot 0 holds the root. The
 * constructor casts each slot into the matching parameter of the abstract parent, clears the
 * root's tag, and schedules a first rebind. The layout declares no variables or observed fields,
 * so rebinding only clears the dirty flags, which are guarded by synchronizing on the instance.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class MapThIntegralHistortRankingLayoutBindingImpl extends MapThIntegralHistortRankingLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers give the order of the array that mapBindings fills. Slot 0 is reserved for
        // the root, so numbering starts at 1.
        sViewsWithIds.put(R.id.mPowerNestedScrollView, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.body_layout, 3);
        sViewsWithIds.put(R.id.bodyContainer, 4);
        sViewsWithIds.put(R.id.competitionTitleView, 5);
        sViewsWithIds.put(R.id.ruleRootView1, 6);
        sViewsWithIds.put(R.id.ruleTitleView, 7);
        sViewsWithIds.put(R.id.activityRule, 8);
        sViewsWithIds.put(R.id.viewPagerChangView1, 9);
        sViewsWithIds.put(R.id.titleRangkView, 10);
        sViewsWithIds.put(R.id.fragmentRootViewBythlhr, 11);
        sViewsWithIds.put(R.id.titleView, 12);
        sViewsWithIds.put(R.id.closeBnt, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MapThIntegralHistortRankingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 14 holds the root in slot 0 plus the thirteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MapThIntegralHistortRankingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example
        // activityRule comes first from slot 8, and viewPagerChangView1 comes last from slot 9.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.telnonor.lite.widget.CommonBannerView) bindings[2]
            , (io.cybezo.ui.mine.pops.view.PhysicsLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            , (io.cybezo.view.PowerNestedScrollView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[9]
            );
        // The root ConstraintLayout is kept privately, since the parent declares no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding because no variable or field is tracked on its
                // own.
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
            // There are no variables to store, so every variableId is reported as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a rebind does here. hasPendingBindings then returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
