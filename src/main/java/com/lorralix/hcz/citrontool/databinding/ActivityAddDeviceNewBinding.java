/*
 * Gives typed access to the views of layout activity_add_device_new: start, ok, cancel and stop
 * text buttons, a tip and a new-device count, an image named progress, a LinearLayout llDevices, a
 * RecyclerView rcv and an included header bound through HeadBinding. Either inflate overload
 * creates the tree and passes its root to bind. bind checks ten child ids in a fixed order and
 * stops at the first one that is absent, reporting that view's resource name. A binding that is
 * returned therefore holds all ten children plus the ConstraintLayout root.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

public final class ActivityAddDeviceNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final HeadBinding headView;

  /**
   * Container found by id; what it holds is set up outside this binding.
   */
  @NonNull
  public final LinearLayout llDevices;

  @NonNull
  public final TextView newDeviceCount;

  @NonNull
  public final ImageView progress;

  /**
   * The RecyclerView only; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView stop;

  @NonNull
  public final TextView tvTip;

  private ActivityAddDeviceNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull TextView btnStart,
      @NonNull HeadBinding headView, @NonNull LinearLayout llDevices,
      @NonNull TextView newDeviceCount, @NonNull ImageView progress, @NonNull RecyclerView rcv,
      @NonNull TextView stop, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnStart = btnStart;
    this.headView = headView;
    this.llDevices = llDevices;
    this.newDeviceCount = newDeviceCount;
    this.progress = progress;
    this.rcv = rcv;
    this.stop = stop;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachToParent alone decides whether addView runs,
    // and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return below and falls through to the throw, with id
    // naming the failed lookup.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.headView;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // The header is wrapped at once, so the constructor receives a HeadBinding rather than a raw
      // View.
      HeadBinding bindingHeadView = HeadBinding.bind(headView);

      id = R.id.llDevices;
      LinearLayout llDevices = ViewBindings.findChildViewById(rootView, id);
      if (llDevices == null) {
        break missingId;
      }

      id = R.id.newDeviceCount;
      TextView newDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceCount == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcv;
      // If the view under rcv is not a RecyclerView, this line throws ClassCastException instead
      // of reaching the null check.
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast fails if the layout's top view is
      // not a ConstraintLayout.
      return new ActivityAddDeviceNewBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          btnStart, bindingHeadView, llDevices, newDeviceCount, progress, rcv, stop, tvTip);
    }
    // Turns the failing numeric id into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
