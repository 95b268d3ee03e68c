package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

// Picks one of the wrapped tasks by kind.
public final class c_2 implements Runnable {

   public final int c;
   public final Object d;
   public final Object f;

   public c_2(int kind, Object target, Object argument) {
      this.c = kind;
      this.d = target;
      this.f = argument;
   }

   public final void run() {
      int kind = this.c;
      Object argument = this.f;
      Object target = this.d;

         // Any nonzero kind needs a Supplier target and a Runnable argument, or the cast throws.
         if (kind != 0) {
            Callables.threadRenaming((Runnable) argument, (Supplier) target).run();
         }
      }
}
