/*
 * Holds typed references to the 22 views with ids in the user_fragment_steps_main_layout layout,
 * and offers static factories that return an instance. Every inflate and bind overload reduces to
 * one call into the inherited data binding helpers with this layout id. The caller's component is
 * passed along, or the one from DataBindingUtil.getDefaultComponent when none is given. The
 * runtime picks and builds the concrete subclass. All view fields are final and set once in the
 * constructor, so callers read them but never reassign them.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.mine.pops.view.PhysicsLayout;
import io.cybezo.ui.mine.pops.view.StickyNestedScrollView;
import io.cybezo.utwidget.UTTextView;

public abstract class UserFragmentStepsMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PhysicsLayout bodyContainer;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatImageView btnReset;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgBottomCover;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatImageView imgPinSex;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout lytMenu;

  @NonNull
  public final LinearLayoutCompat pin;

  @NonNull
  public final FrameLayout pinAvatar;

  @NonNull
  public final AppCompatImageView pinBar;

  @NonNull
  public final UTTextView rankingTv;

  @NonNull
  public final UTTextView stepsCountTv;

  @NonNull
  public final StickyNestedScrollView stickyNestedScrollView;

  @NonNull
  public final UTTextView subTitle;

  @NonNull
  public final UTTextView tvCount;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Stores each view that the subclass has already located in a final field. The parameter order
   * is the order in which the subclass must pass its views. Several parameters share a type, for
   * example five are AppCompatImageView and six are UTTextView, so a reordering on either side
   * still compiles but silently swaps views.
   */
  protected UserFragmentStepsMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PhysicsLayout bodyContainer, AppCompatImageView btnClose,
      AppCompatImageView btnMore, AppCompatImageView btnReset, LinearLayoutCompat content,
      FrameLayout header, AvatarOnlineImageView imgAvatar, AppCompatImageView imgBottomCover,
      AppCompatImageView imgCover, AppCompatImageView imgPinSex, RecyclerView listView,
      FrameLayout lytMenu, LinearLayoutCompat pin, FrameLayout pinAvatar,
      AppCompatImageView pinBar, UTTextView rankingTv, UTTextView stepsCountTv,
      StickyNestedScrollView stickyNestedScrollView, UTTextView subTitle, UTTextView tvCount,
      UTTextView tvName, UTTextView tvTitle) {
    // The base class records the component, the root and the count of observed local fields before
    // any view field is assigned. The subclass in this package passes zero for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContainer = bodyContainer;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.btnReset = btnReset;
    this.content = content;
    this.header = header;
    this.imgAvatar = imgAvatar;
    this.imgBottomCover = imgBottomCover;
    this.imgCover = imgCover;
    this.imgPinSex = imgPinSex;
    this.listView = listView;
    this.lytMenu = lytMenu;
    this.pin = pin;
    this.pinAvatar = pinAvatar;
    this.pinBar = pinBar;
    this.rankingTv = rankingTv;
    this.stepsCountTv = stepsCountTv;
    this.stickyNestedScrollView = stickyNestedScrollView;
    this.subTitle = subTitle;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates with the default component. When attachToRoot is false, a non-null root only
   * supplies layout parameters for the inflated tree. When it is true, the tree is added to root.
   */
  @NonNull
  public static UserFragmentStepsMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserFragmentStepsMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every parent-aware inflate ends here. It hands this layout's id and the caller's component,
    // which may be null, to the library inflater, which creates the concrete binding.
    return ViewDataBinding.<UserFragmentStepsMainLayoutBinding>inflateInternal(inflater, R.layout.user_fragment_steps_main_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's parent-dependent layout attributes are not
   * applied until the view is added somewhere.
   */
  @NonNull
  public static UserFragmentStepsMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserFragmentStepsMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserFragmentStepsMainLayoutBinding>inflateInternal(inflater, R.layout.user_fragment_steps_main_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static UserFragmentStepsMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFragmentStepsMainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns the general ViewDataBinding type, so the result is narrowed to
    // this class.
    return (UserFragmentStepsMainLayoutBinding)bind(component, view, R.layout.user_fragment_steps_main_layout);
  }
}
