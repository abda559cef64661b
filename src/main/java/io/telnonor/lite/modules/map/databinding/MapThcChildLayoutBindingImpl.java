/*
 * Supplies the concrete binding for map_thc_child_layout by mapping the inflated view tree into a
 * 28-slot array and passing the slots to the parent constructor in the parent's field order. It
 * also implements the rebinding hooks of ViewDataBinding. The binding holds no variables and
 * watches no fields, so its only state is the mDirtyFlags bitmask. invalidateAll sets the mask,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's monitor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapThcChildLayoutBindingImpl extends MapThcChildLayoutBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 27 are listed here; slot 0 is left out because mapBindings reserves it for
        // the root, which gives the 28 slots requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vipCardNumber, 1);
        sViewsWithIds.put(R.id.vipNumber, 2);
        sViewsWithIds.put(R.id.vipBnt, 3);
        sViewsWithIds.put(R.id.checkInRootView, 4);
        sViewsWithIds.put(R.id.checkInTv, 5);
        sViewsWithIds.put(R.id.checkInBnt, 6);
        sViewsWithIds.put(R.id.publish_layout, 7);
        sViewsWithIds.put(R.id.activivyTv, 8);
        sViewsWithIds.put(R.id.miniProgram, 9);
        sViewsWithIds.put(R.id.invite_layout, 10);
        sViewsWithIds.put(R.id.inviteTitleView, 11);
        sViewsWithIds.put(R.id.inviteContentTv, 12);
        sViewsWithIds.put(R.id.inviteCount, 13);
        sViewsWithIds.put(R.id.shareFriendBnt, 14);
        sViewsWithIds.put(R.id.adRootView, 15);
        sViewsWithIds.put(R.id.adTitleView, 16);
        sViewsWithIds.put(R.id.adSubTitleView, 17);
        sViewsWithIds.put(R.id.adNumber, 18);
        sViewsWithIds.put(R.id.adBnt, 19);
        sViewsWithIds.put(R.id.codeRootViewc, 20);
        sViewsWithIds.put(R.id.tvCodeTitle, 21);
        sViewsWithIds.put(R.id.codeRootView, 22);
        sViewsWithIds.put(R.id.codeTv, 23);
        sViewsWithIds.put(R.id.codeInputRootView, 24);
        sViewsWithIds.put(R.id.codeInputView, 25);
        sViewsWithIds.put(R.id.submitCodeBnt, 26);
        sViewsWithIds.put(R.id.codeHintTv, 27);
    }
    /**
     * -1 sets every bit; the constructor's call to invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public MapThcChildLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns an array of 28 views indexed by the slots
        // in sViewsWithIds, with the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type the parent parameter expects, in the parent's parameter order
     * rather than slot order; for example activivyTv comes first but is read from slot 8.
     */
    private MapThcChildLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (io.cybezo.utwidget.UTTextView) bindings[8]
                , (io.cybezo.utwidget.UTTextView) bindings[19]
                , (io.cybezo.utwidget.UTTextView) bindings[18]
                , (android.widget.LinearLayout) bindings[15]
                , (io.cybezo.utwidget.UTTextView) bindings[17]
                , (io.cybezo.utwidget.UTTextView) bindings[16]
                , (io.cybezo.utwidget.UTTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (io.cybezo.utwidget.UTTextView) bindings[5]
                , (io.cybezo.utwidget.UTTextView) bindings[27]
                , (android.widget.LinearLayout) bindings[24]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
                , (android.widget.LinearLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (io.cybezo.utwidget.UTTextView) bindings[23]
                , (io.cybezo.utwidget.UTTextView) bindings[12]
                , (io.cybezo.utwidget.UTTextView) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (io.cybezo.utwidget.UTTextView) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (io.cybezo.utwidget.UTTextView) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (io.cybezo.utwidget.UTTextView) bindings[14]
                , (io.cybezo.utwidget.UTTextView) bindings[26]
                , (io.cybezo.utwidget.UTTextView) bindings[21]
                , (io.cybezo.utwidget.UTTextView) bindings[3]
                , (io.cybezo.utwidget.UTTextView) bindings[1]
                , (io.cybezo.utwidget.UTTextView) bindings[2]
        );
        // Clears the tag left on the root by inflation before setRootTag marks the root as owned
        // by this binding.
        this.mNestedScrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the monitor because hasPendingBindings and executeBindings read and reset
        // the same mask.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means invalidateAll has run since the last executeBindings.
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
        // Returning false tells the base class that no rebinding is needed; the parent was given 0
        // local fields, so none are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the mask: no expressions are bound, so the views keep whatever the
            // layout and callers gave them.
            mDirtyFlags = 0;
        }
    }
}
