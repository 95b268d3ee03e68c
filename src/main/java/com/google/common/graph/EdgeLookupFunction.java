/*
 * Guava Function over a captured graph and element; input is an edge for kind 0 and a node for any
 * other kind.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Picks one of the wrapped graph lookups by kind.
public final class EdgeLookupFunction implements Function {

   public final int kind;
   public final Object graph;
   public final Object element;

   public EdgeLookupFunction(int kind, Object graph, Object element) {
      this.kind = kind;
      this.graph = graph;
      this.element = element;
   }

   public final Object apply(Object input) {
         // Kind 0 casts the graph to Network and any nonzero kind to ValueGraph, so a kind that
         // does not match the graph fails the cast.
         if (this.kind != 0) {
            // With null as the default a missing edge becomes null, which requireNonNull turns
            // into NullPointerException.
            return java.util.Objects.requireNonNull(((ValueGraph) graph).edgeValueOrDefault(element, input, null));
         } else {
            // adjacentNode returns the endpoint opposite element and throws
            // IllegalArgumentException when element is not one of them.
            return ((Network) graph).incidentNodes(input).adjacentNode(element);
         }
      }
}
