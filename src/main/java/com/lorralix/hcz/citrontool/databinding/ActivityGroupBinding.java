/*
 * Gives typed, final references to the activity_group layout's views: a nested HeadBinding, two
 * image views, a SeekBar, a plain View and a text view. The inflate methods build the tree and
 * pass its root to bind, which resolves the six ids in field order and only then constructs the
 * instance. If any id is absent it throws with the first one instead; getRoot returns the
 * ConstraintLayout root.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final ImageView ivBr;

  @NonNull
  public final ImageView ivLightStatus;

  @NonNull
  public final SeekBar sbLight;

  /**
   * Typed only as View, so any view class in the layout with id shadow satisfies the lookup.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvBr;

  private ActivityGroupBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding headView,
      @NonNull ImageView ivBr, @NonNull ImageView ivLightStatus, @NonNull SeekBar sbLight,
      @NonNull View shadow, @NonNull TextView tvBr) {
    this.rootView = rootView;
    this.headView = headView;
    this.ivBr = ivBr;
    this.ivLightStatus = ivLightStatus;
    this.sbLight = sbLight;
    this.shadow = shadow;
    this.tvBr = tvBr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root. A true
    // attachToParent adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.headView;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.ivBr;
      ImageView ivBr = ViewBindings.findChildViewById(rootView, id);
      if (ivBr == null) {
        break missingId;
      }

      id = R.id.ivLightStatus;
      ImageView ivLightStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStatus == null) {
        break missingId;
      }

      id = R.id.sbLight;
      // findChildViewById is generic, so a view with this id that is not a SeekBar fails with
      // ClassCastException at this assignment rather than returning null.
      SeekBar sbLight = ViewBindings.findChildViewById(rootView, id);
      if (sbLight == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvBr;
      TextView tvBr = ViewBindings.findChildViewById(rootView, id);
      if (tvBr == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityGroupBinding((ConstraintLayout) rootView, binding_headView, ivBr,
          ivLightStatus, sbLight, shadow, tvBr);
    }
    // id still holds the last lookup attempted, which is the missing one, e.g. R.id.tvBr if only
    // the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
