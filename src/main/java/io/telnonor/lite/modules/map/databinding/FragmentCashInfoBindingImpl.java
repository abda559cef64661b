/*
 * Concrete binding for fragment_cash_info, whose root is a FrameLayout. The static map gives each
 * of the seventeen views with an id a slot from 1 to 17. mapBindings walks the root and fills an
 * eighteen-slot array, with the root at slot 0, and the private constructor casts every slot to
 * the type of the parent field it fills. With no variables or expressions, the only state is the
 * dirty flag, which invalidateAll sets and executeBindings clears.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.treasureHunt.view.CashAmountView;
import io.telnonor.lite.map.treasureHunt.view.CashLimitView;
import io.telnonor.lite.map.treasureHunt.view.CashMediaView;
import io.telnonor.lite.map.treasureHunt.view.CashPlatformView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public class FragmentCashInfoBindingImpl extends FragmentCashInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the indexes read back in the private constructor. Changing one here
        // means changing the matching cast too, or a view lands in the wrong field or fails its
        // cast.
        sViewsWithIds.put(R.id.tv_1, 1);
        sViewsWithIds.put(R.id.tv_2, 2);
        sViewsWithIds.put(R.id.tv_3, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.tv_coin, 6);
        sViewsWithIds.put(R.id.cash_amount_view, 7);
        sViewsWithIds.put(R.id.iv_money_label, 8);
        sViewsWithIds.put(R.id.view_cash_limit, 9);
        sViewsWithIds.put(R.id.tv_label_1, 10);
        sViewsWithIds.put(R.id.iv_point_1, 11);
        sViewsWithIds.put(R.id.iv_line, 12);
        sViewsWithIds.put(R.id.cash_media_view, 13);
        sViewsWithIds.put(R.id.cash_platform_view, 14);
        sViewsWithIds.put(R.id.tag_second, 15);
        sViewsWithIds.put(R.id.tv_label_2, 16);
        sViewsWithIds.put(R.id.iv_point_2, 17);
    }
    @NonNull
    private final FrameLayout rootFrame;

    public FragmentCashInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots are one for the root plus slots 1 through 17 registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCashInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order rather than slot order. For
        // example, cashAmountView comes first but reads slot 7, while tv1 reads slot 1 near the
        // end.
        super(bindingComponent, root, 0
            , (CashAmountView) bindings[7]
            , (CashMediaView) bindings[13]
            , (CashPlatformView) bindings[14]
            , (LinearLayoutCompat) bindings[5]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[17]
            , (NestedScrollView) bindings[4]
            , (View) bindings[15]
            , (UTTextView) bindings[1]
            , (UTTextView) bindings[2]
            , (UTTextView) bindings[3]
            , (UTTextView) bindings[6]
            , (UTTextView) bindings[10]
            , (UTTextView) bindings[16]
            , (CashLimitView) bindings[9]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // The dirty flag starts at all ones from its initializer and is set to 1 here, so
        // hasPendingBindings reports true until the first executeBindings clears it.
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
        return true;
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
