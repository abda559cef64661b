/*
 * Declares the data-binding type for the fr_discover_friend_lay layout and holds final references
 * to seven views: a search text view, two RecyclerViews, a NestedRecyclerScrollView, a
 * FlexboxLayout, a GradientTextView and a FrameLayout. Instances come from the androidx data
 * binding runtime through inflateInternal or bind, keyed by R.layout.fr_discover_friend_lay.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the overload that takes one, so both paths inflate the same layout.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.cybezo.ui.mapnew.view.NestedRecyclerScrollView;
import io.cybezo.utwidget.UTTextView;

public abstract class FrDiscoverFriendLayBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView friendLocSearchTxt;

  @NonNull
  public final RecyclerView mayFriendRv;

  @NonNull
  public final NestedRecyclerScrollView nestedSc;

  @NonNull
  public final RecyclerView recentInteractionsRv;

  /**
   * A flexbox layout, which wraps its children onto new lines as space runs out.
   */
  @NonNull
  public final FlexboxLayout relationFriendLay;

  @NonNull
  public final GradientTextView relationHintTxt;

  @NonNull
  public final FrameLayout relationLay;

  /**
   * Called by a subclass with views it has already resolved. The argument order must match the
   * intended fields: mayFriendRv and recentInteractionsRv are both RecyclerView, so swapping them
   * still compiles.
   */
  protected FrDiscoverFriendLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView friendLocSearchTxt, RecyclerView mayFriendRv, NestedRecyclerScrollView nestedSc,
      RecyclerView recentInteractionsRv, FlexboxLayout relationFriendLay,
      GradientTextView relationHintTxt, FrameLayout relationLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendLocSearchTxt = friendLocSearchTxt;
    this.mayFriendRv = mayFriendRv;
    this.nestedSc = nestedSc;
    this.recentInteractionsRv = recentInteractionsRv;
    this.relationFriendLay = relationFriendLay;
    this.relationHintTxt = relationHintTxt;
    this.relationLay = relationLay;
  }

  @NonNull
  public static FrDiscoverFriendLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrDiscoverFriendLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to the runtime, which adds the view to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FrDiscoverFriendLayBinding>inflateInternal(inflater, R.layout.fr_discover_friend_lay, root, attachToRoot, component);
  }

  @NonNull
  public static FrDiscoverFriendLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrDiscoverFriendLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent and does not attach it.
    return ViewDataBinding.<FrDiscoverFriendLayBinding>inflateInternal(inflater, R.layout.fr_discover_friend_lay, null, false, component);
  }

  @NonNull
  public static FrDiscoverFriendLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrDiscoverFriendLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime maps this layout ID to a subclass of this type.
    return (FrDiscoverFriendLayBinding)bind(component, view, R.layout.fr_discover_friend_lay);
  }
}
