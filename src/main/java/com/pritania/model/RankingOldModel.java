/*
 * Wraps the user_exchange endpoints for ranking, skip, sprint-card, reward, tower-record and list
 * requests, and hands parsed beans back through CommonCallBack. Each method builds a fresh string
 * map and posts it with MyHttpUtil.postWithToken. Results reach the caller only through the
 * ClassCallBack handlers. Every method except getExchangeList and hasOldTowerRecord shows a
 * LoadingDialog on the given Context and cancels it at the start of both handlers. The class holds
 * no state beyond its lazily created instance, and its methods need no particular call order.
 */
package com.pritania.model;

import android.content.Context;
import android.text.TextUtils;

import com.lanrotro.cache.score.SpScore;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseApplication;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.HasOldTowerRecordBean;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.entity.MyExchangeOldBean;
import com.pritania.entity.NewRankingOldBean;
import com.pritania.entity.RankingOldResultBean;
import com.pritania.entity.RushCardOldBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CommonCallBack;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Each method posts a tokenised user_exchange request. Success is resultCode 1 with a non-null
 * body. Otherwise the server message is toasted, or the fixed text if there is none, and
 * getRankingList also calls onError. An exception
 * thrown while handling a response is printed and swallowed, so the callback may never run. The
 * error paths call callBack without a null check, so callers must pass one; hasOldTowerRecord is
 * the exception.
 */
public class RankingOldModel {
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a partly constructed instance.
     */
    private static volatile RankingOldModel _instance;

    /**
     * Fast path: once the instance exists, it is returned without taking the lock.
     */
    public static RankingOldModel getInstance() {
        if (_instance == null) {
            synchronized (RankingOldModel.class) {
                // Checked again under the lock because two threads can both see null at the outer
                // check; only the first to enter creates the instance.
                if (_instance == null) {
                    _instance = new RankingOldModel();
                }
            }
        }
        return _instance;
    }

    /**
     * 获取兑换列表
     */
    public void getExchangeList(CommonCallBack<MyExchangeOldBean> callBack) {
        // This method shows no dialog and needs no Context; getCompoundedList posts to the same
        // endpoint with type 2 instead of 1.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");

        // The method returns nothing; results arrive only through the two handlers below.
        MyHttpUtil.postWithToken("user_exchange/getExchangeList", map)
                .execute(new ClassCallBack<Result<MyExchangeOldBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        // There is no dialog to cancel here, so a failed request goes straight to
                        // onError.
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<MyExchangeOldBean> result, int p) {
                        try {
                            // A resultCode of 1 with a null body is not success: it falls through
                            // to the toast branches, and the callback is not invoked.
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                if (callBack != null) {
                                    callBack.onCallBack(result.getResultBody());
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 获取排行榜列表
     */
    public void getRankingList(Context context, int id, CommonCallBack<NewRankingOldBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The dialog is created before the request so that both handlers can cancel it.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        map.put("id", String.valueOf(id));

        // The int id is sent as its decimal string, so 7 becomes "7".
        MyHttpUtil.postWithToken("user_exchange/getExchangeById", map)
                .execute(new ClassCallBack<Result<NewRankingOldBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        loadingDialog.cancel();
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<NewRankingOldBean> result, int p) {
                        try {
                            // Cancelling first, inside the try, dismisses the dialog even if a
                            // later step throws.
                            loadingDialog.cancel();
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                if (callBack != null) {
                                    callBack.onCallBack(result.getResultBody());
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                                // Only this method reports response failures through onError as
                                // well as the toast, so the caller also hears of any resultCode
                                // other than 1.
                                callBack.onError();
                            } else {
                                ToastUtil.show("获取失败，请稍后再试哦~");
                                callBack.onError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 跳过
     */
    public void jumpRanking(Context context, int id, CommonCallBack<NewRankingOldBean> callBack) {
        // Same flow as getRankingList, except that a failed response only toasts; the callback
        // hears nothing unless the request itself errors.
        HashMap<String, String> map = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        map.put("id", String.valueOf(id));
        MyHttpUtil.postWithToken("user_exchange/jumpRanking", map)
                .execute(new ClassCallBack<Result<NewRankingOldBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        loadingDialog.cancel();
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<NewRankingOldBean> result, int p) {
                        try {
                            loadingDialog.cancel();
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                if (callBack != null) {
                                    callBack.onCallBack(result.getResultBody());
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 增加跳过
     */
    public void addJump(Context context, int id, CommonCallBack<NewRankingOldBean> callBack) {
        // Same flow as jumpRanking; only the endpoint differs.
        HashMap<String, String> map = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        map.put("id", String.valueOf(id));
        MyHttpUtil.postWithToken("user_exchange/addJump", map)
                .execute(new ClassCallBack<Result<NewRankingOldBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        loadingDialog.cancel();
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<NewRankingOldBean> result, int p) {
                        try {
                            loadingDialog.cancel();
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                if (callBack != null) {
                                    callBack.onCallBack(result.getResultBody());
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取冲刺卡
     */
    public void getRushCard(Context context, String id, CommonCallBack<RushCardOldBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // Unlike the int-id methods, id is already a String and is put into the map as given.
        map.put("id", id);

        MyHttpUtil.postWithToken("user_exchange/getSprintCard", map)
                .execute(new ClassCallBack<Result<RushCardOldBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        loadingDialog.cancel();
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<RushCardOldBean> result, int p) {
                        try {
                            // The first two branches both require resultCode 1 and differ only in
                            // whether the body is null.
                            loadingDialog.cancel();
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                if (callBack != null) {
                                    callBack.onCallBack(result.getResultBody());
                                }
                            } else if (result != null && result.getResultCode() == 1 && result.getResultBody() == null) {
                                if (callBack != null) {
                                    callBack.onCallBack(null);
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 使用冲刺卡
     */
    public void useRushCard(Context context, String id, String cardId, CommonCallBack<NewRankingOldBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        map.put("id", id);
        // Both the ranking id and the chosen card id are sent; a failed response only toasts, as
        // in jumpRanking.
        map.put("cardId", cardId);

        MyHttpUtil.postWithToken("user_exchange/useSprintCard", map)
                .execute(new ClassCallBack<Result<NewRankingOldBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        loadingDialog.cancel();
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<NewRankingOldBean> result, int p) {
                        try {
                            loadingDialog.cancel();
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                if (callBack != null) {
                                    callBack.onCallBack(result.getResultBody());
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 领取奖励，获得积分时同步更新本地积分
     */
    public void receiveReward(Context context, String id, String type, CommonCallBack<RankingOldResultBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        map.put("id", id);
        map.put("type", type);

        MyHttpUtil.postWithToken("user_exchange/receive", map)
                .execute(new ClassCallBack<Result<RankingOldResultBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        // Only this method toasts the exception's message on a failed request, and
                        // only when that message is non-empty; the dialog is cancelled after the
                        // toast.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(e.getMessage());
                        }
                        loadingDialog.cancel();
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<RankingOldResultBean> result, int p) {
                        try {
                            loadingDialog.cancel();
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                // The score is saved and the app told to refresh only when the
                                // integral is above zero, so 0.0 leaves the saved score untouched.
                                if (result.getResultBody().getIntegral() > 0.0) {
                                    // saveScore stores the integral from the response, and
                                    // BaseApplication.updateScore is called right after the save.
                                    SpScore.saveScore(result.getResultBody().getIntegral());
                                    BaseApplication.updateScore();
                                }
                                if (callBack != null) {
                                    // Called after any score update, with the whole result bean,
                                    // including one whose integral is zero or less.
                                    callBack.onCallBack(result.getResultBody());
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 查询是否有旧爬塔记录
     */
    public void hasOldTowerRecord(CommonCallBack<HasOldTowerRecordBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Sends type 2; no dialog is shown, so this method needs no Context.
        map.put("type", String.valueOf(2));

        MyHttpUtil.postWithToken("user_exchange/hasOldTowerRecord", map)
                .execute(new ClassCallBack<Result<HasOldTowerRecordBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        // Both handlers null-check the callback, and every failure calls onError
                        // before showing a toast.
                        if (callBack != null) {
                            callBack.onError();
                        }
                        ToastUtil.show("网络异常，请稍候重试");
                    }

                    @Override
                    public void onResponse(Result<HasOldTowerRecordBean> result, int p) {
                        try {
                            // Success needs resultCode 1 and a body; anything else, including code
                            // 1 with no body, is handled as a failure.
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                if (callBack != null) {
                                    callBack.onCallBack(result.getResultBody());
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onError();
                                }
                                // A null result or an empty message shows the fixed text;
                                // otherwise the server's message is shown, and getResultMsg is
                                // only reached when result is non-null.
                                ToastUtil.show(result != null && !TextUtils.isEmpty(result.getResultMsg()) ? result.getResultMsg() : "获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取合成列表
     */
    public void getCompoundedList(Context context, CommonCallBack<MyCompoundedBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // Type 2 on the same endpoint as getExchangeList, but parsed into MyCompoundedBean and
        // shown with a loading dialog.
        map.put("type", String.valueOf(2));

        MyHttpUtil.postWithToken("user_exchange/getExchangeList", map)
                .execute(new ClassCallBack<Result<MyCompoundedBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        loadingDialog.cancel();
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<MyCompoundedBean> result, int p) {
                        try {
                            loadingDialog.cancel();

                            // A failed response toasts without calling onError, so onError here
                            // comes only from a failed request.
                            if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                                if (callBack != null) {
                                    callBack.onCallBack(result.getResultBody());
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
