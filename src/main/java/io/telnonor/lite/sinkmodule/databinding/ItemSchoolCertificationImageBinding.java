/*
 * Declares the typed fields of the item_school_certification_image data binding. Creating an
 * instance is left to the data binding library. The inflate and bind overloads without a component
 * parameter pass DataBindingUtil's default component to the deprecated overloads that take one.
 * Those overloads go through ViewDataBinding's internal inflate and bind helpers with this layout
 * id, and the library supplies the concrete subclass.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;

public abstract class ItemSchoolCertificationImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageDelBnt;

  @NonNull
  public final ConstraintLayout itemClRootView;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView lytError;

  @NonNull
  public final ProgressBar lytUpload;

  protected ItemSchoolCertificationImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageDelBnt, ConstraintLayout itemClRootView,
      ImageView ivAddImage, ShapeableImageView ivImage, AppCompatImageView lytError,
      ProgressBar lytUpload) {
    // _localFieldCount tells the base class how many observable fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageDelBnt = imageDelBnt;
    this.itemClRootView = itemClRootView;
    this.ivAddImage = ivAddImage;
    this.ivImage = ivImage;
    this.lytError = lytError;
    this.lytUpload = lytUpload;
  }

  @NonNull
  public static ItemSchoolCertificationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless one has been registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSchoolCertificationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ItemSchoolCertificationImageBinding>inflateInternal(inflater, R.layout.item_school_certification_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSchoolCertificationImageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the inflated root is neither attached nor given parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSchoolCertificationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the view is only inflated, never added to a container.
    return ViewDataBinding.<ItemSchoolCertificationImageBinding>inflateInternal(inflater, R.layout.item_school_certification_image, null, false, component);
  }

  @NonNull
  public static ItemSchoolCertificationImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSchoolCertificationImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library confirm the view was inflated from this layout and pick the
    // matching binding class; the result is cast to this abstract type.
    return (ItemSchoolCertificationImageBinding)bind(component, view, R.layout.item_school_certification_image);
  }
}
