/*
 * Declares the data binding type for the planet album layout, holding its notice view, recycler
 * view and name text as fields set by a subclass constructor. Each inflate and bind overload
 * without a component argument fills in DataBindingUtil's default component. It then forwards to
 * the deprecated overload that takes one, which asks the data binding library to inflate or bind
 * R.layout.view_planet_album and returns the binding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.planet.view.NoticeView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewPlanetAlbumBinding extends ViewDataBinding {
  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvName;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed fields; the
   * concrete subclass passes 0.
   */
  protected ViewPlanetAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoticeView noticeView, RecyclerView recyclerView, UTTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeView = noticeView;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding object for it, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ViewPlanetAlbumBinding>inflateInternal(inflater, R.layout.view_planet_album, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPlanetAlbumBinding>inflateInternal(inflater, R.layout.view_planet_album, null, false, component);
  }

  @NonNull
  public static ViewPlanetAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlanetAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class for this layout id, and the cast expects a view
    // inflated from view_planet_album.
    return (ViewPlanetAlbumBinding)bind(component, view, R.layout.view_planet_album);
  }
}
