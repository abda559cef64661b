/*
 * Binds the daily report fragment layout to typed view references, with no data expressions. A
 * static table gives each identified view a slot number, and the public constructor asks
 * mapBindings to walk the inflated tree into a 31-slot array. The private constructor then casts
 * those slots into the superclass's fields, in the order that class's constructor expects. Rebind
 * state lives in one dirty-flag word: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package io.telnonor.lite.modules.im.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.im.R;

public class FragmentUserStatusDailyReportBindingImpl extends FragmentUserStatusDailyReportBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, so
     * ids fill slots 1 to 30 and the array size must be 31.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llRoot, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.locationDetailNoticeView, 3);
        sViewsWithIds.put(R.id.llSetting, 4);
        // Example: btnLocationFencing lands in slot 5, and the private constructor casts
        // bindings[5] to FrameLayout and passes it as the second view argument.
        sViewsWithIds.put(R.id.btnLocationFencing, 5);
        sViewsWithIds.put(R.id.btnDeviceNoticeSetting, 6);
        sViewsWithIds.put(R.id.flMovingTrack, 7);
        sViewsWithIds.put(R.id.imgMovingTrack, 8);
        sViewsWithIds.put(R.id.itemPlaceToday, 9);
        sViewsWithIds.put(R.id.imgPlaceTodayVipNot, 10);
        sViewsWithIds.put(R.id.tvPlaceToday, 11);
        sViewsWithIds.put(R.id.itemUserPhoneTime, 12);
        sViewsWithIds.put(R.id.progressTime, 13);
        sViewsWithIds.put(R.id.imgUserPhoneVipNot, 14);
        sViewsWithIds.put(R.id.tvUserPhoneTime, 15);
        sViewsWithIds.put(R.id.itemUnlockTimes, 16);
        sViewsWithIds.put(R.id.imgUnlockTimesVipNot, 17);
        sViewsWithIds.put(R.id.tvUnlockTimes, 18);
        sViewsWithIds.put(R.id.itemMaxUserTime, 19);
        sViewsWithIds.put(R.id.imgMaxUserTimeVipNot, 20);
        sViewsWithIds.put(R.id.tvMaxUserTime, 21);
        sViewsWithIds.put(R.id.itemWifi, 22);
        sViewsWithIds.put(R.id.imgWifi, 23);
        sViewsWithIds.put(R.id.wifiRecycler, 24);
        sViewsWithIds.put(R.id.itemDevice, 25);
        sViewsWithIds.put(R.id.deviceRecycler, 26);
        sViewsWithIds.put(R.id.dateSelectView, 27);
        sViewsWithIds.put(R.id.llTitle, 28);
        sViewsWithIds.put(R.id.tvTitle, 29);
        sViewsWithIds.put(R.id.imgSetting, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The size 31 is one more than the highest slot put into sViewsWithIds; adding a view needs a
     * new slot and a larger size here.
     */
    public FragmentUserStatusDailyReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass constructor's parameter order, not slot order, because
     * arguments are matched by position; a slot whose view has another type fails with
     * ClassCastException here.
     */
    private FragmentUserStatusDailyReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (io.telnonor.lite.view.DateSelectView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (io.telnonor.lite.im.view.IMLocationDetailNoticeView) bindings[3]
            , (io.cybezo.view.CircleProgressView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[29]
            , (io.cybezo.utwidget.UTTextView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            );
        // Slot 0 holds the outer FrameLayout, which has no public field and is kept only here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag that marked this view for mapBindings, once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so that bind and DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Must run after every field is set, since it schedules a rebind of this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of the flags are synchronized on this, so a pending check on another
        // thread sees the latest value.
        synchronized(this) {
                // Bit 0 is the only flag; it stands for a full rebind with no variable attached.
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

    /**
     * The binding holds no variables, so the id and value are ignored and true is returned for any
     * call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
