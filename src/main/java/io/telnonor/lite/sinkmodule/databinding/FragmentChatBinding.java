/*
 * Declares the typed view handles of the chat fragment layout and the static entry points that
 * inflate or bind it. Each overload without a component argument forwards to its counterpart with
 * one, passing DataBindingUtil's default component. Those counterparts hand the fragment_chat
 * layout id to ViewDataBinding, which builds the concrete subclass, and that subclass fills every
 * final field through the protected constructor. Three fields, imChatNotificationStatus,
 * includeImChatMore and includeRobotGuidance, hold nested bindings for sub-layouts rather than
 * plain views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.kbswitch.widget.JTPanelSwitchRootFrameLayout;
import io.cybezo.ui.im.audio.AudioRecordeView;
import io.cybezo.ui.im.view.ChatGroupNearbyUserView;
import io.cybezo.ui.im.view.ChatTitleView;
import io.cybezo.ui.im.view.IMChatBottomActionView;
import io.cybezo.ui.im.view.IMChatInputView;
import io.cybezo.ui.im.view.IMChatLottieAnimationView;
import io.cybezo.ui.im.view.IMChatRecyclerView;
import io.cybezo.ui.im.view.IMChatResumingView;
import io.cybezo.ui.im.view.TelnonorGroupNoticeView;
import io.cybezo.ui.im.view.UTNetStatusView;
import io.cybezo.ui.im.view.WordEggAnimationView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;

public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnChatMessageDown;

  @NonNull
  public final UTButton btnChatMessageUp;

  @NonNull
  public final IMChatInputView chatInputView;

  /**
   * The subclass passes slot 0 of its bindings array here, the root of the inflated tree.
   */
  @NonNull
  public final JTPanelSwitchRootFrameLayout chatRootPs;

  @NonNull
  public final ChatTitleView chatTitleView;

  @NonNull
  public final UTNetStatusView chatVNetStatus;

  /**
   * Filled from slot 8 of the subclass's bindings array, not from the root slot 0 that feeds
   * chatRootPs.
   */
  @NonNull
  public final ConstraintLayout clChatRootView;

  @NonNull
  public final FrameLayout flInputStatus;

  @NonNull
  public final UTFrameAnimView frameAnimView;

  @NonNull
  public final AudioRecordeView imChatAudioRecordeView;

  @NonNull
  public final IMChatLottieAnimationView imChatLottieAnimationView;

  /**
   * Bound from the view with this id, which the layout always holds.
   */
  @NonNull
  public final ViewImChatNotificationStatusBinding imChatNotificationStatus;

  @NonNull
  public final IMChatResumingView imLlChatResuming;

  @NonNull
  public final ImageView imgBackground;

  /**
   * A nested binding that the subclass keeps in step with its own: invalidateAll,
   * hasPendingBindings, setLifecycleOwner and executeBindings all pass through to it.
   */
  @NonNull
  public final ViewImChatSelectSendMoreBinding includeImChatMore;

  /**
   * Bound from the view with this id, which the layout always holds.
   */
  @NonNull
  public final MergeImChatRobotGuidanceBinding includeRobotGuidance;

  @NonNull
  public final ImageView ivChatCenterView;

  @NonNull
  public final TelnonorGroupNoticeView noticeView;

  @NonNull
  public final IMChatRecyclerView rvMessageList;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vBottomBar;

  @NonNull
  public final ChatGroupNearbyUserView viewInputGroupStatus;

  @NonNull
  public final IMChatBottomActionView viewInputUserStatus;

  @NonNull
  public final ImageView viewInterPhoneStatus;

  @NonNull
  public final WordEggAnimationView wordEggAnimationView;

  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnChatMessageDown, UTButton btnChatMessageUp, IMChatInputView chatInputView,
      JTPanelSwitchRootFrameLayout chatRootPs, ChatTitleView chatTitleView,
      UTNetStatusView chatVNetStatus, ConstraintLayout clChatRootView, FrameLayout flInputStatus,
      UTFrameAnimView frameAnimView, AudioRecordeView imChatAudioRecordeView,
      IMChatLottieAnimationView imChatLottieAnimationView,
      ViewImChatNotificationStatusBinding imChatNotificationStatus,
      IMChatResumingView imLlChatResuming, ImageView imgBackground,
      ViewImChatSelectSendMoreBinding includeImChatMore,
      MergeImChatRobotGuidanceBinding includeRobotGuidance, ImageView ivChatCenterView,
      TelnonorGroupNoticeView noticeView, IMChatRecyclerView rvMessageList, View vBottomBar,
      ChatGroupNearbyUserView viewInputGroupStatus, IMChatBottomActionView viewInputUserStatus,
      ImageView viewInterPhoneStatus, WordEggAnimationView wordEggAnimationView) {
    // _localFieldCount sizes the superclass's table of observed fields; the chat subclass passes
    // 1, for includeImChatMore.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChatMessageDown = btnChatMessageDown;
    this.btnChatMessageUp = btnChatMessageUp;
    this.chatInputView = chatInputView;
    this.chatRootPs = chatRootPs;
    this.chatTitleView = chatTitleView;
    this.chatVNetStatus = chatVNetStatus;
    this.clChatRootView = clChatRootView;
    this.flInputStatus = flInputStatus;
    this.frameAnimView = frameAnimView;
    this.imChatAudioRecordeView = imChatAudioRecordeView;
    this.imChatLottieAnimationView = imChatLottieAnimationView;
    this.imChatNotificationStatus = imChatNotificationStatus;
    this.imLlChatResuming = imLlChatResuming;
    this.imgBackground = imgBackground;
    this.includeImChatMore = includeImChatMore;
    this.includeRobotGuidance = includeRobotGuidance;
    this.ivChatCenterView = ivChatCenterView;
    this.noticeView = noticeView;
    this.rvMessageList = rvMessageList;
    this.vBottomBar = vBottomBar;
    this.viewInputGroupStatus = viewInputGroupStatus;
    this.viewInputUserStatus = viewInputUserStatus;
    this.viewInterPhoneStatus = viewInterPhoneStatus;
    this.wordEggAnimationView = wordEggAnimationView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component set through DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is detached and the caller
    // must add the root view itself.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_chat, null, false, component);
  }

  public static FragmentChatBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the fragment_chat layout id, and the result is cast to this type.
    return (FragmentChatBinding)bind(component, view, io.telnonor.lite.sinkmodule.R.layout.fragment_chat);
  }
}
