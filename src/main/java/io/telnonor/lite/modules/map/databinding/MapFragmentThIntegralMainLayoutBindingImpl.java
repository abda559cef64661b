/*
 * Finds the root and the 23 id-bearing views of one layout in a single mapBindings pass, casts
 * each array slot to its widget type and passes them to the MapFragmentThIntegralMainLayoutBinding
 * constructor. The only state is the mDirtyFlags long, held under this object's lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class MapFragmentThIntegralMainLayoutBindingImpl extends MapFragmentThIntegralMainLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array. The root is not listed because it takes
     * slot 0, so these slots run from 1 to 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mPowerNestedScrollView, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.body_layout, 3);
        sViewsWithIds.put(R.id.bodyContainer, 4);
        sViewsWithIds.put(R.id.ruleRootView, 5);
        sViewsWithIds.put(R.id.ruleTitleView, 6);
        sViewsWithIds.put(R.id.layout_rule_close, 7);
        sViewsWithIds.put(R.id.img_rule_close, 8);
        sViewsWithIds.put(R.id.activityRule, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.titleView, 11);
        sViewsWithIds.put(R.id.closeBnt, 12);
        sViewsWithIds.put(R.id.moreBnt, 13);
        sViewsWithIds.put(R.id.layout_bottom_operate, 14);
        sViewsWithIds.put(R.id.btn_competition_finish, 15);
        sViewsWithIds.put(R.id.tv_competition_status_finish, 16);
        sViewsWithIds.put(R.id.tv_competition_time, 17);
        sViewsWithIds.put(R.id.btn_competition, 18);
        sViewsWithIds.put(R.id.tv_competition_status, 19);
        sViewsWithIds.put(R.id.layout_total_reward_info, 20);
        sViewsWithIds.put(R.id.tv_reward_tips, 21);
        sViewsWithIds.put(R.id.tv_total_reward, 22);
        sViewsWithIds.put(R.id.tv_reward_card, 23);
    }

    public MapFragmentThIntegralMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 24 is the 23 mapped ids plus the root slot, and it must exceed the highest index
        // put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MapFragmentThIntegralMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are reserved. Each cast pairs a slot with the type the parent
        // expects: bindings[9] is activityRule as a UTTextView, and bindings[0] is the FrameLayout
        // root. Changing an index or a view type in the layout gives a ClassCastException or puts
        // the wrong view in a field.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.telnonor.lite.widget.CommonBannerView) bindings[2]
            , (io.cybezo.ui.mine.pops.view.PhysicsLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (io.cybezo.view.PowerNestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (io.telnonor.lite.component.tab.TabLayoutView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[23]
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[22]
            );
        // Clears the root's tag before setRootTag stores this binding on the root, so the binding
        // can later be looked up from that view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag; requestRebind then has the library run executeBindings
                // later rather than inline.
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
        // Nothing observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only clears the flags and hasPendingBindings
            // then returns false. The field's initializer sets all 64 bits, and the constructor's
            // invalidateAll replaces that value with 1.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
