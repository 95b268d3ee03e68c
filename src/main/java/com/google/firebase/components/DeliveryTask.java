/*
 * Runnable carrying a target and an argument, so the Firebase components call happens on whichever
 * thread executes it.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

// Picks one of the wrapped tasks by kind.
public final class DeliveryTask implements Runnable {

   public final int kind;
   public final Object target;
   public final Object argument;

   public DeliveryTask(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   public final void run() {
      // Kinds 0 and 1 hand a provider to ComponentRuntime. Every other kind goes to EventBus,
      // casting target to Map.Entry and argument to Event.
      switch (this.kind) {
         case 0:
            ((OptionalProvider) target).set((Provider) argument);
            break;
         case 1:
            ((LazySet) target).add((Provider) argument);
            break;
         default:
            ((EventHandler) ((Map.Entry) target).getKey()).handle((Event) argument);
      }
      }
   }
