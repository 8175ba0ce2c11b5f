/*
 * Reads and writes the shared ad settings, and builds a query string from the stored user fields
 * plus an eCPM.
 */
package adcore;

import android.content.SharedPreferences;

/**
 * The "ad_preferences" file; MyApplication assigns sharedPreferences before any other use.
 */
public final class AdPreferences {
    public static SharedPreferences sharedPreferences;

    public static void putString(String key, String value) {
        // apply returns before the value reaches disk, but later reads through the same
        // SharedPreferences already see it.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Keys with nothing stored give empty values. For example, ecpm "35" makes the string end in
     * &ecpm=35.
     */
    public static String buildExtraData(String ecpm) {
        SharedPreferences sp = sharedPreferences;
        return "user=" + sp.getString("user", "") + "&parent=" + sp.getString("parent", "")
                + "&package=" + sp.getString("package", "") + "&company=" + sp.getString("company", "")
                + "&deviceId=" + sp.getString("deviceId", "") + "&ecpm=" + ecpm;
    }
}
