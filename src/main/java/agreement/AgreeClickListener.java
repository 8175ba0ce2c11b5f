/*
 * Handles the consent button in the agreement dialog. The order is: store the flag, dismiss the
 * dialog, then run onAgreed, such as an AgreementAction that sets up navigation.
 */
package agreement;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.meldario.lizhikongjian.MainActivity;

import kotlin.jvm.functions.Function0;

import app.ui.AppHelper;

/**
 * Stores the consent, so later launches skip the dialog, then closes the dialog and enters the app.
 */
public final class AgreeClickListener implements View.OnClickListener {
   public final AppHelper helper;
   public final MainActivity activity;
   public final Dialog dialog;
   public final Function0 onAgreed;

   public AgreeClickListener(AppHelper helper, MainActivity activity, Dialog dialog, Function0 onAgreed) {
      this.helper = helper;
      this.activity = activity;
      this.dialog = dialog;
      this.onAgreed = onAgreed;
   }

   @Override
   public final void onClick(View view) {
      // The flag is written before onAgreed runs, so it is stored even if entering the app fails
      // afterward.
      this.activity.getSharedPreferences("AgreementPrefs", Context.MODE_PRIVATE).edit().putBoolean("hasAgreed", true).apply();
      this.dialog.dismiss();
      this.onAgreed.invoke();
   }
}
