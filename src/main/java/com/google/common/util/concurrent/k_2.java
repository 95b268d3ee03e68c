package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

import java.util.concurrent.Semaphore;

// Picks one of the wrapped factories by kind.
public final class k_2 implements Supplier {

   public final int c;
   public final int d;

   /**
    * Parameters come as argument then kind, the reverse of the field order. Both kinds make a
    * semaphore with argument permits (zero's is Striped's padded one, private there).
    */
   public k_2(int argument, int kind) {
      this.c = kind;
      this.d = argument;
   }

   public final Object get() {
      int kind = this.c;
      int argument = this.d;
      return new Semaphore(argument, false);
   }
}
