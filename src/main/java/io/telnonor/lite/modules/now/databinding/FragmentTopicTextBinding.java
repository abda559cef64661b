/*
 * Gives typed access to the two UTTextView fields of the fragment_topic_text layout through the
 * data-binding framework. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_topic_text, and both bind overloads go through ViewDataBinding's
 * component-aware bind, so the framework builds the concrete object for that layout id. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentTopicTextBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Subclasses pass in the views already found in the inflated tree. The fields are final, so they
   * refer to the same views for the binding's whole lifetime.
   */
  protected FragmentTopicTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView tvDescription, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentTopicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicTextBinding>inflateInternal(inflater, R.layout.fragment_topic_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is not attached and gets no layout parameters
    // derived from a parent, so the caller must add it to a container.
    return ViewDataBinding.<FragmentTopicTextBinding>inflateInternal(inflater, R.layout.fragment_topic_text, null, false, component);
  }

  public static FragmentTopicTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTopicTextBinding)bind(component, view, R.layout.fragment_topic_text);
  }
}
