package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentBbsEditLayoutBindingImpl extends FragmentBbsEditLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backBnt, 1);
        sViewsWithIds.put(R.id.bottomDefView, 2);
        sViewsWithIds.put(R.id.editView, 3);
        sViewsWithIds.put(R.id.hintTv, 4);
        sViewsWithIds.put(R.id.mNestedScrollView, 5);
        sViewsWithIds.put(R.id.mbar, 6);
        sViewsWithIds.put(R.id.rootView, 7);
        sViewsWithIds.put(R.id.selectImageView, 8);
        sViewsWithIds.put(R.id.selectPhotoBnt, 9);
        sViewsWithIds.put(R.id.selectPhotoDefView, 10);
        sViewsWithIds.put(R.id.selectVideoDefView, 11);
        sViewsWithIds.put(R.id.selectVodeoBnt, 12);
        sViewsWithIds.put(R.id.selectVoteBnt, 13);
        sViewsWithIds.put(R.id.sendBnt, 14);
        sViewsWithIds.put(R.id.topicImage, 15);
        sViewsWithIds.put(R.id.topicRootView, 16);
        sViewsWithIds.put(R.id.topicTv, 17);
        sViewsWithIds.put(R.id.videoDelBnt, 18);
        sViewsWithIds.put(R.id.videoImage, 19);
        sViewsWithIds.put(R.id.videoProgress, 20);
        sViewsWithIds.put(R.id.videoRootView, 21);
        sViewsWithIds.put(R.id.videoTimeTv, 22);
        sViewsWithIds.put(R.id.voteColes, 23);
        sViewsWithIds.put(R.id.voteRootView, 24);
        sViewsWithIds.put(R.id.voteTitleView, 25);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentBbsEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentBbsEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (io.cybezo.ui.bbs.view.BbsSelectImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (io.cybezo.utwidget.UTTextView) bindings[25]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
