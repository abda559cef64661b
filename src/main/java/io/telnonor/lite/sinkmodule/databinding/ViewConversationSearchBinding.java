/*
 * Declares typed references to the views of the view_conversation_search layout, with static
 * factories that obtain instances through the data binding library. The overloads without a
 * component fetch DataBindingUtil's default component and forward to deprecated overloads, which
 * call inflateInternal with R.layout.view_conversation_search. bind resolves a binding for an
 * already inflated view. The nine fields are set once by a subclass constructor, and one of them
 * is a nested binding rather than a view.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;

public abstract class ViewConversationSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageButton ivCleanSearch;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final FrameLayout searchFlEmptyView;

  /**
   * Binding for an included layout, not a single view; reach its inner views through its own
   * fields.
   */
  @NonNull
  public final LayoutImEmptyBinding searchIncludeEmptyView;

  /**
   * View parameters follow alphabetical field order, ending with the nested binding; a subclass
   * must pass its values in exactly this sequence.
   */
  protected ViewConversationSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clSearch, AppCompatEditText etSearch,
      FrameLayout flSearch, ImageButton ivCleanSearch, ImageView ivCloseSearch,
      LinearLayout llRoot, RecyclerView rvContact, FrameLayout searchFlEmptyView,
      LayoutImEmptyBinding searchIncludeEmptyView) {
    // The base class stores the component and root and prepares tracking for _localFieldCount
    // observables before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.ivCleanSearch = ivCleanSearch;
    this.ivCloseSearch = ivCloseSearch;
    this.llRoot = llRoot;
    this.rvContact = rvContact;
    this.searchFlEmptyView = searchFlEmptyView;
    this.searchIncludeEmptyView = searchIncludeEmptyView;
  }

  /**
   * Substitutes the default component; when attachToRoot is true the tree joins root, and the
   * binding still describes the inflated layout.
   */
  @NonNull
  public static ViewConversationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConversationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_conversation_search and returns the binding mapped to
    // that ID, cast to this type.
    return ViewDataBinding.<ViewConversationSearchBinding>inflateInternal(inflater, R.layout.view_conversation_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewConversationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConversationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach leave the tree detached, and the caller must add getRoot() to a
    // parent.
    return ViewDataBinding.<ViewConversationSearchBinding>inflateInternal(inflater, R.layout.view_conversation_search, null, false, component);
  }

  /**
   * For a view already inflated from view_conversation_search, using the default component.
   */
  public static ViewConversationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewConversationSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the library which binding to construct for the given view.
    return (ViewConversationSearchBinding)bind(component, view, R.layout.view_conversation_search);
  }
}
