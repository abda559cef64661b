package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentUploadNowLayoutBindingImpl extends FragmentUploadNowLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentTv, 1);
        sViewsWithIds.put(R.id.distanceTv, 2);
        sViewsWithIds.put(R.id.dynamicLocation, 3);
        sViewsWithIds.put(R.id.imageClose, 4);
        sViewsWithIds.put(R.id.itemTv, 5);
        sViewsWithIds.put(R.id.leftBtn, 6);
        sViewsWithIds.put(R.id.loadNowBigImage, 7);
        sViewsWithIds.put(R.id.locationImage, 8);
        sViewsWithIds.put(R.id.locationText, 9);
        sViewsWithIds.put(R.id.mListPlayerView, 10);
        sViewsWithIds.put(R.id.mProgressBar, 11);
        sViewsWithIds.put(R.id.nowBigImage, 12);
        sViewsWithIds.put(R.id.nowSmallImage, 13);
        sViewsWithIds.put(R.id.planetTv, 14);
        sViewsWithIds.put(R.id.rightBtn, 15);
        sViewsWithIds.put(R.id.tryAgain, 16);
        sViewsWithIds.put(R.id.uploadDec, 17);
        sViewsWithIds.put(R.id.userNameTv, 18);
        sViewsWithIds.put(R.id.videoSoundBtn, 19);
        sViewsWithIds.put(R.id.visibleImage, 20);
        sViewsWithIds.put(R.id.visibleRootView, 21);
        sViewsWithIds.put(R.id.visibleTitle, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUploadNowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentUploadNowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (android.view.View) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.telnonor.lite.player.view.ListPlayerView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (android.view.View) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[22]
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
