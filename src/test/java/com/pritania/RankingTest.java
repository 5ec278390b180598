/*
 * Drives the floor-building ranking screen under Robolectric against StubServer, signed in as one
 * fixed phone before each test. Tests usually change a seeded round through round(id) first, open
 * the screen for it with open(id), then check views, toasts and dialogs together with the server's
 * round or user state afterwards. Answers to taps arrive later, so their results are awaited with
 * waitUntil or run before asserting. As the assertions show, round 1 is running with free tries
 * and one rush card, round 2 is in its last 24 hours at its try limit, and round 3 is finished
 * with its reward unclaimed.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.RankingOldActivity;
import com.pritania.config.ConfigManager;
import com.pritania.stub.StubServer;
import com.pritania.util.AESUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class RankingTest extends AppTestCase {

    private static final String PHONE = "13800000001";

    /**
     * Holds the screen opened last; open and the no-id tests replace it, and view, text and
     * dialogText all read from it.
     */
    private RankingOldActivity ranking;

    @Before
    public void signedIn() {
        signIn(PHONE);
    }

    /** Opens round id as a compound's tap does and lets the first countdown tick pass. */
    private RankingOldActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingOldActivity.class)
                .putExtra(RankingOldActivity.KEY_ID, id).putExtra(RankingOldActivity.KEY_PRODUCT_NAME, "荣耀水晶点券");
        ranking = Robolectric.buildActivity(RankingOldActivity.class, intent).setup().get();
        // After settling, running the clock 1.1 seconds lets the countdown tick once so the time
        // line has text; without it tv_rank_alert_time stays empty, as the before-the-first-tick
        // test shows.
        settle();
        run(1100);
        return ranking;
    }

    private View view(int id) {
        return ranking.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The text of view id in the dialog fragment shown under tag. */
    private String dialogText(String tag, int id) {
        DialogFragment dialog = (DialogFragment) ranking.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the tag in the message when the fragment is missing or its dialog is hidden,
        // instead of a null pointer on the next line.
        assertTrue(tag + " not shown", dialog != null && dialog.getDialog().isShowing());
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    private StubServer.Round round(int id) {
        return server.round(id);
    }

    @Test
    public void opensWithTopThreeMyRankTheRestTitleCountdownAndTries() {
        open(1);
        assertEquals("星河", text(R.id.tv_first_name));
        assertEquals("120", text(R.id.tv_first_count));
        assertEquals("阿九", text(R.id.tv_second_name));
        assertEquals("小鹿", text(R.id.tv_third_name));
        assertEquals("NO.13", text(R.id.tv_my_rank_num));
        assertEquals("12", text(R.id.tv_my_rank_count));
        RecyclerView rest = (RecyclerView) view(R.id.rv_ranking);
        // Seven rows: the server returns at most ten entries and the top three go to the podium
        // views, so the list starts at place 4.
        assertEquals(7, rest.getAdapter().getItemCount());
        assertEquals("4", ((TextView) rest.getChildAt(0).findViewById(R.id.tv_item_rank_num)).getText().toString());
        assertEquals("木子", ((TextView) rest.getChildAt(0).findViewById(R.id.tv_item_rank_name)).getText().toString());
        assertEquals("第12期 荣耀水晶", text(R.id.tv_title_name));
        assertEquals("荣耀水晶软妹券", text(R.id.tv_exchange_good_name));
        assertEquals("本轮剩余次数：10/10", text(R.id.tv_ranking_take_count));
        assertEquals("x1", text(R.id.tv_rush_num));
        assertEquals(View.GONE, view(R.id.tv_onclick_help).getVisibility());
        assertEquals(7, ((ViewGroup) view(R.id.marqueeView)).getChildCount());
        String time = text(R.id.tv_rank_alert_time);
        // Hours:minutes:seconds from round 1's seeded countdown; after the 1.1 second tick it is
        // already below 48 hours.
        assertTrue(time, time.startsWith("47:59:"));
        run(2000);
        // The strings share one fixed width, so comparing them as text orders them like the times.
        assertTrue(time.compareTo(text(R.id.tv_rank_alert_time)) > 0);
        assertNull(ranking.getSupportFragmentManager().findFragmentByTag("RankingRushOldDialog"));
    }

    @Test
    public void theLast24HoursNoticeShowsOncePerRound() {
        open(2);
        // Round 2 opens inside its last 24 hours, so the notice shows and the help line appears.
        assertTrue(dialogText("RankingRushOldDialog", R.id.tv_ranking_rush_content).startsWith("恭喜用户进入本场次的最后24小时"));
        assertEquals(View.VISIBLE, view(R.id.tv_onclick_help).getVisibility());
        // Reopening the same round must not repeat the notice, so whether it was shown outlives
        // the screen.
        open(2);
        assertNull(ranking.getSupportFragmentManager().findFragmentByTag("RankingRushOldDialog"));
    }

    @Test
    public void aFinishedRoundShowsItsFinishedLookAndClaimsItsRewardOnce() {
        open(3);
        assertEquals(View.GONE, view(R.id.rl_bottom_rush).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_onclick_help).getVisibility());
        assertFalse(view(R.id.tv_onclick_help).isClickable());
        // Opening claims the reward: at 4th place StubServer pays 11 − 4 = 7 shares of 100 gold,
        // so 700, and the new total must reach both the server and the local score cache.
        assertEquals("恭喜您获得第4名，奖励700金币", dialogMessage());
        assertEquals(8700, server.user(PHONE).score, 0);
        assertEquals(8700, SpScore.getScore(), 0);
        // The claim sets the round to status 3 and the server refuses a second claim, so after
        // clearing shown dialogs a reopening must show none.
        ShadowAlertDialog.reset();
        open(3);
        assertEquals(View.GONE, view(R.id.rl_bottom_rush).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Finishing round 2 makes it pay prize pieces: 9th place gives 11 − 9 = 2.
        round(2).status = 2;
        open(2);
        assertEquals("恭喜您获得第9名，奖励2个典藏皮肤碎片", dialogMessage());
    }

    @Test
    public void aRoundOfFewerThanThreeShowsThemAndTakesFloorsAndTheRushCard() {
        // Keeps only the first seeded entry, 星河 at 120, so the user at 12 is second, third place
        // stays blank and the list is empty.
        round(1).others.subList(1, round(1).others.size()).clear();
        open(1);
        assertEquals("星河", text(R.id.tv_first_name));
        assertEquals("我", text(R.id.tv_second_name));
        assertEquals("", text(R.id.tv_third_name));
        assertEquals(0, ((RecyclerView) view(R.id.rv_ranking)).getAdapter().getItemCount());
        assertEquals("第12期 荣耀水晶", text(R.id.tv_title_name));
        assertEquals("本轮剩余次数：10/10", text(R.id.tv_ranking_take_count));
        // A free try adds one floor, 12 to 13, and spends one of ten tries.
        tap(view(R.id.cl_rank_rush));
        waitUntil(() -> text(R.id.tv_second_count).equals("13"));
        assertEquals("本轮剩余次数：9/10", text(R.id.tv_ranking_take_count));
        tap(view(R.id.cl_my_rank_rush));
        confirmDialog();
        // The card adds 20 to 50 floors, at most 63 in all, still under 120, so the user stays
        // second and that count tracks the server.
        waitUntil(() -> text(R.id.tv_rush_num).equals("x0"));
        assertEquals(String.valueOf(round(1).myCount), text(R.id.tv_second_count));
    }

    @Test
    public void aFloorBoughtWithActiveAfterAFailedLoadShowsItsTriesLine() {
        StubServer.Round first = round(1);
        // With the round gone the first load gets the not-found refusal; putting it back with no
        // free tries makes the later floor a purchase.
        server.data.rounds.remove(first);
        first.takeCount = 0;
        open(1);
        assertEquals("查询不到该场次", ShadowToast.getTextOfLatestToast());
        server.data.rounds.add(first);
        tap(view(R.id.cl_rank_rush));
        confirmDialog();
        // The built floor reloads the round, which must bring back the active-price tries line
        // even though the first load failed.
        waitUntil(() -> text(R.id.tv_my_rank_count).equals("13"));
        assertEquals("兑换一次:1活跃度", text(R.id.tv_ranking_take_count));
    }

    @Test
    public void aFreeTryBuildsAFloorAfterTheAd() {
        open(1);
        tap(view(R.id.cl_rank_rush));
        waitUntil(() -> text(R.id.tv_my_rank_count).equals("13"));
        assertEquals("本轮剩余次数：9/10", text(R.id.tv_ranking_take_count));
        assertEquals(9, round(1).takeCount);
    }

    @Test
    public void withoutFreeTriesAFloorCostsOneActiveAfterTheConfirm() {
        round(1).takeCount = 0;
        open(1);
        assertEquals("兑换一次:1活跃度", text(R.id.tv_ranking_take_count));
        tap(view(R.id.cl_rank_rush));
        assertEquals("确定用1活跃度换取1层楼吗？", dialogMessage());
        confirmDialog();
        waitUntil(() -> text(R.id.tv_my_rank_count).equals("13"));
        // limit 1 with takeCount back at 0 and count 13 means the bought try was spent on the
        // floor at once; 79 is the user's active after the one-point charge.
        assertEquals(79, server.user(PHONE).active);
        assertEquals(1, round(1).limit);
        assertEquals(0, round(1).takeCount);

        // With the cached active at zero, the next tap must toast that active is too low.
        SpActive.saveActive(0);
        tap(view(R.id.cl_rank_rush));
        assertEquals("活跃度不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void atTheLimitTheTimeOutDialogNamesTheNextRefresh() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 7 expect 08:00, 8 to 15 expect 16:00, 16 to 23 expect 00:00; at 15:40 the
        // hour is 15, so 16:00.
        String next = hour <= 7 ? "08:00" : hour <= 15 ? "16:00" : "00:00";
        open(2);
        assertEquals("次数将在" + next + "之后刷新", text(R.id.tv_ranking_take_count));
        tap(view(R.id.cl_rank_rush));
        assertTrue(dialogText("RankingTimeOutOldDialog", R.id.tv_ranking_time_out_content).contains(next + "会再次刷新垒楼次数"));
        // At the limit the tap only shows the dialog; no floor is added.
        assertEquals(30, round(2).myCount);
    }

    @Test
    public void aRushCardExplainsItselfWhenThereIsNone() {
        // With no card the server's card query returns null, so the count reads x0 and tapping
        // explains the card.
        round(1).cardId = 0;
        open(1);
        assertEquals("x0", text(R.id.tv_rush_num));
        tap(view(R.id.cl_my_rank_rush));
        assertEquals("用户使用冲刺卡可以随机获得 20~50层楼层", dialogMessage());
    }

    @Test
    public void aRushCardCannotBeUsedInTheLast24Hours() {
        // The card is refused in round 2's last 24 hours and the server still holds it.
        round(2).cardId = 5;
        open(2);
        tap(view(R.id.cl_my_rank_rush));
        assertEquals("场次结束前24小时不可使用冲刺卡", dialogMessage());
        assertEquals(5, round(2).cardId);
    }

    @Test
    public void beforeTheFirstTickTheRushCardAndAFloorSeeTheRemainingTime() {
        // Built without the product name and without open's settling and clock run, so no
        // countdown tick has happened yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingOldActivity.class).putExtra(RankingOldActivity.KEY_ID, 1);
        ranking = Robolectric.buildActivity(RankingOldActivity.class, intent).setup().get();
        waitUntil(() -> text(R.id.tv_rush_num).equals("x1") && text(R.id.tv_ranking_take_count).equals("本轮剩余次数：10/10"));
        assertEquals("", text(R.id.tv_rank_alert_time));
        click(view(R.id.cl_my_rank_rush));
        assertEquals("确定使用冲刺卡吗？", dialogMessage());
        click(view(R.id.cl_rank_rush));
        waitUntil(() -> text(R.id.tv_my_rank_count).equals("13"));
        assertEquals("本轮剩余次数：9/10", text(R.id.tv_ranking_take_count));
        assertEquals("", text(R.id.tv_rank_alert_time));
    }

    @Test
    public void aRushCardAddsTwentyToFiftyFloorsAndShowsTheGain() {
        open(1);
        tap(view(R.id.cl_my_rank_rush));
        assertEquals("确定使用冲刺卡吗？", dialogMessage());
        confirmDialog();
        waitUntil(() -> text(R.id.tv_rush_num).equals("x0"));
        // 12 is round 1's starting count; StubServer adds 20 plus a random 0 to 30.
        int gain = round(1).myCount - 12;
        assertTrue(gain >= 20 && gain <= 50);
        assertEquals(String.valueOf(round(1).myCount), text(R.id.tv_my_rank_count));
        assertEquals("成功冲刺" + gain + "楼", dialogText("RankingRushResultOldDialog", R.id.tv_ranking_rush_result_alert));
    }

    @Test
    public void helpShowsTheCopyTextAndCopiesIt() {
        open(2);
        tap(view(R.id.tv_onclick_help));
        String copy = dialogMessage();
        // The round id passed through AESUtils.encrypt sits between arrows, and confirming must
        // put exactly this text on the clipboard.
        assertTrue(copy.contains("→" + AESUtils.encrypt("2") + "←"));
        assertTrue(copy.endsWith(ConfigManager.getInstance().getFIR_URL()));
        confirmDialog();
        ClipboardManager clipboard = (ClipboardManager) ranking.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(copy, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rulesOpenTheRulesPage() {
        open(1);
        tap(view(R.id.ll_ranking_help));
        // The rules link and the title's right button each open an H5Activity.
        H5Activity rules = next(ranking, H5Activity.class);
        assertEquals("http://www.rankapp.example/static/html/ranking_rule.html",
                shadowOf((WebView) rules.findViewById(R.id.wv_h5)).getLastLoadedUrl());
        tap(view(R.id.tv_title_right));
        next(ranking, H5Activity.class);
    }

    @Test
    public void pullingDownReloadsTheRanking() {
        open(1);
        // The leader's new count on the server is seen only after a pull-down reload.
        round(1).others.get(0).count = 200;
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) view(R.id.sc_rank_body)).autoRefresh();
        run(2000);
        assertEquals("200", text(R.id.tv_first_count));

        // With every round gone the reload is refused, and the refresh indicator must still stop.
        server.data.rounds.clear();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) view(R.id.sc_rank_body)).autoRefresh();
        run(2000);
        assertFalse(((com.scwang.smart.refresh.layout.SmartRefreshLayout) view(R.id.sc_rank_body)).isRefreshing());
    }

    @Test
    public void aMarqueeLineOpensTheExchangeDetail() {
        open(1);
        tap(((ViewGroup) view(R.id.marqueeView)).getChildAt(0));
        next(ranking, ExchangeDetailActivity.class);
    }

    @Test
    public void withoutAnIdItToastsAndCloses() {
        // No KEY_ID extra: the screen toasts that the exchange cannot be found and finishes.
        ranking = Robolectric.buildActivity(RankingOldActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("查询不到您的兑奖信息或商品已下架，您可从\"我的\"->\"兑换记录\"查询哦"));
        assertTrue(ranking.isFinishing());
    }

    @Test
    public void theCountdownEndShowsTheFinishedLookAndReloads() {
        // The round now ends five seconds from now, and status 2 marks it finished on the server
        // before the countdown runs out.
        round(1).endsAt = System.currentTimeMillis() + 5000;
        open(1);
        round(1).status = 2;
        run(5000);
        // At zero the time reads 00:00:00, the bottom bar hides, and the reload claims the reward,
        // which the server records as status 3.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("00:00:00", text(R.id.tv_rank_alert_time));
        assertEquals(View.GONE, view(R.id.rl_bottom_rush).getVisibility());
        assertEquals(3, round(1).status);
    }
}
