/*
 * Declares the binding type for the feed item layout as 34 public, final, non-null view
 * references, including the root ConstraintLayout feedRootView, and routes inflation and binding
 * to the data binding library. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.item_now_feed_layout, and both bind overloads pass the same id to the library's bind.
 * The object returned is the concrete subclass for that layout, whose constructor passes each view
 * to the protected constructor here. Because the fields are final, callers can hold them for the
 * binding's lifetime. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.player.view.ListPlayerView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.now.view.FaceShowView;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemNowFeedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final LinearLayout bottomRootView;

  @NonNull
  public final AppCompatImageView chatBnt;

  @NonNull
  public final AppCompatImageView commentBnt;

  @NonNull
  public final UTTextView commentCountTv;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final UTTextView distanceTv;

  @NonNull
  public final LinearLayout dynamicLocation;

  @NonNull
  public final AppCompatImageView emojiBnt;

  @NonNull
  public final UTTextView emojiCountTv;

  /**
   * Holds the layout root. The subclass fills it from slot 0 of the mapped array, not through an
   * id entry.
   */
  @NonNull
  public final ConstraintLayout feedRootView;

  @NonNull
  public final AppCompatImageView formCamera;

  @NonNull
  public final ConstraintLayout handRootView;

  @NonNull
  public final LinearLayout headTagRootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View highlightView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LottieAnimationView loadNowBigImage;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final LinearLayout lookCountRoot;

  @NonNull
  public final UTTextView lookCountTv;

  @NonNull
  public final FaceShowView mFaceShowView;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final UTTextView planetTv;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final ListPlayerView playView;

  @NonNull
  public final UTTextView schoolTv;

  @NonNull
  public final AppCompatImageView sexImage;

  @NonNull
  public final LinearLayout toolsRootViewLeft;

  @NonNull
  public final UTTextView userDistanceTv;

  @NonNull
  public final LottieTextView userName;

  @NonNull
  public final AppCompatImageView visibleImage;

  @NonNull
  public final LinearLayout visibleRootView;

  @NonNull
  public final UTTextView visibleTitle;

  /**
   * Parameters come in alphabetical order of field name, the same order as the assignments below.
   * The subclass must pass each view at its matching position. Neighbouring parameters often share
   * a type, such as commentCountTv and contentTv, which are both UTTextView, so a swap would still
   * compile.
   */
  protected ItemNowFeedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarOnlineImageView avatarImage, LinearLayout bottomRootView, AppCompatImageView chatBnt,
      AppCompatImageView commentBnt, UTTextView commentCountTv, UTTextView contentTv,
      UTTextView distanceTv, LinearLayout dynamicLocation, AppCompatImageView emojiBnt,
      UTTextView emojiCountTv, ConstraintLayout feedRootView, AppCompatImageView formCamera,
      ConstraintLayout handRootView, LinearLayout headTagRootView, View highlightView,
      AppCompatImageView imageView, LottieAnimationView loadNowBigImage,
      AppCompatImageView locationImage, UTTextView locationText, LinearLayout lookCountRoot,
      UTTextView lookCountTv, FaceShowView mFaceShowView, AppCompatImageView moreImage,
      UTTextView planetTv, AppCompatImageView playImage, ListPlayerView playView,
      UTTextView schoolTv, AppCompatImageView sexImage, LinearLayout toolsRootViewLeft,
      UTTextView userDistanceTv, LottieTextView userName, AppCompatImageView visibleImage,
      LinearLayout visibleRootView, UTTextView visibleTitle) {
    // The superclass constructor sets up observation for _localFieldCount fields; the subclass
    // passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.bottomRootView = bottomRootView;
    this.chatBnt = chatBnt;
    this.commentBnt = commentBnt;
    this.commentCountTv = commentCountTv;
    this.contentTv = contentTv;
    this.distanceTv = distanceTv;
    this.dynamicLocation = dynamicLocation;
    this.emojiBnt = emojiBnt;
    this.emojiCountTv = emojiCountTv;
    this.feedRootView = feedRootView;
    this.formCamera = formCamera;
    this.handRootView = handRootView;
    this.headTagRootView = headTagRootView;
    this.highlightView = highlightView;
    this.imageView = imageView;
    this.loadNowBigImage = loadNowBigImage;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.lookCountRoot = lookCountRoot;
    this.lookCountTv = lookCountTv;
    this.mFaceShowView = mFaceShowView;
    this.moreImage = moreImage;
    this.planetTv = planetTv;
    this.playImage = playImage;
    this.playView = playView;
    this.schoolTv = schoolTv;
    this.sexImage = sexImage;
    this.toolsRootViewLeft = toolsRootViewLeft;
    this.userDistanceTv = userDistanceTv;
    this.userName = userName;
    this.visibleImage = visibleImage;
    this.visibleRootView = visibleRootView;
    this.visibleTitle = visibleTitle;
  }

  @NonNull
  public static ItemNowFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false and root is
    // non-null, root still supplies layout params, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // In this deprecated overload, component is given to the library for the new binding in place
    // of the default component.
    return ViewDataBinding.<ItemNowFeedLayoutBinding>inflateInternal(inflater, R.layout.item_now_feed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNowFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree stays detached and its root gets no parent layout params.
    return ViewDataBinding.<ItemNowFeedLayoutBinding>inflateInternal(inflater, R.layout.item_now_feed_layout, null, false, component);
  }

  public static ItemNowFeedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNowFeedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of an item_now_feed_layout tree.
    return (ItemNowFeedLayoutBinding)bind(component, view, R.layout.item_now_feed_layout);
  }
}
