package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FraGroupExpansionBindingImpl extends FraGroupExpansionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bodyContainer, 1);
        sViewsWithIds.put(R.id.expandTitle, 2);
        sViewsWithIds.put(R.id.headerAnimate, 3);
        sViewsWithIds.put(R.id.lightAnimate, 4);
        sViewsWithIds.put(R.id.nextLevel, 5);
        sViewsWithIds.put(R.id.peopleNum, 6);
        sViewsWithIds.put(R.id.scrollNum, 7);
        sViewsWithIds.put(R.id.topBody, 8);
        sViewsWithIds.put(R.id.vipMarker, 9);
        sViewsWithIds.put(R.id.worldView, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FraGroupExpansionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FraGroupExpansionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.cybezo.ui.mine.pops.view.PhysicsLayout) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (io.cybezo.utwidget.UTButton) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (scrollnumber.MultiScrollNumber) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (io.cybezo.utwidget.UTFrameAnimView) bindings[9]
            , (android.view.View) bindings[10]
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
