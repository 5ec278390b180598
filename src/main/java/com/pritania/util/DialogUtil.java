package com.pritania.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lanrotro.toast.ToastUtil;
import com.pritania.dialog.RankingRemindOldDialog;
import com.pritania.dialog.RankingRushOldDialog;
import com.pritania.dialog.RankingRushResultOldDialog;
import com.pritania.dialog.RankingTimeOutOldDialog;
import com.pritania.plugs.CallBack;

/**
 * Opens the app's dialogs. A CallBack given here runs on the confirm button and may be null.
 */
public class DialogUtil {

    /**
     * content with one confirm button.
     */
    public static void showFreeDialog(Context context, String content, String confirm, CallBack callBack) {
        showDialog(context, null, content, confirm, true, callBack);
    }

    /**
     * Shows the gold just won. cancelable false keeps the dialog until its button is tapped.
     */
    public static void showLoopDialog(Activity activity, double score, boolean cancelable) {
        showDialog(activity, "恭喜获得", String.format("%d金币", (long) score), "知道了", cancelable, null);
    }

    /**
     * Shows the active just won. cancelable false keeps the dialog until its button is tapped.
     */
    public static void showActiveLoopDialog(Context context, int active, boolean cancelable) {
        showDialog(context, "恭喜获得", String.format("%d活跃度", active), "知道了", cancelable, null);
    }

    public static void showRankingRemindOldDialog(FragmentActivity activity, String title, String content, String alert,
                                                  String confirm, String cancel, RankingRemindOldDialog.Listener listener) {
        new RankingRemindOldDialog(title, content, alert, confirm, cancel, listener)
                .show(activity.getSupportFragmentManager(), "RankingRemindOldDialog");
    }

    public static void showRankingTimeOutOldDialog(FragmentActivity activity, String content, String confirm) {
        new RankingTimeOutOldDialog(content, confirm).show(activity.getSupportFragmentManager(), "RankingTimeOutOldDialog");
    }

    /**
     * name is the round whose notice is then recorded as shown.
     */
    public static void showRankingRushOldDialog(FragmentActivity activity, String title, String content, String confirm, String name) {
        new RankingRushOldDialog(title, content, confirm, name).show(activity.getSupportFragmentManager(), "RankingRushOldDialog");
    }

    public static void showRankingRushResultOldDialog(FragmentActivity activity, String alert, String confirm) {
        new RankingRushResultOldDialog(alert, confirm).show(activity.getSupportFragmentManager(), "RankingRushResultOldDialog");
    }

    /**
     * Shows the help text; its button copies it to the clipboard.
     */
    public static void showRankingCopyDialog(Context context, String copy) {
        showDialog(context, "邀请好友助力", copy, "复制", true, data -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("copy", copy));
            ToastUtil.show("复制成功，快去分享给好友吧~");
        });
    }

    /**
     * Gold reward of a finished round.
     */
    public static void showRankingResultOldDialog(Context context, String ranking, double integral, CallBack callBack) {
        showDialog(context, "本场已结束", String.format("恭喜您获得第%s名，奖励%d金币", ranking, (long) integral), "知道了", true, callBack);
    }

    /**
     * Prize pieces of a finished round.
     */
    public static void showRankingFragmentResultOldDialog(Context context, String ranking, int count, String name, CallBack callBack) {
        showDialog(context, "本场已结束", String.format("恭喜您获得第%s名，奖励%d个%s", ranking, count, name), "知道了", true, callBack);
    }

    private static void showDialog(Context context, String title, String content, String confirm, boolean cancelable, CallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(confirm, (dialog, which) -> {
                    if (callBack != null) {
                        callBack.call(null);
                    }
                })
                .show();
    }
}
