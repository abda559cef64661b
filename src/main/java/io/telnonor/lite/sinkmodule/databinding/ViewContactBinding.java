/*
 * Exposes the twelve views of the view_contact layout as final fields and obtains instances
 * through the data binding library. The inflate overloads without a component fetch
 * DataBindingUtil's default component and forward to deprecated overloads, which call
 * inflateInternal with R.layout.view_contact. bind resolves a binding for a view already inflated
 * from that layout. The root view is not among the fields and is reached through getRoot(); a
 * subclass constructor sets every field exactly once.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewContactBinding extends ViewDataBinding {
  /**
   * The relation area's container; the subclass fills it from slot 10, while its text and image
   * children are separate fields.
   */
  @NonNull
  public final FrameLayout flRelation;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgGroupOwner;

  @NonNull
  public final AppCompatImageView imgRelation;

  @NonNull
  public final AppCompatImageView imgSchool;

  @NonNull
  public final AppCompatImageView imgSex;

  @NonNull
  public final LinearLayoutCompat schoolItem;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvGroupLabel;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvRelation;

  @NonNull
  public final UTTextView tvSchoolName;

  /**
   * View parameters are listed in alphabetical field order, and the subclass must pass slots in
   * exactly this order, or views land in the wrong fields.
   */
  protected ViewContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRelation, AvatarOnlineImageView imgAvatar, AppCompatImageView imgGroupOwner,
      AppCompatImageView imgRelation, AppCompatImageView imgSchool, AppCompatImageView imgSex,
      LinearLayoutCompat schoolItem, UTTextView tvDistance, UTTextView tvGroupLabel,
      UTTextView tvName, UTTextView tvRelation, UTTextView tvSchoolName) {
    // The base class stores the component and root and prepares tracking for _localFieldCount
    // observables before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flRelation = flRelation;
    this.imgAvatar = imgAvatar;
    this.imgGroupOwner = imgGroupOwner;
    this.imgRelation = imgRelation;
    this.imgSchool = imgSchool;
    this.imgSex = imgSex;
    this.schoolItem = schoolItem;
    this.tvDistance = tvDistance;
    this.tvGroupLabel = tvGroupLabel;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
    this.tvSchoolName = tvSchoolName;
  }

  /**
   * The default component is substituted here; when attachToRoot is true the tree is added to
   * root, but the binding still describes view_contact's own root.
   */
  @NonNull
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_contact and returns the library's binding for that
    // ID, cast to this type.
    return ViewDataBinding.<ViewContactBinding>inflateInternal(inflater, R.layout.view_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give a detached tree, which the caller adds through getRoot().
    return ViewDataBinding.<ViewContactBinding>inflateInternal(inflater, R.layout.view_contact, null, false, component);
  }

  /**
   * Use on a view that was inflated from view_contact, such as a child of a larger inflated tree.
   */
  public static ViewContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding the library builds for the view.
    return (ViewContactBinding)bind(component, view, R.layout.view_contact);
  }
}
