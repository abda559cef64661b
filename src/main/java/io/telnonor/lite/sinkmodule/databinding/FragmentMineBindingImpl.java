/*
 * Binds the "mine" fragment layout to the typed view fields of its parent binding class. The
 * static block gives 23 view ids slots 1 to 23. The public constructor has mapBindings fill an
 * array from the inflated tree, and the private constructor passes each slot to the superclass and
 * keeps slot 0 as the root frame. Dirty flags guarded by the instance lock track whether a rebind
 * is pending; the layout has no variables, so a rebind only clears them.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are the array slot each view lands in; slot 0 is kept for
        // the root, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.effectBanner, 2);
        sViewsWithIds.put(R.id.goVip, 3);
        sViewsWithIds.put(R.id.cup_bk, 4);
        sViewsWithIds.put(R.id.bottomIm, 5);
        sViewsWithIds.put(R.id.cupIm, 6);
        sViewsWithIds.put(R.id.comboHint, 7);
        sViewsWithIds.put(R.id.comboTime, 8);
        sViewsWithIds.put(R.id.itemAccount, 9);
        sViewsWithIds.put(R.id.healthInfo, 10);
        sViewsWithIds.put(R.id.itemSettings, 11);
        sViewsWithIds.put(R.id.itemVip, 12);
        sViewsWithIds.put(R.id.imgIcon, 13);
        sViewsWithIds.put(R.id.tvName, 14);
        sViewsWithIds.put(R.id.itemMap, 15);
        sViewsWithIds.put(R.id.itemPosition, 16);
        sViewsWithIds.put(R.id.itemGhost, 17);
        sViewsWithIds.put(R.id.itemFootstep, 18);
        sViewsWithIds.put(R.id.imgFootstep, 19);
        sViewsWithIds.put(R.id.itemAbout, 20);
        sViewsWithIds.put(R.id.itemContainer, 21);
        sViewsWithIds.put(R.id.appIconLayout, 22);
        sViewsWithIds.put(R.id.gm_view, 23);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 24 slots, the root at 0 plus the 23 mapped ids, so adding an id to the map
        // means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 22 (appIconLayout)
        // comes first and slot 1 (scrollView) comes near the end, so each cast must match the slot
        // its id was given above.
        super(bindingComponent, root, 0
            , (io.cybezo.ui.mine.view.icon.AppIconLayout) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (io.cybezo.ui.mine.view.EffectBannerView) bindings[2]
            , (io.cybezo.ui.mine.view.gm.GMView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (io.cybezo.ui.mine.view.MineItemView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (io.cybezo.ui.mine.view.MineItemView) bindings[20]
            , (io.cybezo.ui.mine.view.MineItemView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (android.widget.FrameLayout) bindings[18]
            , (io.cybezo.ui.mine.view.MineItemView) bindings[17]
            , (io.cybezo.ui.mine.view.MineItemView) bindings[15]
            , (io.cybezo.ui.mine.view.MineItemView) bindings[16]
            , (io.cybezo.ui.mine.view.MineItemView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            );
        // Slot 0 must be a FrameLayout. Its layout tag is cleared once mapping is done, and
        // setRootTag then ties the root view to this binding so the binding can be found from it
        // later.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // By now the field initializer has set every flag bit; this call narrows them to one bit
        // and schedules the first executeBindings.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts any variable id and stores nothing, since the layout declares no variables.
     */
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
        // Nothing is written to views here; clearing the flags is what makes hasPendingBindings
        // return false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
