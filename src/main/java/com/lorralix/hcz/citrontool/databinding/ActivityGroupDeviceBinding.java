/*
 * Gives typed, final references to the activity_group_device layout: a nested HeadBinding, two
 * RecyclerViews and a text view. Either inflate method ends in bind, which resolves the four ids
 * in order and builds the instance only if all exist, otherwise throwing with the first missing
 * id. getRoot returns the ConstraintLayout root.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

public final class ActivityGroupDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding head;

  /**
   * inRcv and outRcv are separate lists, and this class configures neither.
   */
  @NonNull
  public final RecyclerView inRcv;

  @NonNull
  public final TextView noText;

  @NonNull
  public final RecyclerView outRcv;

  private ActivityGroupDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding head,
      @NonNull RecyclerView inRcv, @NonNull TextView noText, @NonNull RecyclerView outRcv) {
    this.rootView = rootView;
    this.head = head;
    this.inRcv = inRcv;
    this.noText = noText;
    this.outRcv = outRcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root. A true attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDeviceBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Wrapped before the next lookup; HeadBinding.bind may throw for a child missing inside the
      // head layout.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.inRcv;
      RecyclerView inRcv = ViewBindings.findChildViewById(rootView, id);
      if (inRcv == null) {
        break missingId;
      }

      id = R.id.noText;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.outRcv;
      RecyclerView outRcv = ViewBindings.findChildViewById(rootView, id);
      if (outRcv == null) {
        break missingId;
      }

      return new ActivityGroupDeviceBinding((ConstraintLayout) rootView, binding_head, inRcv,
          noText, outRcv);
    }
    // With head present but inRcv absent, id is R.id.inRcv here and outRcv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
