/*
 * Inflates fragment_settings through the Fragment constructor. On each new view it hands the
 * reward button to SdkInitHandler, wrapped in an AppHelper, and sets a ClickDispatcher on it.
 */
package com.meldario.lizhikongjian.ui.settings;

import adcore.SdkInitHandler;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.ClickDispatcher;
import app.ui.AppHelper;

import com.google.android.material.button.MaterialButton;
import com.meldario.lizhikongjian.R;

/**
 * One button that plays a reward video; ClickDispatcher disables it until the ad is dismissed or
 * fails.
 */
public final class SettingsFragment extends Fragment {

    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MaterialButton button = view.findViewById(R.id.reward_button);
        // This is a static field, so each recreated view replaces the button the previous view
        // stored.
        SdkInitHandler.appHelper = new AppHelper(13, button);
        button.setOnClickListener(new ClickDispatcher(3, button, this));
    }
}
