/*
 * Binds the chat fragment layout and keeps one included sub-layout, view_im_chat_select_send_more,
 * in step with itself. mapBindings fills a 26-slot array from sIncludes and sViewsWithIds, and the
 * constructor casts the slots into the superclass's fields. Slots 3 and 4 are wrapped in their own
 * bindings, and slot 5 holds the included binding. mDirtyFlags uses bit 0x2 for a full invalidate
 * and bit 0x1 for a change in the included binding. Each of invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings also passes through to the included binding, so the two
 * rebind together.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.BR;

public class FragmentChatBindingImpl extends FragmentChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 26 slots. The call records that the view in slot 0, the root, includes the
        // view_im_chat_select_send_more layout, and that its binding goes into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"view_im_chat_select_send_more"},
            new int[] {5},
            new int[] {io.telnonor.lite.sinkmodule.R.layout.view_im_chat_select_send_more});
        // Ids take slots 3, 4 and 6 to 25; slots 1 and 2 have no id entry and are kept below as
        // mboundView1 and mboundView2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.includeRobotGuidance, 3);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.imChatNotificationStatus, 4);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.imgBackground, 6);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.vBottomBar, 7);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.clChatRootView, 8);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.chat_title_view, 9);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.chat_v_net_status, 10);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.rv_message_list, 11);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.fl_input_status, 12);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.view_input_user_status, 13);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.view_input_group_status, 14);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.viewInterPhoneStatus, 15);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.ivChatCenterView, 16);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.chat_input_view, 17);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.noticeView, 18);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.btn_chat_message_up, 19);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.btn_chat_message_down, 20);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.imLlChatResuming, 21);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.wordEggAnimationView, 22);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.frameAnimView, 23);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.imChatLottieAnimationView, 24);
        sViewsWithIds.put(io.telnonor.lite.sinkmodule.R.id.imChatAudioRecordeView, 25);
    }
    /**
     * Every bit set at first, so the binding reads as pending until the constructor's
     * invalidateAll resets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for includeImChatMore, matching case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (io.cybezo.utwidget.UTButton) bindings[20]
            , (io.cybezo.utwidget.UTButton) bindings[19]
            , (io.cybezo.ui.im.view.IMChatInputView) bindings[17]
            , (io.telnonor.kbswitch.widget.JTPanelSwitchRootFrameLayout) bindings[0]
            , (io.cybezo.ui.im.view.ChatTitleView) bindings[9]
            , (io.cybezo.ui.im.view.UTNetStatusView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (io.cybezo.utwidget.UTFrameAnimView) bindings[23]
            , (io.cybezo.ui.im.audio.AudioRecordeView) bindings[25]
            , (io.cybezo.ui.im.view.IMChatLottieAnimationView) bindings[24]
            , (bindings[4] != null) ? ViewImChatNotificationStatusBinding.bind((View) bindings[4]) : null
            , (io.cybezo.ui.im.view.IMChatResumingView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (io.telnonor.lite.sinkmodule.databinding.ViewImChatSelectSendMoreBinding) bindings[5]
            , (bindings[3] != null) ? MergeImChatRobotGuidanceBinding.bind((View) bindings[3]) : null
            , (android.widget.ImageView) bindings[16]
            , (io.cybezo.ui.im.view.TelnonorGroupNoticeView) bindings[18]
            , (io.cybezo.ui.im.view.IMChatRecyclerView) bindings[11]
            , (android.view.View) bindings[7]
            , (io.cybezo.ui.im.view.ChatGroupNearbyUserView) bindings[14]
            , (io.cybezo.ui.im.view.IMChatBottomActionView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (io.cybezo.ui.im.view.WordEggAnimationView) bindings[22]
            );
        // chatRootPs is slot 0, the root view; its layout tag is cleared now that the mapping is
        // done.
        this.chatRootPs.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the container of the included one, so rebind requests from the
        // included binding go through this binding.
        setContainedBinding(this.includeImChatMore);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: any pending 0x1 bit is dropped, since a full rebind
                // covers it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so its views are refreshed in the same pass.
        includeImChatMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending also when only the included binding has work, even if this binding's own flags
        // are 0.
        if (includeImChatMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so it observes with the same lifecycle.
        includeImChatMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeImChatMore((io.telnonor.lite.sinkmodule.databinding.ViewImChatSelectSendMoreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeImChatMore(io.telnonor.lite.sinkmodule.databinding.ViewImChatSelectSendMoreBinding ViewImChatSelectSendMore, int fieldId) {
        // BR._all means the whole included binding changed. That sets bit 0x1, for example turning
        // flags 0 into 0x1, and returning true asks for a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change it reports during
            // that run sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // This binding has no views of its own to set; the only work is running the included
        // binding's pending bindings.
        executeBindingsOn(includeImChatMore);
    }
}
