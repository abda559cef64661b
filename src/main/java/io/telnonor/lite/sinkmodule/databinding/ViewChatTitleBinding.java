/*
 * Declares the binding for the view_chat_title layout as an abstract data binding class holding 21
 * child views. These are two ConstraintLayout containers, seven ImageViews, five LinearLayouts,
 * two LottieTextViews, a UTTextView, a BatteryLayout, a plain View, a ChatSparkView and a
 * NetModeView. The constructor takes them as positional arguments and stores each in a public
 * final field, so a holder reaches any child without a lookup. All the static inflate and bind
 * overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_chat_title, and the library chooses the concrete subclass. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.BatteryLayout;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.view.NetModeView;
import io.cybezo.ui.im.view.ChatSparkView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewChatTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chatLlTitle;

  @NonNull
  public final ImageView chatTitleBack;

  @NonNull
  public final ConstraintLayout groupChatClTitle;

  @NonNull
  public final LottieTextView groupTvTitleName;

  @NonNull
  public final ImageView ivChatGroupInfo;

  @NonNull
  public final ImageView ivChatGroupInfoSetting;

  @NonNull
  public final ImageView ivChatGroupLocation;

  @NonNull
  public final ImageView ivChatLocation;

  @NonNull
  public final ImageView ivChatUserMore;

  @NonNull
  public final ImageView ivTitleAppStatus;

  @NonNull
  public final LinearLayout llChatBattery;

  @NonNull
  public final LinearLayout llInApp;

  @NonNull
  public final LinearLayout llNetStatus;

  @NonNull
  public final LinearLayout llStatusRotView;

  @NonNull
  public final LinearLayout llTitleDistance;

  @NonNull
  public final UTTextView tvTitleDistance;

  @NonNull
  public final LottieTextView tvTitleName;

  @NonNull
  public final BatteryLayout vBattery;

  @NonNull
  public final View vLine;

  @NonNull
  public final ChatSparkView vSparkView;

  @NonNull
  public final NetModeView vWifiView;

  /**
   * Many parameters share a type, with seven ImageViews and five LinearLayouts, so a subclass that
   * passes two of them in swapped order still compiles but fills the wrong fields; the order here
   * is the contract.
   */
  protected ViewChatTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chatLlTitle, ImageView chatTitleBack, ConstraintLayout groupChatClTitle,
      LottieTextView groupTvTitleName, ImageView ivChatGroupInfo, ImageView ivChatGroupInfoSetting,
      ImageView ivChatGroupLocation, ImageView ivChatLocation, ImageView ivChatUserMore,
      ImageView ivTitleAppStatus, LinearLayout llChatBattery, LinearLayout llInApp,
      LinearLayout llNetStatus, LinearLayout llStatusRotView, LinearLayout llTitleDistance,
      UTTextView tvTitleDistance, LottieTextView tvTitleName, BatteryLayout vBattery, View vLine,
      ChatSparkView vSparkView, NetModeView vWifiView) {
    // The superclass takes the root and the count of observable local fields before any child
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLlTitle = chatLlTitle;
    this.chatTitleBack = chatTitleBack;
    this.groupChatClTitle = groupChatClTitle;
    this.groupTvTitleName = groupTvTitleName;
    this.ivChatGroupInfo = ivChatGroupInfo;
    this.ivChatGroupInfoSetting = ivChatGroupInfoSetting;
    this.ivChatGroupLocation = ivChatGroupLocation;
    this.ivChatLocation = ivChatLocation;
    this.ivChatUserMore = ivChatUserMore;
    this.ivTitleAppStatus = ivTitleAppStatus;
    this.llChatBattery = llChatBattery;
    this.llInApp = llInApp;
    this.llNetStatus = llNetStatus;
    this.llStatusRotView = llStatusRotView;
    this.llTitleDistance = llTitleDistance;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleName = tvTitleName;
    this.vBattery = vBattery;
    this.vLine = vLine;
    this.vSparkView = vSparkView;
    this.vWifiView = vWifiView;
  }

  @NonNull
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID tells inflateInternal which layout to inflate and which binding to construct
    // for it.
    return ViewDataBinding.<ViewChatTitleBinding>inflateInternal(inflater, R.layout.view_chat_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with a null parent, so the root's layout parameters are not built
    // for any container.
    return ViewDataBinding.<ViewChatTitleBinding>inflateInternal(inflater, R.layout.view_chat_title, null, false, component);
  }

  public static ViewChatTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on the view having been inflated from view_chat_title.
    return (ViewChatTitleBinding)bind(component, view, R.layout.view_chat_title);
  }
}
