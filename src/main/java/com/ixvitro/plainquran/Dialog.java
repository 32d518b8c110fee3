/*
 * Wraps AlertDialog so that selections and button presses reach callbacks in a fixed order. A
 * Builder collects every setting, and the constructor turns them into an AlertDialog. show() must
 * then wire the buttons, since they exist only once shown. On the positive button the choice
 * callback runs first, then the button's callback, then, if autoDismiss, the dismissal that fires
 * dismissListener. Builder.checked and selectedIndex are shared state: the list listeners write
 * them and the button reads them.
 */
package com.ixvitro.plainquran;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small dialog on Android's AlertDialog: a title, a message with an indeterminate progress, a
 * custom view, a list of items with single or multi choice, and positive, neutral and negative
 * buttons with their callbacks.
 */
public class Dialog {

    /**
     * Receives the Dialog itself, so a callback can dismiss it or read its builder.
     */
    public interface ButtonCallback {
        void onClick(Dialog dialog);
    }

    /** Called with the chosen index when the positive button is pressed. */
    public interface SingleChoiceCallback {
        void onSelection(Dialog dialog, int which);
    }

    /** Called with the checked indices, in ascending order. */
    public interface MultiChoiceCallback {
        void onSelection(Dialog dialog, Integer[] which);
    }

    /**
     * Kept so the click listeners read the choices as they change after construction.
     */
    public final Builder builder;
    public final AlertDialog alertDialog;

    public Dialog(Builder builder) {
        this.builder = builder;

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(builder.context);
        alertBuilder.setTitle(builder.title);
        alertBuilder.setMessage(builder.message);
        // A progress spinner takes precedence over a custom view; at most one of them is set.
        if (builder.progressIndeterminate) {
            alertBuilder.setView(new ProgressBar(builder.context));
        } else if (builder.customView != null) {
            View view = builder.customView;
            // Wrapping lets a tall custom view scroll inside the dialog.
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(view);
                view = scrollView;
            }
            alertBuilder.setView(view);
        }

        // Multi-choice takes precedence when both callbacks are set. With neither, items are not
        // shown at all.
        if (builder.multiChoiceCallback != null) {
            alertBuilder.setMultiChoiceItems(builder.items, builder.checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    // Keeps builder.checked in step with the list, because callMultiChoice reads
                    // it rather than the AlertDialog.
                    Dialog.this.builder.checked[which] = isChecked;
                    if (Dialog.this.builder.alwaysCallMultiChoice) {
                        callMultiChoice();
                    }
                }
            });
        } else if (builder.singleChoiceCallback != null) {
            alertBuilder.setSingleChoiceItems(builder.items, builder.selectedIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The choice is only recorded here; its callback runs on the positive button.
                    Dialog.this.builder.selectedIndex = which;
                }
            });
        }

        // the clicks are set in show(), so that a button only closes the dialog when autoDismiss
        alertBuilder.setPositiveButton(builder.positiveText, null);
        alertBuilder.setNeutralButton(builder.neutralText, null);
        alertBuilder.setNegativeButton(builder.negativeText, null);

        alertDialog = alertBuilder.create();
        alertDialog.setCancelable(builder.cancelable);
        alertDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // The dismiss listener runs on every dismissal: a button, dismiss(), or a cancel by back
        // or an outside touch.
        alertDialog.setOnDismissListener(builder.dismissListener);
    }

    public void show() {
        // getButton returns null before the dialog is shown, so the clicks are set afterwards.
        alertDialog.show();
        setButtonClick(AlertDialog.BUTTON_POSITIVE, builder.positiveCallback);
        setButtonClick(AlertDialog.BUTTON_NEUTRAL, builder.neutralCallback);
        setButtonClick(AlertDialog.BUTTON_NEGATIVE, builder.negativeCallback);
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public final void setButtonClick(final int whichButton, final ButtonCallback callback) {
        Button button = alertDialog.getButton(whichButton);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whichButton == AlertDialog.BUTTON_POSITIVE) {
                    // selectedIndex -1 means nothing was chosen. For example, setSingleChoice(-1,
                    // cb) followed by the positive button without tapping an item calls nothing.
                    if (builder.singleChoiceCallback != null && builder.selectedIndex >= 0) {
                        builder.singleChoiceCallback.onSelection(Dialog.this, builder.selectedIndex);
                    }
                    // With alwaysCallMultiChoice the callback already ran on each tap and is not
                    // repeated here.
                    if (builder.multiChoiceCallback != null && !builder.alwaysCallMultiChoice) {
                        callMultiChoice();
                    }
                }
                // Runs after the choice callbacks, so it sees what they stored. Dismissal comes
                // last, so dismissListener sees both.
                if (callback != null) {
                    callback.onClick(Dialog.this);
                }
                if (builder.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    public final void callMultiChoice() {
        // Collects the checked indices in ascending order. For example, checked {false, true,
        // true} gives [1, 2]; none checked gives an empty array, which is still passed on.
        List<Integer> which = new ArrayList<>();
        for (int i = 0; i < builder.checked.length; i++) {
            if (builder.checked[i]) {
                which.add(i);
            }
        }
        builder.multiChoiceCallback.onSelection(this, which.toArray(new Integer[0]));
    }

    /**
     * Settings are plain fields read when the Dialog is built or shown. Only checked and
     * selectedIndex keep being read and written while it is open.
     */
    public static class Builder {

        public final Context context;

        public CharSequence title;
        public CharSequence message;
        public boolean progressIndeterminate;
        public View customView;
        public boolean wrapInScrollView;

        /**
         * Both default to true: back and a touch outside close the dialog unless turned off.
         */
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public CharSequence positiveText;
        public CharSequence neutralText;
        public CharSequence negativeText;
        public ButtonCallback positiveCallback;
        public ButtonCallback neutralCallback;
        public ButtonCallback negativeCallback;
        public DialogInterface.OnDismissListener dismissListener;

        /** Calls the multi-choice callback on every change instead of on the positive button. */
        public boolean alwaysCallMultiChoice;
        /** Whether a button closes the dialog after its callback. */
        public boolean autoDismiss = true;

        public CharSequence[] items;
        public boolean[] checked;
        public MultiChoiceCallback multiChoiceCallback;
        public int selectedIndex = -1;
        public SingleChoiceCallback singleChoiceCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public void setTitle(int titleRes) {
            // Resolved at once with getText, so styled string resources keep their spans.
            title = context.getText(titleRes);
        }

        public void setMessage(int messageRes) {
            message = context.getText(messageRes);
        }

        public void setProgressIndeterminate(boolean indeterminate, int max) {
            progressIndeterminate = indeterminate;
        }

        public void setCustomView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
        }

        public void setPositiveButton(int textRes) {
            positiveText = context.getText(textRes);
        }

        public void setItemDescriptions(List<String> descriptions) {
            // Copies the descriptions into a new array, so later changes to the list do not reach
            // the dialog.
            items = descriptions.toArray(new CharSequence[0]);
        }

        public void setItems(CharSequence[] items) {
            this.items = items;
        }

        /**
         * preSelectIndices are the items checked at first; null, or a null entry, checks none.
         */
        public void setMultiChoice(Integer[] preSelectIndices, MultiChoiceCallback callback) {
            // Needs items set first, since their length sizes checked. An index outside items
            // throws ArrayIndexOutOfBoundsException; a repeated index just checks the item again.
            checked = new boolean[items.length];
            if (preSelectIndices != null) {
                for (Integer index : preSelectIndices) {
                    if (index != null) {
                        checked[index] = true;
                    }
                }
            }
            multiChoiceCallback = callback;
        }

        /**
         * selectedIndex is the item chosen at first, -1 for none.
         */
        public void setSingleChoice(int selectedIndex, SingleChoiceCallback callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
        }

        public Dialog show() {
            // Returns the shown Dialog so the caller can dismiss it later.
            Dialog dialog = new Dialog(this);
            dialog.show();
            return dialog;
        }
    }
}
