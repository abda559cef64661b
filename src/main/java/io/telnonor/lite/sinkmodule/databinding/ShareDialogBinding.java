/*
 * Declares the abstract data-binding class for share_dialog, which exposes three views as public
 * fields that a subclass constructor supplies. Every inflate and bind overload ends in a
 * ViewDataBinding helper keyed by R.layout.share_dialog. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated forms.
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
import io.cybezo.utwidget.UTTextView;

public abstract class ShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final View invitePullBar;

  @NonNull
  public final UTTextView inviteRoomTitle;

  @NonNull
  public final LinearLayout mShareRoot;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it as the number of observable local
   * fields the binding tracks. The three views are stored as given, with no null check.
   */
  protected ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View invitePullBar, UTTextView inviteRoomTitle, LinearLayout mShareRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invitePullBar = invitePullBar;
    this.inviteRoomTitle = inviteRoomTitle;
    this.mShareRoot = mShareRoot;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component, so parent and attachToParent keep their meaning from
    // the four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object; it is expected to be a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates share_dialog and returns the binding created for it, cast to
    // ShareDialogBinding. parent and attachToParent behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ShareDialogBinding>inflateInternal(inflater, R.layout.share_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object; it is expected to be a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<ShareDialogBinding>inflateInternal(inflater, R.layout.share_dialog, null, false, component);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object; it is expected to be a DataBindingComponent.
   */
  @Deprecated
  public static ShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through ViewDataBinding's static bind with the layout id. The cast fails with
    // ClassCastException if the binding produced for the view is not a ShareDialogBinding.
    return (ShareDialogBinding)bind(component, view, R.layout.share_dialog);
  }
}
