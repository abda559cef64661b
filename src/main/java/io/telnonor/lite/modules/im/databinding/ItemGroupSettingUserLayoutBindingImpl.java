/*
 * Connects an inflated item layout to its data-binding base class. mapBindings collects the root
 * and four views with ids into an array, and the constructor casts and hands them to the base
 * class. A single dirty flag drives the update cycle: construction sets it and requests a rebind,
 * and executeBindings only clears it because the layout binds no expressions. Every read and write
 * of the flag happens under the instance lock.
 */
package io.telnonor.lite.modules.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.im.view.CommonUserView;
import io.cybezo.utwidget.UTTextView;

public class ItemGroupSettingUserLayoutBindingImpl extends ItemGroupSettingUserLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and slot 0 is kept for the root. That is
        // why mapBindings gets a size of 5 for four entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item_root_view, 1);
        sViewsWithIds.put(R.id.avatarImageTwo, 2);
        sViewsWithIds.put(R.id.nameTvTwo, 3);
        sViewsWithIds.put(R.id.commonUserView, 4);
    }

    public ItemGroupSettingUserLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGroupSettingUserLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 2, found through R.id.avatarImageTwo, becomes the AvatarOnlineImageView argument,
        // and slot 0, the root, is passed second.
        super(bindingComponent, root, 0
            , (AvatarOnlineImageView) bindings[2]
            , (FrameLayout) bindings[0]
            , (CommonUserView) bindings[4]
            , (LinearLayout) bindings[1]
            , (UTTextView) bindings[3]
            );
        this.clItemRootView.setTag(null);
        // Stores this binding on the root so that later bind calls on the same view can find it.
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
        switch (localFieldId) {
        }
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
