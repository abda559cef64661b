/*
 * Implements the permission screen binding by turning the step variable into container visibility.
 * The constructor maps 32 slots: slots 1 to 4 are the four step containers, kept privately, and
 * slots 5 to 31 are the named views passed up to the base class. setStep, or setVariable with
 * BR.step, stores the value, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the lock. When either bit is set, it
 * compares step with 1 to 4 and shows only the matching container.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.BR;
import io.telnonor.lite.modules.map.R;

public class MapFragmentReqLocationPermissionBindingImpl extends MapFragmentReqLocationPermissionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids of the named views, in slots 5 to 31. The containers in slots 1 to 4 have no entry,
        // because mapBindings finds them by the binding tags the layout gives views with
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 5);
        sViewsWithIds.put(R.id.video1, 6);
        sViewsWithIds.put(R.id.tv2, 7);
        sViewsWithIds.put(R.id.tv3, 8);
        sViewsWithIds.put(R.id.confirmBnt, 9);
        sViewsWithIds.put(R.id.tv1Stepp2, 10);
        sViewsWithIds.put(R.id.video1Stepp2, 11);
        sViewsWithIds.put(R.id.tv2Stepp2, 12);
        sViewsWithIds.put(R.id.tv3Stepp2, 13);
        sViewsWithIds.put(R.id.mFindMeBnt, 14);
        sViewsWithIds.put(R.id.cancelBnt, 15);
        sViewsWithIds.put(R.id.tv1Step3, 16);
        sViewsWithIds.put(R.id.image1Step3, 17);
        sViewsWithIds.put(R.id.tv2Step3, 18);
        sViewsWithIds.put(R.id.image2Step3, 19);
        sViewsWithIds.put(R.id.tv5Step3, 20);
        sViewsWithIds.put(R.id.ll1Step3, 21);
        sViewsWithIds.put(R.id.image3Step3, 22);
        sViewsWithIds.put(R.id.tv3Step3, 23);
        sViewsWithIds.put(R.id.ll2Step3, 24);
        sViewsWithIds.put(R.id.image4Step3, 25);
        sViewsWithIds.put(R.id.tv4Step3, 26);
        sViewsWithIds.put(R.id.gotoSettingBnt, 27);
        sViewsWithIds.put(R.id.mUTFrameAnimView, 28);
        sViewsWithIds.put(R.id.continueBnt, 29);
        sViewsWithIds.put(R.id.status_bar, 30);
        sViewsWithIds.put(R.id.img_close, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public MapFragmentReqLocationPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 32 slots: the root at 0, the step containers at 1 to 4 and the named views at
        // 5 to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private MapFragmentReqLocationPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots jump around. For example,
        // cancelBnt is slot 15, confirmBnt 9 and video1 6.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.utwidget.UTButton) bindings[9]
            , (io.cybezo.utwidget.UTButton) bindings[29]
            , (io.cybezo.utwidget.UTButton) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (io.cybezo.utwidget.UTButton) bindings[14]
            , (io.cybezo.utwidget.UTFrameAnimView) bindings[28]
            , (android.view.View) bindings[30]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[23]
            , (io.cybezo.utwidget.UTTextView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[26]
            , (io.cybezo.utwidget.UTTextView) bindings[20]
            , (io.telnonor.lite.player.UTBasicPlayer) bindings[6]
            , (io.telnonor.lite.player.UTBasicPlayer) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each container's binding tag is cleared after lookup, as is the root's.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 means step changed, and bit 0x2 means a full invalidate. executeBindings reacts to
     * either through the mask 0x3. The initial -1 is replaced when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. Both it and the step bit 0x1 pass the 0x3 test, so
                // either one recomputes all four containers.
                mDirtyFlags = 0x2L;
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
        // Only BR.step is accepted. The value is cast to int, so a null or non-Integer argument
        // throws. Any other id returns false and changes nothing.
        if (BR.step == variableId) {
            setStep((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep(int Step) {
        // mStep is written before the dirty bit, so the rebind triggered below reads the new
        // value.
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the step property are told first. requestRebind then schedules
        // executeBindings to apply the new visibility.
        notifyPropertyChanged(BR.step);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. A setStep arriving while
            // the views are updated sets a fresh bit and causes another pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // step is read once, so all four comparisons use the same value even if setStep runs
        // meanwhile.
        int step = mStep;
        boolean androidDatabindingVarStepInt1BooleanTrueBooleanFalse = false;
        int androidxDatabindingViewDataBindingIfElseIfVisibleGONE = 0;
        int androidxDatabindingViewDataBindingIfElseIfVisibleGONE1 = 0;
        boolean androidDatabindingVarStepInt3BooleanTrueBooleanFalse = false;
        boolean androidDatabindingVarStepInt2BooleanTrueBooleanFalse = false;
        boolean androidDatabindingVarStepInt4BooleanTrueBooleanFalse = false;
        int androidxDatabindingViewDataBindingIfElseIfVisibleGONE2 = 0;
        int androidxDatabindingViewDataBindingIfElseIfVisibleGONE3 = 0;

        // This runs when step changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                    // read step == 1
                    androidDatabindingVarStepInt1BooleanTrueBooleanFalse = (step) == (1);
                    // read step == 3
                    androidDatabindingVarStepInt3BooleanTrueBooleanFalse = (step) == (3);
                    // read step == 4
                    androidDatabindingVarStepInt4BooleanTrueBooleanFalse = (step) == (4);
                    // read step == 2
                    androidDatabindingVarStepInt2BooleanTrueBooleanFalse = (step) == (2);
                // Each branch records in the local copy which side of a comparison was taken. Step
                // 1 sets 0x200 or 0x100, step 3 sets 0x20 or 0x10, step 4 sets 0x8 or 0x4, and
                // step 2 sets 0x80 or 0x40.
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidDatabindingVarStepInt1BooleanTrueBooleanFalse) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidDatabindingVarStepInt3BooleanTrueBooleanFalse) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidDatabindingVarStepInt4BooleanTrueBooleanFalse) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidDatabindingVarStepInt2BooleanTrueBooleanFalse) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // At most one comparison can be true. With step = 2 only the GONE3 value is VISIBLE
            // and the other three are GONE. With step 0 or 5, all four are GONE.
            androidxDatabindingViewDataBindingIfElseIfVisibleGONE = ((androidDatabindingVarStepInt1BooleanTrueBooleanFalse) ? (View.VISIBLE) : (View.GONE));
            androidxDatabindingViewDataBindingIfElseIfVisibleGONE1 = ((androidDatabindingVarStepInt3BooleanTrueBooleanFalse) ? (View.VISIBLE) : (View.GONE));
            androidxDatabindingViewDataBindingIfElseIfVisibleGONE2 = ((androidDatabindingVarStepInt4BooleanTrueBooleanFalse) ? (View.VISIBLE) : (View.GONE));
            androidxDatabindingViewDataBindingIfElseIfVisibleGONE3 = ((androidDatabindingVarStepInt2BooleanTrueBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }
        // only the container for the current step is visible
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 to mboundView4 belong to steps 1 to 4. Note that mboundView2 takes the
            // step-2 value from GONE3 and mboundView3 takes the step-3 value from GONE1.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingIfElseIfVisibleGONE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingIfElseIfVisibleGONE3);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingIfElseIfVisibleGONE1);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingIfElseIfVisibleGONE2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
