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
      // Kinds 0 to 2 pick DirectedGraphConnections lookups and every other kind falls through to
      // UndirectedGraphConnections. Kind 2 casts the input to NodeConnection.
      switch(this.c) {
      case 0:
         return DirectedGraphConnections.a(this.d, input);
      case 1:
         return DirectedGraphConnections.c(this.d, input);
      case 2:
         return DirectedGraphConnections.b(this.d, (DirectedGraphConnections.NodeConnection)input);
      default:
         return UndirectedGraphConnections.a(this.d, input);
      }
   }
}
