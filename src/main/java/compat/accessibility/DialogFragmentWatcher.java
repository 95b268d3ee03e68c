/*
 * Holds one object and acts on it according to what the caller stored: platform collection info
 * from the obtain methods, a DialogFragment when used as a lifecycle-owner observer, or a
 * FragmentController for the fragment-manager methods. Each method casts owner to the type it
 * needs, so calling one on a watcher that holds another kind throws ClassCastException.
 */
package compat.accessibility;

import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DialogFragmentWatcher implements Observer {
  public final Object owner;

  public DialogFragmentWatcher(Object owner) {
    this.owner = owner;
  }

  public static DialogFragmentWatcher obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
    return new DialogFragmentWatcher(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
  }

  /**
   * The platform obtain takes hierarchical before selectionMode, so the arguments are reordered
   * here.
   */
  public static DialogFragmentWatcher obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
    return new DialogFragmentWatcher(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
  }

  /**
   * Null-safe equality: true when both are null.
   */
  public final boolean matches(Object other) {
    return Intrinsics.areEqual(other, this.owner);
  }

  @Override
  public final void onChanged(Object value) {
    // Nothing happens for a null owner or for a fragment not shown as a dialog.
    LifecycleOwner owner = (LifecycleOwner) value;
    if (owner != null) {
      DialogFragment dialogFragment = (DialogFragment) this.owner;
      if (dialogFragment.getShowsDialog()) {
        View view = dialogFragment.requireView();
        // The fragment's view becomes the dialog's content, so it must not already sit in another
        // parent.
        if (view.getParent() != null) {
          throw new IllegalStateException("DialogFragment can not be attached to a container view");
        }
        if (dialogFragment.getDialog() != null) {
          if (Log.isLoggable("FragmentManager", 3)) {
            StringBuilder sb = new StringBuilder("DialogFragment ");
            sb.append(this);
            sb.append(" setting the content view on ");
            sb.append(dialogFragment.getDialog());
            Log.d("FragmentManager", sb.toString());
          }
          dialogFragment.getDialog().setContentView(view);
        }
      }
    }
  }

  public final FragmentManager getFragmentManager() {
    return ((FragmentController) this.owner).getSupportFragmentManager();
  }

  public final void executePendingTransactions() {
    FragmentController g = (FragmentController) this.owner;
    g.execPendingActions();
  }
}
