/*
 * Concrete binding for fragment_drawer_v2. It maps the inflated tree into a twelve-slot array,
 * passes eleven slots to the parent constructor and holds the root NestedRecyclerScrollView
 * privately as mboundView0. With no bound expressions, the dirty-flag word only tracks whether a
 * rebind is pending.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.user.R;

public class FragmentDrawerV2BindingImpl extends FragmentDrawerV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 go to child ids and slot 0 goes to the root, which is why mapBindings is
        // asked for 12 slots. Adding a view means a new slot here and a larger count below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dynamicLay, 1);
        sViewsWithIds.put(R.id.itemVisitor, 2);
        sViewsWithIds.put(R.id.relationView, 3);
        sViewsWithIds.put(R.id.stepView, 4);
        sViewsWithIds.put(R.id.itemMemorial, 5);
        sViewsWithIds.put(R.id.dailyLottery, 6);
        sViewsWithIds.put(R.id.itemLocation, 7);
        sViewsWithIds.put(R.id.itemPops, 8);
        sViewsWithIds.put(R.id.itemPlanets, 9);
        sViewsWithIds.put(R.id.itemChatBoard, 10);
        sViewsWithIds.put(R.id.footView, 11);
    }
    // views
    @androidx.annotation.NonNull
    private final io.cybezo.ui.mapnew.view.NestedRecyclerScrollView mboundView0;

    public FragmentDrawerV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDrawerV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slots above, not the parameter order: dailyLottery, the first
        // parameter, comes from slot 6, and stepView, the last, comes from slot 4.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.usercenter.view.DailyLotteryView) bindings[6]
            , (io.cybezo.ui.mine.view.DrawerDynamicView) bindings[1]
            , (io.telnonor.lite.usercenter.view.FootView) bindings[11]
            , (io.telnonor.lite.usercenter.view.ChatBoardView) bindings[10]
            , (io.telnonor.lite.usercenter.view.LocationView) bindings[7]
            , (io.telnonor.lite.usercenter.view.MemorialView) bindings[5]
            , (io.telnonor.lite.usercenter.view.PlanetView) bindings[9]
            , (io.telnonor.lite.usercenter.view.PopsView) bindings[8]
            , (io.telnonor.lite.usercenter.view.VisitorView) bindings[2]
            , (io.telnonor.lite.usercenter.view.RelationView) bindings[3]
            , (io.telnonor.lite.usercenter.view.StepCountView) bindings[4]
            );
        this.mboundView0 = (io.cybezo.ui.mapnew.view.NestedRecyclerScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty and requests a rebind once the views and root tag are in place.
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
        // Reads the flag under the same monitor that invalidateAll and executeBindings use to
        // write it; a nonzero value means a rebind is still due.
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
        // The constructor passes 0 as the local field count, so no observable fields are
        // registered and no change is ever reported.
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
