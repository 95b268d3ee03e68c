/*
 * Runnable that for a nonzero kind runs task through Callables.threadRenaming, which renames the
 * current thread for the run and restores the old name after; kind 0 does nothing.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

// Picks one of the wrapped tasks by kind.
public final class ThreadRenamingTask implements Runnable {

   public final int kind;
   public final Object nameSupplier;
   public final Object task;

   public ThreadRenamingTask(int kind, Object nameSupplier, Object task) {
      this.kind = kind;
      this.nameSupplier = nameSupplier;
      this.task = task;
   }

   public final void run() {
         // Any nonzero kind needs a Supplier nameSupplier and a Runnable task, or the cast throws.
         if (this.kind != 0) {
            // A fresh wrapper is built per run, so the supplier is asked for a name each time.
            Callables.threadRenaming((Runnable) task, (Supplier) nameSupplier).run();
         }
      }
}
