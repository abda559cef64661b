/*
 * Abstract data-binding type for view_header_planet_album, which exposes seven views: an album
 * container, three FrameLayouts, a PlanetBadgeView and two UTTextViews. The static inflate and
 * bind overloads all pass R.layout.view_header_planet_album to ViewDataBinding.inflateInternal or
 * bind, and they use DataBindingUtil's default component when none is given. A concrete subclass
 * supplies the views through the protected constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.planet.PlanetBadgeView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewHeaderPlanetAlbumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat albumContainer;

  @NonNull
  public final FrameLayout emptyAlbum;

  @NonNull
  public final FrameLayout emptyNow;

  @NonNull
  public final FrameLayout lytNowTitle;

  @NonNull
  public final PlanetBadgeView planetBadgeView;

  @NonNull
  public final UTTextView tvNowTitle;

  @NonNull
  public final UTTextView tvPic;

  /**
   * The subclass passes in the views it found and the number of fields it observes; the fields are
   * final, so they are fixed once construction ends.
   */
  protected ViewHeaderPlanetAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat albumContainer, FrameLayout emptyAlbum,
      FrameLayout emptyNow, FrameLayout lytNowTitle, PlanetBadgeView planetBadgeView,
      UTTextView tvNowTitle, UTTextView tvPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumContainer = albumContainer;
    this.emptyAlbum = emptyAlbum;
    this.emptyNow = emptyNow;
    this.lytNowTitle = lytNowTitle;
    this.planetBadgeView = planetBadgeView;
    this.tvNowTitle = tvNowTitle;
    this.tvPic = tvPic;
  }

  @NonNull
  public static ViewHeaderPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever has been set app-wide through DataBindingUtil, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root, but the binding returned still
    // belongs to the new layout.
    return ViewDataBinding.<ViewHeaderPlanetAlbumBinding>inflateInternal(inflater, R.layout.view_header_planet_album, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHeaderPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is created with no parent and is not attached, so the caller places getRoot()
    // itself.
    return ViewDataBinding.<ViewHeaderPlanetAlbumBinding>inflateInternal(inflater, R.layout.view_header_planet_album, null, false, component);
  }

  @NonNull
  public static ViewHeaderPlanetAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderPlanetAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_header_planet_album layout; the cast relies on the mapper
    // returning this type for that layout id.
    return (ViewHeaderPlanetAlbumBinding)bind(component, view, R.layout.view_header_planet_album);
  }
}
