/*
 * Builds the about-group binding from an inflated view tree and tracks whether it still owes a
 * rebind. The constructor maps the tree into a 39-slot array, using sViewsWithIds to send each
 * known id to a fixed slot, then casts the slots into the parent's fields and keeps slot 0 as the
 * root. Rebinding state lives in mDirtyFlags, guarded by this object's lock: invalidateAll sets it
 * and schedules a pass, executeBindings clears it, and hasPendingBindings reads it. With no
 * variables or observed fields, a pass only resets that flag.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class FragmentAboutGroupLayoutBindingImpl extends FragmentAboutGroupLayoutBinding {

    /**
     * No layouts are pulled in through include, so mapping needs no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so ids
     * start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the titleTv id goes to slot 1, and the constructor later casts bindings[1] to
        // UTTextView for the titleTv field.
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.groupNumberTv, 2);
        sViewsWithIds.put(R.id.scrollRoot, 3);
        sViewsWithIds.put(R.id.personalSettings, 4);
        sViewsWithIds.put(R.id.llPersonalLabel, 5);
        sViewsWithIds.put(R.id.tvPersonalLabelSettings, 6);
        sViewsWithIds.put(R.id.frameSaveToBook, 7);
        sViewsWithIds.put(R.id.switchBtnSaveToBook, 8);
        sViewsWithIds.put(R.id.flAutoVoicePlay, 9);
        sViewsWithIds.put(R.id.switchAutoVoicePlay, 10);
        sViewsWithIds.put(R.id.linePersonalSettings, 11);
        sViewsWithIds.put(R.id.tvManagement, 12);
        sViewsWithIds.put(R.id.nameTheCircleRootView, 13);
        sViewsWithIds.put(R.id.nameTheCircleTitle, 14);
        sViewsWithIds.put(R.id.switchBnt, 15);
        sViewsWithIds.put(R.id.nameTheCircleSubTitle, 16);
        sViewsWithIds.put(R.id.frameInvitationApproval, 17);
        sViewsWithIds.put(R.id.switchBtnInvitationApproval, 18);
        sViewsWithIds.put(R.id.tvInvitationApproval, 19);
        sViewsWithIds.put(R.id.btnToJoinRequest, 20);
        sViewsWithIds.put(R.id.disbandCircleBnt, 21);
        sViewsWithIds.put(R.id.lineManagement, 22);
        sViewsWithIds.put(R.id.tvAdditional, 23);
        sViewsWithIds.put(R.id.llTagPool, 24);
        sViewsWithIds.put(R.id.tvTagPoolSettings, 25);
        sViewsWithIds.put(R.id.reportRootView, 26);
        sViewsWithIds.put(R.id.reportTv, 27);
        // Snake-case ids map the same way; this one fills slot 28, which the constructor passes on
        // as llSettingGroupRoot.
        sViewsWithIds.put(R.id.ll_setting_group_root, 28);
        sViewsWithIds.put(R.id.fl_setting_group, 29);
        sViewsWithIds.put(R.id.tv_setting_group_title, 30);
        sViewsWithIds.put(R.id.iv_setting_group_audit_result, 31);
        sViewsWithIds.put(R.id.sv_setting_group, 32);
        sViewsWithIds.put(R.id.tv_setting_group_sub_title, 33);
        sViewsWithIds.put(R.id.locationRootView, 34);
        sViewsWithIds.put(R.id.locationTv, 35);
        sViewsWithIds.put(R.id.placeHolder, 36);
        sViewsWithIds.put(R.id.leaveGroupBnt, 37);
        sViewsWithIds.put(R.id.groupOwner, 38);
    }

    /**
     * The layout's outer LinearLayoutCompat, kept here because the parent class has no field for
     * slot 0.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    public FragmentAboutGroupLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is one root slot plus the 38 ids in sViewsWithIds; a smaller size would leave slot
        // 38, groupOwner, out of range during mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private FragmentAboutGroupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast and passed in the parent's parameter order, not slot order:
        // btnToJoinRequest comes first and reads slot 20. A slot left null because its id was
        // absent from the layout reaches a @NonNull field as null.
        super(bindingComponent, root, 0
              , (android.widget.LinearLayout) bindings[20]
              , (io.cybezo.utwidget.UTTextView) bindings[21]
              , (android.widget.FrameLayout) bindings[9]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
              , (android.widget.FrameLayout) bindings[17]
              , (android.widget.FrameLayout) bindings[7]
              , (io.cybezo.utwidget.UTTextView) bindings[2]
              , (androidx.constraintlayout.widget.Group) bindings[38]
              , (android.widget.ImageView) bindings[31]
              , (io.cybezo.utwidget.UTTextView) bindings[37]
              , (android.view.View) bindings[22]
              , (android.view.View) bindings[11]
              , (android.widget.LinearLayout) bindings[5]
              , (android.widget.LinearLayout) bindings[28]
              , (android.widget.LinearLayout) bindings[24]
              , (android.widget.LinearLayout) bindings[34]
              , (io.cybezo.utwidget.UTTextView) bindings[35]
              , (android.widget.FrameLayout) bindings[13]
              , (io.cybezo.utwidget.UTTextView) bindings[16]
              , (io.cybezo.utwidget.UTTextView) bindings[14]
              , (io.cybezo.utwidget.UTTextView) bindings[4]
              , (android.view.View) bindings[36]
              , (android.widget.LinearLayout) bindings[26]
              , (io.cybezo.utwidget.UTTextView) bindings[27]
              , (androidx.core.widget.NestedScrollView) bindings[3]
              , (android.widget.ImageView) bindings[32]
              , (io.cybezo.utwidget.UTSwitchView) bindings[10]
              , (io.cybezo.utwidget.UTSwitchView) bindings[15]
              , (io.cybezo.utwidget.UTSwitchView) bindings[18]
              , (io.cybezo.utwidget.UTSwitchView) bindings[8]
              , (io.cybezo.utwidget.UTTextView) bindings[1]
              , (io.cybezo.utwidget.UTTextView) bindings[23]
              , (io.cybezo.utwidget.UTTextView) bindings[19]
              , (io.cybezo.utwidget.UTTextView) bindings[12]
              , (io.cybezo.utwidget.UTTextView) bindings[6]
              , (io.cybezo.utwidget.UTTextView) bindings[33]
              , (io.cybezo.utwidget.UTTextView) bindings[30]
              , (io.cybezo.utwidget.UTTextView) bindings[25]
        );
        // Slot 0 holds the root of the mapped tree; this cast throws if the layout's outer element
        // is not a LinearLayoutCompat.
        this.rootView = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's plain tag after mapping has used it.
        this.rootView.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must run last: the field initializer left mDirtyFlags at all ones, and this narrows it
        // to one bit and schedules the first pass only after every view field is set.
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
