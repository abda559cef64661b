/*
 * Gives typed references to the views of the power-mode fragment layout; the layout has no data
 * expressions or variables. The static table assigns each view id a slot in a bindings array. The
 * public constructor has mapBindings fill a 29-slot array from the inflated tree. The private
 * constructor hands those slots to the base class, keeps slot 0 as the root and marks everything
 * dirty. One flag word, guarded by the instance lock, tracks whether a rebind is pending.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class FragmentPowerModeBindingImpl extends FragmentPowerModeBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no include entries
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 1 to 28 are used and slot 0
        // is kept for the root. For example, btnPowerSaving gets 4, so bindings[4] becomes the
        // third view argument of the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_loc_hw_tips, 1);
        sViewsWithIds.put(R.id.iv_ic_loc_tips, 2);
        sViewsWithIds.put(R.id.imgMap, 3);
        sViewsWithIds.put(R.id.btnPowerSaving, 4);
        sViewsWithIds.put(R.id.tvPowerSaving, 5);
        sViewsWithIds.put(R.id.btnStandard, 6);
        sViewsWithIds.put(R.id.imgStandardStar, 7);
        sViewsWithIds.put(R.id.tvStandard, 8);
        sViewsWithIds.put(R.id.btnPrecision, 9);
        sViewsWithIds.put(R.id.tvPrecision, 10);
        sViewsWithIds.put(R.id.tv_power_desc, 11);
        sViewsWithIds.put(R.id.itemPowerSaving, 12);
        sViewsWithIds.put(R.id.btnFollowDevice, 13);
        sViewsWithIds.put(R.id.imgFollowDevice, 14);
        sViewsWithIds.put(R.id.itemPowerSave1, 15);
        sViewsWithIds.put(R.id.itemStandard, 16);
        sViewsWithIds.put(R.id.tvNoStandardPermission, 17);
        sViewsWithIds.put(R.id.itemStandard1, 18);
        sViewsWithIds.put(R.id.itemStandard2, 19);
        sViewsWithIds.put(R.id.itemStandard3, 20);
        sViewsWithIds.put(R.id.itemPrecision, 21);
        sViewsWithIds.put(R.id.tvNoPrecisionPermission, 22);
        sViewsWithIds.put(R.id.itemPrecision1, 23);
        sViewsWithIds.put(R.id.itemPrecision2, 24);
        sViewsWithIds.put(R.id.itemPrecision3, 25);
        sViewsWithIds.put(R.id.itemPrecision4, 26);
        sViewsWithIds.put(R.id.itemPrecision5, 27);
        sViewsWithIds.put(R.id.bottomCover, 28);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    /**
     * Bit set of pending work. It starts as all ones, so the binding counts as pending even before
     * invalidateAll runs; zero means nothing is left to apply.
     */
    private long mDirtyFlags = -1L;
    /**
     * Constructor
     * @param bindingComponent DataBindingComponent
     * @param root Root view
     */
    public FragmentPowerModeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 29 must stay one above the highest slot in sViewsWithIds (28); otherwise
        // mapBindings has no place for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentPowerModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. Adding or
        // moving a view means changing the id table, the count and this list together. The 0 says
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (io.cybezo.ui.mine.position.PowerItemSwitchView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (io.cybezo.ui.mine.position.PowerItemView) bindings[23]
            , (io.cybezo.ui.mine.position.PowerItemView) bindings[24]
            , (io.cybezo.ui.mine.position.PowerItemView) bindings[25]
            , (io.cybezo.ui.mine.position.PowerItemView) bindings[26]
            , (io.cybezo.ui.mine.position.PowerItemSwitchView) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (io.cybezo.ui.mine.position.PowerItemView) bindings[18]
            , (io.cybezo.ui.mine.position.PowerItemView) bindings[19]
            , (io.cybezo.ui.mine.position.PowerItemSwitchView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[22]
            , (io.cybezo.utwidget.UTTextView) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            );
        // Slot 0 holds the outer view of the layout, which must be a LinearLayoutCompat or this
        // cast fails at runtime.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the marker tag the layout put on this view. setRootTag then ties this binding to
        // the root, and invalidateAll runs last so the first rebind sees every view already set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes to mDirtyFlags consistent with hasPendingBindings and
        // executeBindings on other threads; requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is dropped and every id is reported as
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Only clears the flags: with no expressions in the layout there are no view properties to
        // update, and hasPendingBindings turns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
