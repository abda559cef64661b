/*
 * Gives typed access to the five views of the fragment_vote_layout layout, created by inflating
 * that layout or by binding to a view already inflated from it. Every factory passes
 * R.layout.fragment_vote_layout to ViewDataBinding. ViewDataBinding returns the concrete binding,
 * whose constructor call stores each view once in a final field.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract so that a concrete binding for this layout supplies the views, while callers use only
 * the fields and factories declared here.
 */
public abstract class FragmentVoteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton completeBnt;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final UTTextView titleView;

  /**
   * Parameters follow field declaration order, and the base constructor runs first, receiving the
   * local field count before the fields are set.
   */
  protected FragmentVoteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton completeBnt, AppCompatEditText editView, RecyclerView listView,
      AppCompatImageView titleIcon, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeBnt = completeBnt;
    this.editView = editView;
    this.listView = listView;
    this.titleIcon = titleIcon;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, and a null root leaves it
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The type argument sets the return type to this abstract class.
		return ViewDataBinding.<FragmentVoteLayoutBinding>inflateInternal(inflater, R.layout.fragment_vote_layout, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with the default component and ends in a call that passes a null parent and
		// false for attaching, so the caller adds the root view to a hierarchy.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null parent means the root view's layout parameters are not resolved against any
		// container here.
		return ViewDataBinding.<FragmentVoteLayoutBinding>inflateInternal(inflater, R.layout.fragment_vote_layout, null, false, component);
	}

	/**
	 * For a view already inflated from fragment_vote_layout; nothing is inflated again.
	 */
	public static FragmentVoteLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentVoteLayoutBinding bind(@NonNull View view, @Nullable Object component) {
		// Throws ClassCastException if the base class bind returns a binding of another class.
		return (FragmentVoteLayoutBinding)bind(component, view, R.layout.fragment_vote_layout);
  }
}
