package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentImWhatsUpPreviewBindingImpl extends FragmentImWhatsUpPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addressImage, 1);
        sViewsWithIds.put(R.id.fromMessageText, 2);
        sViewsWithIds.put(R.id.imageAvatar, 3);
        sViewsWithIds.put(R.id.imageClose, 4);
        sViewsWithIds.put(R.id.iv_more_action, 5);
        sViewsWithIds.put(R.id.llAddress, 6);
        sViewsWithIds.put(R.id.loadBigImage, 7);
        sViewsWithIds.put(R.id.locationText, 8);
        sViewsWithIds.put(R.id.mIvBigImage, 9);
        sViewsWithIds.put(R.id.mIvSwitchSound, 10);
        sViewsWithIds.put(R.id.mPublishView, 11);
        sViewsWithIds.put(R.id.mStatusBar, 12);
        sViewsWithIds.put(R.id.publishRootView, 13);
        sViewsWithIds.put(R.id.tvMessage, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.userNameTv, 16);
        sViewsWithIds.put(R.id.videoCardView, 17);
        sViewsWithIds.put(R.id.videoPlayer, 18);
        sViewsWithIds.put(R.id.viewVideoTouch, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentImWhatsUpPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentImWhatsUpPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (io.telnonor.lite.player.view.ListPlayerView) bindings[18]
            , (android.view.View) bindings[19]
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
