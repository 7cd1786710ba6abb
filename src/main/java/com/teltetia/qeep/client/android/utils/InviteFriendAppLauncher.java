/*
 * Opens an app through which the user can send an invite, chosen by AppType: Gmail, WhatsApp, the
 * SMS app or a Facebook share dialog. Each launcher builds its intent or share content from a
 * string map keyed by the public constants. When no suitable app is found or can show the content,
 * notifyNoApp displays the map's no-app text as a toast and hides the activity's progress circle.
 */
package com.teltetia.qeep.client.android.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.R;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;
import java.util.Map;

public class InviteFriendAppLauncher {

  /**
   * Map keys read by the launchers; a missing message leaves EXTRA_TEXT out, and missing no-app
   * text suppresses the toast.
   */
  public static final String MESSAGE_KEY = "friend-invite-message";
  public static final String SUBJECT_KEY = "friend-invite-subject";
  public static final String NOAPP_KEY = "friend-invite-noapp";
  public static final String APPTYPE_KEY = "friend-invite-apptype";
  public static final String FACEBOOK_ICON_URL_KEY = "friend-invite-fb-icon-url";
  public static final String FACEBOOK_LINK_KEY = "friend-invite-fb-link";

  public enum AppType {
    SMS,
    WHATSAPP,
    FACEBOOK,
    GMAIL
  }

  /**
   * Dispatches on appType; a null appType throws NullPointerException at the switch.
   */
  public static void launch(AbstractActivity activity, AppType appType, Map<String, String> data) {
    switch (appType) {
      case WHATSAPP:
        launchWhatsApp(activity, data);
        break;
      case SMS:
        launchSMSApp(activity, data);
        break;
      case GMAIL:
        launchGMailApp(activity, data);
        break;
      case FACEBOOK:
        launchFacebookApp(activity, data);
        break;
    }
  }

  /**
   * Picks the first activity that accepts plain-text ACTION_SEND whose package name ends in ".gm"
   * and whose class name contains "gmail" or "googlemail" in any case, then targets it explicitly.
   */
  private static void launchGMailApp(AbstractActivity activity, Map<String, String> data) {
    final PackageManager pm = activity.getPackageManager();
    Intent waIntend = new Intent(Intent.ACTION_SEND);
    addDataToIntent(waIntend, data);
    List<ResolveInfo> matches = pm.queryIntentActivities(waIntend, 0);
    ResolveInfo best = null;
    for (final ResolveInfo info : matches)
      if (info.activityInfo.packageName.endsWith(".gm") &&
              (info.activityInfo.name.toLowerCase().contains("gmail") ||
                      info.activityInfo.name.toLowerCase().contains("googlemail"))) {
        best = info;
        break;
      }
    if (best != null) {
      waIntend.setClassName(best.activityInfo.packageName, best.activityInfo.name);
      String subject = data.get(SUBJECT_KEY);
      // The subject is added only once a Gmail activity is found, and only when it is non-empty.
      if (!TextUtils.isEmpty(subject)) {
        waIntend.putExtra(Intent.EXTRA_SUBJECT, subject);
      }
      activity.startActivity(waIntend);
    } else {
      notifyNoApp(activity, data);
    }
  }

  private static void launchWhatsApp(AbstractActivity activity, Map<String, String> data) {

    boolean isWhatappInstalled = Tools.isAppInstalled(activity, "com.whatsapp");
    if (isWhatappInstalled) {
      Intent waIntend = new Intent(Intent.ACTION_SEND);
      addDataToIntent(waIntend, data);
      // The chooser is limited to the WhatsApp package, so it lists only WhatsApp's share targets.
      waIntend.setPackage("com.whatsapp");
      activity.startActivity(Intent.createChooser(waIntend, null));

    } else {
      notifyNoApp(activity, data);
    }
  }

  private static void launchSMSApp(AbstractActivity activity, Map<String, String> data) {
    String message = data.get(MESSAGE_KEY);
    // Check for KitKat or later
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // From KitKat on, the default SMS app is targeted by package; when none is set, the intent
      // stays open to any plain-text handler.
      String packageName = Telephony.Sms.getDefaultSmsPackage(activity);
      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      addDataToIntent(sendIntent, data);
      if (packageName != null) {
        sendIntent.setPackage(packageName);
      }
      if (Tools.isIntentHandlerAvailable(activity, sendIntent)) {
        activity.startActivity(sendIntent);
      } else {
        notifyNoApp(activity, data);
      }
    } else {
      // Before KitKat an "sms:" view intent carries the message in the "sms_body" extra, which may
      // be null.
      Intent callIntent = new Intent(Intent.ACTION_VIEW);
      callIntent.setData(Uri.parse("sms:"));
      callIntent.putExtra("sms_body", message);
      if (Tools.isIntentHandlerAvailable(activity, callIntent)) {
        activity.startActivity(callIntent);
      } else {
        notifyNoApp(activity, data);
      }
    }
  }

  private static void launchFacebookApp(AbstractActivity activity, Map<String, String> data) {

    boolean isFbInstalled = Tools.isAppInstalled(activity, "com.facebook.katana");
    if (isFbInstalled) {
      String imgUrl = data.get(FACEBOOK_ICON_URL_KEY);
      String fbLink = data.get(FACEBOOK_LINK_KEY);
      String title = activity.getResources().getString(R.string.fb_invite_friends_title);
      String description = activity.getResources().getString(R.string.fb_invite_friends_description);

      ShareLinkContent content = new ShareLinkContent.Builder()
              .setContentUrl(Uri.parse(fbLink))
              .setContentTitle(title)
              .setImageUrl(Uri.parse(imgUrl))
              .setContentDescription(description)
              .build();
      Log.d("InviteFriends", "ShareLinkContent builder");
      ShareDialog shareDialog = new ShareDialog(activity);

      // If the dialog cannot present this link content, the no-app text is shown instead.
      if (shareDialog.canShow(content)) {
        shareDialog.show(content);
      } else {
        notifyNoApp(activity, data);
      }
    } else {
      notifyNoApp(activity, data);
    }
  }
  
  /**
   * Does nothing when the map has no no-app text, leaving the progress circle as it is; the toast
   * and hideProgressCircle run on the UI thread, so callers may be on any thread.
   */
  private static void notifyNoApp(final AbstractActivity activity, Map<String, String> data) {
    final String noAppWarning = data.get(NOAPP_KEY);
    if (noAppWarning != null) {
      activity.runOnUiThread(new Runnable() {
        public void run() {
          Toast.makeText(activity, noAppWarning, Toast.LENGTH_SHORT).show();
          activity.hideProgressCircle();
        }
      });
    }
  }

  /**
   * Sets the plain-text type that resolution of these ACTION_SEND intents relies on, adds the
   * message only when non-empty, and returns the same intent.
   */
  private static Intent addDataToIntent(Intent callIntent, Map<String, String> data) {
    callIntent.setType("text/plain");
    String message = data.get(MESSAGE_KEY);
    if (!TextUtils.isEmpty(message))
      callIntent.putExtra(Intent.EXTRA_TEXT, message);
    return callIntent;
  }
}
