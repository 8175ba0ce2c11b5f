/*
 * A fixed set of five moods, each pairing an icon drawable with a background drawable.
 * CallbackFunction reads both fields when the home screen shows a mood.
 */
package app.emotion.state;

import com.meldario.lizhikongjian.R;

public enum Mood {
    ANGRY(R.drawable.ic_mood_angry, R.drawable.bg_mood_angry),
    ANNOYED(R.drawable.ic_mood_annoyed, R.drawable.bg_mood_annoyed),
    CALM(R.drawable.ic_mood_calm, R.drawable.bg_mood_calm),
    HAPPY(R.drawable.ic_mood_happy, R.drawable.bg_mood_happy),
    EXCITED(R.drawable.ic_mood_excited, R.drawable.bg_mood_excited);

    public final int iconRes;
    public final int backgroundRes;
    Mood(int iconRes, int backgroundRes) {
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }
}
