/*
 * Thin static wrappers over Android platform calls for notifications, menu items, views, files and
 * receivers, plus one function that maps a connection state to a status string. None of the
 * wrappers checks the SDK level, so callers must guard calls to APIs that newer platform versions
 * added. areNotificationsEnabled also registers the service notification channel before checking
 * whether notifications can be shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public abstract class NotificationHelper {
  public static Notification.Builder createNotificationBuilder(Context context, String channel) {
    return new Notification.Builder(context, channel);
  }

  public static Icon createAdaptiveIcon(Bitmap source) {
    return Icon.createWithAdaptiveBitmap(source);
  }

  public static float getHorizontalScrollFactor(ViewConfiguration config) {
    return config.getScaledHorizontalScrollFactor();
  }

  public static float getVerticalScrollFactor(ViewConfiguration config) {
    return config.getScaledVerticalScrollFactor();
  }

  public static TextClassifier getTextClassifier(TextView view) {
    // When no TextClassificationManager service is available, the no-op classifier is returned, so
    // callers never get null.
    TextClassificationManager manager = view.getContext().getSystemService(TextClassificationManager.class);
    if (manager != null) {
      return manager.getTextClassifier();
    }
    return TextClassifier.NO_OP;
  }

  public static boolean moveFile(File from, File to) {
    try {
      // An existing target is overwritten. Only an IOException becomes false, and any other
      // exception reaches the caller.
      Files.move(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public static boolean areNotificationsEnabled(Context context) {
    NotificationManager manager = context.getSystemService(NotificationManager.class);
    // The channel is created before it is looked up below, so getNotificationChannel finds it.
    // Creating a channel whose id already exists does not reset an importance the user changed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager.createNotificationChannel(
          new NotificationChannel(
              "mcp_service",
              context.getString(app.plantree.R.string.mcp_title),
              NotificationManager.IMPORTANCE_LOW));
    }
    // From Android 13 on, a missing runtime permission blocks posting even when notifications are
    // enabled, so this check comes first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && ContextUtil.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")
            != PackageManager.PERMISSION_GRANTED) {
      return false;
    }
    // This covers notifications switched off for the whole app, on any SDK level.
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = manager.getNotificationChannel("mcp_service");
      // IMPORTANCE_NONE means the user blocked only this channel, which the app-wide check above
      // does not catch.
      if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
        return false;
      }
    }
    return true;
  }

  public static void setPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
    callback.onPointerCaptureChanged(hasCapture);
  }

  public static Intent registerReceiver(
      app.plantree.MainActivity activity, FinishReceiver receiver, IntentFilter filter) {
    // RECEIVER_NOT_EXPORTED stops other apps from sending to this receiver. The null scheduler
    // makes it run on the main thread, and the return value is the current sticky broadcast or
    // null.
    return activity.registerReceiver(
        receiver, filter, null, null, android.content.Context.RECEIVER_NOT_EXPORTED);
  }

  public static void setAlphabeticShortcut(
      android.view.MenuItem item, char alphaChar, int alphaModifiers) {
    item.setAlphabeticShortcut(alphaChar, alphaModifiers);
  }

  public static void setBadgeIconType(Notification.Builder builder) {
    builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
  }

  public static void setMenuContentDescription(
      android.view.MenuItem item, CharSequence contentDescription) {
    item.setContentDescription(contentDescription);
  }

  public static void setGroupAlertBehavior(Notification.Builder builder) {
    builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
  }

  public static void setMenuIconTintList(android.view.MenuItem item, ColorStateList iconTintList) {
    item.setIconTintList(iconTintList);
  }

  public static void setMenuIconTintMode(android.view.MenuItem item, PorterDuff.Mode iconTintMode) {
    item.setIconTintMode(iconTintMode);
  }

  public static void setNumericShortcut(android.view.MenuItem item, char numericChar, int numericModifiers) {
    item.setNumericShortcut(numericChar, numericModifiers);
  }

  public static void setSettingsText(Notification.Builder builder) {
    builder.setSettingsText(null);
  }

  public static void setShortcutId(Notification.Builder builder) {
    builder.setShortcutId(null);
  }

  public static void setTimeoutAfter(Notification.Builder builder) {
    builder.setTimeoutAfter(0L);
  }

  public static void setMenuTooltipText(android.view.MenuItem item, CharSequence tooltipText) {
    item.setTooltipText(tooltipText);
  }

  public static void setViewTooltipText(android.view.View view, CharSequence tooltipText) {
    view.setTooltipText(tooltipText);
  }

  public static void startForegroundService(Context context, Intent intent) {
    // The started service must call startForeground soon after it starts, or the platform stops
    // it.
    context.startForegroundService(intent);
  }

  /**
   * A clear reason takes precedence over the connection state, and connecting is the fallback. For
   * example, reason REPLACED with connection ONLINE gives mcp_replaced, while no matching reason
   * with RECONNECTING gives mcp_reconnecting.
   */
  public static int getStatusMessage(ControllerState state) {
    return state.reason == ClearReason.RESTORING ? app.plantree.R.string.mcp_restoring
        : state.reason == ClearReason.NOTIFICATIONS
            ? app.plantree.R.string.mcp_notifications_required
            : state.reason == ClearReason.STORAGE
                ? app.plantree.R.string.mcp_storage_failed
                : state.reason == ClearReason.PROTOCOL
                    ? app.plantree.R.string.mcp_protocol_failed
                    : state.reason == ClearReason.REPLACED
                        ? app.plantree.R.string.mcp_replaced
                        : state.connection == ConnectionState.AUTH_REQUIRED
                            ? app.plantree.R.string.mcp_auth_required
                            : state.connection == ConnectionState.NOT_SELECTED
                                ? app.plantree.R.string.mcp_not_selected
                                : state.connection == ConnectionState.ONLINE
                                    ? app.plantree.R.string.mcp_online
                                    : state.connection == ConnectionState.RECONNECTING
                                        ? app.plantree.R.string.mcp_reconnecting
                                        : state.connection == ConnectionState.STOPPED
                                            ? app.plantree.R.string.mcp_stopped
                                            : state.connection == ConnectionState.STOPPING
                                                ? app.plantree.R.string.mcp_stopping
                                                : app.plantree.R.string.mcp_connecting;
  }
}
