/*
 * Dispatches a click by kind, and casts target to what that kind expects: an AppHelper that wraps
 * an activity, a ClickHandler, or a MotionFragment.
 */
package app.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meldario.lizhikongjian.ui.motion.MotionFragment;

import motion.MotionViewModel;

import app.function.ClickHandler;
import app.ui.AppHelper;

// One click listener shared by several screens; kind selects the action.
public final class DisagreeClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public DisagreeClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // 3 declines the agreement and leaves the app, 4 runs the button's ClickHandler, 8 queries
      // the motion screen's records between its two dates.
      switch (this.kind) {
         // target must be an AppHelper whose own target is the activity. Finishing it closes the
         // screen without storing any consent.
         case 3:
            ((FragmentActivity) ((AppHelper) this.target).target).finish();
            return;
         case 4:
            ((ClickHandler) this.target).invoke();
            return;
         // Every kind other than 3 and 4 lands here, so target must be a MotionFragment. The two
         // field texts go to query as strings.
         default: {
            MotionFragment fragment = (MotionFragment) this.target;
            ((MotionViewModel) fragment.viewModelLazy.getValue()).query(fragment.binding.startEdit.getText().toString(), fragment.binding.endEdit.getText().toString());
         }
      }
   }
}
