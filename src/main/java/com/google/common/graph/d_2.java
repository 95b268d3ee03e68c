package com.google.common.graph;

import com.google.common.base.Function;

// Picks one of the wrapped graph lookups by kind.
public final class d_2 implements Function {

   public final int c;
   public final Object f;
   public final Object d;

   public d_2(int kind, Object graph, Object element) {
      this.c = kind;
      this.f = graph;
      this.d = element;
   }

   public final Object apply(Object input) {
      int kind = this.c;
      Object element = this.d;
      Object graph = this.f;

         // Kind 0 casts the graph to Network and any nonzero kind to ValueGraph, so a kind that
         // does not match the graph fails the cast.
         if (kind != 0) {
            return java.util.Objects.requireNonNull(((ValueGraph) graph).edgeValueOrDefault(element, input, null));
         } else {
            return ((Network) graph).incidentNodes(input).adjacentNode(element);
         }
      }
}
