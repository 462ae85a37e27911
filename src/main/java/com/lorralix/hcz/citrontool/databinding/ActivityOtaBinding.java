/*
 * Gives typed access to the OTA scan screen: the included head as a HeadBinding, a progress image,
 * the list of nodes and the stop bar with its count and stop label. inflate adds the root to
 * parent by hand when asked, then calls bind. bind checks six ids in order: headView, progress,
 * rcv, rlStop, scanCount, stop. It builds the binding only when every view is present, and
 * otherwise throws a NullPointerException naming the first id it could not find.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

/**
 * View binding for R.layout.activity_ota: the scan status bar (spinner, count, stop) and the list
 * of nodes found.
 */
public final class ActivityOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlStop;

  @NonNull
  public final TextView scanCount;

  @NonNull
  public final TextView stop;

  private ActivityOtaBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding headView,
      @NonNull ImageView progress, @NonNull RecyclerView rcv, @NonNull RelativeLayout rlStop,
      @NonNull TextView scanCount, @NonNull TextView stop) {
    this.rootView = rootView;
    this.headView = headView;
    this.progress = progress;
    this.rcv = rcv;
    this.rlStop = rlStop;
    this.scanCount = scanCount;
    this.stop = stop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload without a parent inflates a detached tree that the caller attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.activity_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headView;
      // The include's id here is headView, not head as in the other screens, so the field name
      // follows it.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // The head's children are bound as soon as the include is found, before any later id is
      // checked.
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcv;
      // rcv is only located here. Its adapter and layout manager are not set by the binding.
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rlStop;
      RelativeLayout rlStop = ViewBindings.findChildViewById(rootView, id);
      if (rlStop == null) {
        break missingId;
      }

      id = R.id.scanCount;
      TextView scanCount = ViewBindings.findChildViewById(rootView, id);
      if (scanCount == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      // Each field is guaranteed non-null once construction is reached, since every lookup above
      // breaks out on null.
      return new ActivityOtaBinding((ConstraintLayout) rootView, binding_headView, progress, rcv,
          rlStop, scanCount, stop);
    }
    // For example, if rlStop is missing, the message ends in id/rlStop, and scanCount and stop are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
