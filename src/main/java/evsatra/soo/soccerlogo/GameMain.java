/*
 * Runs a timed multiple-choice quiz in which a club logo is shown and the player picks its name
 * from four buttons. onCreate binds the views, loads one league's names and logo images into
 * dataList and draws a question order with no repeats. loadQuiz then shows the question at
 * currentIndex. ButtonClick scores each tap, takes away a heart on a wrong answer and marks the
 * correct button. It then either schedules the next question as handler message 0 or opens
 * GameResultActivity. Message 1 is a one-second countdown that onResume starts and onPause stops;
 * when the time runs out it also opens the results.
 */
package evsatra.soo.soccerlogo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class GameMain extends AppCompatActivity
{


    /**
     * Banner ad view, filled once in onCreate with a plain ad request.
     */
    private AdView mAdView;


    //#### 실행시 필요한 정보들
    String leagueInfo;
    //###



    Button bt1,bt2,bt3,bt4;
    /**
     * timeText shows the seconds left and currentNumberText shows the question position, such as
     * "3/20".
     */
    TextView timeText,currentNumberText;
    /**
     * oxImage is the right/wrong mark; while it is visible, ButtonClick ignores taps.
     */
    ImageView flagImage,bgImage,oxImage;
    ImageView heartImage1,heartImage2,heartImage3,heartImage4,heartImage5,heartImage6,heartImage7,heartImage8,heartImage9,heartImage10;
    /**
     * Holds heartImage1 to heartImage10 in order, so the loops in retryGame and setCountryInfo can
     * show the first heartCount hearts and hide the rest.
     */
    ImageView[] heartImageArray = new ImageView[10];
    /**
     * Seconds left on the countdown; setCountryInfo overwrites this starting value, and the
     * message 1 handler counts it down.
     */
    int time = 60;
    /**
     * Lives left; a wrong answer takes one away and reaching 0 ends the game.
     */
    int heartCount = 3;

    /**
     * Used once in onCreate to set the music stream volume.
     */
    AudioManager audioManager;
    /**
     * A static reference to this activity, for the result screen's retry. onDestroy clears it once
     * the game is finished.
     */
    public static Context context_main;




    //#######button random text
    String[] buttonRandomText;
    /**
     * Number of answer buttons; answerButton is drawn from 0 to buttonNumber - 1.
     */
    final int buttonNumber = 4;
    /**
     * Slot (0 to 3) of the button that holds the correct name for the current question, matching
     * bt1 to bt4.
     */
    int answerButton;
    String englishName, koreaName;

    /**
     * Questions per game; setCountryInfo replaces it with the league's count from club.
     */
    int problemNum = 20; //20번 라운드 게임 재생
    int answerCount = 0;
    /**
     * Position in randomIndex of the question being shown, from 0 to problemNum - 1.
     */
    int currentIndex = 0;
    int problemResourceID;


    /**
     * problemNum distinct positions in dataList, in the order the questions are asked.
     */
    int[] randomIndex;
    String[] koreaNameArray;
    String[] englishNameArray;

    /**
     * Null until the last step of onCreate, which is why the lifecycle methods check it before
     * use.
     */
    Handler handler = null;
    Club club = new Club();

    Resources res;

    /**
     * Logo drawable ids for the chosen league, matched by index to the name arrays.
     */
    int[] clubImgResourceId;

    /**
     * One map per club with keys "Ename", "Kname" and "Img"; setCountryInfo appends to it, so it
     * must be cleared before it is rebuilt.
     */
    ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object> dataMap = new HashMap<String, Object>();

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Both message kinds are dropped so that no countdown tick or delayed question load runs
        // on a destroyed activity.
        if(handler != null)
        {
            handler.removeMessages(0);
            handler.removeMessages(1);
        }
        // A finished game lets go of the static reference, unless a newer game already holds it.
        if(isFinishing() && context_main == this) context_main = null;
    }


    @Override
    protected void onPause()
    {
        Log.d("test", "####GameMainActivity####### onPause");
        super.onPause();
        if(handler != null)
        {
            // Only the countdown is paused here; a pending message 0 still loads the next question
            // while the activity is in the background.
            handler.removeMessages(1);
        }
    }

    @Override
    protected void onStop()
    {
        Log.d("test","#### MainActivity onStop ###### ");
        super.onStop();

        // Only asks the runtime to collect garbage; it may run later or not at all.
        System.gc();

    }

    @Override
    public void onLowMemory()
    {
        Log.d("test","#### MainActivity onLowMemory ###### ");
        super.onLowMemory();

        // Frees Glide's in-memory image cache, which holds the logos and backgrounds.
        Glide.get(this).clearMemory();

    }

    @Override
    public void onTrimMemory(int level)
    {
        Log.d("test","#### MainActivity onTrimMemory ###### ");
        super.onTrimMemory(level);

        // Passes the level on so Glide can decide how much of its cache to release.
        Glide.get(this).trimMemory(level);

    }


    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d("test", "####GameMainActivity####### onResume");
        if(handler != null)
        {
            // Restarts the countdown one second after the activity comes to the front. time is not
            // reset, so the clock continues from where onPause stopped it.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Runs on the thread that created it, the main thread in onCreate. Message 0 loads the
     * question at currentIndex and message 1 is one countdown tick.
     */
    class Handler extends android.os.Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch(msg.what)
            {
                case 0: loadQuiz();
                    break;
                case 1:

                    // Each tick shows the decremented value and schedules the next tick. Starting
                    // from 40, the display reads 0 after 40 ticks, and the 41st tick, about 41
                    // seconds in, finds time at 0 and opens the results.
                    if(time > 0)
                    {
                        timeText.setText("" + (--time));
                        handler.sendEmptyMessageDelayed(1,1000);
                    }else
                    {
                        handler.removeMessages(1);

                        Intent intent = new Intent(GameMain.this, GameResultActivity.class);
                        // If GameResultActivity is already on top of the stack, that instance is
                        // reused instead of a new one being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("leagueInfo",leagueInfo);
                        intent.putExtra("problemNum",problemNum);
                        intent.putExtra("answerCount",answerCount);
                        startActivity(intent);
                    }

                    Log.d("test","### time is = " + time);
                    break;
            }
        }
    }

    /**
     * Hides the mark, which lets ButtonClick accept taps again, and sets all four buttons back to
     * grey. This removes the highlight the previous answer left on the correct button.
     */
    public void uiInit() {
        oxImage.setVisibility(View.INVISIBLE);

        bt1.setBackgroundColor(Color.parseColor("#DADADA"));
        bt2.setBackgroundColor(Color.parseColor("#DADADA"));
        bt3.setBackgroundColor(Color.parseColor("#DADADA"));
        bt4.setBackgroundColor(Color.parseColor("#DADADA"));
    }

    /**
     * Resets the game for another round. It sets the clock, lives and score, shows the matching
     * hearts, empties dataList and rebuilds everything through getCountry. getCountry calls
     * setCountryInfo, which sets time and heartCount again for the leagues it knows. No countdown
     * message is sent here; the tick loop resumes through onResume.
     */
    public void retryGame(){

        if(leagueInfo.equals("premierLeague"))//프리미어 리그에 따른 정보 입력
        {
            time = 40;
            heartCount = 3;
        }else if(leagueInfo.equals("laliga"))//라리가
        {
            time = 40;
            heartCount = 3;
        }else if(leagueInfo.equals("seria_a"))//세리에아
        {
            time = 40;
            heartCount = 3;
        }else if(leagueInfo.equals("bundesliga"))//분데스 리가
        {
            time = 36;
            heartCount = 3;
        }
        else //기본 난이도 설정
        {
            time = 40;
            heartCount = 3;
        }


        // setCountryInfo appends to dataList, so without clearing it a second round would hold
        // every club twice.
        dataList.clear();

        timeText.setText("" + time);

        answerCount = 0;


        for (int i = 0 ; i < heartImageArray.length; i++) {
            if(i < heartCount){
                heartImageArray[i].setVisibility(View.VISIBLE);
            }else{
                heartImageArray[i].setVisibility(View.INVISIBLE);
            }
        }

        getCountry();
    }


    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Chooses the name arrays, logo ids, question count, time and lives for leagueInfo and then
     * appends one map per club to dataList. Both name arrays are read from the same string-array
     * resource for each league.
     */
    public  void setCountryInfo()
    {
        switch (leagueInfo) {
            case "premierLeague":
            {
                koreaNameArray = res.getStringArray(R.array.premier_league);
                englishNameArray = res.getStringArray(R.array.premier_league);
                clubImgResourceId = club.premierLeague_ImageId;

                problemNum = club.premierLeague_num;
                time = 40;
                heartCount = 3;
                break;
            }
            case "laliga":
            {
                koreaNameArray = res.getStringArray(R.array.laliga_league);
                englishNameArray = res.getStringArray(R.array.laliga_league);
                clubImgResourceId = club.laliga_ImageId;

                problemNum = club.laliga_num;
                time = 40;
                heartCount = 3;
                break;
            }
            case "seria_a":
            {
                koreaNameArray = res.getStringArray(R.array.seriaA_league);
                englishNameArray = res.getStringArray(R.array.seriaA_league);
                clubImgResourceId = club.seriaA_ImageId;

                problemNum = club.seriaA_num;
                time = 40;
                heartCount = 3;
                break;
            }
            case "bundesliga":
            {
                koreaNameArray = res.getStringArray(R.array.bundesliga_league);
                englishNameArray = res.getStringArray(R.array.bundesliga_league);
                clubImgResourceId = club.bundesliga_ImageId;

                problemNum = club.bundesliga_num;
                time = 40;
                heartCount = 3;
                break;
            }
        }

        // Shows the first heartCount hearts and hides the others; with heartCount 3, slots 0 to 2
        // are visible and 3 to 9 are hidden.
        for (int i = 0 ; i < heartImageArray.length; i++) {
            if(i < heartCount){
                heartImageArray[i].setVisibility(View.VISIBLE);
            }else{
                heartImageArray[i].setVisibility(View.INVISIBLE);
            }
        }

        // The names and logo ids share an index, so clubImgResourceId needs at least as many
        // entries as the name array.
        for(int i=0; i < koreaNameArray.length; i++)
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("Ename", englishNameArray[i]);
            map.put("Kname", koreaNameArray[i]);
            map.put("Img", clubImgResourceId[i]);
            dataList.add(map);
        }
    }


    /**
     * Builds a fresh question order and shows the first question. It runs in onCreate before the
     * handler exists; that is fine because loadQuiz never uses the handler.
     */
    public void getCountry(){

        setCountryInfo();

        //난수를 발생하기 위한 변수 선언
        currentIndex = 0;
        // problemNum must not exceed dataList.size(); otherwise the redraw loop below can never
        // find enough distinct values.
        randomIndex = new int[problemNum];
        Random random = new Random();

        //난수생성
        for(int i=0; i < problemNum; i++)
        {
            // Draws a position and compares it with every earlier draw. On a match, i-- makes the
            // outer loop draw this slot again. With 20 clubs and problemNum 20, the result is a
            // shuffled order of 0 to 19.
            randomIndex[i] = random.nextInt(dataList.size());
            for(int k=0; k < i; k++)
            {
                if(randomIndex[i] == randomIndex[k]){
                    i--;
                }
            }
        }

        for(int i=0; i < problemNum; i++)
        {
            Log.d("test", "randomIndex["+i+"]="+randomIndex[i]);
        }
        loadQuiz();
    }

    /**
     * Shows the question at currentIndex: its logo, its position text and four names, with the
     * correct one on a randomly chosen button. The three wrong names are index positions in the
     * chosen name array that differ from the answer's dataList position and from each other.
     */
    public void loadQuiz()
    {
        //화면 초기화
        uiInit();

        currentNumberText.setText((currentIndex+1) + "/" + problemNum);
        Random random = new Random();

        // randomIndex holds positions in dataList, and dataList was built in the same order as the
        // name arrays, so the same index finds the answer in buttonRandomText.
        dataMap = dataList.get(randomIndex[currentIndex]);
        englishName = (String)dataMap.get("Ename");
        koreaName = (String)dataMap.get("Kname");

        problemResourceID = (int)dataMap.get("Img");
        Glide.with(this).load(problemResourceID).into(flagImage);

        answerButton = random.nextInt(buttonNumber);

        // The language flag selects both the array the wrong names come from and, further down,
        // which name of the answer is shown, so all four buttons come from the same array.
        if(MainActivity.language.equals("ko")){
            buttonRandomText = koreaNameArray;
        }else{
            buttonRandomText = englishNameArray;
        }


        int[] buttonText = new int[3];
        Log.d("test","buttonRandomText.length = " + buttonRandomText.length);
        Log.d("test", "koreaName  = " + koreaName);

        // The array needs at least four names, the answer plus three others, or these redraw loops
        // cannot finish.
        for(int i=0; i < 3; i++)
        {
            //정답과 겹치지 않는 보기를 구한다.
            buttonText[i] = random.nextInt(buttonRandomText.length);
            // Example: if the answer is at index 7, a draw of 7 is redrawn until it lands on
            // another index.
            while(buttonText[i] == randomIndex[currentIndex])
            {
                buttonText[i] = random.nextInt(buttonRandomText.length);
            }

            //중복되지 않는 오답을 만들기 위한 작업
            for(int k=0; k < i; k++)
            {
                // A wrong name equal to an earlier one sets i back by one, so the outer loop draws
                // this slot again. If option 1 draws 3 when option 0 is already 3, option 1 is
                // redrawn.
                if(buttonText[i] == buttonText[k]){
                    i--;
                }
            }
        }

        String buttonName1 = null;

        if(MainActivity.language.equals("ko")){
            buttonName1 = koreaName;
        }else{
            buttonName1 = englishName;
        }

        String buttonName2 = buttonRandomText[buttonText[0]];
        String buttonName3 = buttonRandomText[buttonText[1]];
        String buttonName4 = buttonRandomText[buttonText[2]];

        // The correct name goes on button answerButton and the three wrong names fill the other
        // buttons in order. For answerButton 2, bt3 is correct and bt1, bt2 and bt4 get options 0,
        // 1 and 2.
        if(answerButton == 0) {
            bt1.setText(buttonName1);
            bt2.setText(buttonName2);
            bt3.setText(buttonName3);
            bt4.setText(buttonName4);
        }else if(answerButton == 1) {
            bt2.setText(buttonName1);
            bt1.setText(buttonName2);
            bt3.setText(buttonName3);
            bt4.setText(buttonName4);
        }else if(answerButton == 2) {
            bt3.setText(buttonName1);
            bt1.setText(buttonName2);
            bt2.setText(buttonName3);
            bt4.setText(buttonName4);
        }else if(answerButton == 3) {
            bt4.setText(buttonName1);
            bt1.setText(buttonName2);
            bt2.setText(buttonName3);
            bt3.setText(buttonName4);
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole game; the two calls that follow remove the title bar
        // and go full screen, and both must come before setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_main);

        // Starts the ad SDK; the empty listener means nothing waits for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Stores this instance in the static field described at its declaration.
        context_main = this;
        audioManager =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to its current level, so the volume stays the same and
        // FLAG_PLAY_SOUND plays a feedback sound. The next call lets the hardware volume keys
        // control that same stream.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //#### 실행시 필요한 정보들
        leagueInfo = getIntent().getStringExtra("leagueInfo");
        //####

        res = getResources();

        bt1 = findViewById(R.id.button1);
        bt2 = findViewById(R.id.button2);
        bt3 = findViewById(R.id.button3);
        bt4 = findViewById(R.id.button4);

        timeText = findViewById(R.id.timeText);
        currentNumberText = findViewById(R.id.numText);
        flagImage = findViewById(R.id.flagImage);
        bgImage = findViewById(R.id.bgImage);
        oxImage = findViewById(R.id.oxImage);
        heartImage1 = findViewById(R.id.heart);
        heartImage2 = findViewById(R.id.heart2);
        heartImage3 = findViewById(R.id.heart3);
        heartImage4 = findViewById(R.id.heart4);
        heartImage5 = findViewById(R.id.heart5);
        heartImage6 = findViewById(R.id.heart6);
        heartImage7 = findViewById(R.id.heart7);
        heartImage8 = findViewById(R.id.heart8);
        heartImage9 = findViewById(R.id.heart9);
        heartImage10 = findViewById(R.id.heart10);


        // Collects the ten hearts into one array so the loops can handle them by index.
        heartImageArray[0] = heartImage1;
        heartImageArray[1] = heartImage2;
        heartImageArray[2] = heartImage3;
        heartImageArray[3] = heartImage4;
        heartImageArray[4] = heartImage5;
        heartImageArray[5] = heartImage6;
        heartImageArray[6] = heartImage7;
        heartImageArray[7] = heartImage8;
        heartImageArray[8] = heartImage9;
        heartImageArray[9] = heartImage10;



        Random random  = new Random();
        // nextInt(9) returns 0 to 8, which picks one of the nine background drawables.
        int randomBG = random.nextInt(9);

        switch (randomBG){
            case 0 :    Glide.with(this).load(R.drawable.bg1).into(bgImage);          break;
            case 1 :    Glide.with(this).load(R.drawable.bg2).into(bgImage);          break;
            case 2 :    Glide.with(this).load(R.drawable.bg3).into(bgImage);          break;
            case 3 :    Glide.with(this).load(R.drawable.bg4).into(bgImage);          break;
            case 4 :    Glide.with(this).load(R.drawable.bg5).into(bgImage);          break;
            case 5 :    Glide.with(this).load(R.drawable.bg6).into(bgImage);          break;
            case 6 :    Glide.with(this).load(R.drawable.bg7).into(bgImage);          break;
            case 7 :    Glide.with(this).load(R.drawable.bg8).into(bgImage);          break;
            case 8 :    Glide.with(this).load(R.drawable.bg9).into(bgImage);          break;
        }

        oxImage.setVisibility(View.INVISIBLE);

        // One listener serves all four buttons and uses the tapped view's id to tell them apart.
        ButtonClick bc = new ButtonClick(this);
        bt1.setOnClickListener(bc);
        bt2.setOnClickListener(bc);
        bt3.setOnClickListener(bc);
        bt4.setOnClickListener(bc);

        // Must follow the view lookups above, because loadQuiz writes to the buttons and images.
        // timeText is filled afterwards because setCountryInfo sets time.
        getCountry();
        timeText.setText("" + time);

        handler = new Handler();
    }

    /**
     * Scores a tap, shows the mark and plays a sound, updates the hearts, highlights the correct
     * button and then moves the game on. Sound 0 plays on a right answer and sound 1 on a wrong
     * one, through MainActivity's instance.
     */
    class ButtonClick implements View.OnClickListener
    {
        Context context;
        public ButtonClick(Context context)
        {
            this.context = context;
        }

        @Override
        public void onClick(View v)
        {
            // The mark shows from an answer until the next question loads, so a second tap in that
            // time is not scored again.
            if(oxImage.getVisibility() == View.VISIBLE) return;

            switch (v.getId())
            {
                // Each case is the same apart from the slot: it compares the tapped button's slot
                // (0 to 3) with answerButton.
                case R.id.button1 :

                    if(answerButton == 0){
                        answerCount += 1;

                        oxImage.setImageResource(R.drawable.ok);

                        ((MainActivity)MainActivity.mContext).soundPlay(0);
                    }else{
                        heartCount -= 1;

                        oxImage.setImageResource(R.drawable.no);

                        ((MainActivity)MainActivity.mContext).soundPlay(1);

                    }
                    oxImage.setVisibility(View.VISIBLE);
                    break;

                case R.id.button2 :

                    if(answerButton == 1){
                        answerCount += 1;

                        oxImage.setImageResource(R.drawable.ok);

                        ((MainActivity)MainActivity.mContext).soundPlay(0);

                    }else{
                        heartCount -= 1;

                        oxImage.setImageResource(R.drawable.no);

                        ((MainActivity)MainActivity.mContext).soundPlay(1);
                    }
                    oxImage.setVisibility(View.VISIBLE);
                    break;

                case R.id.button3 :
                    if(answerButton == 2){
                        answerCount += 1;

                        oxImage.setImageResource(R.drawable.ok);

                        ((MainActivity)MainActivity.mContext).soundPlay(0);

                    }else{
                        heartCount -= 1;

                        oxImage.setImageResource(R.drawable.no);

                        ((MainActivity)MainActivity.mContext).soundPlay(1);
                    }
                    oxImage.setVisibility(View.VISIBLE);
                    break;

                case R.id.button4 :

                    if(answerButton == 3){
                        answerCount += 1;

                        oxImage.setImageResource(R.drawable.ok);

                        ((MainActivity)MainActivity.mContext).soundPlay(0);

                    }else{
                        heartCount -= 1;

                        oxImage.setImageResource(R.drawable.no);

                        ((MainActivity)MainActivity.mContext).soundPlay(1);
                    }
                    oxImage.setVisibility(View.VISIBLE);
                    break;
            }


            // A heartCount of n hides heartImage(n+1) up to heartImage10. For example, 3 lives
            // with a wrong answer leaves 2, which hides hearts 3 to 10. A right answer leaves
            // heartCount as it was, so this re-hides hearts that are already hidden.
            if(heartCount == 9) {//하트 이미지 퍼블리싱
                heartImage10.setVisibility(View.INVISIBLE);

            }

            if(heartCount == 8) {//하트 이미지 퍼블리싱
                heartImage10.setVisibility(View.INVISIBLE);
                heartImage9.setVisibility(View.INVISIBLE);
            }else if(heartCount == 7) {
                heartImage10.setVisibility(View.INVISIBLE);
                heartImage9.setVisibility(View.INVISIBLE);
                heartImage8.setVisibility(View.INVISIBLE);
            }else if(heartCount == 6) {
                heartImage10.setVisibility(View.INVISIBLE);
                heartImage9.setVisibility(View.INVISIBLE);
                heartImage8.setVisibility(View.INVISIBLE);
                heartImage7.setVisibility(View.INVISIBLE);
            }else if(heartCount == 5) {
                heartImage10.setVisibility(View.INVISIBLE);
                heartImage9.setVisibility(View.INVISIBLE);
                heartImage8.setVisibility(View.INVISIBLE);
                heartImage7.setVisibility(View.INVISIBLE);
                heartImage6.setVisibility(View.INVISIBLE);
            }
            else if(heartCount == 4) {
                heartImage10.setVisibility(View.INVISIBLE);
                heartImage9.setVisibility(View.INVISIBLE);
                heartImage8.setVisibility(View.INVISIBLE);
                heartImage7.setVisibility(View.INVISIBLE);
                heartImage6.setVisibility(View.INVISIBLE);
                heartImage5.setVisibility(View.INVISIBLE);
            }
            else if(heartCount == 3) {
                heartImage10.setVisibility(View.INVISIBLE);
                heartImage9.setVisibility(View.INVISIBLE);
                heartImage8.setVisibility(View.INVISIBLE);
                heartImage7.setVisibility(View.INVISIBLE);
                heartImage6.setVisibility(View.INVISIBLE);
                heartImage5.setVisibility(View.INVISIBLE);
                heartImage4.setVisibility(View.INVISIBLE);
            }
            else if(heartCount == 2) {
                heartImage10.setVisibility(View.INVISIBLE);
                heartImage9.setVisibility(View.INVISIBLE);
                heartImage8.setVisibility(View.INVISIBLE);
                heartImage7.setVisibility(View.INVISIBLE);
                heartImage6.setVisibility(View.INVISIBLE);
                heartImage5.setVisibility(View.INVISIBLE);
                heartImage4.setVisibility(View.INVISIBLE);
                heartImage3.setVisibility(View.INVISIBLE);
            }else if(heartCount == 1) {
                heartImage10.setVisibility(View.INVISIBLE);
                heartImage9.setVisibility(View.INVISIBLE);
                heartImage8.setVisibility(View.INVISIBLE);
                heartImage7.setVisibility(View.INVISIBLE);
                heartImage6.setVisibility(View.INVISIBLE);
                heartImage5.setVisibility(View.INVISIBLE);
                heartImage4.setVisibility(View.INVISIBLE);
                heartImage3.setVisibility(View.INVISIBLE);
                heartImage2.setVisibility(View.INVISIBLE);
            }
            else if(heartCount == 0) {
                heartImage10.setVisibility(View.INVISIBLE);
                heartImage9.setVisibility(View.INVISIBLE);
                heartImage8.setVisibility(View.INVISIBLE);
                heartImage7.setVisibility(View.INVISIBLE);
                heartImage6.setVisibility(View.INVISIBLE);
                heartImage5.setVisibility(View.INVISIBLE);
                heartImage4.setVisibility(View.INVISIBLE);
                heartImage3.setVisibility(View.INVISIBLE);
                heartImage2.setVisibility(View.INVISIBLE);
                heartImage1.setVisibility(View.INVISIBLE);
            }



            // 정답 버튼 강조
            if(answerButton == 0){
                // The correct button is highlighted whether the tap was right or wrong; uiInit
                // makes it grey again when the next question loads.
                bt1.setBackgroundColor(Color.parseColor("#028FC3"));
            }else if(answerButton == 1){
                bt2.setBackgroundColor(Color.parseColor("#028FC3"));
            }else if(answerButton == 2){
                bt3.setBackgroundColor(Color.parseColor("#028FC3"));
            }else if(answerButton == 3){
                bt4.setBackgroundColor(Color.parseColor("#028FC3"));
            }


            // With no lives left, the countdown is stopped and the results are opened. The mark
            // stays visible, so further taps on this screen are ignored.
            if(heartCount == 0){
                handler.removeMessages(1);

                Intent intent = new Intent(GameMain.this, GameResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("leagueInfo",leagueInfo);
                intent.putExtra("problemNum",problemNum);
                intent.putExtra("answerCount",answerCount);
                startActivity(intent);
            }


            // With a heart left and further questions remaining, the next one loads after 100 ms.
            // The mark and highlight stay visible for that short time. After the last question the
            // countdown is stopped and results are shown.
            else if(currentIndex < problemNum-1)
            {
                // With problemNum 20, a tap at index 18 moves to index 19, the last question. A
                // tap at index 19 then goes to the final branch.
                Log.d("test", "#### currentIndex =" + currentIndex);
                currentIndex += 1;
                handler.sendEmptyMessageDelayed(0,100);
            }
            else
            {
                //게임이 종료된 경우
                handler.removeMessages(1);

                Intent intent = new Intent(GameMain.this, GameResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("leagueInfo",leagueInfo);
                intent.putExtra("problemNum",problemNum);
                intent.putExtra("answerCount",answerCount);
                startActivity(intent);
            }

        }
    }


}
