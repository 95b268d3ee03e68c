package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

// Picks one of the wrapped tasks by kind.
public final class e_2 implements Runnable {

   public final int c;
   public final Object f;
   public final Object d;

   public e_2(int kind, Object target, Object argument) {
      this.c = kind;
      this.f = target;
      this.d = argument;
   }

   public final void run() {
      int kind = this.c;
      Object argument = this.d;
      Object target = this.f;
      // Kinds 0 and 1 hand a provider to ComponentRuntime. Every other kind goes to EventBus,
      // casting target to Map.Entry and argument to Event.
      switch (kind) {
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
