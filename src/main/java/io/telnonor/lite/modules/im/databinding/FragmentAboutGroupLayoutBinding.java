/*
 * Exposes the views of the about-group fragment layout as typed, final fields and offers static
 * entry points that either inflate R.layout.fragment_about_group_layout or attach to a view
 * already inflated from it. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to its deprecated twin. That twin hands the layout id to
 * ViewDataBinding, and the data binding library then builds the concrete subclass, which fills
 * every field through the protected constructor. This class declares no binding variables, so
 * callers use it only to reach views.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

/**
 * Silences unused-member warnings, since a caller may read only some of these public view fields.
 */
@SuppressWarnings("unused")
public abstract class FragmentAboutGroupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnToJoinRequest;

  @NonNull
  public final UTTextView disbandCircleBnt;

  @NonNull
  public final FrameLayout flAutoVoicePlay;

  @NonNull
  public final ConstraintLayout flSettingGroup;

  @NonNull
  public final FrameLayout frameInvitationApproval;

  @NonNull
  public final FrameLayout frameSaveToBook;

  @NonNull
  public final UTTextView groupNumberTv;

  /**
   * A ConstraintLayout Group is not a container: changing its visibility changes the visibility of
   * every view it references by id.
   */
  @NonNull
  public final Group groupOwner;

  @NonNull
  public final ImageView ivSettingGroupAuditResult;

  @NonNull
  public final UTTextView leaveGroupBnt;

  /**
   * Typed only as View, so only base View methods such as visibility are reachable without a cast.
   */
  @NonNull
  public final View lineManagement;

  @NonNull
  public final View linePersonalSettings;

  @NonNull
  public final LinearLayout llPersonalLabel;

  /**
   * Field names come from view ids: the id ll_setting_group_root becomes llSettingGroupRoot, so
   * renaming an id in the layout renames the field and breaks every caller that reads it.
   */
  @NonNull
  public final LinearLayout llSettingGroupRoot;

  @NonNull
  public final LinearLayout llTagPool;

  @NonNull
  public final LinearLayout locationRootView;

  @NonNull
  public final UTTextView locationTv;

  @NonNull
  public final FrameLayout nameTheCircleRootView;

  @NonNull
  public final UTTextView nameTheCircleSubTitle;

  @NonNull
  public final UTTextView nameTheCircleTitle;

  @NonNull
  public final UTTextView personalSettings;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final LinearLayout reportRootView;

  @NonNull
  public final UTTextView reportTv;

  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final ImageView svSettingGroup;

  @NonNull
  public final UTSwitchView switchAutoVoicePlay;

  @NonNull
  public final UTSwitchView switchBnt;

  @NonNull
  public final UTSwitchView switchBtnInvitationApproval;

  @NonNull
  public final UTSwitchView switchBtnSaveToBook;

  @NonNull
  public final UTTextView titleTv;

  @NonNull
  public final UTTextView tvAdditional;

  @NonNull
  public final UTTextView tvInvitationApproval;

  @NonNull
  public final UTTextView tvManagement;

  @NonNull
  public final UTTextView tvPersonalLabelSettings;

  @NonNull
  public final UTTextView tvSettingGroupSubTitle;

  @NonNull
  public final UTTextView tvSettingGroupTitle;

  @NonNull
  public final UTTextView tvTagPoolSettings;

  /**
   * Parameters arrive in the same alphabetical order as the fields, and the subclass must pass its
   * cast slots in exactly that order; many share a type such as UTTextView, so a swapped argument
   * still compiles and quietly binds the wrong view.
   */
  protected FragmentAboutGroupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnToJoinRequest, UTTextView disbandCircleBnt, FrameLayout flAutoVoicePlay,
      ConstraintLayout flSettingGroup, FrameLayout frameInvitationApproval,
      FrameLayout frameSaveToBook, UTTextView groupNumberTv, Group groupOwner,
      ImageView ivSettingGroupAuditResult, UTTextView leaveGroupBnt, View lineManagement,
      View linePersonalSettings, LinearLayout llPersonalLabel, LinearLayout llSettingGroupRoot,
      LinearLayout llTagPool, LinearLayout locationRootView, UTTextView locationTv,
      FrameLayout nameTheCircleRootView, UTTextView nameTheCircleSubTitle,
      UTTextView nameTheCircleTitle, UTTextView personalSettings, View placeHolder,
      LinearLayout reportRootView, UTTextView reportTv, NestedScrollView scrollRoot,
      ImageView svSettingGroup, UTSwitchView switchAutoVoicePlay, UTSwitchView switchBnt,
      UTSwitchView switchBtnInvitationApproval, UTSwitchView switchBtnSaveToBook,
      UTTextView titleTv, UTTextView tvAdditional, UTTextView tvInvitationApproval,
      UTTextView tvManagement, UTTextView tvPersonalLabelSettings,
      UTTextView tvSettingGroupSubTitle, UTTextView tvSettingGroupTitle,
      UTTextView tvTagPoolSettings) {
    // Hands the root view and the count of observable local fields, zero from the subclass, to
    // ViewDataBinding before any view field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToJoinRequest = btnToJoinRequest;
    this.disbandCircleBnt = disbandCircleBnt;
    this.flAutoVoicePlay = flAutoVoicePlay;
    this.flSettingGroup = flSettingGroup;
    this.frameInvitationApproval = frameInvitationApproval;
    this.frameSaveToBook = frameSaveToBook;
    this.groupNumberTv = groupNumberTv;
    this.groupOwner = groupOwner;
    this.ivSettingGroupAuditResult = ivSettingGroupAuditResult;
    this.leaveGroupBnt = leaveGroupBnt;
    this.lineManagement = lineManagement;
    this.linePersonalSettings = linePersonalSettings;
    this.llPersonalLabel = llPersonalLabel;
    this.llSettingGroupRoot = llSettingGroupRoot;
    this.llTagPool = llTagPool;
    this.locationRootView = locationRootView;
    this.locationTv = locationTv;
    this.nameTheCircleRootView = nameTheCircleRootView;
    this.nameTheCircleSubTitle = nameTheCircleSubTitle;
    this.nameTheCircleTitle = nameTheCircleTitle;
    this.personalSettings = personalSettings;
    this.placeHolder = placeHolder;
    this.reportRootView = reportRootView;
    this.reportTv = reportTv;
    this.scrollRoot = scrollRoot;
    this.svSettingGroup = svSettingGroup;
    this.switchAutoVoicePlay = switchAutoVoicePlay;
    this.switchBnt = switchBnt;
    this.switchBtnInvitationApproval = switchBtnInvitationApproval;
    this.switchBtnSaveToBook = switchBtnSaveToBook;
    this.titleTv = titleTv;
    this.tvAdditional = tvAdditional;
    this.tvInvitationApproval = tvInvitationApproval;
    this.tvManagement = tvManagement;
    this.tvPersonalLabelSettings = tvPersonalLabelSettings;
    this.tvSettingGroupSubTitle = tvSettingGroupSubTitle;
    this.tvSettingGroupTitle = tvSettingGroupTitle;
    this.tvTagPoolSettings = tvTagPoolSettings;
  }

  @NonNull
  public static FragmentAboutGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves DataBindingUtil's default component, which stays null unless one was set, and
    // delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static FragmentAboutGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // asks the library for the matching binding; the explicit type argument types the result as
    // this class without a cast.
    return ViewDataBinding.<FragmentAboutGroupLayoutBinding>inflateInternal(inflater, R.layout.fragment_about_group_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as above, for callers that have no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static FragmentAboutGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root's layout params from the layout
    // file are not applied and the caller must add the root view itself.
    return ViewDataBinding.<FragmentAboutGroupLayoutBinding>inflateInternal(inflater, R.layout.fragment_about_group_layout, null, false, component);
  }

  @NonNull
  public static FragmentAboutGroupLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example by a fragment, wraps it using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static FragmentAboutGroupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the library can pick the matching concrete binding for the view;
    // a view not inflated from this layout is rejected rather than bound.
    return (FragmentAboutGroupLayoutBinding)bind(component, view, R.layout.fragment_about_group_layout);
  }
}
