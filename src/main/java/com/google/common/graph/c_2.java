package com.google.common.graph;

import com.google.common.base.Function;

// Picks one of the wrapped network lookups by kind.
public final class c_2 implements Function {

   public final int c;
   public final Network d;

   public c_2(Network network, int kind) {
      this.c = kind;
      this.d = network;
   }

   public final Object apply(Object input) {
      int kind = this.c;
      Object network = this.d;

         // Kind 0 gives the edge's source, and any nonzero kind, not only 1, its target, both on
         // the same network.
         if (kind != 0) {
            return ((Network) network).incidentNodes(input).target();
         } else {
            return ((Network) network).incidentNodes(input).source();
         }
      }
}
