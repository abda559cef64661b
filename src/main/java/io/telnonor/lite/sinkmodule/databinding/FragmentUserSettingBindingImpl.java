/*
 * Concrete binding for fragment_user_setting. It walks the inflated tree once, stores each view
 * with a known id in a fixed array slot, and casts those slots into the parent's typed fields. No
 * variables or expressions are declared, so rebinding only tracks one dirty flag: the constructor
 * sets it through invalidateAll and executeBindings clears it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentUserSettingBindingImpl extends FragmentUserSettingBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns each of the nineteen view ids a slot from 1 to 19. Slot 0 is kept for the root
        // FrameLayout, which needs no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lytRemark, 1);
        sViewsWithIds.put(R.id.btnRemark, 2);
        sViewsWithIds.put(R.id.tvRemark, 3);
        sViewsWithIds.put(R.id.lytRelation, 4);
        sViewsWithIds.put(R.id.btnRelation, 5);
        sViewsWithIds.put(R.id.tvRelation, 6);
        sViewsWithIds.put(R.id.itemNotification, 7);
        sViewsWithIds.put(R.id.lytNotification, 8);
        sViewsWithIds.put(R.id.notifTv, 9);
        sViewsWithIds.put(R.id.lytStarred, 10);
        sViewsWithIds.put(R.id.switchStar, 11);
        sViewsWithIds.put(R.id.locationModeView, 12);
        sViewsWithIds.put(R.id.itemWidget, 13);
        sViewsWithIds.put(R.id.lytWidget, 14);
        sViewsWithIds.put(R.id.lytBlack, 15);
        sViewsWithIds.put(R.id.switchBlock, 16);
        sViewsWithIds.put(R.id.lytReport, 17);
        sViewsWithIds.put(R.id.btnReport, 18);
        sViewsWithIds.put(R.id.btnDelete, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentUserSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 20 is the 19 id slots plus root slot 0. A slot whose id is not found in the
        // tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentUserSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched. Arguments follow field
        // order, so the slot numbers jump: btnDelete is bindings[19] because R.id.btnDelete maps
        // to 19, and lytRemark is bindings[10] because R.id.lytRemark maps to 1. A view of the
        // wrong class at any id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (io.cybezo.ui.mine.user.LocationModeView) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTSwitchView) bindings[16]
            , (io.cybezo.utwidget.UTSwitchView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's own tag so that setRootTag can store this binding on it. invalidateAll
        // then requests the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the starting all-ones value to one bit. The lock keeps this in order
                // with hasPendingBindings and executeBindings on other threads.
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
        // The layout has no variables, so the argument is dropped and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observable fields to report on.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does, and hasPendingBindings reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
