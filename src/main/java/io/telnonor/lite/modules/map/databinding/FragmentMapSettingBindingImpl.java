package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class FragmentMapSettingBindingImpl extends FragmentMapSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgMap, 1);
        sViewsWithIds.put(R.id.imgWaitThrowCoinFilterEndClear, 2);
        sViewsWithIds.put(R.id.layoutCoinFilterItems, 3);
        sViewsWithIds.put(R.id.layoutTail, 4);
        sViewsWithIds.put(R.id.layoutWaitThrowCoinFilterItems, 5);
        sViewsWithIds.put(R.id.layoutWaitThrowCoinFilterTime, 6);
        sViewsWithIds.put(R.id.llTopTab, 7);
        sViewsWithIds.put(R.id.radioCoinFilterAll, 8);
        sViewsWithIds.put(R.id.radioCoinFilterReal, 9);
        sViewsWithIds.put(R.id.radioCoinFilterVirtual, 10);
        sViewsWithIds.put(R.id.radioWaitThrowCoinFilterAll, 11);
        sViewsWithIds.put(R.id.radioWaitThrowCoinFilterReviewFailed, 12);
        sViewsWithIds.put(R.id.radioWaitThrowCoinFilterWaitReview, 13);
        sViewsWithIds.put(R.id.switchHideVerified, 14);
        sViewsWithIds.put(R.id.switchShowCoinFence, 15);
        sViewsWithIds.put(R.id.switchShowReadyCoin, 16);
        sViewsWithIds.put(R.id.switchShowWaitThrowCoin, 17);
        sViewsWithIds.put(R.id.switchTraffic, 18);
        sViewsWithIds.put(R.id.tvAuto, 19);
        sViewsWithIds.put(R.id.tvDark, 20);
        sViewsWithIds.put(R.id.tvLight, 21);
        sViewsWithIds.put(R.id.tvMapSettingCoinFilter, 22);
        sViewsWithIds.put(R.id.tvMapSettingCoinFilterTips, 23);
        sViewsWithIds.put(R.id.tvMapSettingHideVerified, 24);
        sViewsWithIds.put(R.id.tvMapSettingShowCoinFence, 25);
        sViewsWithIds.put(R.id.tvMapSettingShowCoinFenceTips, 26);
        sViewsWithIds.put(R.id.tvMapSettingShowReadyCoin, 27);
        sViewsWithIds.put(R.id.tvMapSettingShowReadyCoinTips, 28);
        sViewsWithIds.put(R.id.tvMapSettingShowWaitThrowCoin, 29);
        sViewsWithIds.put(R.id.tvMapSettingShowWaitThrowCoinTips, 30);
        sViewsWithIds.put(R.id.tvMapSettingTraffic, 31);
        sViewsWithIds.put(R.id.tvSatellite, 32);
        sViewsWithIds.put(R.id.tvStreet, 33);
        sViewsWithIds.put(R.id.tvTailLabel, 34);
        sViewsWithIds.put(R.id.tvWaitThrowCoinFilterEnd, 35);
        sViewsWithIds.put(R.id.tvWaitThrowCoinFilterStart, 36);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMapSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentMapSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[13]
            , (io.cybezo.utwidget.UTSwitchView) bindings[14]
            , (io.cybezo.utwidget.UTSwitchView) bindings[15]
            , (io.cybezo.utwidget.UTSwitchView) bindings[16]
            , (io.cybezo.utwidget.UTSwitchView) bindings[17]
            , (io.cybezo.utwidget.UTSwitchView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (io.cybezo.utwidget.UTTextView) bindings[20]
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[22]
            , (io.cybezo.utwidget.UTTextView) bindings[23]
            , (io.cybezo.utwidget.UTTextView) bindings[24]
            , (io.cybezo.utwidget.UTTextView) bindings[25]
            , (io.cybezo.utwidget.UTTextView) bindings[26]
            , (io.cybezo.utwidget.UTTextView) bindings[27]
            , (io.cybezo.utwidget.UTTextView) bindings[28]
            , (io.cybezo.utwidget.UTTextView) bindings[29]
            , (io.cybezo.utwidget.UTTextView) bindings[30]
            , (io.cybezo.utwidget.UTTextView) bindings[31]
            , (io.cybezo.utwidget.UTTextView) bindings[32]
            , (io.cybezo.utwidget.UTTextView) bindings[33]
            , (io.cybezo.utwidget.UTTextView) bindings[34]
            , (io.cybezo.utwidget.UTTextView) bindings[35]
            , (io.cybezo.utwidget.UTTextView) bindings[36]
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
