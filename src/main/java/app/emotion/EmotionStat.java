/*
 * Value pairing an EmotionType with a count. It has field-wise equals, hashCode and toString, and
 * no null checks in the constructor.
 */
package app.emotion;

public final class EmotionStat {
   public final EmotionType emotionType;
   public final int count;

   public EmotionStat(EmotionType emotionType, int count) {
      this.emotionType = emotionType;
      this.count = count;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EmotionStat)) {
         return false;
      } else {
         EmotionStat stat = (EmotionStat)other;
         if (this.emotionType != stat.emotionType) {
            return false;
         } else {
            return this.count == stat.count;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the type's hash and the count with a multiplier of 31. For example, two stats of
      // the same type with counts 3 and 4 get hashes that differ by 1.
      return this.emotionType.hashCode() * 31 + Integer.hashCode(this.count);
   }

   @Override
   public final String toString() {
      return "EmotionStat(emotionType=" + this.emotionType + ", count=" + this.count + ")";
   }
}
