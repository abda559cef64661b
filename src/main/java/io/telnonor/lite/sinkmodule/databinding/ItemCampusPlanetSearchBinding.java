package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class ItemCampusPlanetSearchBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView btnAdd;

  @NonNull
  public final LinearLayout btnJoined;

  @NonNull
  public final ImageView ivCampusPlanetTopIntroduction;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final UTTextView tvCampusPlanetContent;

  @NonNull
  public final UTTextView tvCampusPlanetTopName;

  @NonNull
  public final UTTextView tvCampusPlanetTopOnline;

  @NonNull
  public final UTTextView tvJoinedTime;

  protected ItemCampusPlanetSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView btnAdd,
      LinearLayout btnJoined,
      ImageView ivCampusPlanetTopIntroduction,
      AppCompatImageView ivCover,
      RelativeLayout rlButton,
      UTTextView tvCampusPlanetContent,
      UTTextView tvCampusPlanetTopName,
      UTTextView tvCampusPlanetTopOnline,
      UTTextView tvJoinedTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnJoined = btnJoined;
    this.ivCampusPlanetTopIntroduction = ivCampusPlanetTopIntroduction;
    this.ivCover = ivCover;
    this.rlButton = rlButton;
    this.tvCampusPlanetContent = tvCampusPlanetContent;
    this.tvCampusPlanetTopName = tvCampusPlanetTopName;
    this.tvCampusPlanetTopOnline = tvCampusPlanetTopOnline;
    this.tvJoinedTime = tvJoinedTime;
  }

  @NonNull
  public static ItemCampusPlanetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCampusPlanetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCampusPlanetSearchBinding>inflateInternal(inflater, R.layout.item_campus_planet_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCampusPlanetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCampusPlanetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCampusPlanetSearchBinding>inflateInternal(inflater, R.layout.item_campus_planet_search, null, false, component);
  }

  public static ItemCampusPlanetSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCampusPlanetSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCampusPlanetSearchBinding)bind(component, view, R.layout.item_campus_planet_search);
  }
}
