/*
 * Declares the typed data-binding base for the what_up_exprire layout, which holds three child
 * views as final fields. Every factory passes the same layout id to ViewDataBinding's
 * inflateInternal or bind, and those calls return the concrete subclass. The overloads without a
 * component argument fill in DataBindingUtil's default component. No binding variables are
 * declared, so callers work with the fields directly.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.RainbowBKView;
import io.cybezo.utwidget.UTTextView;

public abstract class WhatUpExprireBinding extends ViewDataBinding {
  @NonNull
  public final RainbowBKView closeBk;

  @NonNull
  public final LinearLayout contentW;

  @NonNull
  public final UTTextView timeTxt;

  /**
   * The subclass calls this with views it has already resolved; the three fields are final and set
   * exactly once here.
   */
  protected WhatUpExprireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RainbowBKView closeBk, LinearLayout contentW, UTTextView timeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBk = closeBk;
    this.contentW = contentW;
    this.timeTxt = timeTxt;
  }

  @NonNull
  public static WhatUpExprireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands off to the deprecated overload with the default component, so both overloads inflate
    // the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatUpExprireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only sets the return type; the layout id decides which binding is built.
    return ViewDataBinding.<WhatUpExprireBinding>inflateInternal(inflater, R.layout.what_up_exprire, root, attachToRoot, component);
  }

  @NonNull
  public static WhatUpExprireBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view: no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatUpExprireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with the parent fixed to null and attachment off.
    return ViewDataBinding.<WhatUpExprireBinding>inflateInternal(inflater, R.layout.what_up_exprire, null, false, component);
  }

  public static WhatUpExprireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatUpExprireBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from what_up_exprire, because the base bind looks up
    // the binding by that layout id.
    return (WhatUpExprireBinding)bind(component, view, R.layout.what_up_exprire);
  }
}
