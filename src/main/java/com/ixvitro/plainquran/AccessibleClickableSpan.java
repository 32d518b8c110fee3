/*
 * Passes a click on a text span to an accessibility node. Each span carries its own id and an
 * action code. A click asks the host's node info to perform that action, with the span id in the
 * arguments so the handler can tell which span was activated.
 */
package com.ixvitro.plainquran;

import android.os.Build;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {

    public final int spanId;

    public final int action;

    public final AccessibilityNodeHost nodeHost;

    public AccessibleClickableSpan(int spanId, AccessibilityNodeHost nodeHost, int action) {

        this.spanId = spanId;
        this.nodeHost = nodeHost;
        this.action = action;

    }

    @Override
    public void onClick(View widget) {

        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        // performAction with arguments is only available from API 16
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            nodeHost.nodeInfo.performAction(action, arguments);
        }

    }
}
