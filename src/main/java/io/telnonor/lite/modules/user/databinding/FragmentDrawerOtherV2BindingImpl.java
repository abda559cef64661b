/*
 * Concrete binding for fragment_drawer_other_v2. It maps the inflated tree into a nine-slot array,
 * hands eight slots to the parent constructor and keeps the root NestedRecyclerScrollView
 * privately as mboundView0. No expressions are bound, so the dirty-flag word only records whether
 * a rebind is pending.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.user.R;

public class FragmentDrawerOtherV2BindingImpl extends FragmentDrawerOtherV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each id a slot from 1 to 8. Slot 0 is the root, which gives the nine slots
        // requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawerLay, 1);
        sViewsWithIds.put(R.id.dynamicLay, 2);
        sViewsWithIds.put(R.id.itemPlaceRemind, 3);
        sViewsWithIds.put(R.id.itemUsePhone, 4);
        sViewsWithIds.put(R.id.relationView, 5);
        sViewsWithIds.put(R.id.widgetView, 6);
        sViewsWithIds.put(R.id.itemPlanets, 7);
        sViewsWithIds.put(R.id.footView, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final io.cybezo.ui.mapnew.view.NestedRecyclerScrollView mboundView0;

    public FragmentDrawerOtherV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDrawerOtherV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot set above; for example, footView is slot 8 and dynamicLay
        // is slot 2. A view whose type differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (io.cybezo.ui.mine.view.DrawerDynamicView) bindings[2]
            , (io.telnonor.lite.usercenter.view.FootView) bindings[8]
            , (io.telnonor.lite.usercenter.view.PlaceRemindersView) bindings[3]
            , (io.telnonor.lite.usercenter.view.PlanetView) bindings[7]
            , (io.telnonor.lite.usercenter.view.UsePhoneView) bindings[4]
            , (io.telnonor.lite.usercenter.view.RelationView) bindings[5]
            , (io.telnonor.lite.usercenter.view.WidgetView) bindings[6]
            );
        // The root is not among the parent's fields, so it is kept here. Clearing its tag and then
        // calling setRootTag records this binding on the root view.
        this.mboundView0 = (io.cybezo.ui.mapnew.view.NestedRecyclerScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the binding's monitor, and requestRebind then schedules
        // executeBindings.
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
