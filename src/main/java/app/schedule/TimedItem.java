/*
 * Abstract base for a named item that may repeat. Subclasses supply the delay through getDelay,
 * and toString returns the name.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;

public abstract class TimedItem {
   public final String name;
   public final boolean repeating;
   public long deadline;
   /**
    * Starts null, because the constructor never assigns it.
    */
   public Handle handle;

   public TimedItem(String name, boolean repeating) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.name = name;
      this.repeating = repeating;
      // -1 means no deadline has been set yet
      this.deadline = -1L;
   }

   public abstract long getDelay();

   @Override
   public final String toString() {
      return this.name;
   }
}
