/*
 * Application subclass that, when the process starts, builds the service provider and ApiClient,
 * fills the REST parameter map from string resources, and loads or creates device identity values
 * in Hawk storage. It subscribes to a Firebase messaging topic and refreshes the push token in the
 * background, caching it in Hawk. Other components read these through the static awaxApp and
 * appContext fields or the AppInfo getters, which hold null until onCreate has run.
 */
package com.ixrolix.awax;

import app.network.ApiServiceProvider;
import app.network.ServiceProvider;
import api.ApiClient;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Credentials;

@Keep
public class AwaxApp extends Application implements AppInfo {

   public static AwaxApp awaxApp;

   public static Context appContext;

   public static File LOGS_FILE_DIR;

   public ServiceProvider mainComponent;

   private String deviceId = null;

   public String pushToken = null;

   private String deviceName = null;

   Map<String, String> restClientParams;

   static final String TAG = "AwaxApp";

   public AwaxApp() {
      this.restClientParams = new HashMap();
   }

   public String getAwaxDeviceId() {
      return this.deviceId;
   }

   public String getDeviceName() {
      return this.deviceName;
   }

   public String getPushToken() {
      return this.pushToken;
   }

   public Map<String, String> getRestClientParams() {
      return this.restClientParams;
   }

   public void onCreate() {
      super.onCreate();
      awaxApp = this;
      this.mainComponent = new ApiServiceProvider();
      // BASE_URL and CLIENT_TYPE are always put, but BASIC_AUTH_CREDS only when the flag resource
      // reads exactly "true", so "TRUE" or "1" leaves it out.
      this.restClientParams.put("BASE_URL", this.getString(2131886402));
      if ("true".equals(this.getString(2131886225))) {
         String credentials = Credentials.basic(this.getString(2131886223), this.getString(2131886224));
         this.restClientParams.put("BASIC_AUTH_CREDS", credentials);
      }

      this.restClientParams.put("CLIENT_TYPE", this.getResources().getString(2131886133));
      ApiClient client = new ApiClient(this);
      ApiClient.instance = client;
      appContext = this.getApplicationContext();
      // On a device FirebaseInitProvider has done this already; initializeApp then returns that app.
      FirebaseApp.initializeApp(this);
      FirebaseMessaging.getInstance().subscribeToTopic("all");
      // Hawk must be initialised before any get or put below. Identity reads default to an empty
      // string, so a first launch gives "" rather than null.
      Hawk.init(this).build();
      this.deviceId = Hawk.get("user_uid", "");
      this.deviceName = Hawk.get("device_id", "");
      // A missing name is built from manufacturer and model, so manufacturer "X" and model "Y"
      // give "X Y". It is saved so later launches reuse it.
      if (this.deviceName == null || this.deviceName.isEmpty()) {
         this.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
         Hawk.put("device_id", this.deviceName);
      }

      // This copy runs only while Hawk holds no ignoredByUserApps set: it moves the ignored_apps
      // string set from the DEFAULT shared preferences. An empty source leaves Hawk empty, so the
      // copy repeats on every start.
      if (Hawk.get("ignoredByUserApps", Collections.emptySet()).isEmpty()) {
         Log.d("AwaxApp", "onCreate: ignoredByUserApps().isEmpty()");
         SharedPreferences prefs = this.getSharedPreferences("DEFAULT", 0);
         HashSet defaultApps = new HashSet();
         Set ignoredApps = prefs.getStringSet("ignored_apps", defaultApps);
         Log.d("AwaxApp", "onCreate: moved " + ignoredApps.size() + " records from prefs to LocalStorage");
         Hawk.put("ignoredByUserApps", ignoredApps);
      }

      // The cached token is usable at once. The listener replaces it only on success, so a failed
      // fetch keeps the stored value, which may be null.
      this.pushToken = Hawk.get("firebase_token", null);
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener((Task<String> task) -> {
         if (task.isSuccessful()) {
            this.pushToken=(String) task.getResult();
            Hawk.put("firebase_token", this.pushToken);
         }

      });
   }

   public void onLowMemory() {
      Log.e("AwaxApp", "onLowMemory: ");
      super.onLowMemory();
   }

   public void onTrimMemory(int level) {
      Log.e("AwaxApp", "onTrimMemory: " + level);
      super.onTrimMemory(level);
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      Hawk.put("user_uid", deviceId);
   }
}
