/*
 * Declares the data-binding type for the item_now_perview_layout resource: final references to its
 * child views, plus one bindable Boolean, isLoadComplete, whose setter is left abstract. The
 * static inflate and bind methods hand the layout id to the data binding library, which maps the
 * tree and builds the concrete binding. The overloads without a component argument fill in
 * DataBindingUtil's default component before delegating. Callers hold this abstract type and
 * change its state only through setIsLoadComplete.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;

import io.telnonor.lite.player.view.ListPlayerView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.now.view.FaceShowView;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract because the logic that reacts to isLoadComplete lives in a subclass; this type only
 * stores the view references and the variable.
 */
public abstract class ItemNowPerviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgBlurView;

  @NonNull
  public final AppCompatImageView bgView;

  @NonNull
  public final LinearLayout bottomRootView;

  @NonNull
  public final AppCompatImageView commentBnt;

  @NonNull
  public final UTTextView commentCountTv;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final View coverButtomView;

  @NonNull
  public final AppCompatImageView defImage;

  @NonNull
  public final AppCompatImageView defImage1;

  @NonNull
  public final ConstraintLayout defaultView;

  @NonNull
  public final UTTextView distanceTv;

  @NonNull
  public final UTTextView dynamicDetailTx;

  @NonNull
  public final LinearLayout dynamicLocation;

  @NonNull
  public final AppCompatImageView emojiBnt;

  @NonNull
  public final UTTextView emojiCountTv;

  @NonNull
  public final FaceShowView faceShowView;

  @NonNull
  public final AppCompatImageView formCamera;

  @NonNull
  public final AvatarOnlineImageView imageAvatar;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final UTTextView itemTv;

  @NonNull
  public final View leftBtn;

  @NonNull
  public final LottieAnimationView loadNowBigImage;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final LinearLayout longClick;

  @NonNull
  public final ListPlayerView mListPlayerView;

  @NonNull
  public final View mStatusBar;

  @NonNull
  public final FrameLayout mediaContentView;

  @NonNull
  public final FrameLayout mediaRootView;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final PhotoView nowBigImage;

  @NonNull
  public final AppCompatImageView nowShareBnt;

  @NonNull
  public final AppCompatImageView nowSmallImage;

  @NonNull
  public final UTTextView planetTv;

  @NonNull
  public final View rightBtn;

  @NonNull
  public final View rootTopView;

  @NonNull
  public final LinearLayout tagRootView;

  @NonNull
  public final ConstraintLayout toolsRootView;

  @NonNull
  public final LinearLayout toolsRootViewLeft;

  @NonNull
  public final LottieTextView userNameTv;

  @NonNull
  public final AppCompatImageView videoSoundBtn;

  @NonNull
  public final AppCompatImageView visibleImage;

  @NonNull
  public final LinearLayout visibleRootView;

  @NonNull
  public final UTTextView visibleTitle;

  @NonNull
  public final UTTextView ivEmote;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RecyclerView rvRight;

  @Bindable
  protected Boolean mIsLoadComplete;

  /**
   * Protected so only a subclass can construct it. The subclass passes the binding component, the
   * root and its count of observed local fields to ViewDataBinding, then every view it has already
   * resolved from the tree, in exactly this parameter order.
   */
  protected ItemNowPerviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bgBlurView, AppCompatImageView bgView, LinearLayout bottomRootView,
      AppCompatImageView commentBnt, UTTextView commentCountTv, UTTextView contentTv,
      View coverButtomView, AppCompatImageView defImage, AppCompatImageView defImage1,
      ConstraintLayout defaultView, UTTextView distanceTv, UTTextView dynamicDetailTx,
      LinearLayout dynamicLocation, AppCompatImageView emojiBnt, UTTextView emojiCountTv,
      FaceShowView faceShowView, AppCompatImageView formCamera, AvatarOnlineImageView imageAvatar,
      AppCompatImageView imageClose, UTTextView itemTv, View leftBtn,
      LottieAnimationView loadNowBigImage, AppCompatImageView locationImage,
      UTTextView locationText, LinearLayout longClick, ListPlayerView mListPlayerView,
      View mStatusBar, FrameLayout mediaContentView, FrameLayout mediaRootView,
      AppCompatImageView moreImage, PhotoView nowBigImage, AppCompatImageView nowShareBnt,
      AppCompatImageView nowSmallImage, UTTextView planetTv, View rightBtn, View rootTopView,
      LinearLayout tagRootView, ConstraintLayout toolsRootView, LinearLayout toolsRootViewLeft,
      LottieTextView userNameTv, AppCompatImageView videoSoundBtn, AppCompatImageView visibleImage,
      LinearLayout visibleRootView, UTTextView visibleTitle, UTTextView ivEmote, LinearLayout llTips,
      RecyclerView rvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBlurView = bgBlurView;
    this.bgView = bgView;
    this.bottomRootView = bottomRootView;
    this.commentBnt = commentBnt;
    this.commentCountTv = commentCountTv;
    this.contentTv = contentTv;
    this.coverButtomView = coverButtomView;
    this.defImage = defImage;
    this.defImage1 = defImage1;
    this.defaultView = defaultView;
    this.distanceTv = distanceTv;
    this.dynamicDetailTx = dynamicDetailTx;
    this.dynamicLocation = dynamicLocation;
    this.emojiBnt = emojiBnt;
    this.emojiCountTv = emojiCountTv;
    this.faceShowView = faceShowView;
    this.formCamera = formCamera;
    this.imageAvatar = imageAvatar;
    this.imageClose = imageClose;
    this.itemTv = itemTv;
    this.leftBtn = leftBtn;
    this.loadNowBigImage = loadNowBigImage;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.longClick = longClick;
    this.mListPlayerView = mListPlayerView;
    this.mStatusBar = mStatusBar;
    this.mediaContentView = mediaContentView;
    this.mediaRootView = mediaRootView;
    this.moreImage = moreImage;
    this.nowBigImage = nowBigImage;
    this.nowShareBnt = nowShareBnt;
    this.nowSmallImage = nowSmallImage;
    this.planetTv = planetTv;
    this.rightBtn = rightBtn;
    this.rootTopView = rootTopView;
    this.tagRootView = tagRootView;
    this.toolsRootView = toolsRootView;
    this.toolsRootViewLeft = toolsRootViewLeft;
    this.userNameTv = userNameTv;
    this.videoSoundBtn = videoSoundBtn;
    this.visibleImage = visibleImage;
    this.visibleRootView = visibleRootView;
    this.visibleTitle = visibleTitle;
    this.ivEmote = ivEmote;
    this.llTips = llTips;
    this.rvRight = rvRight;
  }

  /**
   * Abstract so the subclass decides what a change does; ItemNowPerviewLayoutBindingImpl stores
   * the value, marks its bindings dirty and requests a rebind.
   */
  public abstract void setIsLoadComplete(@Nullable Boolean isLoadComplete);

  @Nullable
  public Boolean getIsLoadComplete() {
    return mIsLoadComplete;
  }

  @NonNull
  public static ItemNowPerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component registered as DataBindingUtil's default and defers to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowPerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the library creates for
    // it. Unlike the view bindings above, attachToRoot is passed on to the inflater here, so true
    // with a parent adds the view to that parent.
    return ViewDataBinding.<ItemNowPerviewLayoutBinding>inflateInternal(inflater, R.layout.item_now_perview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNowPerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Meant for callers that attach the view themselves; the default component is looked up here
    // and passed on.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowPerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach off means the root gets no parent-based layout params and is
    // returned detached.
    return ViewDataBinding.<ItemNowPerviewLayoutBinding>inflateInternal(inflater, R.layout.item_now_perview_layout, null, false, component);
  }

  @NonNull
  public static ItemNowPerviewLayoutBinding bind(@NonNull View view) {
    // Binds a tree that was inflated by other means, using the default component; the view must be
    // the root of item_now_perview_layout, since that layout id is supplied below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowPerviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id so the library picks the
    // matching concrete binding, then casts the result to this abstract type.
    return (ItemNowPerviewLayoutBinding)bind(component, view, R.layout.item_now_perview_layout);
  }
}
