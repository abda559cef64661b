/*
 * Supplies the concrete binding for the activity main layout. Its constructor has mapBindings
 * collect 34 views, the root plus the 33 ids listed in the static table, casts each slot to the
 * type the abstract superclass expects, then tags the root and schedules one rebind. The layout
 * has no variables or observed fields, so the binding cycle only moves mDirtyFlags between set and
 * cleared: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class MapFragmentThActivityMainLayoutBindingImpl extends MapFragmentThActivityMainLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are indexes into the bindings array; they run from 1 to 33 without gaps
        // because slot 0 holds the root view, giving the size of 34 passed to mapBindings.
        sViewsWithIds.put(R.id.mPowerNestedScrollView, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.ll11, 3);
        sViewsWithIds.put(R.id.sample_flip_view, 4);
        sViewsWithIds.put(R.id.conversionBnt, 5);
        sViewsWithIds.put(R.id.conversionTv, 6);
        sViewsWithIds.put(R.id.layout_activity_ads, 7);
        sViewsWithIds.put(R.id.tv3, 8);
        sViewsWithIds.put(R.id.numberTv, 9);
        sViewsWithIds.put(R.id.acquireBnt, 10);
        sViewsWithIds.put(R.id.acquireTv, 11);
        sViewsWithIds.put(R.id.mapThActivityMainCradView1, 12);
        sViewsWithIds.put(R.id.integralRootView, 13);
        sViewsWithIds.put(R.id.mIntegralGameView, 14);
        sViewsWithIds.put(R.id.tabRootView, 15);
        sViewsWithIds.put(R.id.tab1, 16);
        sViewsWithIds.put(R.id.viewPagerChangView1, 17);
        sViewsWithIds.put(R.id.viewPagerChangBnt1, 18);
        sViewsWithIds.put(R.id.tab2, 19);
        sViewsWithIds.put(R.id.viewPagerChangView2, 20);
        sViewsWithIds.put(R.id.viewPagerChangBnt2, 21);
        sViewsWithIds.put(R.id.tab3, 22);
        sViewsWithIds.put(R.id.viewPagerChangView3, 23);
        sViewsWithIds.put(R.id.viewPagerChangBnt3, 24);
        sViewsWithIds.put(R.id.viewPager, 25);
        sViewsWithIds.put(R.id.pauseRootView, 26);
        sViewsWithIds.put(R.id.ll1, 27);
        sViewsWithIds.put(R.id.pauseTitleView, 28);
        sViewsWithIds.put(R.id.pauseSubTitleView, 29);
        sViewsWithIds.put(R.id.titleView, 30);
        sViewsWithIds.put(R.id.closeBnt, 31);
        sViewsWithIds.put(R.id.btnReward, 32);
        sViewsWithIds.put(R.id.moreBnt, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MapFragmentThActivityMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and places each view whose id appears in
        // sViewsWithIds at its slot, so the array is fully built before the private constructor
        // reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private MapFragmentThActivityMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: the first argument,
        // acquireBnt, is slot 10 because R.id.acquireBnt maps to 10 above, and the fourth,
        // btnReward, is slot 32.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.telnonor.lite.component.banner.ExoVideoBannerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.FrameLayout) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (io.telnonor.lite.map.treasureHunt.view.IntegralGameView) bindings[14]
            , (io.cybezo.view.PowerNestedScrollView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[26]
            , (io.cybezo.utwidget.UTTextView) bindings[29]
            , (io.cybezo.utwidget.UTTextView) bindings[28]
            , (io.telnonor.lite.map.treasureHunt.view.CoinSampleViewNew) bindings[4]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[25]
            , (io.cybezo.utwidget.UTTextView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view tag that mapBindings used to identify the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces one executeBindings pass even though nothing is bound; until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is read and written only under this object's lock, here, in
                // hasPendingBindings and in executeBindings.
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
        // Reports true for any id, though nothing is stored, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; without it hasPendingBindings would keep
            // returning true.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
