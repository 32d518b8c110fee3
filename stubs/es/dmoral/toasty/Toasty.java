/*
 * Stand-in for the Toasty library (es.dmoral.toasty), which no registry here serves: only the
 * member that the app calls, showing a plain Android Toast.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast normal(Context context, CharSequence message, int duration) {
        // Toasty's normal inflates its own styled layout, but this stub returns the platform's
        // default Toast, which the caller must still show.
        return Toast.makeText(context, message, duration);
    }
}
