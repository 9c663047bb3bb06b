/*
 * Shows the result of one finished quiz game for a league and adds it to that league's saved
 * totals. onCreate reads the league and scores from the launching Intent and loads the league's
 * stored sum of percentages, try count and win flag from the "setting" preferences through
 * loadResult. It then adds this game, decides whether the cup is won, fills the text views and
 * writes the totals back with saveResult. The totals are saved again on pause, destroy, back,
 * retry and finish, each time from whatever the fields hold then. A reset starts from onInit's
 * dialog and runs only once the user earns the reward of a rewarded ad: it removes the league's
 * keys, reloads the default values and redraws zeros with resultUiUpdate.
 */
package evsatra.soo.soccerlogo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class GameResultActivity extends AppCompatActivity {


    /**
     * Banner view from the layout; it gets one ad request in onCreate and has no listener, so this
     * class never learns whether that ad loaded.
     */
    private AdView mAdView;
    /**
     * Rewarded ad that gates the data reset in DialogListener; after each shown ad closes, this
     * field is replaced by a fresh one from createAndLoadRewardedAd, so it may point at an ad that
     * is still loading.
     */
    private RewardedAd rewardedAd;

    /**
     * Summary rows: total questions, correct answers, this game's percentage, the league's try
     * count and its average percentage. onCreate appends to the first three and sets the last two,
     * while resultUiUpdate overwrites all five.
     */
    TextView textView1, textView2, textView3, textView4, textView5;
    /**
     * resultInfo carries the hint on how to win and resultInfo2 the congratulation; each league
     * branch in onCreate shows one of them and hides the other.
     */
    TextView resultTitle, resultInfo, resultInfo2;
    /**
     * Cup image, kept hidden unless the current league's win condition holds.
     */
    ImageView cup_Medal;

    /**
     * Despite the names, these hold the running sum of every game's percentage for each league,
     * not an average; dividing one by the matching try count gives the average. Example: games of
     * 80, 90 and 100 percent leave 270 here with a try count of 3.
     */
    int correctAvgPercent_laliga;
    int correctAvgPercent_premierLeague;
    int correctAvgPercent_seria_a;
    int correctAvgPercent_bundesliga;

    int correctAvgPercent_world;
    /**
     * Integer average percentage for the current league including this game; it is shown in
     * textView5 and tested against 90 for the cup.
     */
    int correctLocalAvgPercent;
    /**
     * This game's rounded percentage; it starts at 0 on every new activity instance, so after
     * onCreate it holds only this game's value.
     */
    int correctPercent;

    /**
     * Number of games counted for each league, loaded from and saved to preferences together with
     * the matching sum.
     */
    int tryNum_laliga;
    int tryNum_bundesliga;
    int tryNum_premierLeague;
    int tryNum_seria_a;
    int tryNum_world;
    /**
     * Copy of the current league's try count, used for the win threshold and for the textView4
     * text.
     */
    int tryNum;

    /**
     * Question count and correct-answer count of the game just played, taken from the Intent
     * extras.
     */
    int result_problemNum;
    int result_answerCount;
    /**
     * leagueInfo selects the branch in every switch and the preference keys; the other four are
     * display strings that onCreate fills and resultUiUpdate reuses.
     */
    String leagueInfo, title, titleFlag, trying, avgPercentCorrect;


    /**
     * Builds a new rewarded ad, starts its load and returns it at once, before the load completes;
     * both callbacks only log. It is used to replace an ad after it has been shown.
     */
    public RewardedAd createAndLoadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(this,"ca-app-pub-0000000000000000/0000000000");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                Log.d("TAG", "#### createAndLoadRewardedAd ");

            }
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                Log.d("TAG", "#### errorCode." + errorCode);
            }
        };
        // The load is asynchronous, and the returned ad can be shown only once it completes, which
        // DialogListener checks with isLoaded.
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;



    }


    /**
     * Redraws the five summary rows with zero values after a reset, keeping only the real question
     * total. It reads title, titleFlag, trying and avgPercentCorrect, which are set at the end of
     * onCreate, so it must not run before onCreate has finished.
     */
    public void resultUiUpdate(){
        // MainActivity.language picks the Korean wording when it equals "ko" and the English
        // wording for any other value; every language check in this class follows that rule.
        if (MainActivity.language.equals("ko"))
            textView1.setText(getString(R.string.game_TotalQuiz)+ ": " + result_problemNum+ " 문제");
        else
            textView1.setText(getString(R.string.game_TotalQuiz)+ ": " + result_problemNum+ " questions");

        if (MainActivity.language.equals("ko"))
            textView2.setText(getString(R.string.game_CorrectAnswer) + ": " + "0 점");
        else
            textView2.setText(getString(R.string.game_CorrectAnswer)+ ": " + "0");
        textView3.setText(getString(R.string.game_PercentCorrect)+ ": " + "0 %");
        textView4.setText(title + " " + titleFlag+ ": "+ "0 "+ trying);
        textView5.setText(title + " "+ avgPercentCorrect +":  0%");

    }

    /**
     * Click handler that asks for confirmation before wiping the current league's saved data. The
     * title names the league from leagueInfo, with a generic title for any other value, and the
     * message warns that an ad comes first. Nothing is deleted here; the work happens in
     * DialogListener after the ad's reward.
     */
    public void onInit(View v) {

        // 1. 광고 먼저 보기 --> 앱 초기화 됨
        // 2. '데이터 초기화가 되었습니다' --> 완료

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);

        if (MainActivity.language.equals("ko")){

            if (leagueInfo.equals("premierLeague"))
                builder.setTitle("프리미어 리그 초기화");
            else if (leagueInfo.equals("laliga"))
                builder.setTitle("라리가 데이터 초기화");
            else if (leagueInfo.equals("seria_a"))
                builder.setTitle("세리아 A 데이터 초기화");
            else if (leagueInfo.equals("bundesliga"))
                builder.setTitle("분데스리가 데이터 초기화");
            else
                builder.setTitle("리그 데이터 초기화");

            builder.setMessage("데이터를 초기화 하시겠습니까? \n(광고 후 초기화 됨)");
        }else {

            if (leagueInfo.equals("premierLeague"))
                builder.setTitle("Premier League data init");
            else if (leagueInfo.equals("laliga"))
                builder.setTitle("Laliga data init");
            else if (leagueInfo.equals("seria_a"))
                builder.setTitle("Seria A data init");
            else if (leagueInfo.equals("bundesliga"))
                builder.setTitle("Bundesliga data init");
            else
                builder.setTitle("League data init");

            builder.setMessage("Will you delete data? \n(After advertisement , the initialize will be completed)");

        }
        // One listener serves both buttons but acts only on the positive one, so pressing No just
        // closes the dialog.
        DialogListener d = new DialogListener();

        builder.setPositiveButton("Yes", d);
        builder.setNegativeButton("No", d);

        builder.show();


    }


    /**
     * Saving on pause keeps the totals even if the process is later killed without onDestroy;
     * writing the same values again is harmless because saveResult only overwrites keys.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveResult();
    }
    @Override
    protected void onDestroy() {
        // Saves once more on destroy; the values match those saved on pause unless a reset or
        // another change happened in between.
        super.onDestroy();
        Log.d("test", "#### Result onDestroy");

        saveResult();
    }

    /**
     * Sets up the screen and ads, then records the game: it reads the league and scores, loads the
     * league totals, adds this game, decides the cup, fills the views and saves. Every step after
     * loadResult depends on leagueInfo: a switch on a null leagueInfo throws a
     * NullPointerException, and a string other than the four league names leaves title null and
     * tryNum at 0.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep the screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // fullscreen
        // Window features have to be requested before setContentView, which is why this call comes
        // before the layout is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_result);

        // Starts the ads SDK with an empty completion callback, so the ad loads below do not wait
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });





        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // First rewarded ad for the reset; its load callbacks do nothing, and DialogListener
        // checks isLoaded before showing it.
        rewardedAd = new RewardedAd(this,"ca-app-pub-0000000000000000/0000000000");

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.

            }
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

        resultTitle = findViewById(R.id.resultTitle);
        textView1 = findViewById(R.id.totalText);
        textView2 = findViewById(R.id.totalText2);
        textView3 = findViewById(R.id.totalText3);
        textView4 = findViewById(R.id.totalText4);
        textView5 = findViewById(R.id.totalText5);
        resultInfo = findViewById(R.id.gameResultInfo);
        resultInfo2 = findViewById(R.id.gameResultInfo2);
        // The congratulation line and the cup stay hidden until a league branch below finds a win.
        resultInfo2.setVisibility(View.INVISIBLE);
        cup_Medal = findViewById(R.id.cup);
        cup_Medal.setVisibility(View.INVISIBLE);

        // 결과 보여주는 text 애니메이션 처리 (marquee)
        resultInfo.setSingleLine();
        // A repeat limit of -1 makes the marquee scroll forever, and a TextView runs its marquee
        // only while selected, hence the setSelected(true) call.
        resultInfo.setMarqueeRepeatLimit(-1);
        resultInfo.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        resultInfo.setSelected(true);

        // Same endless marquee setup for the congratulation line.
        resultInfo2.setSingleLine();
        resultInfo2.setMarqueeRepeatLimit(-1);
        resultInfo2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        resultInfo2.setSelected(true);

        ImageView rbg = findViewById(R.id.resultbgImage);
        Glide.with(this).load(R.drawable.bg10).into(rbg);


        //get data from the intent
        Intent intent = getIntent();
        // leagueInfo has no default, while problemNum falls back to 20 and answerCount to 0 when
        // those extras are absent.
        leagueInfo = intent.getStringExtra("leagueInfo");
        result_problemNum = intent.getIntExtra("problemNum", 20);
        result_answerCount = intent.getIntExtra("answerCount", 0);

        // Loads only the chosen league's sum, try count and win flag; the other leagues' fields
        // stay 0 and are never written from here, because saveResult writes only the chosen
        // league.
        loadResult(leagueInfo);

        if (MainActivity.language.equals("ko")){
            // append adds after whatever text the view already holds from the layout, so the label
            // stays in front of the number.
            textView1.append(": " + result_problemNum + " 문제");
            textView2.append(": " + result_answerCount + " 점");
        }else {
            textView1.append(": " + result_problemNum);
            textView2.append(": " + result_answerCount);
        }


        // The cast forces float division, so 17 of 20 gives 0.85 × 100 = 85.0, rounded to 85, and
        // 13 of 20 gives 65. A problem count of 0 gives Infinity or NaN instead of an exception,
        // which Math.round turns into Integer.MAX_VALUE or 0.
        float correctPercentFloat = (float) result_answerCount/result_problemNum *100;
        // correctPercent is still 0 on a fresh instance, so this sum just stores the rounded
        // value.
        correctPercent = correctPercent + Math.round(correctPercentFloat);
        textView3.append(": " + correctPercent+ " %");

        // A screen made again (after a rotation) reads back totals that already hold this game, so
        // its try and percentage are taken out before the switch below counts them. After a reset
        // the totals no longer hold it.
        if (savedInstanceState != null) {
            switch (leagueInfo) {
                case "premierLeague":
                    if (tryNum_premierLeague > 0) { tryNum_premierLeague -= 1; correctAvgPercent_premierLeague -= correctPercent; }
                    break;
                case "laliga":
                    if (tryNum_laliga > 0) { tryNum_laliga -= 1; correctAvgPercent_laliga -= correctPercent; }
                    break;
                case "seria_a":
                    if (tryNum_seria_a > 0) { tryNum_seria_a -= 1; correctAvgPercent_seria_a -= correctPercent; }
                    break;
                case "bundesliga":
                    if (tryNum_bundesliga > 0) { tryNum_bundesliga -= 1; correctAvgPercent_bundesliga -= correctPercent; }
                    break;
            }
        }

        // Each league branch follows the same steps: count the try, average the stored sum with
        // this game by integer division, then add this game to the sum. Example: a sum of 170 over
        // 2 tries and a game of 85 gives tryNum 3 and (170 + 85) / 3 = 85, after which the sum is
        // 255.
        switch (leagueInfo) {
            case "premierLeague":
                tryNum_premierLeague = tryNum_premierLeague + 1;
                tryNum = tryNum_premierLeague;
                // The average is taken before the sum is updated, so this game's percentage is
                // added by hand here; tryNum is at least 1 after the increment, so the division
                // never has a zero divisor.
                correctLocalAvgPercent = (correctAvgPercent_premierLeague + correctPercent) / tryNum;
                correctAvgPercent_premierLeague = correctAvgPercent_premierLeague + correctPercent;
                title = getString(R.string.premier);
                if (MainActivity.language.equals("ko")) {
                    // The cup needs both an integer average of at least 90 and at least 20 tries,
                    // so 19 tries at 100 percent still fail. Club's flag is written in both
                    // outcomes, so a falling average takes a won cup back.
                    if (correctLocalAvgPercent >= 90 && tryNum >= 20) {
                        resultInfo.setVisibility(View.INVISIBLE);
                        resultInfo2.setVisibility(View.VISIBLE);
                        resultInfo2.setText("축하합니다! 프리미어리그 우승입니다.");
                        Club.premierLeague_win = true;
                        Glide.with(this).load(R.drawable.premier_cup).into(cup_Medal);
                        cup_Medal.setVisibility(View.VISIBLE);
                    } else {
                        resultInfo.setVisibility(View.VISIBLE);
                        resultInfo2.setVisibility(View.INVISIBLE);
                        resultInfo.setText("평균 정답율이 90% 이상이면, 프리미어리그 우승 입니다." + " (시도횟수 " + 20 + "회 이상)");
                        Club.premierLeague_win = false;
                        cup_Medal.setVisibility(View.INVISIBLE);


                    }
                }else {
                    if (correctLocalAvgPercent >= 90 && tryNum >= 20) {
                        resultInfo.setVisibility(View.INVISIBLE);
                        resultInfo2.setVisibility(View.VISIBLE);
                        resultInfo2.setText("Congratulations! You get a premierLeague Cup.");
                        Club.premierLeague_win = true;
                        Glide.with(this).load(R.drawable.premier_cup).into(cup_Medal);
                        cup_Medal.setVisibility(View.VISIBLE);
                    } else {
                        resultInfo.setVisibility(View.VISIBLE);
                        resultInfo2.setVisibility(View.INVISIBLE);
                        resultInfo.setText("If Avg percent of correct answer is over 90%\nYou win the PremierLeague.\n(Condition : try over " + 20 + " times)");
                        Club.premierLeague_win = false;
                        cup_Medal.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case "laliga":
                tryNum_laliga = tryNum_laliga + 1;
                tryNum = tryNum_laliga;
                correctLocalAvgPercent = (correctAvgPercent_laliga + correctPercent) / tryNum;
                correctAvgPercent_laliga = correctAvgPercent_laliga + correctPercent;
                title = getString(R.string.laliga);
                if (MainActivity.language.equals("ko")) {
                    if (correctLocalAvgPercent >= 90 && tryNum >= 20) {
                        resultInfo.setVisibility(View.INVISIBLE);
                        resultInfo2.setVisibility(View.VISIBLE);
                        resultInfo2.setText("축하합니다! 라리가 우승입니다.");
                        Club.laliga_win = true;
                        Glide.with(this).load(R.drawable.laliga_cup).into(cup_Medal);
                        cup_Medal.setVisibility(View.VISIBLE);
                    } else {
                        resultInfo.setVisibility(View.VISIBLE);
                        resultInfo2.setVisibility(View.INVISIBLE);
                        resultInfo.setText("평균 정답율이 90% 이상이면, 라리가 우승 입니다." + " (시도횟수 " + 20 + "회 이상)");
                        Club.laliga_win = false;
                        cup_Medal.setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (correctLocalAvgPercent >= 90 && tryNum >= 20) {
                        resultInfo.setVisibility(View.INVISIBLE);
                        resultInfo2.setVisibility(View.VISIBLE);
                        resultInfo2.setText("Congratulations! You get a Laliga Cup.");
                        Club.laliga_win = true;
                        Glide.with(this).load(R.drawable.laliga_cup).into(cup_Medal);
                        cup_Medal.setVisibility(View.VISIBLE);
                    } else {
                        resultInfo.setVisibility(View.VISIBLE);
                        resultInfo2.setVisibility(View.INVISIBLE);
                        resultInfo.setText("If Avg percent of correct answer is over 90%\nYou win the Laliga.\n(Condition : try over " + 20 + " times)");
                        Club.laliga_win = false;
                        cup_Medal.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case "seria_a":
                tryNum_seria_a = tryNum_seria_a + 1;
                tryNum = tryNum_seria_a;
                correctLocalAvgPercent = (correctAvgPercent_seria_a + correctPercent) / tryNum;
                correctAvgPercent_seria_a = correctAvgPercent_seria_a + correctPercent;
                title = getString(R.string.seriaA);
                if (MainActivity.language.equals("ko")) {
                    if (correctLocalAvgPercent >= 90 && tryNum >= 20) {
                        resultInfo.setVisibility(View.INVISIBLE);
                        resultInfo2.setVisibility(View.VISIBLE);
                        resultInfo2.setText("축하합니다! 세리아 A 우승입니다.");
                        Club.seria_a_win = true;
                        Glide.with(this).load(R.drawable.seria_cup).into(cup_Medal);
                        cup_Medal.setVisibility(View.VISIBLE);
                    } else {
                        resultInfo.setVisibility(View.VISIBLE);
                        resultInfo2.setVisibility(View.INVISIBLE);
                        resultInfo.setText("평균 정답율이 90% 이상이면, 세리아 A 우승 입니다." + " (시도횟수 " + 20 + "회 이상)");
                        Club.seria_a_win = false;
                        cup_Medal.setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (correctLocalAvgPercent >= 90 && tryNum >= 20) {
                        resultInfo.setVisibility(View.INVISIBLE);
                        resultInfo2.setVisibility(View.VISIBLE);
                        resultInfo2.setText("Congratulations! You get a Seria A Cup.");
                        Club.seria_a_win = true;
                        Glide.with(this).load(R.drawable.seria_cup).into(cup_Medal);
                        cup_Medal.setVisibility(View.VISIBLE);
                    } else {
                        resultInfo.setVisibility(View.VISIBLE);
                        resultInfo2.setVisibility(View.INVISIBLE);
                        resultInfo.setText("If Avg percent of correct answer is over 90%\nYou win the Seria A.\n(Condition : try over " + 20 + " times)");
                        Club.seria_a_win = false;
                        cup_Medal.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case "bundesliga":
                tryNum_bundesliga = tryNum_bundesliga + 1;
                tryNum = tryNum_bundesliga;
                correctLocalAvgPercent = (correctAvgPercent_bundesliga + correctPercent) / tryNum;
                correctAvgPercent_bundesliga = correctAvgPercent_bundesliga + correctPercent;
                title = getString(R.string.bundesliga);
                if (MainActivity.language.equals("ko")) {
                    // The Bundesliga branch uses 18 tries instead of 20 as its threshold, in both
                    // languages and in the hint text.
                    if (correctLocalAvgPercent >= 90 && tryNum >= 18) {
                        resultInfo.setVisibility(View.INVISIBLE);
                        resultInfo2.setVisibility(View.VISIBLE);
                        resultInfo2.setText("축하합니다! 분데스리가 우승입니다.");
                        Club.bundesliga_win = true;
                        Glide.with(this).load(R.drawable.bundesliga_cup).into(cup_Medal);
                        cup_Medal.setVisibility(View.VISIBLE);
                    } else {
                        resultInfo.setVisibility(View.VISIBLE);
                        resultInfo2.setVisibility(View.INVISIBLE);
                        resultInfo.setText("평균 정답율이 90% 이상이면, 분데스리가 우승 입니다." + " (시도횟수 " + 18 + "회 이상)");
                        Club.bundesliga_win = false;
                        cup_Medal.setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (correctLocalAvgPercent >= 90 && tryNum >= 18) {
                        resultInfo.setVisibility(View.INVISIBLE);
                        resultInfo2.setVisibility(View.VISIBLE);
                        resultInfo2.setText("Congratulations! You get a Bundesliga Cup.");
                        Club.bundesliga_win = true;
                        Glide.with(this).load(R.drawable.bundesliga_cup).into(cup_Medal);
                        cup_Medal.setVisibility(View.VISIBLE);
                    } else {
                        resultInfo.setVisibility(View.VISIBLE);
                        resultInfo2.setVisibility(View.INVISIBLE);
                        resultInfo.setText("If Avg percent of correct answer is over 90%\nYou win the Bundesliga.\n(Condition : try over " + 18 + " times)");
                        Club.bundesliga_win = false;
                        cup_Medal.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
        // These strings are filled only after the switch, and resultUiUpdate reads them later, so
        // they must be set before any reset can redraw the screen.
        titleFlag = getString(R.string.team);
        trying = getString(R.string.game_Trying);
        avgPercentCorrect = getString(R.string.game_AVGPercentCorrect);

        resultTitle.setText(title);

        // Only the English text gets a plural "s", and only for more than one try; the Korean text
        // stays the same for any count.
        if (tryNum > 1)
            if (MainActivity.language.equals("ko")) {
                textView4.setText(title + " " + titleFlag + ": " + tryNum + " " + trying);
            } else {
                textView4.setText(title + " " + titleFlag + ": " + tryNum + " " + trying + "s");
            }
        else
            textView4.setText(title + " " + titleFlag + ": " + tryNum + " " + trying);

        textView5.setText(title + " "+ avgPercentCorrect + " : " + correctLocalAvgPercent+ " %");

        // Saving here stores the incremented try count at once, which is why a screen recreated
        // from saved state finds this game already counted and subtracts it first.
        saveResult();

    }






    /**
     * Saves the totals, asks the GameMain instance held in GameMain.context_main to start a new
     * game, and closes this screen. The cast needs that static field to hold a GameMain: any other
     * type throws ClassCastException and null throws NullPointerException.
     */
    public void onRetryButton(View v) {
        // retry button handler

        saveResult();

        Log.d("TAG", "The interstitial wasn't loaded yet.");

        ((GameMain) GameMain.context_main).retryGame();
        finish();

    }
    /**
     * The default back handling finishes this activity, but the totals are still in the fields, so
     * saving after it still works. With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the
     * task is brought forward and every activity above it is closed, instead of a new copy being
     * stacked.
     */
    @Override
    public void onBackPressed() {
        // hardware back button handler

        super.onBackPressed();

        saveResult();
        Log.d("test", "#### Result onBackPressed");

        Intent next = new Intent(this, MainActivity.class);
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(next);

    }

    /**
     * Unlike back, this does not call finish; when MainActivity is already below this screen in
     * the task, CLEAR_TOP closes this screen along with anything else above it.
     */
    public void onFinishButton(View v) {
        // finish button handler

        saveResult();
        Log.d("test", "#### Result onFinishButton");





        Intent next = new Intent(this, MainActivity.class);
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(next);

    }



    /**
     * Writes the current league's sum, try count and win flag to the "setting" preferences under
     * the same keys that loadResult reads and the reset removes, so those three sets of keys must
     * stay in step. The league name is first turned into an index 0 to 3; any other name maps to
     * -1 and writes nothing.
     */
    public void saveResult(){
        SharedPreferences prefs = getSharedPreferences("setting", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int case_league;

        // A switch on a null leagueInfo throws a NullPointerException, so this needs onCreate to
        // have read the extra first.
        switch (leagueInfo) {
            case "premierLeague":
                case_league = 0;
                break;

            case "laliga":
                case_league = 1;
                break;

            case "seria_a":
                case_league = 2;
                break;

            case "bundesliga":
                case_league = 3;
                break;
            default:
                case_league = -1;
                break;

        }

        switch (case_league) {

            case 0:
                //save - premierleague
                editor.putInt("correctAvgPercent_premierLeague", correctAvgPercent_premierLeague);
                editor.putInt("tryNum_premierLeague", tryNum_premierLeague);
                editor.putBoolean("premierLeague_win", Club.premierLeague_win);

                break;
            case 1:
                //save - laliga
                editor.putInt("correctAvgPercent_laliga", correctAvgPercent_laliga);
                editor.putInt("tryNum_laliga", tryNum_laliga);
                editor.putBoolean("laliga_win", Club.laliga_win);
                break;
            case 2:
                //save - seria_a
                editor.putInt("correctAvgPercent_seria_a", correctAvgPercent_seria_a);
                editor.putInt("tryNum_seria_a", tryNum_seria_a);
                editor.putBoolean("seria_a_win", Club.seria_a_win);

                break;

            case 3:
                //save - bundesliga
                editor.putInt("correctAvgPercent_bundesliga", correctAvgPercent_bundesliga);
                editor.putInt("tryNum_bundesliga", tryNum_bundesliga);
                editor.putBoolean("bundesliga_win", Club.bundesliga_win);
                break;
            default:
                break;

        }


        // commit writes synchronously on the calling thread and returns a success flag that is
        // ignored here; the -1 case also reaches this commit, with no changes to write.
        editor.commit();
    }

    /**
     * Copies the stored values for one league into its fields and into Club's win flag, using 0
     * for an absent sum or try count and false for an absent flag. A league name outside the four
     * leaves every field untouched.
     */
    public void loadResult(String league){
        SharedPreferences result = getSharedPreferences("setting", MODE_PRIVATE);

        switch (league) {

            case "premierLeague":
                //load - premierleague
                correctAvgPercent_premierLeague = result.getInt("correctAvgPercent_premierLeague", 0);
                tryNum_premierLeague = result.getInt("tryNum_premierLeague", 0);

                Club.premierLeague_win = result.getBoolean("premierLeague_win", false);
                break;

            case "laliga":
                //load - laliga
                correctAvgPercent_laliga = result.getInt("correctAvgPercent_laliga", 0);
                tryNum_laliga = result.getInt("tryNum_laliga", 0);

                Club.laliga_win = result.getBoolean("laliga_win", false);
                break;
            case "seria_a":
                //load - seria_a
                correctAvgPercent_seria_a = result.getInt("correctAvgPercent_seria_a", 0);
                tryNum_seria_a = result.getInt("tryNum_seria_a", 0);

                Club.seria_a_win = result.getBoolean("seria_a_win", false);
                break;
            case "bundesliga":
                //load - bundesliga
                correctAvgPercent_bundesliga = result.getInt("correctAvgPercent_bundesliga", 0);
                tryNum_bundesliga = result.getInt("tryNum_bundesliga", 0);

                Club.bundesliga_win = result.getBoolean("bundesliga_win", false);
                break;

            default:
                break;

        }


    }


    /**
     * Handles both buttons of the reset dialog but acts only on Yes. If the rewarded ad has loaded
     * it is shown, and the data is cleared only when the user earns the reward, so an ad closed
     * early leaves the data as it was. If no ad is ready, a toast asks the user to try again and
     * nothing changes.
     */
    class DialogListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 1. 광고 먼저 보기 --> 앱 초기화 됨
            // 2. '데이터 초기화가 되었습니다' --> 완료
            if(which == DialogInterface.BUTTON_POSITIVE){


                // isLoaded is false while the ad is still loading or after its load failed, which
                // is why the else branch only informs the user.
                if (rewardedAd.isLoaded()) {
                    // The outer activity, not this listener, is passed as the Activity that shows
                    // the ad.
                    Activity activityContext = GameResultActivity.this;
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            Log.d("TAG", "#### Ad opened.");
                        }

                        @Override
                        public void onRewardedAdClosed() {

                            // A shown ad is replaced right away so that a later reset on the same
                            // screen has an ad to load; the replacement goes into the outer field
                            // this listener reads.
                            Log.d("TAG", "#### Ad closed.");

                            // load the next ad
                            rewardedAd = createAndLoadRewardedAd();

                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                            Log.d("TAG", "#### User earned reward.");

                            SharedPreferences prefs = getSharedPreferences("setting", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();

                            // Removing the keys makes loadResult fall back to its defaults of 0
                            // for the sum and the try count, and false for the win flag.
                            if (leagueInfo.equals("premierLeague")) {
                                //reset - premierleague
                                editor.remove("correctAvgPercent_premierLeague");
                                editor.remove("tryNum_premierLeague");
                                editor.remove("premierLeague_win");

                            } else if (leagueInfo.equals("laliga")) {
                                //reset - laliga
                                editor.remove("correctAvgPercent_laliga");
                                editor.remove("tryNum_laliga");
                                editor.remove("laliga_win");




                            } else if (leagueInfo.equals("seria_a")) {
                                //reset - seria_a
                                editor.remove("correctAvgPercent_seria_a");
                                editor.remove("tryNum_seria_a");
                                editor.remove("seria_a_win");


                            } else if (leagueInfo.equals("bundesliga")) {
                                //reset - bundesliga
                                editor.remove("correctAvgPercent_bundesliga");
                                editor.remove("tryNum_bundesliga");
                                editor.remove("bundesliga_win");


                            }

                            // Committing and then reloading sets the in-memory fields to the
                            // defaults, which also keeps the next saveResult, on pause or when
                            // leaving, from writing the old totals back.
                            editor.commit();


                            //call loadResult
                            loadResult(leagueInfo);
                            //call resultUiUpdate
                            resultUiUpdate();

                            if (MainActivity.language.equals("ko"))
                                Toast.makeText(getApplicationContext(), "초기화 되었습니다", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getApplicationContext(), "Init completed", Toast.LENGTH_SHORT).show();
                        }


                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            // Showing failed, so no reward arrives and the saved data stays as it
                            // was.
                            Log.d("TAG", "errorCode." + errorCode);
                        }
                    };
                    // Only the callback methods above react to what happens with the ad; onClick
                    // returns at once.
                    rewardedAd.show(activityContext, adCallback);
                } else {
                    Log.d("TAG", "#### The rewarded ad wasn't loaded yet.");

                    if (MainActivity.language.equals("ko"))
                        Toast.makeText(getApplicationContext(), "광고가 아직 로드 되지 않았습니다. 다시 선택 해주세요.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getApplicationContext(), "A advertisement wasn't loaded yet. Please retry it.", Toast.LENGTH_SHORT).show();
                }




            }

        }
    }
}
