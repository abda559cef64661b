package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.view.ConversationListView;
import io.cybezo.ui.im.view.IMConversationSearchView;
import io.cybezo.ui.im.view.UTNetStatusView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.IMConversationTabView;

public abstract class FragmentImConversationBinding extends ViewDataBinding {
  @NonNull
  public final ConversationListView clvList;

  @NonNull
  public final IMConversationTabView imMvTab;

  @NonNull
  public final UTNetStatusView imVNetStatus;

  @NonNull
  public final AppCompatImageView imgNewGroup;

  @NonNull
  public final LinearLayout llImContent;

  @NonNull
  public final IMConversationSearchView mSearchContent;

  @NonNull
  public final UTTextView tvSearch;

  protected FragmentImConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationListView clvList,
      IMConversationTabView imMvTab,
      UTNetStatusView imVNetStatus,
      AppCompatImageView imgNewGroup,
      LinearLayout llImContent,
      IMConversationSearchView mSearchContent,
      UTTextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clvList = clvList;
    this.imMvTab = imMvTab;
    this.imVNetStatus = imVNetStatus;
    this.imgNewGroup = imgNewGroup;
    this.llImContent = llImContent;
    this.mSearchContent = mSearchContent;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentImConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImConversationBinding>inflateInternal(inflater, R.layout.fragment_im_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImConversationBinding>inflateInternal(inflater, R.layout.fragment_im_conversation, null, false, component);
  }

  public static FragmentImConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImConversationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImConversationBinding)bind(component, view, R.layout.fragment_im_conversation);
  }
}
