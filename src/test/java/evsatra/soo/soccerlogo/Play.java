package evsatra.soo.soccerlogo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Taps through the app as a user does, starting each screen with the intent the app sent. */
final class Play {
    static final int[] LEAGUE_BUTTONS = {R.id.premierLeague, R.id.laliga, R.id.seria_a, R.id.bundesliga};

    static MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static ActivityController<GameMain> league(MainActivity menu, int button) {
        menu.findViewById(button).performClick();
        return Robolectric.buildActivity(GameMain.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    static GameResultActivity result(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(GameResultActivity.class, intent).setup().get();
    }

    /** Answers `right` questions right, then lets the clock run out; returns the result screen. */
    static GameResultActivity game(int button, int right) {
        GameMain game = league(menu(), button).get();
        for (int i = 0; i < right; i++) {
            answer(game, true);
            idle(100);
        }
        idle(41_000);
        return result(game);
    }

    /** Taps the view that shows the given string, as the result screen's buttons have no id. */
    static void tap(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The name that res/values pairs with the logo on screen, by the league's Club arrays. */
    static String shownClub(GameMain game) {
        Club club = new Club();
        int[][] logos = {club.premierLeague_ImageId, club.laliga_ImageId, club.seriaA_ImageId, club.bundesliga_ImageId};
        int[] names = {R.array.premier_league, R.array.laliga_league, R.array.seriaA_league, R.array.bundesliga_league};
        for (int l = 0; l < logos.length; l++) {
            for (int i = 0; i < logos[l].length; i++) {
                if (logos[l][i] == game.problemResourceID) {
                    return game.getResources().getStringArray(names[l])[i];
                }
            }
        }
        throw new AssertionError("no club has the logo shown");
    }

    static Button[] buttons(GameMain game) {
        return new Button[] {game.findViewById(R.id.button1), game.findViewById(R.id.button2),
                game.findViewById(R.id.button3), game.findViewById(R.id.button4)};
    }

    /** Taps the button with the shown club's name, or else another one; returns the button tapped. */
    static Button answer(GameMain game, boolean right) {
        String club = shownClub(game);
        Button tapped = Arrays.stream(buttons(game))
                .filter(b -> b.getText().toString().equals(club) == right).findFirst().get();
        tapped.performClick();
        return tapped;
    }

    /** Glide loads on its own threads and hands the image to the main looper. */
    static Drawable loaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }
}
