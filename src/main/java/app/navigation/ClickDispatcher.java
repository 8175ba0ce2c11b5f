/*
 * Routes view clicks to one of four actions chosen by kind, with target and argument cast to types
 * that depend on that kind. Kind 0 navigates up through NavigationUI. Kind 1 selects a mood button
 * on the home screen, and kind 2 opens a date picker for a text field. Any other kind disables a
 * button and starts SDK initialisation from the settings screen. Whoever creates the dispatcher
 * must pass objects that match the kind, or the casts throw ClassCastException.
 */
package app.navigation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import adcore.SdkInitHandler;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.button.MaterialButton;
import com.meldario.lizhikongjian.ui.home.HomeFragment;
import com.meldario.lizhikongjian.ui.motion.MotionFragment;
import com.meldario.lizhikongjian.ui.settings.SettingsFragment;

import app.emotion.EmotionType;

import app.emotion.state.Mood;

// One click listener shared by several screens; kind selects the action.
public final class ClickDispatcher implements View.OnClickListener {
   /**
    * Values 0, 1 and 2 have their own branches, and every other value falls to the settings
    * branch.
    */
   public final int kind;
   public final Object target;
   public final Object argument;

   public ClickDispatcher(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      Object argument = this.argument;
      Object target = this.target;
      switch (this.kind) {
         case 0: {
            NavController controller = (NavController)target;
            Intrinsics.checkNotNullParameter(controller, "$navController");
            AppBarConfiguration configuration = (AppBarConfiguration)argument;
            Intrinsics.checkNotNullParameter(configuration, "$configuration");
            NavigationUI.navigateUp(controller, configuration);
            return;
         }
         case 1: {
            // All five mood buttons are cleared before the clicked view is toggled. If the clicked
            // view is one of them, it has just been set to unselected, so the toggle always
            // selects it: tapping an already-selected Calm button leaves it selected.
            HomeFragment fragment = (HomeFragment)target;
            Intrinsics.checkNotNull(fragment.binding);
            fragment.binding.buttonAngry.setSelected(false);
            Intrinsics.checkNotNull(fragment.binding);
            fragment.binding.buttonAnnoyed.setSelected(false);
            Intrinsics.checkNotNull(fragment.binding);
            fragment.binding.buttonCalm.setSelected(false);
            Intrinsics.checkNotNull(fragment.binding);
            fragment.binding.buttonHappy.setSelected(false);
            Intrinsics.checkNotNull(fragment.binding);
            fragment.binding.buttonExcited.setSelected(false);
            view.setSelected(!view.isSelected());
            EmotionType emotionType = (EmotionType)argument;
            // Mirror the chosen emotion into the view model's mood
            switch (emotionType.ordinal()) {
               // The mapping goes by ordinal, so EmotionType constants must keep the order angry,
               // annoyed, calm, happy, excited to land on the matching Mood. An ordinal above 4
               // throws.
               case 0:
                  fragment.getViewModel().selectedMood.setValue(Mood.ANGRY);
                  break;
               case 1:
                  fragment.getViewModel().selectedMood.setValue(Mood.ANNOYED);
                  break;
               case 2:
                  fragment.getViewModel().selectedMood.setValue(Mood.CALM);
                  break;
               case 3:
                  fragment.getViewModel().selectedMood.setValue(Mood.HAPPY);
                  break;
               case 4:
                  fragment.getViewModel().selectedMood.setValue(Mood.EXCITED);
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
            // The fragment stores the chosen type itself, and the note field's hint switches to
            // that type's hint text.
            fragment.selectedEmotion = emotionType;
            Intrinsics.checkNotNull(fragment.binding);
            fragment.binding.noteInput.setHint(emotionType.hint);
            return;
         }
         case 2: {
            // In this branch the argument holds the text field and the target holds the fragment.
            // A null field fails the check before the picker opens.
            EditText text = (EditText)argument;
            Intrinsics.checkNotNull(text);
            ((MotionFragment)target).showDatePicker(text);
            return;
         }
         default: {
            ((MaterialButton)target).setEnabled(false);
            Fragment fragment = (SettingsFragment)argument;
            // requireContext and requireActivity throw if the settings fragment passed as argument
            // is not attached.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            SdkInitHandler.initialize(context, activity);
            return;
         }
      }
   }
}
