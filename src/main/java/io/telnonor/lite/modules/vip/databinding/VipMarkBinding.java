/*
 * Abstract binding for the vip_mark layout, with a UTTextView for the id text and a
 * GradientTextView for the user name as final fields set once in the constructor. All inflate
 * overloads end in inflateInternal with R.layout.vip_mark. Those without a component pass
 * DataBindingUtil.getDefaultComponent(), and those without a parent use a null root and
 * attachToRoot false. bind passes the view to ViewDataBinding.bind for vip_mark, and the module
 * mapper then requires the tag "layout/vip_mark_0".
 */
package io.telnonor.lite.modules.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.vip.R;
import io.telnonor.lite.view.GradientTextView;
import io.cybezo.utwidget.UTTextView;

public abstract class VipMarkBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView superIdTxt;

  @NonNull
  public final GradientTextView superUserName;

  /**
   * The two views are passed in by whatever subclass maps the layout and are never reassigned.
   */
  protected VipMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView superIdTxt, GradientTextView superUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superIdTxt = superIdTxt;
    this.superUserName = superUserName;
  }

  @NonNull
  public static VipMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaching happens only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<VipMarkBinding>inflateInternal(inflater, R.layout.vip_mark, root, attachToRoot, component);
  }

  @NonNull
  public static VipMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root is left without a parent.
    return ViewDataBinding.<VipMarkBinding>inflateInternal(inflater, R.layout.vip_mark, null, false, component);
  }

  public static VipMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose tag is not "layout/vip_mark_0" makes the mapper throw IllegalArgumentException
    // before this cast.
    return (VipMarkBinding)bind(component, view, R.layout.vip_mark);
  }
}
