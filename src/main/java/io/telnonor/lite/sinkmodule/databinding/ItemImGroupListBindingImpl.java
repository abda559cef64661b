package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class ItemImGroupListBindingImpl extends ItemImGroupListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGroupCallJoin, 1);
        sViewsWithIds.put(R.id.tvGroupDescription, 2);
        sViewsWithIds.put(R.id.tvGroupDistance, 3);
        sViewsWithIds.put(R.id.tvGroupMembers, 4);
        sViewsWithIds.put(R.id.tvGroupName, 5);
        sViewsWithIds.put(R.id.tvGroupUserName, 6);
        sViewsWithIds.put(R.id.vGroupAvatar, 7);
        sViewsWithIds.put(R.id.vUserAvatar, 8);
    }

    private long mDirtyFlags = -1;

    public ItemImGroupListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemImGroupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (io.cybezo.utwidget.UTButton) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (io.cybezo.utwidget.UTTextView) bindings[2]
                , (io.cybezo.utwidget.UTTextView) bindings[3]
                , (io.cybezo.utwidget.UTTextView) bindings[4]
                , (io.cybezo.utwidget.UTTextView) bindings[5]
                , (io.cybezo.utwidget.UTTextView) bindings[6]
                , (io.cybezo.ui.im.view.GroupAvatarView) bindings[7]
                , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[8]
        );
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
