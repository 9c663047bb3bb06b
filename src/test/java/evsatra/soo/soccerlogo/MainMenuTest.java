/*
 * Checks the menu and the start of each league: which logo each league button shows with and
 * without a saved win, that the logo fits inside its button, and that a menu made again by
 * recreate still starts games. The longest test plays every league to the end with right answers,
 * checking the four choices at each question and that no club comes twice.
 */
package evsatra.soo.soccerlogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void menuShowsPlainLogosThenTheSavedWin() {
        MainActivity menu = Play.menu();
        int[] plain = {R.drawable.premier_league, R.drawable.laliga, R.drawable.seria_a, R.drawable.bundesliga};
        for (int i = 0; i < plain.length; i++) {
            assertEquals(plain[i], Play.shownResource(menu.findViewById(Play.LEAGUE_BUTTONS[i])));
            assertWholeLogoShown(menu.findViewById(Play.LEAGUE_BUTTONS[i]));
        }

        // commit writes the flag at once, so the next menu reads it when it is created.
        menu.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("seria_a_win", true).commit();
        MainActivity again = Play.menu();
        assertEquals(R.drawable.seria_a_win, Play.shownResource(again.findViewById(R.id.seria_a)));
        assertEquals(R.drawable.laliga, Play.shownResource(again.findViewById(R.id.laliga)));
        assertWholeLogoShown(again.findViewById(R.id.seria_a));

        // Rotated, the menu is made again in the same process, and its new sound pool plays.
        again.recreate();
        // idle(0) lets the recreation run; the new instance is then read from the static
        // MainActivity.mContext.
        Play.idle(0);
        MainActivity rotated = (MainActivity) MainActivity.mContext;
        assertEquals(R.drawable.seria_a_win, Play.shownResource(rotated.findViewById(R.id.seria_a)));
        Play.answer(Play.league(rotated, R.id.laliga).get(), true);
    }

    /** The logo, drawn through the button's image matrix, lies inside the button less its padding. */
    private static void assertWholeLogoShown(ImageButton button) {
        RectF logo = new RectF(button.getDrawable().getBounds());
        button.getImageMatrix().mapRect(logo);
        // The content area is the size less padding: 200 by 100 with 10 on each side gives 180 by
        // 80. The mapped logo must lie within it, give or take half a pixel of rounding.
        float width = button.getWidth() - button.getPaddingLeft() - button.getPaddingRight();
        float height = button.getHeight() - button.getPaddingTop() - button.getPaddingBottom();
        // width() > 0 fails an empty logo, which would otherwise pass the bounds test.
        assertTrue(logo + " outside " + width + "x" + height, logo.width() > 0
                && logo.left >= -0.5f && logo.top >= -0.5f && logo.right <= width + 0.5f && logo.bottom <= height + 0.5f);
    }

    @Test
    public void eachLeagueAsksEachOfItsClubsOnceWithFourOfItsNames() throws InterruptedException {
        // tags, names and clubs are indexed by league in the order of Play.LEAGUE_BUTTONS. One
        // menu serves all four games because each built game takes its intent off the queue.
        String[] tags = {"premierLeague", "laliga", "seria_a", "bundesliga"};
        int[] names = {R.array.premier_league, R.array.laliga_league, R.array.seriaA_league, R.array.bundesliga_league};
        int[] clubs = {20, 20, 20, 18};
        MainActivity menu = Play.menu();
        for (int l = 0; l < tags.length; l++) {
            GameMain game = Play.league(menu, Play.LEAGUE_BUTTONS[l]).get();
            assertEquals(tags[l], game.getIntent().getStringExtra("leagueInfo"));
            assertEquals("1/" + clubs[l], Play.text(game, R.id.numText));
            assertEquals("40", Play.text(game, R.id.timeText));
            assertEquals(View.VISIBLE, game.findViewById(R.id.heart3).getVisibility());
            assertEquals(View.INVISIBLE, game.findViewById(R.id.heart4).getVisibility());
            assertNotNull(Play.loaded(game.findViewById(R.id.flagImage)));
            assertNotNull(Play.loaded(game.findViewById(R.id.bgImage)));

            Set<String> league = new HashSet<>(Arrays.asList(game.getResources().getStringArray(names[l])));
            Set<String> asked = new HashSet<>();
            // asked.add fails on a repeat, and with as many questions as clubs each club is asked
            // exactly once.
            for (int q = 0; q < clubs[l]; q++) {
                Set<String> shown = new HashSet<>();
                for (Button b : Play.buttons(game)) {
                    shown.add(b.getText().toString());
                }
                assertEquals(4, shown.size());
                assertTrue(league.containsAll(shown));
                String club = Play.shownClub(game);
                assertTrue(shown.contains(club));
                assertTrue(asked.add(club));
                Play.answer(game, true);
                Play.idle(100);
            }
            // All right answers make the score equal the club count, and the game ends after its
            // last question without waiting for the clock.
            GameTest.assertResult(game, tags[l], clubs[l], clubs[l]);
        }
    }
}
