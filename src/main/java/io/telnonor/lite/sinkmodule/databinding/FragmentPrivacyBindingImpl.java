/*
 * Builds the privacy-layout binding from an inflated view tree and keeps no data state of its own.
 * The static table gives 24 view ids slots 1 to 24. The public constructor has mapBindings collect
 * them into a 25-slot array. The private constructor casts each slot into the base class's fields
 * and keeps slot 0, a NestedScrollView, as the root. A single dirty-flag word, guarded by the
 * instance lock, tracks whether a rebind is pending, and rebinding only clears it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class FragmentPrivacyBindingImpl extends FragmentPrivacyBinding  {

    /**
     * Null since the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array. For example, switchPersonalAD gets 23,
        // so bindings[23] is cast to a switch and passed as the seventeenth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llItemHideVisitorLog, 1);
        sViewsWithIds.put(R.id.itemHideVisitorLog, 2);
        sViewsWithIds.put(R.id.tvItemHideVisitorLog, 3);
        sViewsWithIds.put(R.id.itemPersonalWorld, 4);
        // Snake-case layout ids still feed camel-case fields: tv_curr_personal_world_privacy takes
        // slot 5, and bindings[5] becomes tvCurrPersonalWorldPrivacy.
        sViewsWithIds.put(R.id.tv_curr_personal_world_privacy, 5);
        sViewsWithIds.put(R.id.itemUserState, 6);
        sViewsWithIds.put(R.id.tvUserState, 7);
        sViewsWithIds.put(R.id.mLlReceiveMessage, 8);
        sViewsWithIds.put(R.id.tvReceiveMessage, 9);
        sViewsWithIds.put(R.id.itemBlack, 10);
        sViewsWithIds.put(R.id.switchHideInAppState, 11);
        sViewsWithIds.put(R.id.switchMayKnow, 12);
        sViewsWithIds.put(R.id.switchPlanetLocation, 13);
        sViewsWithIds.put(R.id.layout_nearby_setting_title, 14);
        sViewsWithIds.put(R.id.switchRecommend, 15);
        sViewsWithIds.put(R.id.tv_nearby_setting_desc, 16);
        sViewsWithIds.put(R.id.switchHiddenSelf, 17);
        sViewsWithIds.put(R.id.switchHiddenContact, 18);
        sViewsWithIds.put(R.id.hidePhoneLay, 19);
        sViewsWithIds.put(R.id.switchHiddenPhone, 20);
        sViewsWithIds.put(R.id.hidePhoneDes, 21);
        sViewsWithIds.put(R.id.personalADLay, 22);
        sViewsWithIds.put(R.id.switchPersonalAD, 23);
        sViewsWithIds.put(R.id.personalADDes, 24);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootLayout;

    /**
     * All ones at start, so the binding reports pending work from construction on; invalidateAll
     * narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Constructor
     * @param bindingComponent DataBindingComponent
     * @param root Root view
     */
    public FragmentPrivacyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the top slot, 24, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[24]
            , (android.widget.FrameLayout) bindings[22]
            , (io.cybezo.utwidget.UTSwitchView) bindings[18]
            , (io.cybezo.utwidget.UTSwitchView) bindings[20]
            , (io.cybezo.utwidget.UTSwitchView) bindings[17]
            , (io.cybezo.utwidget.UTSwitchView) bindings[11]
            , (io.cybezo.utwidget.UTSwitchView) bindings[12]
            , (io.cybezo.utwidget.UTSwitchView) bindings[23]
            , (io.cybezo.utwidget.UTSwitchView) bindings[13]
            , (io.cybezo.utwidget.UTSwitchView) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            );
        // Slot 0 is the layout's outer view; this cast fails at runtime if the layout's root type
        // changes and this line does not.
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the root tag is set, so the scheduled rebind finds a fully wired binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written under the lock and read under it in hasPendingBindings; the
        // rebind request follows outside the lock.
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
        // No variables exist in this layout, so the value is discarded and true is returned for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        // With no binding expressions, executing only resets the flags, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
