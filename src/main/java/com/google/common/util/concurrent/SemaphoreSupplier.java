/*
 * Guava Supplier returning a new Semaphore on every get, so no two callers share permits.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

import java.util.concurrent.Semaphore;

// Picks one of the wrapped factories by kind.
public final class SemaphoreSupplier implements Supplier {

   public final int kind;
   public final int permits;

   /**
    * Parameters come as permits then kind, the reverse of the field order. Both kinds make a
    * semaphore with that many permits (zero's is Striped's padded one, private there).
    */
   public SemaphoreSupplier(int permits, int kind) {
      this.kind = kind;
      this.permits = permits;
   }

   public final Object get() {
      // false picks non-fair acquisition; with zero permits acquire blocks until a release.
      return new Semaphore(this.permits, false);
   }
}
