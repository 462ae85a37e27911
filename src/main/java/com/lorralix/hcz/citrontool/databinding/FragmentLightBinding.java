/*
 * Gives typed access to the fragment_light layout: two ImageViews, a SeekBar, a TextView, a plain
 * View and an included layout wrapped in HeadBinding, all under a root ConstraintLayout. The
 * inflate methods build the tree and pass its root to bind. bind resolves six ids in order and
 * returns the binding once all are found, or throws NullPointerException with the resource name of
 * the first missing one. getRoot returns the same ConstraintLayout that bind received.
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

public final class FragmentLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView ivBr;

  @NonNull
  public final ImageView ivLightStatus;

  @NonNull
  public final SeekBar sbLight;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvBr;

  private FragmentLightBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding head,
      @NonNull ImageView ivBr, @NonNull ImageView ivLightStatus, @NonNull SeekBar sbLight,
      @NonNull View shadow, @NonNull TextView tvBr) {
    this.rootView = rootView;
    this.head = head;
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
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params. Attaching is left to the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried as head, ivBr, ivLightStatus, sbLight, shadow, tvBr. If sbLight and tvBr are
    // both absent, the message names sbLight.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Bound only once the included root exists, so HeadBinding.bind never gets null from this
      // method.
      HeadBinding binding_head = HeadBinding.bind(head);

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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLightBinding((ConstraintLayout) rootView, binding_head, ivBr,
          ivLightStatus, sbLight, shadow, tvBr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
