/*
 * Gives typed access to the fragment_more layout: six RelativeLayouts, two TextViews and an
 * ImageView under a root ConstraintLayout, with no included layouts. The inflate methods build the
 * tree and pass its root to bind. bind looks up the nine ids one after another and returns the
 * binding only when all are found. Otherwise bind throws NullPointerException naming the first id
 * whose lookup returned null, and the remaining ids are not checked.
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

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView netArrow;

  @NonNull
  public final TextView netName;

  @NonNull
  public final RelativeLayout rlGroups;

  @NonNull
  public final RelativeLayout rlNet;

  @NonNull
  public final RelativeLayout rlOta;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlSignOut;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView versionCode;

  /**
   * Only bind calls this, after every one of the nine lookups returned a view.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView netArrow,
      @NonNull TextView netName, @NonNull RelativeLayout rlGroups, @NonNull RelativeLayout rlNet,
      @NonNull RelativeLayout rlOta, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rlSignOut, @NonNull RelativeLayout rlVersion,
      @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.netArrow = netArrow;
    this.netName = netName;
    this.rlGroups = rlGroups;
    this.rlNet = rlNet;
    this.rlOta = rlOta;
    this.rlPrivacy = rlPrivacy;
    this.rlSignOut = rlSignOut;
    this.rlVersion = rlVersion;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params. The actual attach happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is netArrow, netName, then the six RelativeLayouts, then versionCode. If rlOta and
    // versionCode are both absent, the message names rlOta.
    missingId: {
      id = R.id.netArrow;
      // findChildViewById searches the children of rootView, not rootView itself, and gives null
      // when no descendant has the id.
      ImageView netArrow = ViewBindings.findChildViewById(rootView, id);
      if (netArrow == null) {
        break missingId;
      }

      id = R.id.netName;
      TextView netName = ViewBindings.findChildViewById(rootView, id);
      if (netName == null) {
        break missingId;
      }

      id = R.id.rlGroups;
      RelativeLayout rlGroups = ViewBindings.findChildViewById(rootView, id);
      if (rlGroups == null) {
        break missingId;
      }

      id = R.id.rlNet;
      RelativeLayout rlNet = ViewBindings.findChildViewById(rootView, id);
      if (rlNet == null) {
        break missingId;
      }

      id = R.id.rlOta;
      RelativeLayout rlOta = ViewBindings.findChildViewById(rootView, id);
      if (rlOta == null) {
        break missingId;
      }

      id = R.id.rlPrivacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rlSignOut;
      RelativeLayout rlSignOut = ViewBindings.findChildViewById(rootView, id);
      if (rlSignOut == null) {
        break missingId;
      }

      id = R.id.rlVersion;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMoreBinding((ConstraintLayout) rootView, netArrow, netName, rlGroups,
          rlNet, rlOta, rlPrivacy, rlSignOut, rlVersion, versionCode);
    }
    // Reached only by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
