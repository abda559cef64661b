package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentConvenerGroupDetailBindingImpl extends FragmentConvenerGroupDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_join, 1);
        sViewsWithIds.put(R.id.btnTopJoin, 2);
        sViewsWithIds.put(R.id.clTopGroupRootView, 3);
        sViewsWithIds.put(R.id.icMore, 4);
        sViewsWithIds.put(R.id.icTopMore, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.ivTopShare, 7);
        sViewsWithIds.put(R.id.svRootView, 8);
        sViewsWithIds.put(R.id.tvGroupCallStatusMessage, 9);
        sViewsWithIds.put(R.id.tvGroupUserTitle, 10);
        sViewsWithIds.put(R.id.clGroupUser, 11);
        sViewsWithIds.put(R.id.flRoot, 12);
        sViewsWithIds.put(R.id.ivSayHi, 13);
        sViewsWithIds.put(R.id.rvGroupCallMember, 14);
        sViewsWithIds.put(R.id.tvConvenerGroupDetail, 15);
        sViewsWithIds.put(R.id.tvConvenerGroupMore, 16);
        sViewsWithIds.put(R.id.tvConvenerGroupTitle, 17);
        sViewsWithIds.put(R.id.tvGroupMember, 18);
        sViewsWithIds.put(R.id.tvGroupMemberTitle, 19);
        sViewsWithIds.put(R.id.tv_group_name, 20);
        sViewsWithIds.put(R.id.tvPlant, 21);
        sViewsWithIds.put(R.id.tvTopGroupMember, 22);
        sViewsWithIds.put(R.id.tvTopGroupName, 23);
        sViewsWithIds.put(R.id.tv_user_name, 24);
        sViewsWithIds.put(R.id.vGroupAvatar, 25);
        sViewsWithIds.put(R.id.vTopGroupAvatar, 26);
        sViewsWithIds.put(R.id.ivAvatar, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentConvenerGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentConvenerGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTButton) bindings[1]
            , (io.cybezo.utwidget.UTButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.telnonor.lite.view.GradientTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (io.cybezo.utwidget.UTTextView) bindings[20]
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[22]
            , (io.cybezo.utwidget.UTTextView) bindings[23]
            , (io.cybezo.utwidget.UTTextView) bindings[24]
            , (io.cybezo.ui.im.view.GroupAvatarView) bindings[25]
            , (io.cybezo.ui.im.view.GroupAvatarView) bindings[26]
            , (io.telnonor.lite.widget.AvatarImageView) bindings[27]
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
