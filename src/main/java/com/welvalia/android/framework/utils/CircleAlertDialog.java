/*
 * Builds a dialog in code, stacking an optional bold title, the message and a row of two buttons.
 * Each button dismisses the dialog and then calls clickNo or clickYes on the listener, if one is
 * set.
 */
package com.welvalia.android.framework.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with up to two buttons: button one ("no") on the left, button two ("yes") on the
 * right. A button with an empty name is hidden; either button closes the dialog.
 */
public class CircleAlertDialog extends Dialog {
    private DialogClickListener listener;

    /**
     * The names come in the order two, then one, but button one is added first and so sits on the
     * left. The title is used only when hasTitle is true.
     */
    public CircleAlertDialog(Context context, String title, String buttonTwoName, String buttonOneName, String text, boolean hasTitle) {
        super(context);
        int pad = SizeUtils.dp2px(16F);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (hasTitle) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setPadding(0, pad, 0, pad);
        root.addView(textView);
        LinearLayout buttons = new LinearLayout(context);
        // Width 0 with weight 1 splits the row evenly between visible buttons, and -2 is
        // WRAP_CONTENT for the height. A GONE button takes no room, so the one that remains fills
        // the row.
        buttons.addView(button(context, buttonOneName, false), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button(context, buttonTwoName, true), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(Context context, String name, final boolean yes) {
        Button button = new Button(context);
        button.setText(name);
        // An empty or null name gives GONE, so that button takes no space.
        button.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when no listener is set. The listener runs after dismiss
                // has been called.
                dismiss();
                if (listener != null) {
                    if (yes) {
                        listener.clickYes();
                    } else {
                        listener.clickNo();
                    }
                }
            }
        });
        return button;
    }

    public void setOnClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public interface DialogClickListener {
        void clickYes();

        void clickNo();
    }
}
