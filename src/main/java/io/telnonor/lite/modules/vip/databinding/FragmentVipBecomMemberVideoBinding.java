/*
 * Abstract binding for the fragment_vip_becom_member_video layout, holding its player view and
 * button as final fields that are set once by the constructor. Every inflate overload ends in
 * inflateInternal with that layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and those without a parent pass a null root and
 * attachToRoot false. bind hands the view to ViewDataBinding.bind for the same layout, which
 * reaches this module's mapper.
 */
package io.telnonor.lite.modules.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.vip.R;
import io.telnonor.lite.player.view.TelnonorPlayerView;
import io.cybezo.utwidget.UTButton;

public abstract class FragmentVipBecomMemberVideoBinding extends ViewDataBinding {
  @NonNull
  public final TelnonorPlayerView playerView;

  @NonNull
  public final UTButton receiveVip;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass shown passes 0.
   */
  protected FragmentVipBecomMemberVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TelnonorPlayerView playerView, UTButton receiveVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.receiveVip = receiveVip;
  }

  @NonNull
  public static FragmentVipBecomMemberVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBecomMemberVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentVipBecomMemberVideoBinding>inflateInternal(inflater, R.layout.fragment_vip_becom_member_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVipBecomMemberVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBecomMemberVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot leave the inflated view detached, so the caller must
    // add binding.getRoot() itself.
    return ViewDataBinding.<FragmentVipBecomMemberVideoBinding>inflateInternal(inflater, R.layout.fragment_vip_becom_member_video, null, false, component);
  }

  public static FragmentVipBecomMemberVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipBecomMemberVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning a FragmentVipBecomMemberVideoBindingImpl; a view
    // with a different tag makes the mapper throw IllegalArgumentException first.
    return (FragmentVipBecomMemberVideoBinding)bind(component, view, R.layout.fragment_vip_becom_member_video);
  }
}
