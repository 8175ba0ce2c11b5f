/*
 * Sets up dependency injection and three ad SDKs at process start. onCreate first builds the Hilt
 * application component and runs the platform onCreate. It then points AdPreferences at the
 * ad_preferences file, writes the app and ad slot IDs, and reads each app ID back to initialize
 * the bd, ylh and ks SDKs in turn. Each SDK gets a FailureCallback built around
 * SdkInitHandler.INSTANCE and its handleSdkInitCallback name; an empty or missing app ID invokes
 * it at once with a failure tag instead of starting that SDK.
 */
package com.meldario.lizhikongjian;

import adcore.AdPreferences;
import adcore.FailureCallback;
import adcore.SdkInitHandler;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import baidu.BdInitListener;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import gdt.GdtStartListener;

import ksad.SdkInitListener;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.AppHelper;

public final class MyApplication extends Application implements GeneratedComponentManager<Object> {
   /**
    * Guards inject() so the component is built at most once even if it is called again.
    */
   public boolean injected = false;
   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppHelper(11, this));

   @Override
   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }

   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         // Builds the application component on first use.
         this.componentManager.generatedComponent();
      }

      // Runs on every inject() call, not just the first, so onCreate reaches the platform's
      // onCreate through here.
      super.onCreate();
   }

   @Override
   public final void onCreate() {
      inject();
      Context applicationContext = this.getApplicationContext();
      // Must be assigned before the reads below, which use this field directly.
      AdPreferences.sharedPreferences = applicationContext.getSharedPreferences("ad_preferences", Context.MODE_PRIVATE);
      AdPreferences.putString("bdAppSid", "YOUR_BD_APP_SID");
      AdPreferences.putString("bdRvAdPosId", "YOUR_BD_RV_AD_POS_ID");
      AdPreferences.putString("ksAppSid", "YOUR_KS_APP_SID");
      AdPreferences.putString("ksRvAdPosId", "YOUR_KS_RV_AD_POS_ID");
      AdPreferences.putString("ylhAppSid", "YOUR_YLH_APP_SID");
      AdPreferences.putString("ylhRvAdPosId", "YOUR_YLH_RV_AD_POS_ID");
      AdPreferences.putString("package", "com.example.app");
      AdPreferences.putString("company", "2");
      AdPreferences.putString("deviceId", "YOUR_DEVICE_ID");
      AdPreferences.putString("user", "12300000000");
      AdPreferences.putString("parent", "12300000001");
      SdkInitHandler handler = SdkInitHandler.INSTANCE;
      Context context = this.getApplicationContext();

      // The three callbacks differ only in their last constructor argument.
      FailureCallback bdCallback = new FailureCallback(1, handler, SdkInitHandler.class, "handleSdkInitCallback", "handleSdkInitCallback(Ljava/lang/String;)V", 0, 0);
      SharedPreferences bdPreferences = AdPreferences.sharedPreferences;
      String bdAppSid = bdPreferences.getString("bdAppSid", "");
      // The null check lets a null result take the same failure path as an empty ID.
      if (bdAppSid == null) {
         bdAppSid = "";
      }

      if (bdAppSid.length() == 0) {
         bdCallback.invoke("bdFailed");
      } else {
         // BdInitListener is built around bdCallback, the same callback the empty-ID branch
         // invokes.
         BDAdConfig bdConfig = (new BDAdConfig.Builder()).setAppName("你的应用名称").setAppsid(bdAppSid).setDebug(false).setBDAdInitListener(new BdInitListener(bdCallback)).build(context);
         bdConfig.init();
         // These permission settings are applied after init() is called.
         MobadsPermissionSettings.setPermissionReadDeviceID(true);
         MobadsPermissionSettings.setPermissionLocation(true);
         MobadsPermissionSettings.setPermissionStorage(true);
      }

      FailureCallback ylhCallback = new FailureCallback(1, handler, SdkInitHandler.class, "handleSdkInitCallback", "handleSdkInitCallback(Ljava/lang/String;)V", 0, 1);
      SharedPreferences ylhPreferences = AdPreferences.sharedPreferences;
      String ylhAppSid = ylhPreferences.getString("ylhAppSid", "");
      if (ylhAppSid == null) {
         ylhAppSid = "";
      }

      if (ylhAppSid.length() == 0) {
         Log.e("YLH>>>", "YLH App SID 为空");
         ylhCallback.invoke("ylhFailed");
      } else {
         // initWithoutStart registers the app ID; start() then begins startup and reports through
         // GdtStartListener, which wraps ylhCallback.
         GDTAdSdk.initWithoutStart(context, ylhAppSid);
         GDTAdSdk.start(new GdtStartListener(ylhCallback));
      }

      FailureCallback ksCallback = new FailureCallback(1, handler, SdkInitHandler.class, "handleSdkInitCallback", "handleSdkInitCallback(Ljava/lang/String;)V", 0, 2);
      Context ksContext = context.getApplicationContext();
      // Captured before init and handed to SdkInitListener along with ksCallback.
      long startTime = System.currentTimeMillis();
      SharedPreferences ksPreferences = AdPreferences.sharedPreferences;
      String ksAppSid = ksPreferences.getString("ksAppSid", "");
      if (ksAppSid == null) {
         ksAppSid = "";
      }

      if (ksAppSid.length() == 0) {
         Log.e("KS>>>", "KS App SID 为空");
         ksCallback.invoke("ksFailed");
      } else {
         // Both the init and start callbacks of the ks SDK are built around ksCallback.
         KsAdSDK.init(ksContext,
               new SdkConfig.Builder().appId(ksAppSid).showNotification(true).debug(true)
               .setInitCallback(new SdkInitListener(startTime, ksCallback)).setStartCallback(new AppHelper(8, ksCallback)).build());
      }
   }
}
