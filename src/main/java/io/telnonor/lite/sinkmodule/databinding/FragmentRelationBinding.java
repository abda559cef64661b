/*
 * Exposes 22 views of the fragment_relation layout as typed final fields and gives static entry
 * points to inflate or bind that layout. The fields hold FrameLayouts, AppCompatImageViews, two
 * AvatarOnlineImageViews, LinearLayoutCompat rows, a LinearLayout, a ConstraintLayout, a
 * NestedScrollView, two RecyclerViews, UTTextViews, a UTSwitchView and a UTButton. The inflate
 * overloads hand R.layout.fragment_relation to ViewDataBinding.inflateInternal, and the bind
 * overloads resolve an existing view against the same id. The overloads without a component supply
 * DataBindingUtil's default one.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentRelationBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is assigned once in the constructor from the mapped view
   * array and is final afterwards.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final AppCompatImageView imgAddLover;

  @NonNull
  public final AppCompatImageView imgLoverTimeArrow;

  @NonNull
  public final AvatarOnlineImageView imgOtherAvatar;

  @NonNull
  public final AvatarOnlineImageView imgSelfAvatar;

  @NonNull
  public final LinearLayoutCompat itemCP;

  @NonNull
  public final LinearLayoutCompat itemFamily;

  @NonNull
  public final LinearLayoutCompat itemFriend;

  @NonNull
  public final FrameLayout itemLover;

  @NonNull
  public final ConstraintLayout itemSwitch;

  @NonNull
  public final AppCompatImageView lytLoverBg;

  @NonNull
  public final LinearLayout lytLoverCover;

  @NonNull
  public final LinearLayoutCompat lytLoverTime;

  @NonNull
  public final FrameLayout lytOtherAvatar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The binding only holds this reference. It sets no adapter or layout manager on it, and the
   * same applies to rvFamily.
   */
  @NonNull
  public final RecyclerView rvBrother;

  @NonNull
  public final RecyclerView rvFamily;

  @NonNull
  public final UTTextView senedTv;

  @NonNull
  public final UTSwitchView switchOpen;

  @NonNull
  public final UTTextView tvLoverTime;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UTButton unBindBnt;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order, so a subclass
   * must pass each view in its matching slot. Swapping two views of the same type, such as the two
   * AvatarOnlineImageView avatars, would still compile but wire the wrong view.
   */
  protected FragmentRelationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnBack, AppCompatImageView imgAddLover, AppCompatImageView imgLoverTimeArrow,
      AvatarOnlineImageView imgOtherAvatar, AvatarOnlineImageView imgSelfAvatar,
      LinearLayoutCompat itemCP, LinearLayoutCompat itemFamily, LinearLayoutCompat itemFriend,
      FrameLayout itemLover, ConstraintLayout itemSwitch, AppCompatImageView lytLoverBg,
      LinearLayout lytLoverCover, LinearLayoutCompat lytLoverTime, FrameLayout lytOtherAvatar,
      NestedScrollView nestedScrollView, RecyclerView rvBrother, RecyclerView rvFamily,
      UTTextView senedTv, UTSwitchView switchOpen, UTTextView tvLoverTime, UTTextView tvTitle,
      UTButton unBindBnt) {
    // _localFieldCount tells the base class how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.imgAddLover = imgAddLover;
    this.imgLoverTimeArrow = imgLoverTimeArrow;
    this.imgOtherAvatar = imgOtherAvatar;
    this.imgSelfAvatar = imgSelfAvatar;
    this.itemCP = itemCP;
    this.itemFamily = itemFamily;
    this.itemFriend = itemFriend;
    this.itemLover = itemLover;
    this.itemSwitch = itemSwitch;
    this.lytLoverBg = lytLoverBg;
    this.lytLoverCover = lytLoverCover;
    this.lytLoverTime = lytLoverTime;
    this.lytOtherAvatar = lytOtherAvatar;
    this.nestedScrollView = nestedScrollView;
    this.rvBrother = rvBrother;
    this.rvFamily = rvFamily;
    this.senedTv = senedTv;
    this.switchOpen = switchOpen;
    this.tvLoverTime = tvLoverTime;
    this.tvTitle = tvTitle;
    this.unBindBnt = unBindBnt;
  }

  @NonNull
  public static FragmentRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so inflation with a parent goes through
    // one call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // hierarchy is added to root.
    return ViewDataBinding.<FragmentRelationBinding>inflateInternal(inflater, R.layout.fragment_relation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the parentless path with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned view is detached and the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentRelationBinding>inflateInternal(inflater, R.layout.fragment_relation, null, false, component);
  }

  public static FragmentRelationBinding bind(@NonNull View view) {
    // Fills in the default component before resolving the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRelationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_relation hierarchy, because bind maps its
    // children by that layout id.
    return (FragmentRelationBinding)bind(component, view, R.layout.fragment_relation);
  }
}
