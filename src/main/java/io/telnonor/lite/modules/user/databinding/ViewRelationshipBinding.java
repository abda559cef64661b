/*
 * Declares the typed handle for the view_relationship layout, exposing three RelationAvatar
 * children as public final fields. The static inflate overloads create the layout from a
 * LayoutInflater, and the bind overloads wrap a view that is already inflated. Each overload
 * without a component argument delegates with DataBindingUtil.getDefaultComponent(). The
 * deprecated variants then call ViewDataBinding.inflateInternal or bind with
 * R.layout.view_relationship and cast the result. The concrete subclass supplies the three avatars
 * in constructor order.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.usercenter.RelationAvatar;

public abstract class ViewRelationshipBinding extends ViewDataBinding {
  @NonNull
  public final RelationAvatar avatarRelation1;

  @NonNull
  public final RelationAvatar avatarRelation2;

  @NonNull
  public final RelationAvatar avatarRelation3;

  /**
   * The avatar arguments are stored in the order given, so a subclass must pass them as relation
   * 1, 2 and 3.
   */
  protected ViewRelationshipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelationAvatar avatarRelation1, RelationAvatar avatarRelation2,
      RelationAvatar avatarRelation3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarRelation1 = avatarRelation1;
    this.avatarRelation2 = avatarRelation2;
    this.avatarRelation3 = avatarRelation3;
  }

  @NonNull
  public static ViewRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view under root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRelationshipBinding>inflateInternal(inflater, R.layout.view_relationship, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false yields a detached view with default layout parameters.
    return ViewDataBinding.<ViewRelationshipBinding>inflateInternal(inflater, R.layout.view_relationship, null, false, component);
  }

  public static ViewRelationshipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRelationshipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for the view being of this layout's type.
    return (ViewRelationshipBinding)bind(component, view, R.layout.view_relationship);
  }
}
