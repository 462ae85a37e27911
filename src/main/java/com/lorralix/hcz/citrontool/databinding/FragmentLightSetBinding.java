/*
 * Gives typed access to the fragment_light_set layout: seven RelativeLayouts, six TextViews, three
 * ImageViews and an included layout wrapped in HeadBinding, all under a root ConstraintLayout. The
 * inflate methods build the view tree and pass its root to bind. bind resolves all seventeen ids
 * one after another and returns the binding only when every lookup succeeds. The first lookup that
 * returns null stops the sequence, and bind throws NullPointerException carrying that id's
 * resource name, so at most one missing id is reported per call.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

public final class FragmentLightSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView NameArrow;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView durationArrow;

  /**
   * Holds the binding that HeadBinding.bind made for the included layout, not the included view
   * itself.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView lightName;

  @NonNull
  public final TextView macAddr;

  @NonNull
  public final ImageView netArrow;

  @NonNull
  public final RelativeLayout rlAddr;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final RelativeLayout rlMac;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlRemove;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final TextView shortAddr;

  @NonNull
  public final TextView state;

  /**
   * Receives the views in the order bind finds them. bind calls it only after every lookup
   * returned non-null.
   */
  private FragmentLightSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView NameArrow, @NonNull TextView deviceType, @NonNull TextView duration,
      @NonNull ImageView durationArrow, @NonNull HeadBinding head, @NonNull TextView lightName,
      @NonNull TextView macAddr, @NonNull ImageView netArrow, @NonNull RelativeLayout rlAddr,
      @NonNull RelativeLayout rlDuration, @NonNull RelativeLayout rlMac,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlRemove,
      @NonNull RelativeLayout rlState, @NonNull RelativeLayout rlType, @NonNull TextView shortAddr,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.NameArrow = NameArrow;
    this.deviceType = deviceType;
    this.duration = duration;
    this.durationArrow = durationArrow;
    this.head = head;
    this.lightName = lightName;
    this.macAddr = macAddr;
    this.netArrow = netArrow;
    this.rlAddr = rlAddr;
    this.rlDuration = rlDuration;
    this.rlMac = rlMac;
    this.rlName = rlName;
    this.rlRemove = rlRemove;
    this.rlState = rlState;
    this.rlType = rlType;
    this.shortAddr = shortAddr;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, the root of the whole layout.
    return rootView;
  }

  @NonNull
  public static FragmentLightSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params while attaching is left to the next step.
    // Setting attachToParent to true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_light_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried in field order, NameArrow first and state last, with head fifth. For example,
    // when both duration and rlMac are missing, the message names duration.
    missingId: {
      id = R.id.NameArrow;
      ImageView NameArrow = ViewBindings.findChildViewById(rootView, id);
      if (NameArrow == null) {
        break missingId;
      }

      id = R.id.deviceType;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationArrow;
      ImageView durationArrow = ViewBindings.findChildViewById(rootView, id);
      if (durationArrow == null) {
        break missingId;
      }

      id = R.id.head;
      // The included layout's root is looked up as a plain View and only then handed to
      // HeadBinding.bind.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.lightName;
      TextView lightName = ViewBindings.findChildViewById(rootView, id);
      if (lightName == null) {
        break missingId;
      }

      id = R.id.macAddr;
      TextView macAddr = ViewBindings.findChildViewById(rootView, id);
      if (macAddr == null) {
        break missingId;
      }

      id = R.id.netArrow;
      ImageView netArrow = ViewBindings.findChildViewById(rootView, id);
      if (netArrow == null) {
        break missingId;
      }

      // The seven RelativeLayout lookups run back to back, so a missing rlName is reported only if
      // every id before it was found.
      id = R.id.rlAddr;
      RelativeLayout rlAddr = ViewBindings.findChildViewById(rootView, id);
      if (rlAddr == null) {
        break missingId;
      }

      id = R.id.rlDuration;
      RelativeLayout rlDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlDuration == null) {
        break missingId;
      }

      id = R.id.rlMac;
      RelativeLayout rlMac = ViewBindings.findChildViewById(rootView, id);
      if (rlMac == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rlRemove;
      RelativeLayout rlRemove = ViewBindings.findChildViewById(rootView, id);
      if (rlRemove == null) {
        break missingId;
      }

      id = R.id.rlState;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.rlType;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.shortAddr;
      TextView shortAddr = ViewBindings.findChildViewById(rootView, id);
      if (shortAddr == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // All seventeen views are non-null here, but the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentLightSetBinding((ConstraintLayout) rootView, NameArrow, deviceType,
          duration, durationArrow, binding_head, lightName, macAddr, netArrow, rlAddr, rlDuration,
          rlMac, rlName, rlRemove, rlState, rlType, shortAddr, state);
    }
    // id still holds the lookup that failed, so getResourceName turns it into the name shown in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
