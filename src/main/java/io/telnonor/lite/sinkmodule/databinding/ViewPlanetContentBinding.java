/*
 * Declares the data binding type for the planet content layout, holding a content container, a
 * badge image, a StretchScrollView and three text views. A subclass constructor supplies the
 * views. The inflate and bind overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads. Those ask the data binding library to inflate or
 * bind R.layout.view_planet_content and return the resulting binding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.planet.view.StretchScrollView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewPlanetContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final AppCompatImageView imgBadge;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final UTTextView tvHot;

  @NonNull
  public final UTTextView tvPlanetName;

  @NonNull
  public final UTTextView tvPlanetPic;

  /**
   * The view parameters follow the field order, and a subclass must pass them in that order since
   * several share a type; _localFieldCount sizes the observed field table in ViewDataBinding.
   */
  protected ViewPlanetContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat content, AppCompatImageView imgBadge, StretchScrollView scrollView,
      UTTextView tvHot, UTTextView tvPlanetName, UTTextView tvPlanetPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imgBadge = imgBadge;
    this.scrollView = scrollView;
    this.tvHot = tvHot;
    this.tvPlanetName = tvPlanetName;
    this.tvPlanetPic = tvPlanetPic;
  }

  @NonNull
  public static ViewPlanetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlanetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding; attachToRoot decides
    // whether the new view joins root.
    return ViewDataBinding.<ViewPlanetContentBinding>inflateInternal(inflater, R.layout.view_planet_content, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlanetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlanetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<ViewPlanetContentBinding>inflateInternal(inflater, R.layout.view_planet_content, null, false, component);
  }

  @NonNull
  public static ViewPlanetContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlanetContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding for this layout id, and the cast expects a view inflated
    // from view_planet_content.
    return (ViewPlanetContentBinding)bind(component, view, R.layout.view_planet_content);
  }
}
