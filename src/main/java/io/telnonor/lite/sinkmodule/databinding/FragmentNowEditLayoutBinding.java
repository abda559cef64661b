/*
 * Holds typed references to thirty-six views of fragment_now_edit_layout and offers static
 * factories that inflate that layout or bind to a tree already inflated from it. Overloads without
 * a component use DataBindingUtil's default component, and each path ends in ViewDataBinding's
 * inflateInternal or bind with this layout's id. The protected constructor is the only place the
 * final fields are set; it receives them from the subclass's view map in alphabetical field order.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.now.sendBnt.NowSendButton;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentNowEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBnt;

  /**
   * Declared as a plain View, like dynamicLocationViewSub, lineView, locatonLine, mStatusBar,
   * shareFriendTitleView and topObscurationView, so only base View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View bottomObscurationView;

  /**
   * buttomRootView is the ConstraintLayout taken from slot 30 of the subclass's map. The tree's
   * root sits in slot 0 and gets no field here.
   */
  @NonNull
  public final ConstraintLayout buttomRootView;

  @NonNull
  public final AppCompatImageView downloadBnt;

  @NonNull
  public final LinearLayout dynamicLocation;

  @NonNull
  public final View dynamicLocationViewSub;

  @NonNull
  public final AppCompatTextView editView;

  /**
   * A ScrollView read from slot 5; editView, from slot 6, is the next id registered in the
   * subclass's map.
   */
  @NonNull
  public final ScrollView editViewRootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Typed as an image view; the subclass reads it from slot 4.
   */
  @NonNull
  public final AppCompatImageView isFromCamera;

  @NonNull
  public final View lineView;

  /**
   * locationImage and locatonImage are distinct fields bound to distinct ids, read from slots 15
   * and 18 respectively.
   */
  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final AppCompatImageView locatonImage;

  @NonNull
  public final View locatonLine;

  @NonNull
  public final LinearLayout locatonRootView;

  @NonNull
  public final View mStatusBar;

  @NonNull
  public final UTSwitchView mUTSwitchView;

  @NonNull
  public final AppCompatImageView nowSaveBnt;

  @NonNull
  public final AppCompatImageView permissionIcon;

  @NonNull
  public final AppCompatImageView permissionNewIcon;

  @NonNull
  public final UTTextView permissionNewTitle;

  @NonNull
  public final LinearLayout permissionRootView;

  @NonNull
  public final UTTextView planeTitleView;

  @NonNull
  public final AppCompatImageView planetImage;

  /**
   * One of two RecyclerViews here, along with shareFriendList. The subclass reads this one from
   * slot 12 and the other from slot 22.
   */
  @NonNull
  public final RecyclerView planetLabelList;

  @NonNull
  public final LinearLayout planetRootView;

  @NonNull
  public final LinearLayout planetRootViewClick;

  /**
   * Typed as NowSendButton, so the subclass casts slot 32 to that class.
   */
  @NonNull
  public final NowSendButton sendBnt;

  @NonNull
  public final UTTextView shareFriendLastList;

  @NonNull
  public final RecyclerView shareFriendList;

  @NonNull
  public final FrameLayout shareFriendListRootView;

  @NonNull
  public final LinearLayout shareFriendRootView;

  @NonNull
  public final UTTextView shareFriendTitle;

  @NonNull
  public final View shareFriendTitleView;

  @NonNull
  public final View topObscurationView;

  /**
   * Thirty-six view arguments in alphabetical field order. With ten AppCompatImageViews, five
   * UTTextViews, six LinearLayouts and seven plain Views among them, a swapped pair of the same
   * type compiles but wires the wrong view. The subclass passes 0 for _localFieldCount.
   */
  protected FragmentNowEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBnt, View bottomObscurationView, ConstraintLayout buttomRootView,
      AppCompatImageView downloadBnt, LinearLayout dynamicLocation, View dynamicLocationViewSub,
      AppCompatTextView editView, ScrollView editViewRootView, AppCompatImageView imageView,
      AppCompatImageView isFromCamera, View lineView, AppCompatImageView locationImage,
      UTTextView locationText, AppCompatImageView locatonImage, View locatonLine,
      LinearLayout locatonRootView, View mStatusBar, UTSwitchView mUTSwitchView,
      AppCompatImageView nowSaveBnt, AppCompatImageView permissionIcon,
      AppCompatImageView permissionNewIcon, UTTextView permissionNewTitle,
      LinearLayout permissionRootView, UTTextView planeTitleView, AppCompatImageView planetImage,
      RecyclerView planetLabelList, LinearLayout planetRootView, LinearLayout planetRootViewClick,
      NowSendButton sendBnt, UTTextView shareFriendLastList, RecyclerView shareFriendList,
      FrameLayout shareFriendListRootView, LinearLayout shareFriendRootView,
      UTTextView shareFriendTitle, View shareFriendTitleView, View topObscurationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBnt = backBnt;
    this.bottomObscurationView = bottomObscurationView;
    this.buttomRootView = buttomRootView;
    this.downloadBnt = downloadBnt;
    this.dynamicLocation = dynamicLocation;
    this.dynamicLocationViewSub = dynamicLocationViewSub;
    this.editView = editView;
    this.editViewRootView = editViewRootView;
    this.imageView = imageView;
    this.isFromCamera = isFromCamera;
    this.lineView = lineView;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.locatonImage = locatonImage;
    this.locatonLine = locatonLine;
    this.locatonRootView = locatonRootView;
    this.mStatusBar = mStatusBar;
    this.mUTSwitchView = mUTSwitchView;
    this.nowSaveBnt = nowSaveBnt;
    this.permissionIcon = permissionIcon;
    this.permissionNewIcon = permissionNewIcon;
    this.permissionNewTitle = permissionNewTitle;
    this.permissionRootView = permissionRootView;
    this.planeTitleView = planeTitleView;
    this.planetImage = planetImage;
    this.planetLabelList = planetLabelList;
    this.planetRootView = planetRootView;
    this.planetRootViewClick = planetRootViewClick;
    this.sendBnt = sendBnt;
    this.shareFriendLastList = shareFriendLastList;
    this.shareFriendList = shareFriendList;
    this.shareFriendListRootView = shareFriendListRootView;
    this.shareFriendRootView = shareFriendRootView;
    this.shareFriendTitle = shareFriendTitle;
    this.shareFriendTitleView = shareFriendTitleView;
    this.topObscurationView = topObscurationView;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only lends layout
   * parameters and may be null.
   */
  @NonNull
  public static FragmentNowEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_edit_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply until the root is added
   * somewhere.
   */
  @NonNull
  public static FragmentNowEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNowEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_edit_layout, null, false, component);
  }

  public static FragmentNowEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding.bind's general result; view must be the root of
    // fragment_now_edit_layout.
    return (FragmentNowEditLayoutBinding)bind(component, view, R.layout.fragment_now_edit_layout);
  }
}
