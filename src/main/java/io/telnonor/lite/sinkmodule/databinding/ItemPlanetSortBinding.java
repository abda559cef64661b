/*
 * Wraps the item_planet_sort layout and exposes its drag handle image, planet image and name text
 * as typed fields. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated view to bind. Both routes end in bind, which looks up every required child
 * and fails at once if one is absent. A finished binding holds direct references, so later code
 * reads the fields instead of searching the view tree again.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

/**
 * 星球排序item
 */
public final class ItemPlanetSortBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is private, so callers reach it only
     * through that method.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView imgDrag;

    @NonNull
    public final AppCompatImageView imgPlanet;

    @NonNull
    public final UTTextView tvName;

    private ItemPlanetSortBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView imgDrag, @NonNull AppCompatImageView imgPlanet,
            @NonNull UTTextView tvName) {
        this.rootView = rootView;
        this.imgDrag = imgDrag;
        this.imgPlanet = imgPlanet;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlanetSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanetSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters suited
        // to parent without adding the view. Attaching is left to the next step, so bind always
        // receives the item's own root.
        View root = inflater.inflate(R.layout.item_planet_sort, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, since addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanetSortBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.imgDrag;
            AppCompatImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
            if (imgDrag == null) {
                break missingId;
            }

            id = R.id.imgPlanet;
            AppCompatImageView imgPlanet = ViewBindings.findChildViewById(rootView, id);
            if (imgPlanet == null) {
                break missingId;
            }

            id = R.id.tvName;
            UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemPlanetSortBinding((LinearLayoutCompat) rootView, imgDrag, imgPlanet,
                                             tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
