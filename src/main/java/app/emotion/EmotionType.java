/*
 * Each constant bundles what the screens need for one emotion, and code reads the fields directly.
 * ChartFormatter maps a level back to a label.
 */
package app.emotion;

import com.meldario.lizhikongjian.R;

/**
 * The emotions a record can hold. The first five are stored by ordinal order in
 * EmotionRecordInsertionAdapter, so their order must not change. hint is the note field's prompt,
 * level indexes the report summary (level - 1), color is a colour resource and label the name shown.
 */
public enum EmotionType {
   /**
    * The first five run from level 1 to 5, so ANGRY maps to summary index 0 and EXCITED to index
    * 4.
    */
   ANGRY("是什么让你生气了？", 1, R.color.emotion_angry, "生气"),
   ANNOYED("是什么让你烦躁？", 2, R.color.emotion_annoyed, "烦躁"),
   CALM("是什么让你感到平静？", 3, R.color.emotion_calm, "平静"),
   HAPPY("有什么开心的事？", 4, R.color.emotion_happy, "开心"),
   EXCITED("是什么让你这么兴奋？", 5, R.color.emotion_excited, "兴奋"),
   /**
    * THINKING and TIRED reuse levels 3 and 2, so a lookup by level reaches CALM or ANNOYED first
    * and never returns them.
    */
   THINKING("在思考什么呢？", 3, R.color.emotion_thinking, "思考"),
   TIRED("是什么让你感到疲惫？", 2, R.color.emotion_tired, "疲惫");

   public final String hint;
   public final int level;
   public final int color;
   public final String label;

   EmotionType(String hint, int level, int color, String label) {
      this.hint = hint;
      this.level = level;
      this.color = color;
      this.label = label;
   }
}
