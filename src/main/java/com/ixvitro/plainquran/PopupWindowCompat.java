package com.ixvitro.plainquran;

import android.os.Build;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PopupWindowCompat {

  /**
   * Each reflective handle is looked up at most once. The checked flags stay set even when lookup
   * fails, and later calls then do nothing.
   */
  public static Field overlapAnchorField;
  public static boolean overlapAnchorChecked;

  public static Method setWindowLayoutTypeMethod;
  public static boolean windowLayoutTypeChecked;

  /**
   * Sets whether the popup window should overlap its anchor.
   */
  public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      popupWindow.setOverlapAnchor(overlapAnchor);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (!overlapAnchorChecked) {
        try {
          overlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
          overlapAnchorField.setAccessible(true);
        } catch (NoSuchFieldException e) {
          // Reflection on this field is not critical
        }
        overlapAnchorChecked = true;
      }
      if (overlapAnchorField != null) {
        try {
          overlapAnchorField.set(popupWindow, overlapAnchor);
        } catch (IllegalAccessException e) {
          // Reflection on this field is not critical
        }
      }
    }
  }

  /** Set the window layout type for PopupWindows. */
  public static void setWindowLayoutType(PopupWindow popupWindow,
                                         int layoutType) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      popupWindow.setWindowLayoutType(layoutType);
    } else {
      if (!windowLayoutTypeChecked) {
        try {
          setWindowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType",
                  Integer.TYPE);
          setWindowLayoutTypeMethod.setAccessible(true);
        } catch (Exception e) {
          // Reflection on this method is not critical
        }
        windowLayoutTypeChecked = true;
      }
      if (setWindowLayoutTypeMethod != null) {
        try {
          setWindowLayoutTypeMethod.invoke(popupWindow, layoutType);
        } catch (Exception e) {
          // Reflection on this method is not critical
        }
      }
    }
  }
}
