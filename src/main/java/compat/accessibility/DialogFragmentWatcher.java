package compat.accessibility;

import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.G_2;
import androidx.fragment.app.U_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.p0_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.t_2;

import compat.OnCancelListener;
import match.ValueMatcher;
import util.Equality;

/**
 * Holds one owner object that each method casts to the type it needs; calling a method meant for a
 * different owner type throws ClassCastException.
 */
public final class DialogFragmentWatcher implements ValueMatcher, B_2, OnCancelListener {
  public final Object owner;

  public DialogFragmentWatcher(Object owner) {
    this.owner = owner;
  }

  public static DialogFragmentWatcher obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
    return new DialogFragmentWatcher(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
  }

  public static DialogFragmentWatcher obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
    // The platform obtain takes hierarchical before selectionMode, the reverse of this method's
    // parameter order.
    return new DialogFragmentWatcher(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
  }

  @Override
  public final boolean matches(Object other) {
    return Equality.areEqual(other, this.owner);
  }

  @Override
  public final void b(Object value) {
    t_2 owner = (t_2) value;
    if (owner != null) {
      o_2 dialogFragment = (o_2) this.owner;
      if (dialogFragment.mShowsDialog) {
        View view = dialogFragment.requireView();
        // A view that already has a parent cannot be moved into the dialog.
        if (view.getParent() != null) {
          throw new IllegalStateException("DialogFragment can not be attached to a container view");
        }
        if (dialogFragment.mDialog != null) {
          // Level 3 is Log.DEBUG.
          if (Log.isLoggable("FragmentManager", 3)) {
            StringBuilder sb = new StringBuilder("DialogFragment ");
            sb.append(this);
            sb.append(" setting the content view on ");
            sb.append(dialogFragment.mDialog);
            Log.d("FragmentManager", sb.toString());
          }
          dialogFragment.mDialog.setContentView(view);
        }
      }
    }
  }

  public final U_2 getFragmentManager() {
    return ((G_2) this.owner).g;
  }

  public final void executePendingTransactions() {
    G_2 g = (G_2) this.owner;
    g.g.F();
  }

  @Override
  public final void onCancel() {
    ((p0_2) this.owner).a();
  }
}
