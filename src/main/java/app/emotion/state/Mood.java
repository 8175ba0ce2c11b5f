package app.emotion.state;

/**
 * Each mood carries two resource ids: an icon and a drawable used as the home screen background.
 */
public enum Mood {
    ANGRY(2131230982, 2131230925),
    ANNOYED(2131230983, 2131230926),
    CALM(2131230984, 2131230927),
    HAPPY(2131230985, 2131230928),
    EXCITED(2131230986, 2131230929);

    public final int iconRes;
    public final int colorRes;
    Mood(int iconRes, int colorRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }
}
