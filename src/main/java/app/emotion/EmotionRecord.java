/*
 * Immutable record of one logged emotion: an integer id, its EmotionType, a note and a kotlinx
 * LocalDateTime timestamp. The constructor rejects a null type or note but does not check the
 * timestamp. Equality compares all four fields, and hashCode combines the same four.
 */
package app.emotion;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.ConvertersKt;
import kotlinx.datetime.LocalDateTime;

public final class EmotionRecord {
   public final int emotionId;
   public final EmotionType emotionType;
   public final String note;
   public final LocalDateTime createdAt;

   public EmotionRecord(int emotionId, EmotionType type, String note, LocalDateTime createdAt) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(note, "note");
      this.emotionId = emotionId;
      this.emotionType = type;
      this.note = note;
      this.createdAt = createdAt;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EmotionRecord)) {
         return false;
      } else {
         EmotionRecord record = (EmotionRecord)other;
         if (this.emotionId != record.emotionId) {
            return false;
         } else if (this.emotionType != record.emotionType) {
            return false;
         } else if (!Intrinsics.areEqual(this.note, record.note)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.createdAt, record.createdAt);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each field is folded in with the usual multiply-by-31 step, in declaration order. The
      // timestamp is hashed through its java.time.LocalDateTime form.
      return ((Integer.hashCode(this.emotionId) * 31 + this.emotionType.hashCode()) * 31 + this.note.hashCode()) * 31 + ConvertersKt.toJavaLocalDateTime(this.createdAt).hashCode();
   }

   @Override
   public final String toString() {
      return "EmotionRecord(id=" + this.emotionId + ", type=" + this.emotionType + ", note=" + this.note + ", createdAt=" + this.createdAt + ")";
   }
}
