/*
 * Guava Function mapping each edge of the captured network to one of its endpoints.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Picks one of the wrapped network lookups by kind.
public final class IncidentNodeFunction implements Function {

   public final int kind;
   public final Network network;

   public IncidentNodeFunction(Network network, int kind) {
      this.kind = kind;
      this.network = network;
   }

   public final Object apply(Object input) {
         // Kind 0 gives the edge's source, and any nonzero kind, not only 1, its target, both on
         // the same network.
         if (this.kind != 0) {
            // target and source throw UnsupportedOperationException on an undirected network, and
            // incidentNodes throws IllegalArgumentException for an edge not in it.
            return this.network.incidentNodes(input).target();
         } else {
            return this.network.incidentNodes(input).source();
         }
      }
}
