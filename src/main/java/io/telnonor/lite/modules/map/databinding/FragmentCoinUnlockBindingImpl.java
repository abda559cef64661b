package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class FragmentCoinUnlockBindingImpl extends FragmentCoinUnlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomView, 1);
        sViewsWithIds.put(R.id.coinCircleView, 2);
        sViewsWithIds.put(R.id.coinProtocolView, 3);
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.ivMarquee, 5);
        sViewsWithIds.put(R.id.layoutCoinAds, 6);
        sViewsWithIds.put(R.id.layoutHeader, 7);
        sViewsWithIds.put(R.id.layoutMarquee, 8);
        sViewsWithIds.put(R.id.rangeFlipView, 9);
        sViewsWithIds.put(R.id.sampleViewNew, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.tvActivityTime, 12);
        sViewsWithIds.put(R.id.tvCoinNum, 13);
        sViewsWithIds.put(R.id.tvFire, 14);
        sViewsWithIds.put(R.id.tvMarquee, 15);
        sViewsWithIds.put(R.id.tvSampleLabel, 16);
        sViewsWithIds.put(R.id.viewCard, 17);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentCoinUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentCoinUnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (io.telnonor.lite.map.treasureHunt.view.CoinCircleView) bindings[2]
                , (io.telnonor.lite.map.treasureHunt.view.CoinProtocolView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (io.telnonor.lite.map.treasureHunt.view.CoinRangeFlipView) bindings[9]
                , (io.telnonor.lite.map.treasureHunt.view.CoinSampleViewNew) bindings[10]
                , (io.telnonor.lite.map.treasureHunt.view.CoinTabView) bindings[11]
                , (io.cybezo.utwidget.UTTextView) bindings[12]
                , (io.cybezo.utwidget.UTTextView) bindings[13]
                , (io.cybezo.utwidget.UTTextView) bindings[14]
                , (io.telnonor.lite.map.footstep.view.marquee.MarqueeTextView) bindings[15]
                , (io.cybezo.utwidget.UTTextView) bindings[16]
                , (io.telnonor.lite.map.treasureHunt.view.THCardView) bindings[17]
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
