/*
 * Binds the cash-integral expected-value fragment layout. The public constructor walks the
 * inflated tree once with mapBindings, hands the views it finds to the superclass in that class's
 * parameter order, then tags the root and schedules a first pass. No variables or observable
 * fields are bound, so a rebind only clears mDirtyFlags. hasPendingBindings stays true from
 * construction until executeBindings has run.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class FragmentCashIntegralExpectedValueBindingImpl extends FragmentCashIntegralExpectedValueBinding  {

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
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.layout_root, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCashIntegralExpectedValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size and must stay one more than the highest slot in sViewsWithIds,
        // or bindings[7] would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCashIntegralExpectedValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast in the superclass's parameter order, not slot order: cash_amount_view
        // sits in slot 5 but is the first view argument. The 0 means no observable local fields
        // are tracked, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.map.treasureHunt.view.CashAmountView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (io.telnonor.lite.component.tab.TabLayoutView) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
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
