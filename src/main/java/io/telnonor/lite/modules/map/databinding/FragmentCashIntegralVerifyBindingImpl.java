/*
 * Binds the cash-integral verify fragment layout. The public constructor walks the inflated tree
 * once with mapBindings, fills the superclass's sixteen view fields from the array, then tags the
 * root and schedules a first pass. No variables or observable fields are bound. The dirty flag
 * only marks that a pass is pending, and executeBindings simply clears it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class FragmentCashIntegralVerifyBindingImpl extends FragmentCashIntegralVerifyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.tv_coin, 3);
        sViewsWithIds.put(R.id.iv_wenhao, 4);
        sViewsWithIds.put(R.id.cash_amount_view, 5);
        sViewsWithIds.put(R.id.card_layout, 6);
        sViewsWithIds.put(R.id.tv_grade_label, 7);
        sViewsWithIds.put(R.id.tv_money_label, 8);
        sViewsWithIds.put(R.id.tv_rank_num, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.ll_grade, 11);
        sViewsWithIds.put(R.id.tv_grade, 12);
        sViewsWithIds.put(R.id.tv_money, 13);
        sViewsWithIds.put(R.id.tv_ranking_hint, 14);
        sViewsWithIds.put(R.id.btn, 15);
        sViewsWithIds.put(R.id.tv_btn, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCashIntegralVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the highest slot, 16, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCashIntegralVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order. btn in
        // slot 15 comes first, and tv_ranking_hint in slot 14 comes last. A slot paired with the
        // wrong cast fails with a ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (io.telnonor.lite.map.treasureHunt.view.CashAmountView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Links this binding to root, so a later bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing in the layout is bound.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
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
            // No expressions exist in this layout, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
