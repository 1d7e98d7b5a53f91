package com.welvalia.android.framework.view.dialog;

/**
 * Settings shared by the picker dialogs: the colours they open with.
 */
public class DialogConfig {
    private static DialogColor dialogColor = new DialogColor();

    public static void setDialogColor(DialogColor color) {
        dialogColor = color;
    }

    public static DialogColor getDialogColor() {
        return dialogColor;
    }
}
