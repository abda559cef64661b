/*
 * Abstract data binding for the view_user_planet layout, with final references to six of its
 * views: addPlanet, imBk, the two planet images, the planetLay container and tvAlbum. Inflate
 * overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking overloads, which pass R.layout.view_user_planet to
 * ViewDataBinding.inflateInternal. The bind pair forwards the same way to ViewDataBinding.bind.
 * ViewUserPlanetBindingImpl builds instances and supplies the views through the protected
 * constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewUserPlanetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPlanet;

  @NonNull
  public final View imBk;

  @NonNull
  public final AppCompatImageView imgPlanets;

  @NonNull
  public final AppCompatImageView imgPlanetsBk;

  @NonNull
  public final FrameLayout planetLay;

  @NonNull
  public final UTTextView tvAlbum;

  /**
   * Parameters arrive in field order, not slot order; the subclass reorders its bindings array to
   * match, so adding a view means updating both lists.
   */
  protected ViewUserPlanetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPlanet, View imBk, AppCompatImageView imgPlanets, AppCompatImageView imgPlanetsBk,
      FrameLayout planetLay, UTTextView tvAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlanet = addPlanet;
    this.imBk = imBk;
    this.imgPlanets = imgPlanets;
    this.imgPlanetsBk = imgPlanetsBk;
    this.planetLay = planetLay;
    this.tvAlbum = tvAlbum;
  }

  @NonNull
  public static ViewUserPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on unchanged, so with true and a non-null root the layout is attached
    // to that root during inflation.
    return ViewDataBinding.<ViewUserPlanetBinding>inflateInternal(inflater, R.layout.view_user_planet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<ViewUserPlanetBinding>inflateInternal(inflater, R.layout.view_user_planet, null, false, component);
  }

  public static ViewUserPlanetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserPlanetBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ViewUserPlanetBinding, so the view should come from view_user_planet,
    // whose layout id is passed along.
    return (ViewUserPlanetBinding)bind(component, view, R.layout.view_user_planet);
  }
}
