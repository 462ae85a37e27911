/*
 * Binds the title bar's five children to public fields: an icon and a text on each side, plus the
 * title. Screens use them to set the title and wire the side buttons. inflate inflates the layout
 * and hands its root to bind. bind resolves every child before constructing, so a binding never
 * carries a null field; the first child not found ends the search with an exception naming its ID.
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
 * View binding for the shared title bar, R.layout.head. Screens include it as headView or head
 * and bind it through their own bind, so the root passed here is the included view.
 */
public final class HeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView titleTv;

  private HeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIv,
      @NonNull TextView leftTv, @NonNull ImageView rightIv, @NonNull TextView rightTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.leftIv = leftIv;
    this.leftTv = leftTv;
    this.rightIv = rightIv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; when attachToParent is set, the root is added to parent
    // afterwards, so parent otherwise only supplies layout params.
    View root = inflater.inflate(R.layout.head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order leftIv, leftTv, rightIv, rightTv, titleTv, and id is
    // reassigned before each one. If several are absent, the first in this order is the one
    // reported.
    missingId: {
      id = R.id.leftIv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.leftTv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the bar's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new HeadBinding((ConstraintLayout) rootView, leftIv, leftTv, rightIv, rightTv,
          titleTv);
    }
    // The numeric ID is turned into its package:type/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
