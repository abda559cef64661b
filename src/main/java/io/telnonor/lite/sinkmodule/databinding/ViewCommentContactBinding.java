/*
 * Declares typed references to the six views of the view_comment_contact layout, plus static
 * factories that obtain an instance through the data binding library. Each factory without a
 * component argument fetches DataBindingUtil's default component and forwards to the matching
 * deprecated overload. The inflate overloads reach inflateInternal with this layout's resource ID,
 * and bind handles a view that is already inflated. A subclass constructor fills each final field
 * once, so later code reads views without any lookup.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewCommentContactBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgSchool;

  @NonNull
  public final LinearLayoutCompat schoolItem;

  @NonNull
  public final UTTextView tvAuthor;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvSchoolName;

  protected ViewCommentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarOnlineImageView imgAvatar, AppCompatImageView imgSchool,
      LinearLayoutCompat schoolItem, UTTextView tvAuthor, UTTextView tvName,
      UTTextView tvSchoolName) {
    // _localFieldCount tells the base class how many observable fields this layout must track; the
    // subclass shown here passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgSchool = imgSchool;
    this.schoolItem = schoolItem;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvSchoolName = tvSchoolName;
  }

  /**
   * root and attachToRoot go through unchanged, so attaching follows LayoutInflater's rules, and
   * the result binds the inflated layout rather than root.
   */
  @NonNull
  public static ViewCommentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the library's binding for that layout ID,
    // cast to this type.
    return ViewDataBinding.<ViewCommentContactBinding>inflateInternal(inflater, R.layout.view_comment_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the tree comes back unattached, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ViewCommentContactBinding>inflateInternal(inflater, R.layout.view_comment_contact, null, false, component);
  }

  public static ViewCommentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommentContactBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view that must already come from view_comment_contact, since the
    // layout ID passed here selects which binding is built.
    return (ViewCommentContactBinding)bind(component, view, R.layout.view_comment_contact);
  }
}
