/*
 * Gives typed access to the empty-state view: its root, doubling as clEmpty, plus an image and a
 * text view. inflate adds the root to parent by hand when asked and passes it to bind. bind takes
 * clEmpty straight from the root, then looks up ivEmpty and tvEmpty in order. The first missing
 * one throws a NullPointerException naming it.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

/**
 * View binding for the empty-state layout, R.layout.empty. clEmpty is the root itself: an
 * include with its own id replaces the root's id, so it is taken from rootView, not looked up.
 */
public final class EmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  private EmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEmpty,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload returns a detached view for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the empty layout's own root is returned for bind.
    View root = inflater.inflate(R.layout.empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not found by id; the including layout may have renamed it.
      ConstraintLayout clEmpty = (ConstraintLayout) rootView;

      id = R.id.ivEmpty;
      // If the image is missing, tvEmpty is never looked up and the error names ivEmpty.
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // clEmpty and rootView are the same object, passed twice so each has its own field.
      return new EmptyBinding((ConstraintLayout) rootView, clEmpty, ivEmpty, tvEmpty);
    }
    // id is set only by the two child lookups, so the message always names ivEmpty or tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
