/*
 * Drives the game screen under Robolectric to check what one answer does, how the clock and the
 * hearts end a game, and that memory callbacks empty Glide's bitmap pool. Each test taps a league
 * on a new menu, builds the game from the intent the menu sent, and moves virtual time with
 * Play.idle so delayed steps run at once. The end of a game is seen through the result intent that
 * assertResult reads; the result screen itself is not built here.
 */
package evsatra.soo.soccerlogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Throws ClassCastException unless the background is a plain ColorDrawable, so any other kind
     * of background fails every color check.
     */
    static int color(Button button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    static int mark(GameMain game) {
        ImageView ox = game.findViewById(R.id.oxImage);
        assertEquals(View.VISIBLE, ox.getVisibility());
        return Play.shownResource(ox);
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call checks a new start; the
     * -1 defaults make a missing extra fail.
     */
    static void assertResult(GameMain game, String league, int questions, int score) {
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(league, result.getStringExtra("leagueInfo"));
        assertEquals(questions, result.getIntExtra("problemNum", -1));
        assertEquals(score, result.getIntExtra("answerCount", -1));
    }

    @Test
    public void rightAndWrongAnswersScoreMarkSoundAndMoveOn() {
        MainActivity menu = Play.menu();
        // The answers are checked on the menu's pool, so the game plays its sounds through that
        // pool.
        ShadowSoundPool sounds = shadowOf(menu.soundPool);
        GameMain game = Play.league(menu, R.id.premierLeague).get();

        Button right = Play.answer(game, true);
        assertEquals(1, game.answerCount);
        assertEquals(R.drawable.ok, mark(game));
        assertTrue(sounds.wasResourcePlayed(R.raw.good));
        assertFalse(sounds.wasResourcePlayed(R.raw.no));
        assertEquals(Color.parseColor("#028FC3"), color(right));
        // 100 ms is enough for the game to hide the mark, grey the buttons and show the next
        // question.
        Play.idle(100);
        assertEquals("2/20", Play.text(game, R.id.numText));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.oxImage).getVisibility());
        for (Button b : Play.buttons(game)) {
            assertEquals(Color.parseColor("#DADADA"), color(b));
        }

        String club = Play.shownClub(game);
        Play.answer(game, false);
        assertEquals(1, game.answerCount);
        assertEquals(R.drawable.no, mark(game));
        assertTrue(sounds.wasResourcePlayed(R.raw.no));
        assertEquals(View.VISIBLE, game.findViewById(R.id.heart2).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.heart3).getVisibility());
        // Only the button with the right name turns blue; the tapped wrong one does not, so the
        // player is shown the answer.
        for (Button b : Play.buttons(game)) {
            assertEquals(b.getText().toString().equals(club), color(b) == Color.parseColor("#028FC3"));
        }
        Play.idle(100);
        assertEquals("3/20", Play.text(game, R.id.numText));
    }

    @Test
    public void clockTicksOnlyWhileInFrontAndEndsTheGameAfterZero() {
        ActivityController<GameMain> controller = Play.league(Play.menu(), R.id.laliga);
        GameMain game = controller.get();
        Play.idle(1000);
        assertEquals("39", Play.text(game, R.id.timeText));

        controller.pause();
        Play.idle(10_000);
        assertEquals("39", Play.text(game, R.id.timeText));
        controller.resume();
        Play.idle(1000);
        assertEquals("38", Play.text(game, R.id.timeText));

        Play.answer(game, true);
        // 38 seconds bring 38 down to 0, yet the result opens only on the next tick, so the last
        // second is played in full.
        Play.idle(38_000);
        assertEquals("0", Play.text(game, R.id.timeText));
        assertNull(shadowOf(game).getNextStartedActivity());
        Play.idle(1000);
        assertResult(game, "laliga", 20, 1);
    }

    @Test
    public void losingTheThirdHeartEndsTheGame() {
        GameMain game = Play.league(Play.menu(), R.id.bundesliga).get();
        Play.answer(game, true);
        // Each round waits out the 100 ms step, and the first two losses must leave the game
        // running.
        for (int i = 0; i < 3; i++) {
            Play.idle(100);
            assertNull(shadowOf(game).getNextStartedActivity());
            Play.answer(game, false);
        }
        assertEquals(View.INVISIBLE, game.findViewById(R.id.heart).getVisibility());
        assertResult(game, "bundesliga", 18, 1);
        Play.idle(100);
        // The counter stays at 4/18 after the third loss on question 4: a game that has ended does
        // not move on.
        assertEquals("4/18", Play.text(game, R.id.numText));

        // The last heart lost on the last question opens the result screen once.
        GameMain last = Play.league(Play.menu(), R.id.bundesliga).get();
        for (int q = 0; q < 18; q++) {
            // Questions 1 to 15 are right and 16 to 18 wrong, so the third heart goes on question
            // 18 and one tap meets both end conditions.
            Play.answer(last, q < 15);
            Play.idle(100);
        }
        assertResult(last, "bundesliga", 18, 15);
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void lowAndTrimmedMemoryEmptyGlidesPool() {
        MainActivity menu = Play.menu();
        GameMain game = Play.league(menu, R.id.seria_a).get();
        BitmapPool pool = Glide.get(menu).getBitmapPool();
        Runnable[] releases = {menu::onLowMemory, game::onLowMemory,
                () -> menu.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE),
                () -> game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)};
        for (Runnable release : releases) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            pool.put(bitmap);
            release.run();
            // Glide's pool gives a new bitmap when it holds no match, so a different bitmap shows
            // the callback emptied the pool.
            assertNotEquals(bitmap, pool.get(8, 8, Bitmap.Config.ARGB_8888));
        }
    }
}
