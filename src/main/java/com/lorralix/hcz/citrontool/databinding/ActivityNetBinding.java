/*
 * Gives typed access to the network screen's root, its included head, the two text views for
 * network name and password, and the address row. inflate adds the root to parent by hand when
 * asked and passes it to bind. bind checks the ids in a fixed order: head (then bound through
 * HeadBinding.bind), netName, pwd, rlAddress. The first id not found throws a NullPointerException
 * naming it.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

/**
 * View binding for R.layout.activity_net: the saved network name and password and the row that
 * opens the address screen.
 */
public final class ActivityNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView netName;

  @NonNull
  public final TextView pwd;

  @NonNull
  public final RelativeLayout rlAddress;

  private ActivityNetBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding head,
      @NonNull TextView netName, @NonNull TextView pwd, @NonNull RelativeLayout rlAddress) {
    this.rootView = rootView;
    this.head = head;
    this.netName = netName;
    this.pwd = pwd;
    this.rlAddress = rlAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs. A non-null
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head;
      // The include is found as a plain View and handed to HeadBinding.bind, which resolves the
      // head's own children.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.netName;
      TextView netName = ViewBindings.findChildViewById(rootView, id);
      if (netName == null) {
        break missingId;
      }

      id = R.id.pwd;
      TextView pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      // findChildViewById casts to the declared type. A view of another class under this id fails
      // with ClassCastException, not with the missing-view error below.
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      // Building the binding only after every lookup succeeds means each field is non-null once an
      // instance exists.
      return new ActivityNetBinding((ConstraintLayout) rootView, binding_head, netName, pwd,
          rlAddress);
    }
    // Because the lookups stop at the first miss, only one missing id is reported even if several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
