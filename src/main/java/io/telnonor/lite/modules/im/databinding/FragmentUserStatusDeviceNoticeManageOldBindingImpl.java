package io.telnonor.lite.modules.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class FragmentUserStatusDeviceNoticeManageOldBindingImpl extends FragmentUserStatusDeviceNoticeManageOldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemDayTime, 1);
        sViewsWithIds.put(R.id.itemDuringSleep, 2);
        sViewsWithIds.put(R.id.itemOnceTime, 3);
        sViewsWithIds.put(R.id.itemUnlock, 4);
        sViewsWithIds.put(R.id.switchDayTime, 5);
        sViewsWithIds.put(R.id.switchDuringSleep, 6);
        sViewsWithIds.put(R.id.switchOnceTime, 7);
        sViewsWithIds.put(R.id.switchUnlock, 8);
        sViewsWithIds.put(R.id.tvDayTime, 9);
        sViewsWithIds.put(R.id.tvDayTimeTimeSetting, 10);
        sViewsWithIds.put(R.id.tvNoticeNote, 11);
        sViewsWithIds.put(R.id.tvOnceTime, 12);
        sViewsWithIds.put(R.id.tvOnceTimeSetting, 13);
        sViewsWithIds.put(R.id.tvSleepEnd, 14);
        sViewsWithIds.put(R.id.tvSleepStart, 15);
        sViewsWithIds.put(R.id.tvUnlockDay, 16);
        sViewsWithIds.put(R.id.tvUnlockSetting, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserStatusDeviceNoticeManageOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentUserStatusDeviceNoticeManageOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (io.cybezo.utwidget.UTSwitchView) bindings[5]
            , (io.cybezo.utwidget.UTSwitchView) bindings[6]
            , (io.cybezo.utwidget.UTSwitchView) bindings[7]
            , (io.cybezo.utwidget.UTSwitchView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[17]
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
