package com.pritania.common;

import android.app.Activity;

import com.lanrotro.cache.score.SpScore;
import com.pritania.model.ScoreModel;

import java.util.Random;

public class ScoreManager {

    private static final ScoreManager instance = new ScoreManager();

    private final Random random = new Random();

    public static ScoreManager getInstance() {
        return instance;
    }

    /**
     * The user's gold as the server last answered it.
     */
    public double getScore() {
        return SpScore.getScore();
    }

    /**
     * Adds a random 10 to 100 gold on the server and returns it at once; the score label follows
     * when the server answers.
     */
    public double addRandomScore(Activity activity) {
        double score = 10 + random.nextInt(91);
        ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, null);
        return score;
    }
}
