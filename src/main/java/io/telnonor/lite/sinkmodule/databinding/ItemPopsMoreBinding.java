/*
 * Wraps the item_pops_more layout, holding a text view under the avatar id, an invite button and a
 * name text. Callers inflate through either overload or bind an existing view. bind checks the
 * three children in order and either returns the binding or throws, naming the first missing id.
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
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * 更多的item
 */
public final class ItemPopsMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as UTTextView, so the view with the avatar id in this layout must be of that type; any
     * other class fails at the assignment in bind.
     */
    @NonNull
    public final UTTextView avatar;

    @NonNull
    public final UTButton btnInvite;

    @NonNull
    public final UTTextView name;

    private ItemPopsMoreBinding(@NonNull ConstraintLayout rootView, @NonNull UTTextView avatar,
            @NonNull UTButton btnInvite, @NonNull UTTextView name) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopsMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopsMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates item_pops_more against parent only to get matching layout parameters. The view
        // joins parent only through the addView call below.
        View root = inflater.inflate(R.layout.item_pops_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopsMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.avatar;
            UTTextView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btnInvite;
            UTButton btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.name;
            UTTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views; the cast requires a
            // ConstraintLayout root.
            return new ItemPopsMoreBinding((ConstraintLayout) rootView, avatar, btnInvite, name);
        }
        // getResourceName converts the failed id into its name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
