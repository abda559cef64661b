package io.telnonor.lite.modules.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class ViewGroupSettingHeaderLayoutBindingImpl extends ViewGroupSettingHeaderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addFriendBnt, 1);
        sViewsWithIds.put(R.id.editNameBnt, 2);
        sViewsWithIds.put(R.id.groupAvatar, 3);
        sViewsWithIds.put(R.id.groupNameTv, 4);
        sViewsWithIds.put(R.id.imgLabelScreen, 5);
        sViewsWithIds.put(R.id.llGroupLabelScreen, 6);
        sViewsWithIds.put(R.id.llVipNotice, 7);
        sViewsWithIds.put(R.id.moreImage, 8);
        sViewsWithIds.put(R.id.muteBnt, 9);
        sViewsWithIds.put(R.id.muteBntImage, 10);
        sViewsWithIds.put(R.id.muteBntText, 11);
        sViewsWithIds.put(R.id.photo_view, 12);
        sViewsWithIds.put(R.id.privacyBnt, 13);
        sViewsWithIds.put(R.id.privacyImage, 14);
        sViewsWithIds.put(R.id.rvGroupNotice, 15);
        sViewsWithIds.put(R.id.shareBnt, 16);
        sViewsWithIds.put(R.id.titleView, 17);
        sViewsWithIds.put(R.id.tvDistance, 18);
        sViewsWithIds.put(R.id.tvGroupAddress, 19);
        sViewsWithIds.put(R.id.uploadPro, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewGroupSettingHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewGroupSettingHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (io.cybezo.ui.im.view.GroupAvatarView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (com.github.piasy.biv.view.BigImageView) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (android.view.View) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
