package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class ViewFriendsSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView itemIvAvatar;

  @NonNull
  public final ImageButton ivCleanSearch;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FrameLayout locFr;

  @NonNull
  public final LinearLayout locLay;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final FrameLayout searchFlEmptyView;

  @NonNull
  public final LayoutImEmptyBinding searchIncludeEmptyView;

  @NonNull
  public final ConstraintLayout searchLocLay;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvLocName;

  protected ViewFriendsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clSearch,
      AppCompatEditText etSearch,
      FrameLayout flSearch,
      ImageView itemIvAvatar,
      ImageButton ivCleanSearch,
      ImageView ivCloseSearch,
      LinearLayout llRoot,
      FrameLayout locFr,
      LinearLayout locLay,
      RecyclerView rvContact,
      FrameLayout searchFlEmptyView,
      LayoutImEmptyBinding searchIncludeEmptyView,
      ConstraintLayout searchLocLay,
      UTTextView tvDescription,
      UTTextView tvLocName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.itemIvAvatar = itemIvAvatar;
    this.ivCleanSearch = ivCleanSearch;
    this.ivCloseSearch = ivCloseSearch;
    this.llRoot = llRoot;
    this.locFr = locFr;
    this.locLay = locLay;
    this.rvContact = rvContact;
    this.searchFlEmptyView = searchFlEmptyView;
    this.searchIncludeEmptyView = searchIncludeEmptyView;
    this.searchLocLay = searchLocLay;
    this.tvDescription = tvDescription;
    this.tvLocName = tvLocName;
  }

  @NonNull
  public static ViewFriendsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFriendsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFriendsSearchBinding>inflateInternal(inflater, R.layout.view_friends_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFriendsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFriendsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFriendsSearchBinding>inflateInternal(inflater, R.layout.view_friends_search, null, false, component);
  }

  public static ViewFriendsSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFriendsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFriendsSearchBinding)bind(component, view, R.layout.view_friends_search);
  }
}
