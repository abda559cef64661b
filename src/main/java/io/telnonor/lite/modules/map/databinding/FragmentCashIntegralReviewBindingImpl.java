/*
 * Binds the cash-integral review fragment layout. The public constructor walks the inflated tree
 * once with mapBindings, fills the superclass's sixteen view fields from the resulting array, then
 * tags the root and schedules a first pass. The layout binds no variables or observable fields.
 * Dirty tracking therefore only records that a first pass is pending, and executeBindings just
 * clears that record.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class FragmentCashIntegralReviewBindingImpl extends FragmentCashIntegralReviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.tv_coin, 3);
        sViewsWithIds.put(R.id.iv_money_label, 4);
        sViewsWithIds.put(R.id.view_cash_limit, 5);
        sViewsWithIds.put(R.id.tv_label_1, 6);
        sViewsWithIds.put(R.id.iv_point_1, 7);
        sViewsWithIds.put(R.id.iv_line, 8);
        sViewsWithIds.put(R.id.cash_media_view, 9);
        sViewsWithIds.put(R.id.share_layout, 10);
        sViewsWithIds.put(R.id.tv_share_title, 11);
        sViewsWithIds.put(R.id.tv_share_hint, 12);
        sViewsWithIds.put(R.id.share_status_view, 13);
        sViewsWithIds.put(R.id.tag_second, 14);
        sViewsWithIds.put(R.id.tv_label_2, 15);
        sViewsWithIds.put(R.id.iv_point_2, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCashIntegralReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the highest slot, 16, plus one for slot 0. Adding an ID needs a
        // new slot here and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCashIntegralReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order.
        // cash_media_view in slot 9 comes first, and view_cash_limit in slot 5 comes last. A
        // mismatch between a slot and its cast fails with a ClassCastException at construction.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.map.treasureHunt.view.CashMediaView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (io.telnonor.lite.map.treasureHunt.view.CashStatusView) bindings[13]
            , (android.view.View) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.telnonor.lite.map.treasureHunt.view.CashLimitView) bindings[5]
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
                // Only one dirty bit exists because there are no variables.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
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
