/*
 * Starts the main screen by inflating activity_main and checking that the bottom navigation view
 * exists. It wraps the root and that view in an EmotionRecordDao used as the view binding, then
 * shows the layout. A hasAgreed flag in the AgreementPrefs preferences decides what follows: if it
 * is set, the enterApp action runs at once. Otherwise a non-cancelable dialog with the agreement
 * text, two link buttons and disagree and agree buttons is built in code and shown, and the agree
 * listener receives both the dialog and enterApp.
 */
package com.meldario.lizhikongjian;

import actions.AgreementAction;

import agreement.AgreeClickListener;
import agreement.LinkClickListener;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.data.EmotionRecordDao;

import app.di.ComponentActivityBase;

import app.listener.DisagreeClickListener;

import app.ui.AppHelper;

public final class MainActivity extends ComponentActivityBase {
   /**
    * Set in onCreate before setContentView; owner is the root ConstraintLayout and helper the
    * BottomNavigationView, so getRoot() returns the inflated root.
    */
   public EmotionRecordDao binding;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayoutInflater inflater = this.getLayoutInflater();
      View rootView = inflater.inflate(R.layout.activity_main, null, false);
      ConstraintLayout root = (ConstraintLayout) rootView;
      int id = R.id.nav_view;
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      // A layout without nav_view fails here with the resource's full name in the message, before
      // any binding or content view is set.
      if (bottomNav == null) {
         StringBuilder message = new StringBuilder("Missing required view with ID: ");
         Resources resources = root.getResources();
         String resourceName = resources.getResourceName(id);
         message.append(resourceName);
         throw new NullPointerException(message.toString());
      } else {
         this.binding = new EmotionRecordDao(root, bottomNav);
         this.setContentView(root);
         AgreementAction enterApp = new AgreementAction(1, this);
         SharedPreferences prefs = this.getSharedPreferences("AgreementPrefs", Context.MODE_PRIVATE);
         // Defaults to false, so a first launch with no saved flag takes the dialog branch.
         if (prefs.getBoolean("hasAgreed", false)) {
            enterApp.invoke();
         } else {
            AppHelper agreementHelper = new AppHelper(9, this);
            // The flag is read again just before building the dialog; if it is set by then,
            // permissions are requested instead of showing the dialog.
            prefs = this.getSharedPreferences("AgreementPrefs", Context.MODE_PRIVATE);
            if (prefs.getBoolean("hasAgreed", false)) {
               AppHelper.requestPermissions(this);
            } else {
               Dialog dialog = new Dialog(this);
               // With both flags off, back presses and outside touches cannot dismiss the dialog.
               dialog.setCancelable(false);
               dialog.setCanceledOnTouchOutside(false);
               LinearLayout container = new LinearLayout(dialog.getContext());
               container.setOrientation(LinearLayout.VERTICAL);
               // Padding is given in dp and converted by dpToPx: 16 at the sides, 24 at top and
               // bottom.
               container.setPadding(agreementHelper.dpToPx(16), agreementHelper.dpToPx(24), agreementHelper.dpToPx(16), agreementHelper.dpToPx(24));
               TextView title = new TextView(dialog.getContext());
               title.setText("用户协议和隐私政策说明");
               title.setTextSize(18.0F);
               title.setTypeface(Typeface.DEFAULT_BOLD);
               title.setGravity(Gravity.CENTER);
               title.setPadding(0, 0, 0, agreementHelper.dpToPx(16));
               TextView content = new TextView(dialog.getContext());
               content.setText("我们依法依需收集必要信息以优化服务，包括设备标识、运行状态等（详见《隐私政策》）。严格保障信息安全，禁止非授权获取/共享信息。您享有信息管理全权（查询、修改、删除等）。未成年人需监护人指导阅读政策并同意后使用。");
               content.setTextSize(14.0F);
               LinearLayout linkContainer = new LinearLayout(dialog.getContext());
               linkContainer.setOrientation(LinearLayout.HORIZONTAL);
               linkContainer.setGravity(Gravity.CENTER);
               // The two link buttons differ only in label and in the first argument of
               // LinkClickListener.
               Button userAgreementButton = agreementHelper.createButton("《用户协议》", new LinkClickListener(0, agreementHelper));
               Button privacyPolicyButton = agreementHelper.createButton("《隐私政策》", new LinkClickListener(1, agreementHelper));
               linkContainer.addView(userAgreementButton);
               linkContainer.addView(privacyPolicyButton);
               LinearLayout buttonContainer = new LinearLayout(dialog.getContext());
               buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
               // Right-aligns the buttons in left-to-right layouts.
               buttonContainer.setGravity(Gravity.END);
               Button disagreeButton = new Button(dialog.getContext());
               disagreeButton.setText("不同意");
               disagreeButton.setOnClickListener(new DisagreeClickListener(3, agreementHelper));
               Button agreeButton = new Button(dialog.getContext());
               agreeButton.setText("同意");
               agreeButton.setOnClickListener(new AgreeClickListener(agreementHelper, this, dialog, enterApp));
               // Disagree is added first, so agree sits at the end of the row.
               buttonContainer.addView(disagreeButton);
               buttonContainer.addView(agreeButton);
               // Children stack top to bottom in this order: title, agreement text, links row,
               // buttons row.
               container.addView(title);
               container.addView(content);
               container.addView(linkContainer);
               container.addView(buttonContainer);
               dialog.setContentView(container);
               dialog.show();
            }
         }
      }
   }
}
