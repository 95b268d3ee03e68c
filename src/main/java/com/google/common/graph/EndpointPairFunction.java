/*
 * Guava Function that turns each input node into an EndpointPair with the captured node.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Picks one of the wrapped connection lookups by kind.
public final class EndpointPairFunction implements Function {

   public final int kind;
   public final Object node;

   /**
    * Parameters come as node then kind.
    */
   public EndpointPairFunction(Object node, int kind) {
      this.kind = kind;
      this.node = node;
   }

   public final Object apply(Object input) {
      // Kind 0 gives the ordered pair from input to node, kind 1 the one from node to input, and
      // every other kind the unordered pair.
      switch(this.kind) {
      case 0:
         return EndpointPair.ordered(input, this.node);
      case 1:
         return EndpointPair.ordered(this.node, input);
      default:
         // Unordered pairs ignore order in equality, so this equals unordered(input, node);
         // ordered ones do not.
         return EndpointPair.unordered(this.node, input);
      }
   }
}
