/*
 * Declares typed, non-null handles to the eight filter views and the title text of the
 * personal-world filter layout, together with the static entry points that create them. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the
 * map_fragment_personal_world_filter layout, and every bind overload ends in ViewDataBinding.bind.
 * In both cases the concrete subclass for that layout fills the fields through the protected
 * constructor. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.views.PersonalFilterView;
import io.cybezo.utwidget.UTTextView;

/**
 * The fields are final and set once in the constructor, so each refers to the same view instance
 * for the binding's whole lifetime.
 */
public abstract class MapFragmentPersonalWorldFilterBinding extends ViewDataBinding {
  @NonNull
  public final PersonalFilterView pfvAvatar;

  @NonNull
  public final PersonalFilterView pfvChatBoard;

  @NonNull
  public final PersonalFilterView pfvEvent;

  @NonNull
  public final PersonalFilterView pfvFootstep;

  @NonNull
  public final PersonalFilterView pfvFootstepPoint;

  @NonNull
  public final PersonalFilterView pfvNow;

  @NonNull
  public final PersonalFilterView pfvPlace;

  @NonNull
  public final PersonalFilterView pfvRunning;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Parameters come in alphabetical order of field name. Eight of them share the
   * PersonalFilterView type, so a subclass that passes two views in swapped order still compiles
   * but wires the wrong filter. _localFieldCount tells the base class how many observables to
   * track.
   */
  protected MapFragmentPersonalWorldFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PersonalFilterView pfvAvatar, PersonalFilterView pfvChatBoard,
      PersonalFilterView pfvEvent, PersonalFilterView pfvFootstep,
      PersonalFilterView pfvFootstepPoint, PersonalFilterView pfvNow, PersonalFilterView pfvPlace,
      PersonalFilterView pfvRunning, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pfvAvatar = pfvAvatar;
    this.pfvChatBoard = pfvChatBoard;
    this.pfvEvent = pfvEvent;
    this.pfvFootstep = pfvFootstep;
    this.pfvFootstepPoint = pfvFootstepPoint;
    this.pfvNow = pfvNow;
    this.pfvPlace = pfvPlace;
    this.pfvRunning = pfvRunning;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MapFragmentPersonalWorldFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPersonalWorldFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step. The generic cast assumes the binding
    // registered for this layout id is a subclass of this type.
    return ViewDataBinding.<MapFragmentPersonalWorldFilterBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_personal_world_filter, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPersonalWorldFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPersonalWorldFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so layout params from the XML
    // root are not resolved against a parent.
    return ViewDataBinding.<MapFragmentPersonalWorldFilterBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_personal_world_filter, null, false, component);
  }

  public static MapFragmentPersonalWorldFilterBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a fragment's view; no inflation
    // happens here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPersonalWorldFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view from map_fragment_personal_world_filter; a view from another layout
    // yields a different binding class and the cast throws.
    return (MapFragmentPersonalWorldFilterBinding)bind(component, view, io.telnonor.lite.modules.map.R.layout.map_fragment_personal_world_filter);
  }
}
