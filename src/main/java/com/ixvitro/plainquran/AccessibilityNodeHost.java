/*
 * Holds one AccessibilityNodeInfoCompat in a final field, set once by the constructor and never
 * replaced afterwards.
 */
package com.ixvitro.plainquran;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The accessibility node that an AccessibleClickableSpan performs its action on.
 */
public class AccessibilityNodeHost {

    public final AccessibilityNodeInfoCompat nodeInfo;

    public AccessibilityNodeHost(AccessibilityNodeInfoCompat nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
