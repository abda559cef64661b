package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentPopsBindingImpl extends FragmentPopsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bodyContainer, 1);
        sViewsWithIds.put(R.id.btnAvatar, 2);
        sViewsWithIds.put(R.id.btnClick, 3);
        sViewsWithIds.put(R.id.btnClose, 4);
        sViewsWithIds.put(R.id.btnMore, 5);
        sViewsWithIds.put(R.id.btnPops0, 6);
        sViewsWithIds.put(R.id.btnReset, 7);
        sViewsWithIds.put(R.id.clickAvatar, 8);
        sViewsWithIds.put(R.id.imgAvatar, 9);
        sViewsWithIds.put(R.id.imgBottomCover, 10);
        sViewsWithIds.put(R.id.imgCover, 11);
        sViewsWithIds.put(R.id.imgPinSex, 12);
        sViewsWithIds.put(R.id.lytEmptyPops, 13);
        sViewsWithIds.put(R.id.lytFirst, 14);
        sViewsWithIds.put(R.id.lytMenu, 15);
        sViewsWithIds.put(R.id.lytPopsInfo, 16);
        sViewsWithIds.put(R.id.pinAvatar, 17);
        sViewsWithIds.put(R.id.pinBar, 18);
        sViewsWithIds.put(R.id.stickyNestedScrollView, 19);
        sViewsWithIds.put(R.id.tabMore, 20);
        sViewsWithIds.put(R.id.tabPops, 21);
        sViewsWithIds.put(R.id.tabSort, 22);
        sViewsWithIds.put(R.id.tvCount, 23);
        sViewsWithIds.put(R.id.tvName, 24);
        sViewsWithIds.put(R.id.tvTitle, 25);
        sViewsWithIds.put(R.id.tvType, 26);
        sViewsWithIds.put(R.id.tvValue, 27);
        sViewsWithIds.put(R.id.viewPager2, 28);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentPopsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentPopsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (io.cybezo.ui.mine.pops.view.PhysicsLayout) bindings[1]
                , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (io.cybezo.utwidget.UTButton) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[8]
                , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (io.cybezo.ui.mine.view.PopsInfoView) bindings[16]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[18]
                , (io.cybezo.ui.mine.pops.view.StickyNestedScrollView) bindings[19]
                , (io.cybezo.utwidget.UTTextView) bindings[20]
                , (io.cybezo.utwidget.UTTextView) bindings[21]
                , (io.cybezo.utwidget.UTTextView) bindings[22]
                , (io.cybezo.utwidget.UTTextView) bindings[23]
                , (io.cybezo.utwidget.UTTextView) bindings[24]
                , (io.cybezo.utwidget.UTTextView) bindings[25]
                , (io.cybezo.utwidget.UTTextView) bindings[26]
                , (io.cybezo.utwidget.UTTextView) bindings[27]
                , (androidx.viewpager2.widget.ViewPager2) bindings[28]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
