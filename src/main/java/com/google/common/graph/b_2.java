package com.google.common.graph;

import com.google.common.base.Function;

// Picks one of the wrapped connection lookups by kind.
public final class b_2 implements Function {

   public final int c;
   public final Object d;

   public b_2(Object target, int dataCopyUriAndD) {
      this.c = dataCopyUriAndD;
      this.d = target;
   }

   public final Object apply(Object input) {
      // Kind 0 gives the ordered pair from input to d, kind 1 the one from d to input, and every
      // other kind the unordered pair.
      switch(this.c) {
      case 0:
         return EndpointPair.ordered(input, this.d);
      case 1:
         return EndpointPair.ordered(this.d, input);
      default:
         return EndpointPair.unordered(this.d, input);
      }
   }
}
