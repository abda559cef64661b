/*
 * Creates the rank binding by mapping a 27-slot array from the inflated tree and casting each slot
 * into the superclass constructor in field order. Unlike the other two bindings, it keeps no
 * private root field: slot 0 goes to the public root field. The dirty-flag overrides follow the
 * same pattern, with nothing bound beyond a pending-rebind bit.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentPlantRankBindingImpl extends FragmentPlantRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Several ids use underscores (content_layout, tv_planet_rank_intro, layout_planet_join,
        // btn_planet_join, v_light) while their fields are camel case, so only the slot links
        // them; for example content_layout maps to 3, and bindings[3] becomes contentLayout.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.imgBg, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.tv_planet_rank_intro, 4);
        sViewsWithIds.put(R.id.layout_planet_join, 5);
        sViewsWithIds.put(R.id.btn_planet_join, 6);
        sViewsWithIds.put(R.id.v_light, 7);
        sViewsWithIds.put(R.id.frameTable, 8);
        sViewsWithIds.put(R.id.imgBgRankSingle, 9);
        sViewsWithIds.put(R.id.imgBgRankMore, 10);
        sViewsWithIds.put(R.id.imgBgRankMoreRight, 11);
        sViewsWithIds.put(R.id.imgBgRankMoreLeft, 12);
        sViewsWithIds.put(R.id.llTitle1, 13);
        sViewsWithIds.put(R.id.imgStarType1Left, 14);
        sViewsWithIds.put(R.id.tvRankType1, 15);
        sViewsWithIds.put(R.id.imgStarType1Right, 16);
        sViewsWithIds.put(R.id.llTitle2, 17);
        sViewsWithIds.put(R.id.imgStarType2Left, 18);
        sViewsWithIds.put(R.id.tvRankType2, 19);
        sViewsWithIds.put(R.id.imgStarType2Right, 20);
        sViewsWithIds.put(R.id.llContent, 21);
        sViewsWithIds.put(R.id.viewPager, 22);
        sViewsWithIds.put(R.id.llToolBar, 23);
        sViewsWithIds.put(R.id.btnCLose, 24);
        sViewsWithIds.put(R.id.tvName, 25);
        sViewsWithIds.put(R.id.imgChangeRank, 26);
    }

    public FragmentPlantRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 is the array size: 26 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentPlantRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument, btnCLose, reads slot 24 to match R.id.btnCLose; a wrong index
        // causes a ClassCastException if the types differ, or silently binds the wrong view if
        // they match.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[24]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[0]
            , (io.cybezo.view.HeadZoomScrollView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (android.view.View) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[22]
            );
        // Here this.root is the FrameLayout field filled from slot 0, while setRootTag on the next
        // line receives the constructor parameter root, the View passed in.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit under the lock, then requests a rebind after releasing it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending until executeBindings clears the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing here becomes dirty through a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so a rebind counts as pending even before invalidateAll narrows
     * the flags to bit 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
