/*
 * Plays games through Play and checks the result screen: its texts, the per-league records kept in
 * the setting preferences, the win rule, the retry, finish, back and reset buttons, and the Korean
 * strings. Records are read from keys built from the league tag, such as tryNum_premierLeague and
 * correctAvgPercent_premierLeague. The reset goes through the rewarded ad, which loads on a later
 * turn of the main looper and is used up when shown, so taps on it are followed by Play.idle(0).
 */
package evsatra.soo.soccerlogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    static SharedPreferences setting(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    static AlertDialog resetDialog(GameResultActivity result) {
        // Each tap opens a new dialog, so two taps give two dialogs that are answered separately.
        Play.tap(result, R.string.result_init);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void resultShowsTheGameAndAddsItToTheLeaguesRecord() {
        GameResultActivity result = Play.game(R.id.premierLeague, 17);
        assertEquals("Premier League", Play.text(result, R.id.resultTitle));
        assertEquals("Questions: 20", Play.text(result, R.id.totalText));
        assertEquals("Score: 17", Play.text(result, R.id.totalText2));
        assertEquals("Percent correct: 85 %", Play.text(result, R.id.totalText3));
        assertEquals("Premier League challenge: 1 time", Play.text(result, R.id.totalText4));
        assertEquals("Premier League average percent correct : 85 %", Play.text(result, R.id.totalText5));
        assertEquals(View.VISIBLE, result.findViewById(R.id.gameResultInfo).getVisibility());
        assertEquals(View.INVISIBLE, result.findViewById(R.id.cup).getVisibility());
        // correctAvgPercent holds the sum of the percents, not their average: 17 of 20 gives 85
        // after one game.
        assertEquals(85, setting(result).getInt("correctAvgPercent_premierLeague", 0));
        assertEquals(1, setting(result).getInt("tryNum_premierLeague", 0));
        result.recreate(); // as on rotation: the game is not counted again
        Play.idle(0);
        assertEquals(85, setting(result).getInt("correctAvgPercent_premierLeague", 0));
        assertEquals(1, setting(result).getInt("tryNum_premierLeague", 0));

        GameResultActivity second = Play.game(R.id.premierLeague, 20);
        assertEquals("Premier League challenge: 2 times", Play.text(second, R.id.totalText4));
        // A perfect second game adds 100: 185 over 2 tries is 92.5, shown as 92.
        assertEquals("Premier League average percent correct : 92 %", Play.text(second, R.id.totalText5));
        assertEquals(185, setting(second).getInt("correctAvgPercent_premierLeague", 0));
        assertEquals(2, setting(second).getInt("tryNum_premierLeague", 0));
    }

    @Test
    public void aLeagueIsWonAtAnAverageOfNinetyOverEnoughTries() throws InterruptedException {
        // button, league, tries and sum of percents before this game, right answers, won
        Object[][] cases = {
                {R.id.premierLeague, "premierLeague", 19, 19 * 90, 18, true},
                {R.id.premierLeague, "premierLeague", 18, 18 * 90, 18, false},
                {R.id.premierLeague, "premierLeague", 19, 19 * 89, 18, false},
                {R.id.bundesliga, "bundesliga", 17, 17 * 90, 18, true},
                {R.id.bundesliga, "bundesliga", 16, 16 * 90, 18, false},
        };
        // Worked: 19 tries summing 1710, plus 18 of 20 (90), give 1800 over 20, an average of 90
        // and a win. 18 tries give 90 over 19 and no win, and 19 times 89 plus 90 averages 89.05
        // and fails. For the Bundesliga, 18 of 18 adds 100: 1630 over 18 wins, while 1540 over 17
        // does not.
        for (Object[] c : cases) {
            String league = (String) c[1];
            boolean won = (Boolean) c[5];
            // Seeding the flag opposite to the outcome proves the screen wrote it: a win turns
            // false to true, and a game short of the rule turns a saved true to false.
            setting(Play.menu()).edit().putInt("tryNum_" + league, (Integer) c[2])
                    .putInt("correctAvgPercent_" + league, (Integer) c[3])
                    .putBoolean(league + "_win", !won).commit();
            GameResultActivity result = Play.game((Integer) c[0], (Integer) c[4]);
            assertEquals(won ? View.VISIBLE : View.INVISIBLE, result.findViewById(R.id.gameResultInfo2).getVisibility());
            assertEquals(won ? View.INVISIBLE : View.VISIBLE, result.findViewById(R.id.gameResultInfo).getVisibility());
            assertEquals(won ? View.VISIBLE : View.INVISIBLE, result.findViewById(R.id.cup).getVisibility());
            assertEquals(won, setting(result).getBoolean(league + "_win", !won));
            if (won) {
                // The cup comes through Glide and is polled until loaded; a new menu then shows
                // the league's win logo.
                assertNotNull(Play.loaded(result.findViewById(R.id.cup)));
                int winLogo = league.equals("bundesliga") ? R.drawable.bundesliga_win : R.drawable.premier_league_win;
                assertEquals(winLogo, Play.shownResource(Play.menu().findViewById((Integer) c[0])));
            }
        }
    }

    @Test
    public void retryRestartsTheSameLeagueWithAFreshDraw() {
        ActivityController<GameMain> controller = Play.league(Play.menu(), R.id.laliga);
        GameMain game = controller.get();
        Play.answer(game, false);
        Play.idle(100);
        Play.answer(game, true);
        Play.idle(41_000);
        GameResultActivity result = Play.result(game);
        // Stops the game as it is behind the result screen, so the later restart and resume take
        // the path of a player coming back.
        controller.pause().stop();

        Play.tap(result, R.string.result_retry);
        assertTrue(result.isFinishing());
        controller.restart().resume();
        // Coming back resets score, counter, clock and hearts: the point and the heart from before
        // are gone, and the clock runs again.
        assertEquals(0, game.answerCount);
        assertEquals("1/20", Play.text(game, R.id.numText));
        assertEquals("40", Play.text(game, R.id.timeText));
        assertEquals(View.VISIBLE, game.findViewById(R.id.heart3).getVisibility());
        Play.idle(1000);
        assertEquals("39", Play.text(game, R.id.timeText));

        Set<String> asked = new HashSet<>();
        // All 20 clubs come up once after the restart, the two asked before retry included, and
        // the score climbs from zero to 20.
        for (int q = 0; q < 20; q++) {
            assertTrue(asked.add(Play.shownClub(game)));
            Play.answer(game, true);
            Play.idle(100);
        }
        GameTest.assertResult(game, "laliga", 20, 20);
    }

    @Test
    public void finishAndBackReturnToTheMenu() {
        GameResultActivity result = Play.game(R.id.seria_a, 0);
        Play.tap(result, R.string.result_finish);
        Intent menu = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        // The flags are checked through a mask, so other flags on the intent do not matter.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, menu.getFlags() & flags);

        // Back on the result screen finishes it and starts the menu with the same flags; on the
        // game, only finishing is checked.
        result.onBackPressed();
        assertTrue(result.isFinishing());
        assertEquals(flags, shadowOf(result).getNextStartedActivity().getFlags() & flags);

        GameMain game = Play.league(Play.menu(), R.id.seria_a).get();
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void resetAfterTheRewardedAdClearsTheLeague() {
        GameResultActivity result = Play.game(R.id.seria_a, 10);
        // No leaves the records alone: the try this game added stays, and no toast appears.
        resetDialog(result).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Play.idle(0);
        assertEquals(1, setting(result).getInt("tryNum_seria_a", 0));
        assertEquals(0, ShadowToast.shownToastCount());

        // Reset tapped twice: the first Yes uses the ad up, the second comes before the next one loads.
        AlertDialog first = resetDialog(result);
        AlertDialog second = resetDialog(result);
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Play.idle(0);
        assertTrue(ShadowToast.showedToast("Init completed"));
        assertEquals("A advertisement wasn't loaded yet. Please retry it.", ShadowToast.getTextOfLatestToast());
        // Reset removes the league's keys rather than writing zeros, and the score, percent and
        // challenge lines drop to 0 at once.
        assertFalse(setting(result).contains("tryNum_seria_a"));
        assertFalse(setting(result).contains("correctAvgPercent_seria_a"));
        assertEquals("Score: 0", Play.text(result, R.id.totalText2));
        assertEquals("Percent correct: 0 %", Play.text(result, R.id.totalText3));
        assertEquals("Serie A challenge: 0 time", Play.text(result, R.id.totalText4));
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanTexts() {
        GameResultActivity result = Play.game(R.id.laliga, 17);
        assertTrue(Play.text(result, R.id.totalText).endsWith(": 20 문제"));
        assertTrue(Play.text(result, R.id.totalText2).endsWith(": 17 점"));
        assertTrue(Play.text(result, R.id.gameResultInfo).startsWith("평균 정답율이 90% 이상이면, 라리가 우승 입니다."));
        resetDialog(result).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Play.idle(0);
        // Yes on the first dialog resets the league, and the latest toast is the Korean
        // counterpart of Init completed.
        assertEquals("초기화 되었습니다", ShadowToast.getTextOfLatestToast());
    }
}
