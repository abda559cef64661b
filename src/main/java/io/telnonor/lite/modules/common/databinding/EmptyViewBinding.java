/*
 * Declares the data-binding holder for the empty-state layout, exposing eight views as public
 * final fields. These are an image, two texts and a button for the empty message, two
 * LinearLayoutCompat containers, an eye image and a comment text. Every static factory routes to
 * ViewDataBinding with the empty_view layout id and fills in the default binding component when
 * the caller gives none. The concrete binding for the layout supplies the field values through the
 * protected constructor.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class EmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnEmpty;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final LinearLayoutCompat llCommentStyle;

  @NonNull
  public final UTTextView tvComment;

  @NonNull
  public final UTTextView tvEmpty;

  @NonNull
  public final UTTextView tvEmptySecond;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the concrete binding passes
   * 0 because nothing in this layout is observed.
   */
  protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnEmpty, LinearLayoutCompat itemLayout, AppCompatImageView ivEmpty,
      AppCompatImageView ivEye, LinearLayoutCompat llCommentStyle, UTTextView tvComment,
      UTTextView tvEmpty, UTTextView tvEmptySecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmpty = btnEmpty;
    this.itemLayout = itemLayout;
    this.ivEmpty = ivEmpty;
    this.ivEye = ivEye;
    this.llCommentStyle = llCommentStyle;
    this.tvComment = tvComment;
    this.tvEmpty = tvEmpty;
    this.tvEmptySecond = tvEmptySecond;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, so any binding adapters
    // registered there are used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates empty_view, attaches it to root only when attachToRoot is true, and
    // returns the binding for that layout under this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root carries no layout params
    // from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.empty_view, null, false, component);
  }

  public static EmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static EmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for empty_view over an existing view; the cast assumes the
    // view came from that layout.
    return (EmptyViewBinding)bind(component, view, R.layout.empty_view);
  }
}
