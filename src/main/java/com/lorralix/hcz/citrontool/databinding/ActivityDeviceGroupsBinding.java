/*
 * Gives typed, final references to the activity_device_groups layout's views, among them two
 * RecyclerViews, two LinearLayout containers, several text views, and two included layouts wrapped
 * as EmptyBinding and HeadBinding. The inflate methods create the tree and delegate to bind, which
 * looks up eleven ids in field order and builds the instance only when every one resolves. A
 * missing view ends the search at once and raises a NullPointerException naming it, so later views
 * are never looked up.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

public final class ActivityDeviceGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceSize;

  @NonNull
  public final TextView done;

  /**
   * Binding for the included layout found under id emptyView; its children are fields of
   * EmptyBinding.
   */
  @NonNull
  public final EmptyBinding emptyView;

  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final LinearLayout llDeviceGroups;

  @NonNull
  public final LinearLayout llGroups;

  @NonNull
  public final TextView next;

  /**
   * rcv and rcvGroups are distinct RecyclerViews, and this class sets up neither.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RecyclerView rcvGroups;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView stop;

  private ActivityDeviceGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceSize, @NonNull TextView done, @NonNull EmptyBinding emptyView,
      @NonNull HeadBinding headView, @NonNull LinearLayout llDeviceGroups,
      @NonNull LinearLayout llGroups, @NonNull TextView next, @NonNull RecyclerView rcv,
      @NonNull RecyclerView rcvGroups, @NonNull TextView start, @NonNull TextView stop) {
    this.rootView = rootView;
    this.deviceSize = deviceSize;
    this.done = done;
    this.emptyView = emptyView;
    this.headView = headView;
    this.llDeviceGroups = llDeviceGroups;
    this.llGroups = llGroups;
    this.next = next;
    this.rcv = rcv;
    this.rcvGroups = rcvGroups;
    this.start = start;
    this.stop = stop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the return value the layout root that bind needs.
    // When attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_device_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGroupsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.deviceSize;
      TextView deviceSize = ViewBindings.findChildViewById(rootView, id);
      if (deviceSize == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Looked up as a plain View and then wrapped; EmptyBinding.bind resolves its children and
      // may throw for one missing there.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyBinding binding_emptyView = EmptyBinding.bind(emptyView);

      id = R.id.headView;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Same pattern as emptyView: the found view is handed to HeadBinding.bind before the next
      // lookup.
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.llDeviceGroups;
      LinearLayout llDeviceGroups = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceGroups == null) {
        break missingId;
      }

      id = R.id.llGroups;
      LinearLayout llGroups = ViewBindings.findChildViewById(rootView, id);
      if (llGroups == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rcvGroups;
      RecyclerView rcvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rcvGroups == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root element; a different root type fails with
      // ClassCastException even when all eleven views were found.
      return new ActivityDeviceGroupsBinding((ConstraintLayout) rootView, deviceSize, done,
          binding_emptyView, binding_headView, llDeviceGroups, llGroups, next, rcv, rcvGroups,
          start, stop);
    }
    // If both start and stop were missing, the break at start fires first, so the message names
    // start only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
