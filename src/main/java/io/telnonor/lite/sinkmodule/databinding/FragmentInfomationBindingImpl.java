package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentInfomationBindingImpl extends FragmentInfomationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCopy, 1);
        sViewsWithIds.put(R.id.tvID, 2);
        sViewsWithIds.put(R.id.tvLastOnlineDevice, 3);
        sViewsWithIds.put(R.id.tvLastOnlineLocation, 4);
        sViewsWithIds.put(R.id.tvLastOnlineTime, 5);
        sViewsWithIds.put(R.id.tvLastOnlineVersion, 6);
        sViewsWithIds.put(R.id.tvNickname, 7);
        sViewsWithIds.put(R.id.tvRegDevice, 8);
        sViewsWithIds.put(R.id.tvRegTime, 9);
        sViewsWithIds.put(R.id.tvRegVersion, 10);
        sViewsWithIds.put(R.id.tvRegion, 11);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentInfomationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentInfomationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (io.cybezo.utwidget.UTTextView) bindings[1]
                , (io.cybezo.utwidget.UTTextView) bindings[2]
                , (io.cybezo.utwidget.UTTextView) bindings[3]
                , (io.cybezo.utwidget.UTTextView) bindings[4]
                , (io.cybezo.utwidget.UTTextView) bindings[5]
                , (io.cybezo.utwidget.UTTextView) bindings[6]
                , (io.cybezo.utwidget.UTTextView) bindings[7]
                , (io.cybezo.utwidget.UTTextView) bindings[8]
                , (io.cybezo.utwidget.UTTextView) bindings[9]
                , (io.cybezo.utwidget.UTTextView) bindings[10]
                , (io.cybezo.utwidget.UTTextView) bindings[11]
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
