package io.telnonor.lite.modules.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class FragmentImUserChatSettingBindingImpl extends FragmentImUserChatSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cLCoupleMessage, 1);
        sViewsWithIds.put(R.id.cLResumeMessage, 2);
        sViewsWithIds.put(R.id.flSwitchAutoVoicePlay, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.kvClearMessage, 5);
        sViewsWithIds.put(R.id.kvCoupleSubtitle, 6);
        sViewsWithIds.put(R.id.kvReport, 7);
        sViewsWithIds.put(R.id.kvResumeSubtitle, 8);
        sViewsWithIds.put(R.id.llUserInfo, 9);
        sViewsWithIds.put(R.id.switchAutoVoicePlay, 10);
        sViewsWithIds.put(R.id.tvMute, 11);
        sViewsWithIds.put(R.id.tvUserName, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentImUserChatSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentImUserChatSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (android.view.View) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (io.cybezo.utwidget.UTSwitchView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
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
