package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.user.R;

/**
 * A view binding class for the corresponding `user_item_steps_list_foot_layout.xml` layout.
 *
 * This class holds references to all views with IDs and should be used to access
 * these views from Kotlin/Java sources.
 *
 * ## Usage Example
 *
 * ### Activity
 * ```kotlin
 * override fun onCreate(savedInstanceState: Bundle?) {
 *   super.onCreate(savedInstanceState)
 *   val binding = UserItemStepsListFootLayoutBinding.inflate(layoutInflater)
 *   setContentView(binding.getRoot())
 *   // Access views with binding.{viewName}
 * }
 * ```
 *
 * ### Fragment
 * ```kotlin
 * class FooFragment : Fragment() {
 *   override fun onCreateView(
 *     inflater: LayoutInflater,
 *     container: ViewGroup?,
 *     savedInstanceState: Bundle?
 *   ): View {
 *     val binding = UserItemStepsListFootLayoutBinding.inflate(layoutInflater)
 *     return binding.getRoot()
 *   }
 * }
 * ```
 */
public final class UserItemStepsListFootLayoutBinding implements ViewBinding {
  /**
   * The layout has no children with ids, so this binding holds only the root.
   */
  @NonNull
  private final FrameLayout rootView;

  private UserItemStepsListFootLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemStepsListFootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemStepsListFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand. If attachToParent is true and parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.user_item_steps_list_foot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemStepsListFootLayoutBinding bind(@NonNull View rootView) {
    // This check exists despite @NonNull because Java callers can still pass null; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the given view is not a FrameLayout.
    return new UserItemStepsListFootLayoutBinding((FrameLayout) rootView);
  }
}
