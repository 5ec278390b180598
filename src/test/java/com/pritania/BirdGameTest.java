/*
 * Drives the bird game as the seeded user, who starts with 8000 gold and five plays a day. Each
 * test hosts the fragment with frames tied to the looper clock and taps start. It then lets a set
 * time pass and taps the board to stop the bird. Finally it reads the view texts, the last dialog
 * and the server's score. The stop time decides the outcome, so the timing helpers matter: tap
 * waits 600 ms first, while click does not.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.cache.score.SpScore;
import com.lanrotro.utils.SPUtils;
import com.pritania.cache.user.SpUser;
import com.pritania.fragment.GameBirdFragment;
import com.pritania.util.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Date;

import javax.imageio.ImageIO;

public class BirdGameTest extends AppTestCase {

    private static final String PHONE = "13800000001";

    private GameBirdFragment game;

    /** Hosts the game; frames follow the clock, so a stop lands where the time passed puts the bird. */
    private GameBirdFragment open() {
        // While paused, frames run only as the test advances the main looper, so the bird's angle
        // follows the time passed and not wall-clock speed; the base class unpauses after each
        // test.
        ShadowChoreographer.setPaused(true);
        game = host(new GameBirdFragment());
        return game;
    }

    private String text(int id) {
        return ((TextView) game.requireView().findViewById(id)).getText().toString();
    }

    private void start() {
        tap(game.requireView().findViewById(R.id.btn_game_bird_start));
    }

    /** Lets the bird turn for millis, frame by frame, then taps the board to stop it. */
    private void stopAfter(long millis) {
        // The loop steps in 8 ms passes. For example, 1008 takes exactly 126 steps, while 500
        // takes 63 steps, which is 504 ms.
        for (long time = 0; time < millis; time += 8) {
            pass(8);
        }
        // This uses click rather than tap, because tap's 600 ms wait would turn the bird further
        // before the stop.
        click(game.requireView().findViewById(R.id.cy_game_bird));
    }

    @Test
    public void startSpinsTheBirdAndCountsThePlay() throws IOException {
        signIn(PHONE);
        open();
        ImageView bird = game.requireView().findViewById(R.id.iv_game_bird_2);
        // Compares each pixel's alpha with the pixel opposite it through the centre. If all
        // matched, a half-turned bird would look unchanged and the angle checks would prove
        // nothing.
        BufferedImage image = ImageIO.read(game.getResources().openRawResource(shadowOf(bird.getDrawable()).getCreatedFromResId()));
        boolean sameAfterHalfTurn = true;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                sameAfterHalfTurn &= image.getRGB(x, y) >>> 24 == image.getRGB(image.getWidth() - 1 - x, image.getHeight() - 1 - y) >>> 24;
            }
        }
        assertFalse("the bird shows no direction", sameAfterHalfTurn);
        assertEquals("今天剩余次数5次", text(R.id.tv_game_bird_num));
        start();
        assertEquals("停止", text(R.id.btn_game_bird_start));
        assertEquals("今天剩余次数4次", text(R.id.tv_game_bird_num));
        // Ten 25 ms passes make 250 ms after start, by which point the bird is expected at 90
        // degrees, give or take 10.
        for (int i = 0; i < 10; i++) {
            pass(25);
        }
        assertEquals(90, bird.getRotation(), 10);
    }

    @Test
    public void aStopAtTheStartAngleWinsRandomGold() {
        signIn(PHONE);
        open();
        start();
        // At the rate checked above, 1008 ms is about 1008 / 250 × 90 ≈ 363 degrees, close to a
        // full turn back at the start angle.
        stopAfter(1008);
        assertEquals("开始", text(R.id.btn_game_bird_start));
        String message = dialogMessage();
        long gold = Long.parseLong(message.replace("金币", ""));
        assertTrue(gold >= 10 && gold <= 100);
        // The cached score changes only after the server answers, so the test waits. Gold drawn in
        // 10..100 adds to the starting 8000.
        waitUntil(() -> SpScore.getScore() == 8000 + gold);
        assertEquals(8000 + gold, server.user(PHONE).score, 0);
    }

    @Test
    public void aStopElsewhereOnlyEncourages() {
        signIn(PHONE);
        open();
        start();
        stopAfter(500);
        assertEquals("亲,继续努力哈,只要重合就有奖励哦!~", dialogMessage());
        // Gives any reward request time to reach the server before checking that the score is
        // untouched.
        run(300);
        assertEquals(8000, server.user(PHONE).score, 0);
    }

    @Test
    public void tappingTheBoardDoesNothingWhileTheBirdRests() {
        signIn(PHONE);
        open();
        tap(game.requireView().findViewById(R.id.cy_game_bird));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("今天剩余次数5次", text(R.id.tv_game_bird_num));
    }

    @Test
    public void theSixthStartOfTheDayIsRefused() {
        signIn(PHONE);
        open();
        for (int i = 0; i < 5; i++) {
            start();
            stopAfter(500);
        }
        assertEquals("今天剩余次数0次", text(R.id.tv_game_bird_num));
        start();
        assertEquals("今天剩余游戏次数为0，明天再来哦~", dialogMessage());
        assertEquals("开始", text(R.id.btn_game_bird_start));
    }

    @Test
    public void playsAreCountedPerUserAndPerDay() {
        signIn(PHONE);
        String id = SpUser.getUserInfo().getId();
        // A count stored under another date must not be read today, so the first user still sees
        // five.
        SPUtils.put("game_bird_time" + id + "20200101", 5);
        open();
        assertEquals("今天剩余次数5次", text(R.id.tv_game_bird_num));
        // Uses three of the first user's plays today; the second user, with a different id, must
        // still see five.
        SPUtils.put("game_bird_time" + id + DateUtil.format("yyyyMMdd", new Date()), 3);
        signIn("13900000002");
        open();
        assertEquals("今天剩余次数5次", text(R.id.tv_game_bird_num));
    }
}
