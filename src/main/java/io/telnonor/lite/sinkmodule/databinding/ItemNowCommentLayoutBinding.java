/*
 * Declares the data-binding class for item_now_comment_layout: twelve typed view fields and static
 * factories. Every factory routes to ViewDataBinding's inflateInternal or bind with the layout id
 * and a binding component. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one. The class is abstract, so what the static
 * methods return is a concrete subclass obtained through ViewDataBinding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.now.comment.NowChildCommentViewGroup;
import io.cybezo.utwidget.UTTextView;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so the root comes from the
 * superclass and is not stored in a field here.
 */
public abstract class ItemNowCommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView ReplyTv;

  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final NowChildCommentViewGroup childCommentRoot;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final UTTextView distanceTv;

  @NonNull
  public final LinearLayout hideRoot;

  @NonNull
  public final UTTextView moreCountView;

  @NonNull
  public final LinearLayout moreRoot;

  @NonNull
  public final LottieTextView nameTv;

  /**
   * A ConstraintLayout with this field name, separate from the root passed to the superclass
   * constructor.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UTTextView timeTv;

  @NonNull
  public final UTTextView userTypeTv;

  /**
   * Protected, so only subclasses construct it; the first three arguments go to ViewDataBinding
   * and the rest fill the view fields.
   */
  protected ItemNowCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView ReplyTv, AvatarOnlineImageView avatarImage, NowChildCommentViewGroup childCommentRoot,
      UTTextView contentTv, UTTextView distanceTv, LinearLayout hideRoot, UTTextView moreCountView,
      LinearLayout moreRoot, LottieTextView nameTv, ConstraintLayout rootView, UTTextView timeTv,
      UTTextView userTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ReplyTv = ReplyTv;
    this.avatarImage = avatarImage;
    this.childCommentRoot = childCommentRoot;
    this.contentTv = contentTv;
    this.distanceTv = distanceTv;
    this.hideRoot = hideRoot;
    this.moreCountView = moreCountView;
    this.moreRoot = moreRoot;
    this.nameTv = nameTv;
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.userTypeTv = userTypeTv;
  }

  /**
   * Passes the default binding component, so callers need not supply one.
   */
  @NonNull
  public static ItemNowCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded as given, so attaching is left to LayoutInflater rather than done
    // by a separate addView.
    return ViewDataBinding.<ItemNowCommentLayoutBinding>inflateInternal(inflater, R.layout.item_now_comment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNowCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form, which also uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the inflated view detached.
    return ViewDataBinding.<ItemNowCommentLayoutBinding>inflateInternal(inflater, R.layout.item_now_comment_layout, null, false, component);
  }

  @NonNull
  public static ItemNowCommentLayoutBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result to this type for the
    // item_now_comment_layout id.
    return (ItemNowCommentLayoutBinding)bind(component, view, R.layout.item_now_comment_layout);
  }
}
