package com.google.common.util.concurrent;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;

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

         // Any nonzero kind needs a Supplier target and a Runnable argument. Kind 0 needs an
         // AggregateFuture and an ImmutableCollection, or the cast throws.
         if (kind != 0) {
            Callables.a((Supplier) target, (Runnable) argument);
         } else {
            AggregateFuture.a((AggregateFuture) target, (ImmutableCollection) argument);
         }
      }
}
