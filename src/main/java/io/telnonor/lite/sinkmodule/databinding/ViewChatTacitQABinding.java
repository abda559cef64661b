/*
 * Declares the binding for view_chat_tacit_q_a as an abstract data binding class whose five child
 * views (a StrokeTextView, two ShapeableImageViews, two UTTextViews) are final fields set once by
 * the constructor. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout ID, and the library picks the concrete subclass. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.view.StrokeTextView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewChatTacitQABinding extends ViewDataBinding {
  @NonNull
  public final StrokeTextView btnTacitJoin;

  @NonNull
  public final ShapeableImageView ivTacitQABg;

  @NonNull
  public final ShapeableImageView ivTacitQAIcon;

  @NonNull
  public final UTTextView tvTacitQAMessage;

  @NonNull
  public final UTTextView tvTacitQATitle;

  /**
   * _localFieldCount goes to the superclass, which sizes its tracking of observable fields by it.
   */
  protected ViewChatTacitQABinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrokeTextView btnTacitJoin, ShapeableImageView ivTacitQABg, ShapeableImageView ivTacitQAIcon,
      UTTextView tvTacitQAMessage, UTTextView tvTacitQATitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTacitJoin = btnTacitJoin;
    this.ivTacitQABg = ivTacitQABg;
    this.ivTacitQAIcon = ivTacitQAIcon;
    this.tvTacitQAMessage = tvTacitQAMessage;
    this.tvTacitQATitle = tvTacitQATitle;
  }

  @NonNull
  public static ViewChatTacitQABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatTacitQABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the two-argument form below, this path lets the caller choose a parent and whether to
    // attach to it.
    return ViewDataBinding.<ViewChatTacitQABinding>inflateInternal(inflater, R.layout.view_chat_tacit_q_a, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatTacitQABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatTacitQABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with a null parent.
    return ViewDataBinding.<ViewChatTacitQABinding>inflateInternal(inflater, R.layout.view_chat_tacit_q_a, null, false, component);
  }

  public static ViewChatTacitQABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatTacitQABinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to build for the view; the result is
    // only cast to this type.
    return (ViewChatTacitQABinding)bind(component, view, R.layout.view_chat_tacit_q_a);
  }
}
