/*
 * Closed integer range with step 1, built on Kotlin's IntProgression, whose getFirst and getLast
 * supply the bounds for every method here. Any range whose first is greater than its last counts
 * as empty, and all empty ranges compare equal and hash alike. EMPTY is the shared 1..0 instance,
 * also reachable through Companion.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

public final class IntRange2 extends IntProgression {
   public static final IntRange2.Companion Companion = new IntRange2.Companion((DefaultConstructorMarker)null);
   public static final IntRange2 EMPTY = new IntRange2(1, 0);

   public IntRange2(int start, int endInclusive) {
      super(start, endInclusive, 1);
   }

   public static final IntRange2 getEMPTY() {
      return EMPTY;
   }

   /**
    * Two empty ranges are equal whatever their bounds, so 5..3 equals 1..0. Otherwise both first
    * and last must match, and an object that is not an IntRange2 is never equal.
    */
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof IntRange2) {
         if (!this.isEmpty() || !((IntRange2)other).isEmpty()) {
            int first = this.getFirst();
            IntRange2 otherRange = (IntRange2)other;
            if (first != otherRange.getFirst() || this.getLast() != otherRange.getLast()) {
               return false;
            }
         }

         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public Integer getEndInclusive() {
      return this.getLast();
   }

   public Integer getStart() {
      return this.getFirst();
   }

   public int hashCode() {
      // Empty ranges all hash to -1 to stay consistent with equals. A non-empty range such as 2..5
      // hashes to 2*31+5 = 67.
      return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
   }

   public boolean isEmpty() {
      int first = this.getFirst();
      int last = this.getLast();
      boolean empty;
      if (first > last) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   public String toString() {
      return this.getFirst() + ".." + this.getLast();
   }

   public static final class Companion {
      public Companion() {
      }

      public final IntRange2 getEMPTY() {
         return IntRange2.getEMPTY();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
