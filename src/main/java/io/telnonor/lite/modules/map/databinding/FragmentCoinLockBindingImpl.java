/*
 * Maps the views of an inflated coin-lock layout into FragmentCoinLockBinding. A static table
 * gives each of 27 view ids a slot from 1 to 27. mapBindings fills a 28-slot array with slot 0 as
 * the root NestedScrollView, and the private constructor casts each slot into the matching
 * superclass parameter. The layout binds no variables or observables, so the only state is the
 * dirty flag. invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports whether
 * it is non-zero, and executeBindings clears it without touching any view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class FragmentCoinLockBindingImpl extends FragmentCoinLockBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here do not follow the field order used by the constructor; for example,
        // avatar_layout gets slot 11 and btnCoupon gets slot 27.
        sViewsWithIds.put(R.id.iv_coin, 1);
        sViewsWithIds.put(R.id.tv_coin, 2);
        sViewsWithIds.put(R.id.iv_coupon, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.link_layout, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.tv_link_title, 7);
        sViewsWithIds.put(R.id.iv_link_cover, 8);
        sViewsWithIds.put(R.id.tv_link_name, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.avatar_layout, 11);
        sViewsWithIds.put(R.id.iv_avatar, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(R.id.iv_integral, 15);
        sViewsWithIds.put(R.id.tv_money, 16);
        sViewsWithIds.put(R.id.cancel_layout, 17);
        sViewsWithIds.put(R.id.tv_cancel_label, 18);
        sViewsWithIds.put(R.id.tv_cancel_content, 19);
        sViewsWithIds.put(R.id.real_coin_layout, 20);
        sViewsWithIds.put(R.id.iv_real_cover, 21);
        sViewsWithIds.put(R.id.tv_real_money, 22);
        sViewsWithIds.put(R.id.real_line, 23);
        sViewsWithIds.put(R.id.iv_logo, 24);
        sViewsWithIds.put(R.id.tv_name_logo, 25);
        sViewsWithIds.put(R.id.tv_time_logo, 26);
        sViewsWithIds.put(R.id.btnCoupon, 27);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentCoinLockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the 27 ids in sViewsWithIds plus slot 0 for the root, so adding an id to the table
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentCoinLockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks the slot whose id matches the superclass parameter. For example,
        // avatarLayout is bindings[11] because avatar_layout was put at 11, and viewLine, the last
        // parameter, is bindings[10] from view_line. Reordering these casts would assign views to
        // the wrong fields, and a mismatched type fails with ClassCastException at runtime.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (io.cybezo.utwidget.UTButton) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (android.view.View) bindings[23]
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (io.cybezo.utwidget.UTTextView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[25]
            , (io.cybezo.utwidget.UTTextView) bindings[22]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[26]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings is true until executeBindings runs.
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
            // Returns true for any variable id and ignores the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the local field count is 0, so there is never a
        // change to handle.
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
