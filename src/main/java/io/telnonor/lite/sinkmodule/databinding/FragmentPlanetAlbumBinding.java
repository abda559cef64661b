package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPlanetAlbumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBadge;

  @NonNull
  public final LinearLayout itemTag;

  @NonNull
  public final LinearLayout lytHeaderTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView slide1;

  @NonNull
  public final UTTextView slide2;

  @NonNull
  public final UTTextView tvDays;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvPic;

  protected FragmentPlanetAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack,
      AppCompatImageView imgBadge,
      LinearLayout itemTag,
      LinearLayout lytHeaderTitle,
      RecyclerView recyclerView,
      UTTextView slide1,
      UTTextView slide2,
      UTTextView tvDays,
      UTTextView tvName,
      UTTextView tvPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgBadge = imgBadge;
    this.itemTag = itemTag;
    this.lytHeaderTitle = lytHeaderTitle;
    this.recyclerView = recyclerView;
    this.slide1 = slide1;
    this.slide2 = slide2;
    this.tvDays = tvDays;
    this.tvName = tvName;
    this.tvPic = tvPic;
  }

  @NonNull
  public static FragmentPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetAlbumBinding>inflateInternal(inflater, R.layout.fragment_planet_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetAlbumBinding>inflateInternal(inflater, R.layout.fragment_planet_album, null, false, component);
  }

  public static FragmentPlanetAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanetAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlanetAlbumBinding)bind(component, view, R.layout.fragment_planet_album);
  }
}
