// Small stand-in for androidx.viewbinding (the ViewBinding interface), which no registry here
// serves. Only what the generated-style binding classes of this app need.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type which binds the views in a layout XML to fields. */
public interface ViewBinding {
  /** Returns the outermost view in the associated layout file. */
  @NonNull
  View getRoot();
}
