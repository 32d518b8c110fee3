/*
 * Groups stateless static helpers for permission checks, date formatting, argument checks and
 * input-method hints. getPermissionStatus asks the Context for the runtime permission first and
 * only then consults the matching app op. createDateFormat builds a pattern from a date style and
 * a time style, and applyEditorHint fills an empty editor hint from the nearest enclosing
 * HintLayout.
 */
package com.ixvitro.plainquran;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.content.PermissionChecker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CompatUtils {

  /**
   * Returns PERMISSION_GRANTED, PERMISSION_DENIED, or PERMISSION_DENIED_APP_OP when the runtime
   * check passes but the matching app op is not allowed.
   */
  public static int getPermissionStatus(Context context, String permission) {
    int pid = Process.myPid();
    int uid = Process.myUid();
    String packageName = context.getPackageName();
    int status = context.checkPermission(permission, pid, uid);
    // A runtime denial returns at once, so the app op is only checked for permissions that passed
    // the runtime check.
    if (status == PackageManager.PERMISSION_DENIED) {
      return status;
    }
    String op = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      op = AppOpsManager.permissionToOp(permission);
    }
    // Below API 23, or for a permission with no app op, the runtime grant alone decides.
    if (op == null) {
      return PackageManager.PERMISSION_GRANTED;
    }
    // Falls back to the first package sharing this uid; if the uid has no package, the result is
    // denied.
    if (packageName == null) {
      String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
      if (packageNames == null || packageNames.length <= 0) {
        return PackageManager.PERMISSION_DENIED;
      }
      packageName = packageNames[0];
    }

    int mode = AppOpsManager.MODE_IGNORED;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, yields PERMISSION_DENIED_APP_OP.
      mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
    }
    // the permission is granted but its app op is denied
    return (mode == AppOpsManager.MODE_ALLOWED)
        ? PackageManager.PERMISSION_GRANTED : PermissionChecker.PERMISSION_DENIED_APP_OP;
  }

  /**
   * Joins a date pattern, a space and a time pattern, e.g. MEDIUM and SHORT give "MMM d, yyyy h:mm
   * a". FULL and LONG time styles both add the zone, and any other style throws
   * IllegalArgumentException.
   */
  public static DateFormat createDateFormat(int dateStyle, int timeStyle) {
    String skeleton = "";
    switch (dateStyle) {
      case DateFormat.FULL:
        skeleton += "EEEE, MMMM d, yyyy";
        break;
      case DateFormat.LONG:
        skeleton += "MMMM d, yyyy";
        break;
      case DateFormat.MEDIUM:
        skeleton += "MMM d, yyyy";
        break;
      case DateFormat.SHORT:
        skeleton += "M/d/yy";
        break;
      default:
        throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
    }

    skeleton += " ";

    switch (timeStyle) {
      case DateFormat.FULL:
      case DateFormat.LONG:
        skeleton += "h:mm:ss a z";
        break;
      case DateFormat.MEDIUM:
        skeleton += "h:mm:ss a";
        break;
      case DateFormat.SHORT:
        skeleton += "h:mm a";
        break;
      default:
        throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
    }

    // Locale.US keeps month names and AM/PM in English whatever the device locale.
    return new SimpleDateFormat(skeleton, Locale.US);
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  public static InputConnection applyEditorHint(
          InputConnection inputConnection, EditorInfo outAttrs, View view) {
    // An existing hint or a null connection is left alone. The walk stops at the first HintLayout
    // or at the first parent that is not a View.
    if (inputConnection != null && outAttrs.hintText == null) {
      // If no hint is set, use the hint of the nearest enclosing HintLayout.
      for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
        if (p instanceof HintLayout) {
          outAttrs.hintText = ((HintLayout) p).getHint();
          break;
        }
      }
    }
    return inputConnection;
  }
}
