/*
 * Concrete binding for item_user_info_for_maps_layout. It maps the inflated tree into an array of
 * views once, hands six of them to the parent constructor, and records itself on the root. No
 * variable or observable field is handled here. As a result, the dirty-flag methods only track
 * whether a rebind is pending, and executeBindings just clears the flags.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public class ItemUserInfoForMapsLayoutBindingImpl extends ItemUserInfoForMapsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which is why
        // mapBindings is asked for 7 slots for six ids. For example, the view with id bgImage
        // lands in bindings[4] and becomes the bgImage field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageAvatar, 1);
        sViewsWithIds.put(R.id.inputView, 2);
        sViewsWithIds.put(R.id.inputTv, 3);
        sViewsWithIds.put(R.id.bgImage, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.tvView, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemUserInfoForMapsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemUserInfoForMapsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AvatarOnlineImageView) bindings[1]
            , (UTTextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (UTTextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Once mapBindings has located the views, the root element's tag is cleared, and
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here reads or writes mDirtyFlags only while holding this object's lock. The
        // field starts with every bit set; this call narrows it to bit 0 before requesting a
        // rebind.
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
