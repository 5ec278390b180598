/*
 * Exercises the main board as the seeded user, who starts with 8000 gold and 80 active. The car's
 * cell is saved in SPUtils under car_position; GO moves it one cell, spends a daily use and
 * credits the new cell. The two exchange buttons trade gold and active at rates set by the current
 * totals. Tests seed the cell and cache before building the activity, act through taps, and then
 * compare views, the last dialog or toast, and the server's user record.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.lanrotro.utils.SPUtils;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.cache.car.SpCar;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

public class CarBoardTest extends AppTestCase {

    private static final String PHONE = "13800000001";

    private MainActivity board;

    private MainActivity open(int position) {
        // The cell is set before building, so the activity starts with the car at this cell.
        SPUtils.put("car_position", position);
        board = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first frames lay out the board before margins and backgrounds are read.
        pass(100);
        return board;
    }

    private View view(int id) {
        return board.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int background(int id) {
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    private int image(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps GO and lets the car arrive and, short of the last cell, its active animation run. */
    private void go() {
        // tap waits past the 500 ms fast-click window so GO is not dropped as a repeat; run(1100)
        // lets the move finish while the server answers.
        tap(view(R.id.iv_free_go));
        run(1100);
        // After the move, the saved cell is the new one. Cell 29 is the last, where the money box
        // opens instead of the active animation, so the wait is skipped there.
        if ((int) SPUtils.get("car_position", 0) < 29) {
            waitUntil(() -> view(R.id.svga_free_active).getVisibility() == View.VISIBLE);
            pass(16);
            View dim = view(R.id.v_free_bg);
            assertEquals("the dimmed background covers the page", ((View) dim.getParent()).getHeight(), dim.getHeight());
            // Lets the active animation play out.
            run(4500);
        }
        // Waits until the server has stopped answering, so the totals on screen and on the server
        // agree.
        settle();
    }

    @Test
    public void opensWithServerTotalsTheCarAtItsSavedCellAndPassedCellsMarked() {
        signIn(PHONE);
        open(12);
        assertEquals("8000", text(R.id.tv_score));
        assertEquals("80", text(R.id.tv_active));
        assertEquals("80", text(R.id.tv_active_cat));
        ConstraintLayout.LayoutParams car = (ConstraintLayout.LayoutParams) view(R.id.iv_free_car_to).getLayoutParams();
        // At cell 12 the car sits at left margin 55 and top margin 150 + 4 × 45 = 330.
        assertEquals(55, car.leftMargin);
        assertEquals(150 + 4 * 45, car.topMargin);
        // Passed cells show the finish image and later ones keep their own. The first doubled
        // marker is grayed as passed, while the second is not.
        assertEquals(R.mipmap.ic_free_finish, background(R.id.iv_free_two_6));
        assertEquals(R.mipmap.ic_free_three, background(R.id.iv_free_three_1));
        assertEquals(R.mipmap.ic_free_double_active_gray, background(R.id.iv_free_double_active1));
        assertEquals(R.mipmap.ic_free_double_active, background(R.id.iv_free_double_active2));
        assertEquals(View.VISIBLE, view(R.id.iv_free_car_down).getVisibility());
        // The three direction arrows must each use a different image.
        assertEquals(3, new HashSet<>(Arrays.asList(image(R.id.iv_free_car_left), image(R.id.iv_free_car_down), image(R.id.iv_free_car_right))).size());
    }

    @Test
    public void goSignedOutOpensSignInAndMovesNothing() {
        open(3);
        tap(view(R.id.iv_free_go));
        next(board, LoginActivity.class);
        // Signed out, GO opens sign-in and leaves both the cell and the day's uses unchanged.
        assertEquals(3, SPUtils.get("car_position", 0));
        assertEquals(SpCar.DAY_TIMES, SpCar.getCarTimes());
    }

    @Test
    public void goMovesOneCellSavesItDeductsAUseAndCreditsTheDoubledCell() {
        signIn(PHONE);
        open(9);
        go();
        assertEquals(10, SPUtils.get("car_position", 0));
        assertEquals(SpCar.DAY_TIMES - 1, SpCar.getCarTimes());
        // Reaching cell 10 credits 3 active doubled: 80 + 2 × 3 = 86, both on the server and in
        // the text.
        assertEquals(80 + 2 * 3, server.user(PHONE).active);
        assertEquals("86", text(R.id.tv_active));
        assertEquals(R.mipmap.ic_free_finish, background(R.id.iv_free_two_4));
        assertEquals(R.mipmap.ic_free_double_active_gray, background(R.id.iv_free_double_active1));
    }

    @Test
    public void goWithNoUsesLeftToastsAndStays() {
        signIn(PHONE);
        // Spends every daily use before the board opens.
        for (int i = 0; i < SpCar.DAY_TIMES; i++) {
            SpCar.reduceTimes();
        }
        open(5);
        tap(view(R.id.iv_free_go));
        assertEquals("今天次数用完了哦，明天再来吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(5, SPUtils.get("car_position", 0));
    }

    /**
     * From cell 29, GO wraps to cell 1 on a fresh board. Cell 1 is marked finished, cell 2 and the
     * last cell show their own images again, the third doubled marker is live again, and 80 + 1 =
     * 81 active is credited.
     */
    @Test
    public void theThirtiethStepStartsAFreshBoardAtTheFirstCell() {
        signIn(PHONE);
        open(29);
        assertEquals(R.mipmap.ic_free_finish, background(R.id.iv_free_five_5));
        go();
        assertEquals(1, SPUtils.get("car_position", 0));
        assertEquals(R.mipmap.ic_free_finish, background(R.id.iv_free_one_1));
        assertEquals(R.mipmap.ic_free_one, background(R.id.iv_free_one_2));
        assertEquals(R.mipmap.ic_free_five, background(R.id.iv_free_five_5));
        assertEquals(R.mipmap.ic_free_double_active, background(R.id.iv_free_double_active3));
        assertEquals(81, server.user(PHONE).active);
    }

    /**
     * Moving from cell 28 to the last cell credits no active. The money box instead gives 10..100
     * gold, shown whole in the dialog, and the score text matches the server.
     */
    @Test
    public void arrivingAtTheLastCellOpensTheMoneyBox() {
        signIn(PHONE);
        open(28);
        go();
        assertEquals(80, server.user(PHONE).active);
        double gold = server.user(PHONE).score - 8000;
        assertTrue(gold >= 10 && gold <= 100);
        assertEquals((long) gold + "金币", dialogMessage());
        assertEquals(String.valueOf((long) server.user(PHONE).score), text(R.id.tv_score));
    }

    @Test
    public void goldForActiveConfirmsAndShowsTheServersTotals() {
        signIn(PHONE);
        open(0);
        tap(view(R.id.tv_score_exchange_active));
        // At 80 active the price is 1500 gold for 10 active, so confirming leaves 8000 − 1500 =
        // 6500 gold and 80 + 10 = 90 active.
        assertEquals("确定使用1500金币兑换10活跃吗", dialogMessage());
        confirmDialog();
        waitUntil(() -> text(R.id.tv_active).equals("90"));
        assertEquals("6500", text(R.id.tv_score));
        assertEquals("10活跃度", dialogMessage());
    }

    @Test
    public void goldForActiveIsRecheckedOnConfirm() {
        signIn(PHONE);
        open(0);
        tap(view(R.id.tv_score_exchange_active));
        // Drops cached gold below the price after the dialog opens. Confirm must check again,
        // refuse with a toast and leave the server at 8000.
        SpScore.saveScore(1499);
        confirmDialog();
        assertEquals("金币达到1500后才可兑换成活跃度", ShadowToast.getTextOfLatestToast());
        assertEquals(8000, server.user(PHONE).score, 0);
    }

    @Test
    public void goldForActiveCostsMoreAsActiveGrowsAndIsRefusedBelowIt() {
        signIn(PHONE);
        open(0);
        SpScore.saveScore(999);
        // Each pair is an active total and the gold it then needs: 1000 below 70, 1500 from 70,
        // 2000 from 120, 2500 from 170 and 3000 from 220. Each bound is tested on both sides, and
        // with 999 gold every tier is refused with its own price.
        int[][] tiers = {{69, 1000}, {70, 1500}, {119, 1500}, {120, 2000}, {169, 2000}, {170, 2500}, {219, 2500}, {220, 3000}};
        for (int[] tier : tiers) {
            SpActive.saveActive(tier[0]);
            tap(view(R.id.tv_score_exchange_active));
            assertEquals("金币达到" + tier[1] + "后才可兑换成活跃", dialogMessage());
        }
    }

    @Test
    public void activeForGoldConfirmsAndShowsTheServersTotals() {
        signIn(PHONE);
        open(0);
        tap(view(R.id.tv_active_exchange_score));
        // At 8000 gold, 15 active buys 1000 gold: the result is 8000 + 1000 = 9000 gold and 80 −
        // 15 = 65 active.
        assertEquals("确定使用15活跃度兑换1000金币吗", dialogMessage());
        confirmDialog();
        waitUntil(() -> text(R.id.tv_score).equals("9000"));
        assertEquals("65", text(R.id.tv_active));
        assertEquals("1000金币", dialogMessage());
    }

    @Test
    public void activeForGoldNeedsMoreAsScoreGrowsAndIsRefusedBelowIt() {
        signIn(PHONE);
        open(0);
        SpActive.saveActive(9);
        // Each pair is a gold total and the active it then needs: 10 below 7000, 15 from 7000, 30
        // from 8500 and 50 from 9500. With 9 active every tier is refused.
        int[][] tiers = {{6999, 10}, {7000, 15}, {8499, 15}, {8500, 30}, {9499, 30}, {9500, 50}};
        for (int[] tier : tiers) {
            SpScore.saveScore(tier[0]);
            tap(view(R.id.tv_active_exchange_score));
            assertEquals("活跃度达到" + tier[1] + "后才可兑换成金币", dialogMessage());
        }
    }

    @Test
    public void markersAndTheMoneyBoxToggleTheirTipsAndOtherTapsHideThem() {
        // Runs signed out. Each marker tap toggles its own tip; the money box hides tip 2 and
        // shows tip 4, and the draw button hides tip 4.
        open(0);
        tap(view(R.id.iv_free_double_active1));
        assertEquals(View.VISIBLE, view(R.id.tv_show_active_tip1).getVisibility());
        tap(view(R.id.iv_free_double_active1));
        assertEquals(View.GONE, view(R.id.tv_show_active_tip1).getVisibility());
        tap(view(R.id.iv_free_double_active2));
        tap(view(R.id.cl_free_money));
        assertEquals(View.GONE, view(R.id.tv_show_active_tip2).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_show_active_tip4).getVisibility());
        tap(view(R.id.iv_free_go_choujiang));
        assertEquals(View.GONE, view(R.id.tv_show_active_tip4).getVisibility());
    }

    @Test
    public void drawButtonOpensTheSnapUpPage() {
        open(0);
        tap(view(R.id.iv_free_go_choujiang));
        next(board, MiaoshaActivity.class);
    }

    @Test
    public void theGoldBallShowsOnlyWithAdsOn() {
        // OPEN_AD is static, so the finally block restores it before the second open and the later
        // tests.
        AdConfig.OPEN_AD = true;
        try {
            open(0);
            assertEquals(View.VISIBLE, view(R.id.ll_refresh_ball).getVisibility());
            assertTrue(view(R.id.ll_refresh_ball).getAnimation() != null);
        } finally {
            AdConfig.OPEN_AD = false;
        }
        open(0);
        // With ads off, the ball keeps its place in the layout but is not drawn.
        assertEquals(View.INVISIBLE, view(R.id.ll_refresh_ball).getVisibility());
    }
}
