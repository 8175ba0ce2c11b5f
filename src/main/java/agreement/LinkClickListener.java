/*
 * Click actions for the two links in the agreement text. Each names an asset file, and the helper
 * shows that file in a dialog.
 */
package agreement;

import app.function.ClickHandler;
import app.ui.AppHelper;

/**
 * Opens one of the two protocol texts from assets: kind 0 the user agreement, kind 1 the privacy
 * policy.
 */
public final class LinkClickListener implements ClickHandler {
   public final int kind;
   public final AppHelper helper;

   public LinkClickListener(int kind, AppHelper helper) {
      this.kind = kind;
      this.helper = helper;
   }

   @Override
   public final void invoke() {
      // Every kind other than 0 opens the privacy policy, so only kind 0 selects the user
      // agreement.
      switch (this.kind) {
         case 0:
            this.helper.showProtocolDialog("user_agreement.txt");
            return;
         default:
            this.helper.showProtocolDialog("privacy_policy.txt");
      }
   }
}
