package io.telnonor.lite.modules.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class FragmentUserStatusDeviceNoticeManageBindingImpl extends FragmentUserStatusDeviceNoticeManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemDayTime, 1);
        sViewsWithIds.put(R.id.itemDuringSleep, 2);
        sViewsWithIds.put(R.id.itemOnceTime, 3);
        sViewsWithIds.put(R.id.itemUnlock, 4);
        sViewsWithIds.put(R.id.switchDayTime, 5);
        sViewsWithIds.put(R.id.switchDuringSleep, 6);
        sViewsWithIds.put(R.id.switchLowBattery, 7);
        sViewsWithIds.put(R.id.switchNewWifi, 8);
        sViewsWithIds.put(R.id.switchOnceTime, 9);
        sViewsWithIds.put(R.id.switchUnlock, 10);
        sViewsWithIds.put(R.id.tvDayTime, 11);
        sViewsWithIds.put(R.id.tvDayTimeTimeSetting, 12);
        sViewsWithIds.put(R.id.tvDuringSleep, 13);
        sViewsWithIds.put(R.id.tvLowBattery, 14);
        sViewsWithIds.put(R.id.tvLowBatteryPrompt, 15);
        sViewsWithIds.put(R.id.tvNewWifi, 16);
        sViewsWithIds.put(R.id.tvNewWifiPrompt, 17);
        sViewsWithIds.put(R.id.tvNoticeNote, 18);
        sViewsWithIds.put(R.id.tvOnceTime, 19);
        sViewsWithIds.put(R.id.tvOnceTimeSetting, 20);
        sViewsWithIds.put(R.id.tvSleepEnd, 21);
        sViewsWithIds.put(R.id.tvSleepStart, 22);
        sViewsWithIds.put(R.id.tvUnlock, 23);
        sViewsWithIds.put(R.id.tvUnlockSetting, 24);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentUserStatusDeviceNoticeManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentUserStatusDeviceNoticeManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (io.cybezo.utwidget.UTSwitchView) bindings[5]
                , (io.cybezo.utwidget.UTSwitchView) bindings[6]
                , (io.cybezo.utwidget.UTSwitchView) bindings[7]
                , (io.cybezo.utwidget.UTSwitchView) bindings[8]
                , (io.cybezo.utwidget.UTSwitchView) bindings[9]
                , (io.cybezo.utwidget.UTSwitchView) bindings[10]
                , (io.cybezo.utwidget.UTTextView) bindings[11]
                , (io.cybezo.utwidget.UTTextView) bindings[12]
                , (io.cybezo.utwidget.UTTextView) bindings[13]
                , (io.cybezo.utwidget.UTTextView) bindings[14]
                , (io.cybezo.utwidget.UTTextView) bindings[15]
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
