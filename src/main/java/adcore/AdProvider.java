/*
 * An ad source: it takes the callback that receives its results, loads an ad for an activity, and
 * gives a name that is used in messages.
 */
package adcore;

import adcallback.AdResultCallback;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface AdProvider {
    void loadAd(Context context, FragmentActivity activity);

    void setCallback(AdResultCallback adResultCallback);

    String getName();
}
