/*
 * Wraps the item_pops_mine layout, holding an AvatarOnlineImageView, a LottieTextView for the name
 * and a UTTextView for the score. The inflate overloads and bind form one path: inflation produces
 * the root, and bind resolves the three children. It returns a binding only when all three are
 * present and throws otherwise.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemPopsMineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarOnlineImageView avatar;

    /**
     * Typed as LottieTextView, so the layout's tvName element must be that class or a subclass.
     * Otherwise the lookup's result fails with a ClassCastException when assigned in bind.
     */
    @NonNull
    public final LottieTextView tvName;

    @NonNull
    public final UTTextView tvScore;

    private ItemPopsMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarOnlineImageView avatar, @NonNull LottieTextView tvName,
            @NonNull UTTextView tvScore) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.tvName = tvName;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopsMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopsMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. Attachment, when requested, is done by the
        // explicit addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_pops_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopsMineBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id first so the error path can name the missing view, for example
        // R.id.tvScore when only the score text is absent.
        missingId: {
            id = R.id.avatar;
            AvatarOnlineImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            LottieTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvScore;
            UTTextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            return new ItemPopsMineBinding((ConstraintLayout) rootView, avatar, tvName, tvScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
