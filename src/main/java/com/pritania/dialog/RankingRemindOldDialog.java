/*
 * Builds an AlertDialog from texts given to the constructor: a title, one message joined from
 * content and alert, and confirm and cancel buttons that report to the listener. The texts live in
 * plain fields, so a dialog rebuilt through the empty constructor starts with every text and the
 * listener null.
 */
package com.pritania.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 排行榜提示弹窗: a title, the content and the alert line below it, and up to two buttons. An empty
 * text leaves its part out.
 */
public class RankingRemindOldDialog extends DialogFragment {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private String title;
    private String content;
    private String alert;
    private String confirm;
    private String cancel;
    private Listener listener;

    public RankingRemindOldDialog() {
    }

    public RankingRemindOldDialog(String title, String content, String alert, String confirm, String cancel, Listener listener) {
        this.title = title;
        this.content = content;
        this.alert = alert;
        this.confirm = confirm;
        this.cancel = cancel;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title);
        // Joins the texts with a line break only when both are set. Content A with alert B gives
        // A, a line break, then B; empty content gives just B; and both empty give whatever alert
        // holds.
        String message = TextUtils.isEmpty(content) ? alert : TextUtils.isEmpty(alert) ? content : content + "\n" + alert;
        builder.setMessage(message);
        // A button appears only for a non-empty label, so with both labels empty the dialog has no
        // buttons.
        if (!TextUtils.isEmpty(confirm)) {
            builder.setPositiveButton(confirm, (dialog, which) -> {
                // The AlertDialog closes itself after the click. The listener only learns which
                // button was pressed, and it may be null.
                if (listener != null) {
                    listener.onConfirm();
                }
            });
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, (dialog, which) -> {
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }
        return builder.create();
    }
}
