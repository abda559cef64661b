package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class ViewConversationSearchGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final UTTextView tvGroupTitle;

  protected ViewConversationSearchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGroup,
      UTTextView tvGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroup = rvGroup;
    this.tvGroupTitle = tvGroupTitle;
  }

  @NonNull
  public static ViewConversationSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConversationSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewConversationSearchGroupBinding>inflateInternal(inflater, R.layout.view_conversation_search_group, root, attachToRoot, component);
  }

  @NonNull
  public static ViewConversationSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConversationSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewConversationSearchGroupBinding>inflateInternal(inflater, R.layout.view_conversation_search_group, null, false, component);
  }

  public static ViewConversationSearchGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewConversationSearchGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewConversationSearchGroupBinding)bind(component, view, R.layout.view_conversation_search_group);
  }
}
