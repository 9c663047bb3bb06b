/*
 * League menu screen: it restores four per-league win flags from the "setting" preferences into
 * static Club fields, shows each league button with either its win image or its plain image, loads
 * a banner ad and loads two sound effects. A button click passes that button's tag to GameMain as
 * the "leagueInfo" extra. The Context and the locale language are kept in static fields, so they
 * can be reached without an instance. The sound pool exists only between onCreate and onDestroy,
 * so soundPlay must be called inside that window.
 */
package evsatra.soo.soccerlogo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {
    ImageButton premierLeague;
    ImageButton laliga;
    ImageButton bundesliga;
    ImageButton seria_a;
    String tag;

    /**
     * Stays null until onCreate builds it and becomes null again in onDestroy; calling soundPlay
     * outside that window throws a NullPointerException.
     */
    SoundPool soundPool = null;
    /**
     * Sample ids returned by SoundPool.load, which loads asynchronously, so a play call made
     * before loading finishes may produce no sound.
     */
    int soundGood;
    int soundNo;

    /**
     * Holds this activity and is set in onCreate after the layout is inflated.
     */
    static Context mContext;

    /**
     * Language code of the current locale, read once per onCreate, for example "en" on an English
     * device.
     */
    static String language;

    private AdView mAdView;

    @Override
    protected void onDestroy() {
        Log.d("test", "#### MainActivity onDestroy ###### ");
        super.onDestroy();
        if(soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // The sound pool is released first because System.exit(0) ends the whole process when the
        // menu is left. Static state such as mContext, language and the Club win flags is then
        // lost, and the next onCreate rebuilds it, with loadPreferences restoring the flags. A
        // rotation or locale change only makes the menu again, in the same process.
        if(isFinishing()) System.exit(0);
    }

    @Override
    protected void onStop() {
        Log.d("test", "#### MainActivity onStop ###### ");
        super.onStop();
        // Only a hint to the runtime; the collector may not run.
        System.gc();
    }

    @Override
    public void finish() {
        super.finish();
        Log.d("test", "#### MainActivity finish ###### ");

    }

    @Override
    public void onLowMemory(){
        Log.d("test","#### MainActivity onLowMemory ###### ");
        super.onLowMemory();
        // 글라이드 메모리 해제
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level){
        Log.d("test", "#### MainActivity onTrimMemory ###### ");
        super.onTrimMemory(level);
        // 글라이드 메모리 해제
        Glide.get(this).trimMemory(level);
    }

    /**
     * Value 0 plays the "good" sample and any other value, such as 1 or -1, plays the "no" sample,
     * both at full volume on both channels, with no looping and at normal rate.
     */
    public void soundPlay(int value){
        if(value == 0)
            soundPool.play(soundGood,1,1,0,0,1);
        else
            soundPool.play(soundNo,1,1,0,0,1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("test","#### MainActivity onPause ###### ");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("test","#### MainActivity onResume ###### ");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d("test","####MainActivity onNewIntent ###### ");

    }

    /**
     * Missing keys read as false, so on first launch every league shows its plain image; this must
     * run before onCreate picks the button images.
     */
    public void loadPreferences(){
        SharedPreferences shared = getSharedPreferences("setting",MODE_PRIVATE);
        Club.premierLeague_win = shared.getBoolean("premierLeague_win",false);
        Club.laliga_win = shared.getBoolean("laliga_win",false);
        Club.seria_a_win = shared.getBoolean("seria_a_win",false);
        Club.bundesliga_win = shared.getBoolean("bundesliga_win",false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("test","#### MainActivity onCreate ###### ");
        // 화면 켜진 상태 유지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        // language 받아오기
        Configuration config = getResources().getConfiguration();
        language = config.locale.getLanguage();
        Log.d("test","#### language = " + language);
        // The listener is empty, so the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mContext = this;
        loadPreferences();

        premierLeague = findViewById(R.id.premierLeague);
        laliga = findViewById(R.id.laliga);
        seria_a = findViewById(R.id.seria_a);
        bundesliga = findViewById(R.id.bundesliga);

        // Each league independently uses its _win drawable when its restored flag is true.
        if(Club.premierLeague_win) premierLeague.setImageResource(R.drawable.premier_league_win);
        else premierLeague.setImageResource(R.drawable.premier_league);

        if(Club.laliga_win) laliga.setImageResource(R.drawable.laliga_win);
        else laliga.setImageResource(R.drawable.laliga);

        if(Club.seria_a_win) seria_a.setImageResource(R.drawable.seria_a_win);
        else seria_a.setImageResource(R.drawable.seria_a);

        if(Club.bundesliga_win) bundesliga.setImageResource(R.drawable.bundesliga_win);
        else bundesliga.setImageResource(R.drawable.bundesliga);

        // SoundPool.Builder needs API 21; older devices use the constructor with at most two
        // simultaneous streams on the music stream.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ // Lollipop 이상
            soundPool = new SoundPool.Builder().build();
        }
        else{ // Lollipop 이전
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC,0);
        }
        soundGood = soundPool.load(this,R.raw.good,1);
        soundNo = soundPool.load(this,R.raw.no,1);
    }

    /**
     * The view's tag must be a String, or the cast throws a ClassCastException; a view with no tag
     * sends a null "leagueInfo" extra.
     */
    public void onBtnClick(View v){
        tag = (String) v.getTag();
        Intent intent = new Intent(MainActivity.this, GameMain.class);
        intent.putExtra("leagueInfo",tag);
        startActivity(intent);
    }
}
