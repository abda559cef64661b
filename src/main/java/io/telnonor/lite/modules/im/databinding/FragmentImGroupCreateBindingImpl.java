package io.telnonor.lite.modules.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class FragmentImGroupCreateBindingImpl extends FragmentImGroupCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn, 1);
        sViewsWithIds.put(R.id.editRequire, 2);
        sViewsWithIds.put(R.id.edtDetails, 3);
        sViewsWithIds.put(R.id.edtName, 4);
        sViewsWithIds.put(R.id.groupAvatar, 5);
        sViewsWithIds.put(R.id.imgAvatarPlaceHolder, 6);
        sViewsWithIds.put(R.id.imgClear, 7);
        sViewsWithIds.put(R.id.isNotEmpty, 8);
        sViewsWithIds.put(R.id.locationText, 9);
        sViewsWithIds.put(R.id.locatonRootView, 10);
        sViewsWithIds.put(R.id.shareFriendList, 11);
        sViewsWithIds.put(R.id.shareFriendListRootView, 12);
        sViewsWithIds.put(R.id.shareFriendRootView, 13);
        sViewsWithIds.put(R.id.shareFriendTitle, 14);
        sViewsWithIds.put(R.id.shareFriendTitleView, 15);
        sViewsWithIds.put(R.id.switchPublicGroup, 16);
        sViewsWithIds.put(R.id.trim, 17);
        sViewsWithIds.put(R.id.tvDetailNum, 18);
        sViewsWithIds.put(R.id.tvError, 19);
        sViewsWithIds.put(R.id.tvError2, 20);
        sViewsWithIds.put(R.id.tvErrorRequire, 21);
        sViewsWithIds.put(R.id.tvRequireNum, 22);
        sViewsWithIds.put(R.id.uploadPro, 23);
        sViewsWithIds.put(R.id.viewRoot, 24);
        sViewsWithIds.put(R.id.viewRoot1, 25);
        sViewsWithIds.put(R.id.viewRoot2, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentImGroupCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentImGroupCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (android.view.View) bindings[15]
            , (io.cybezo.utwidget.UTSwitchView) bindings[16]
            , (android.view.View) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (io.cybezo.utwidget.UTTextView) bindings[20]
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (android.view.View) bindings[26]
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
