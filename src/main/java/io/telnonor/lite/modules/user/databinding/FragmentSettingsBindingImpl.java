package io.telnonor.lite.modules.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flBackstage, 1);
        sViewsWithIds.put(R.id.itemLanguage, 2);
        sViewsWithIds.put(R.id.itemNotification, 3);
        sViewsWithIds.put(R.id.itemPrivacy, 4);
        sViewsWithIds.put(R.id.itemStorageSpace, 5);
        sViewsWithIds.put(R.id.releaseGold, 6);
        sViewsWithIds.put(R.id.rlMessageSetting, 7);
        sViewsWithIds.put(R.id.teenMode, 8);
        sViewsWithIds.put(R.id.tvBritish, 9);
        sViewsWithIds.put(R.id.tvMetric, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (io.telnonor.lite.mine.UTItemView) bindings[2]
                , (io.telnonor.lite.mine.UTItemView) bindings[3]
                , (io.telnonor.lite.mine.UTItemView) bindings[4]
                , (io.telnonor.lite.mine.UTItemView) bindings[5]
                , (io.telnonor.lite.mine.UTItemView) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (io.telnonor.lite.mine.UTItemView) bindings[8]
                , (io.cybezo.utwidget.UTTextView) bindings[9]
                , (io.cybezo.utwidget.UTTextView) bindings[10]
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
