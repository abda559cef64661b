package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentTreassureHuntCradMainLayoutBindingImpl extends MapFragmentTreassureHuntCradMainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activivyTv, 1);
        sViewsWithIds.put(R.id.codeHintTv, 2);
        sViewsWithIds.put(R.id.codeInputRootView, 3);
        sViewsWithIds.put(R.id.codeInputView, 4);
        sViewsWithIds.put(R.id.codeRootView, 5);
        sViewsWithIds.put(R.id.codeRootViewc, 6);
        sViewsWithIds.put(R.id.codeTv, 7);
        sViewsWithIds.put(R.id.explainBnt, 8);
        sViewsWithIds.put(R.id.inviteCount, 9);
        sViewsWithIds.put(R.id.mNestedScrollView, 10);
        sViewsWithIds.put(R.id.maxCardNumber, 11);
        sViewsWithIds.put(R.id.miniProgram, 12);
        sViewsWithIds.put(R.id.numberTv, 13);
        sViewsWithIds.put(R.id.recordRootView, 14);
        sViewsWithIds.put(R.id.rootView1, 15);
        sViewsWithIds.put(R.id.shareFriendBnt, 16);
        sViewsWithIds.put(R.id.submitCodeBnt, 17);
        sViewsWithIds.put(R.id.tv1, 18);
        sViewsWithIds.put(R.id.tv2, 19);
        sViewsWithIds.put(R.id.tv3, 20);
        sViewsWithIds.put(R.id.tvCodeTitle, 21);
        sViewsWithIds.put(R.id.vipBnt, 22);
        sViewsWithIds.put(R.id.vipCardNumber, 23);
        sViewsWithIds.put(R.id.vipNumber, 24);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public MapFragmentTreassureHuntCradMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private MapFragmentTreassureHuntCradMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (io.cybezo.utwidget.UTTextView) bindings[1]
                , (io.cybezo.utwidget.UTTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (io.cybezo.utwidget.UTTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (io.cybezo.utwidget.UTTextView) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (io.cybezo.utwidget.UTTextView) bindings[11]
                , (io.cybezo.utwidget.UTTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (io.cybezo.utwidget.UTTextView) bindings[16]
                , (io.cybezo.utwidget.UTTextView) bindings[17]
                , (io.cybezo.utwidget.UTTextView) bindings[18]
                , (io.cybezo.utwidget.UTTextView) bindings[19]
                , (io.cybezo.utwidget.UTTextView) bindings[20]
                , (io.cybezo.utwidget.UTTextView) bindings[21]
                , (io.cybezo.utwidget.UTTextView) bindings[22]
                , (io.cybezo.utwidget.UTTextView) bindings[23]
                , (io.cybezo.utwidget.UTTextView) bindings[24]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
