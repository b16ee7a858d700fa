/*
 * Runs a single-screen five-card draw poker game with a saved coin balance, a banner ad and a
 * rewarded ad that grants coins. In the waiting state, a press of the main button charges one coin
 * and deals five cards from a freshly shuffled deck of 52 codes. Holds are then toggled by tapping
 * cards or their labels. The next press replaces the unheld cards, then after a delay judges the
 * hand and blinks the result before crediting the payout. Cards are int codes of suit times 100
 * plus rank, decoded into text by one shared display method. Delayed Handler tasks order the
 * reveal, blink and button re-enable steps, and the coin balance and sound setting are stored in
 * SharedPreferences.
 */
package seldafen.hosinoatusi.poker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Game state lives in plain fields. matu is true while waiting to deal and false while a hand is
 * dealt and holds may be toggled. coin is the balance and is persisted on every change made by
 * dealing, payout or a rewarded ad.
 */
public class MainActivity extends AppCompatActivity {
    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * Per-slot card state: retu1..retu5 hold the dealt codes and kazu1..kazu5 their ranks 1 to 13
     * as set by hyouji. max and min are the highest and lowest rank found by hantei, and houbi is
     * the payout of the last judged hand, which tenmetu adds to coin.
     */
    public int coin, kazu1, kazu2, kazu3, kazu4, kazu5, max, min, retu1, retu2, retu3, retu4, retu5, houbi;
    /**
     * For each slot, mark holds the suit symbol string and card holds the display text; yaku is
     * the hand name shown in tv13.
     */
    public String mark1, mark2, mark3, mark4, mark5, card1, card5, card4, card3, card2, yaku;
    /**
     * The hold flags mark which slots survive the draw; oto switches the win sound and is saved
     * together with the coin balance.
     */
    public boolean hold1, hold2, hold3, hold4, hold5, matu, oto = true;
    /**
     * tv1..tv5 show the cards, tv6..tv10 the Hold/Draw labels, tv11 the balance, tv12 the payout
     * and tv13 the hand name.
     */
    public TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13;
    public Button btn1;
    /**
     * Shuffled deck of Integer card codes, kept between deal and draw so kaeru takes replacements
     * from the same order.
     */
    public ArrayList list;
    /**
     * Built in onResume and released in onPause; oto1 is the id of the loaded win sound.
     */
    public SoundPool mSoundPool;
    public int oto1;

    //広告
    private AdView mAdView;
    /**
     * Null until a rewarded ad has loaded, and set back to null after one fails to show or is
     * dismissed; the menu checks it before showing.
     */
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //広告
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner request uses default settings and is loaded once per creation.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //動画広告読み込み
        yomikomi();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);//音量をmusicに設定

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        tv9 = findViewById(R.id.tv9);
        tv10 = findViewById(R.id.tv10);
        tv11 = findViewById(R.id.tv11);
        tv12 = findViewById(R.id.tv12);
        tv13 = findViewById(R.id.tv13);
        btn1 = findViewById(R.id.btn1);

        // The saved balance and sound flag are read after the views are bound, so tv11 can show
        // the balance at once; a first launch starts with 50 coins and sound on.
        readPreferences();
        tv11.setText(Integer.toString(coin));
        // Start in the waiting state, so the first button press deals.
        matu = true;
    }


    //動画広告
    public void yomikomi(){
        // Requests one rewarded ad. The callback stores it in mRewardedAd or clears it on failure,
        // so the menu's null check tells whether one is ready.
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }



    @Override
    public void onResume() {
        super.onResume();

        // A new pool is built on each resume because onPause releases the previous one; up to 9
        // streams may play at once.
        mSoundPool = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);

        // load works asynchronously; the returned id is what tenmetu passes to play.
        oto1 = mSoundPool.load(this, R.raw.door, 1);
    }


    @Override
    public void onPause() {
        super.onPause();

        mSoundPool.release();
    }


    public void junbi() {
        // The cards are hidden first so that the delayed reveal in hyouji shows the new hand after
        // 500 ms.
        tv1.setVisibility(View.INVISIBLE);
        tv2.setVisibility(View.INVISIBLE);
        tv3.setVisibility(View.INVISIBLE);
        tv4.setVisibility(View.INVISIBLE);
        tv5.setVisibility(View.INVISIBLE);

        // Every slot starts as Draw, so a hold from the previous hand never carries over.
        hold1 = false;
        tv6.setBackgroundColor(Color.BLACK);
        tv6.setText("Draw");
        hold2 = false;
        tv7.setBackgroundColor(Color.BLACK);
        tv7.setText("Draw");
        hold3 = false;
        tv8.setBackgroundColor(Color.BLACK);
        tv8.setText("Draw");
        hold4 = false;
        tv9.setBackgroundColor(Color.BLACK);
        tv9.setText("Draw");
        hold5 = false;
        tv10.setBackgroundColor(Color.BLACK);
        tv10.setText("Draw");

        // The one-coin stake is taken at deal time and saved at once. onClick calls this only when
        // coin is above zero, so dealing never takes the balance below zero.
        coin--;
        tv11.setText(Integer.toString(coin));
        writePreferences();

        //カードのリストを作成する
        list = new ArrayList();

        // Codes are suit times 100 plus rank: 101..113 are ranks 1 to 13 of suit 1, and so on up
        // to 413, giving 52 distinct codes.
        for (int i = 101; i < 114; i++) {
            list.add(i);
        }

        for (int i = 201; i < 214; i++) {
            list.add(i);
        }

        for (int i = 301; i < 314; i++) {
            list.add(i);
        }

        for (int i = 401; i < 414; i++) {
            list.add(i);
        }

        //カードをシャッフルする
        Collections.shuffle(list);

        // The first five shuffled codes form the hand; positions 5 to 9 are not read, and kaeru
        // draws from positions 10 to 14.
        retu1 = (int) list.get(0);
        retu2 = (int) list.get(1);
        retu3 = (int) list.get(2);
        retu4 = (int) list.get(3);
        retu5 = (int) list.get(4);

        hyouji();
    }


    public void kaeru() {
        // Each unheld slot takes a fixed later position of the same shuffled list, so a
        // replacement can never duplicate a card still in hand. The slot is hidden so the delayed
        // reveal in hyouji marks the change, while held slots keep their code and stay visible.
        if (!hold1) {
            retu1 = (int) list.get(10);
            tv1.setVisibility(View.INVISIBLE);
        }
        if (!hold2) {
            retu2 = (int) list.get(11);
            tv2.setVisibility(View.INVISIBLE);
        }
        if (!hold3) {
            retu3 = (int) list.get(12);
            tv3.setVisibility(View.INVISIBLE);
        }
        if (!hold4) {
            retu4 = (int) list.get(13);
            tv4.setVisibility(View.INVISIBLE);
        }
        if (!hold5) {
            retu5 = (int) list.get(14);
            tv5.setVisibility(View.INVISIBLE);
        }

        hyouji();
    }


    public void hyouji() {

        //カード１
        kazu1 = retu1 % 100;

        // Rank is the last two digits and suit the hundreds digit; for example, 312 gives rank 12
        // and suit 3, shown as "♥  Q". Suit 4, the only other value in the deck, falls to the else
        // branch, and slots two to five repeat this decoding.
        if (retu1 / 100 == 1) {
            mark1 = "♠  ";
        } else if (retu1 / 100 == 2) {
            mark1 = "♣  ";
        } else if (retu1 / 100 == 3) {
            mark1 = "♥  ";
        } else {
            mark1 = "♦  ";
        }

        // Ranks 1, 11, 12 and 13 print as A, J, Q and K; ranks 2 to 10 print as numbers.
        if (kazu1 == 1) {
            card1 = mark1 + "A";
        } else if (kazu1 == 11) {
            card1 = mark1 + "J";
        } else if (kazu1 == 12) {
            card1 = mark1 + "Q";
        } else if (kazu1 == 13) {
            card1 = mark1 + "K";
        } else {
            card1 = mark1 + kazu1;
        }
        tv1.setText(card1);

        //カード２
        kazu2 = retu2 % 100;

        if (retu2 / 100 == 1) {
            mark2 = "♠  ";
        } else if (retu2 / 100 == 2) {
            mark2 = "♣  ";
        } else if (retu2 / 100 == 3) {
            mark2 = "♥  ";
        } else {
            mark2 = "♦  ";
        }

        if (kazu2 == 1) {
            card2 = mark2 + "A";
        } else if (kazu2 == 11) {
            card2 = mark2 + "J";
        } else if (kazu2 == 12) {
            card2 = mark2 + "Q";
        } else if (kazu2 == 13) {
            card2 = mark2 + "K";
        } else {
            card2 = mark2 + kazu2;
        }
        tv2.setText(card2);

        //カード３
        kazu3 = retu3 % 100;

        if (retu3 / 100 == 1) {
            mark3 = "♠  ";
        } else if (retu3 / 100 == 2) {
            mark3 = "♣  ";
        } else if (retu3 / 100 == 3) {
            mark3 = "♥  ";
        } else {
            mark3 = "♦  ";
        }

        if (kazu3 == 1) {
            card3 = mark3 + "A";
        } else if (kazu3 == 11) {
            card3 = mark3 + "J";
        } else if (kazu3 == 12) {
            card3 = mark3 + "Q";
        } else if (kazu3 == 13) {
            card3 = mark3 + "K";
        } else {
            card3 = mark3 + kazu3;
        }
        tv3.setText(card3);

        //カード４
        kazu4 = retu4 % 100;

        if (retu4 / 100 == 1) {
            mark4 = "♠  ";
        } else if (retu4 / 100 == 2) {
            mark4 = "♣  ";
        } else if (retu4 / 100 == 3) {
            mark4 = "♥  ";
        } else {
            mark4 = "♦  ";
        }

        if (kazu4 == 1) {
            card4 = mark4 + "A";
        } else if (kazu4 == 11) {
            card4 = mark4 + "J";
        } else if (kazu4 == 12) {
            card4 = mark4 + "Q";
        } else if (kazu4 == 13) {
            card4 = mark4 + "K";
        } else {
            card4 = mark4 + kazu4;
        }
        tv4.setText(card4);

        //カード５
        kazu5 = retu5 % 100;

        if (retu5 / 100 == 1) {
            mark5 = "♠  ";
        } else if (retu5 / 100 == 2) {
            mark5 = "♣  ";
        } else if (retu5 / 100 == 3) {
            mark5 = "♥  ";
        } else {
            mark5 = "♦  ";
        }

        if (kazu5 == 1) {
            card5 = mark5 + "A";
        } else if (kazu5 == 11) {
            card5 = mark5 + "J";
        } else if (kazu5 == 12) {
            card5 = mark5 + "Q";
        } else if (kazu5 == 13) {
            card5 = mark5 + "K";
        } else {
            card5 = mark5 + kazu5;
        }
        tv5.setText(card5);


        //カードの表示-遅延させる
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later on the main thread; cards hidden by junbi or kaeru appear
                // here, and cards that were already visible stay so.
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
            }
        }, 500);

    }


    public void hantei() {
        // max and min are used only for straights, which are tested when all five ranks differ;
        // aces count as 1 here.
        max = kazu1;
        if (max < kazu2) {
            max = kazu2;
        }
        if (max < kazu3) {
            max = kazu3;
        }
        if (max < kazu4) {
            max = kazu4;
        }
        if (max < kazu5) {
            max = kazu5;
        }

        min = kazu1;
        if (min > kazu2) {
            min = kazu2;
        }
        if (min > kazu3) {
            min = kazu3;
        }
        if (min > kazu4) {
            min = kazu4;
        }
        if (min > kazu5) {
            min = kazu5;
        }


        // The tests run from strongest to weakest because weaker patterns also match stronger
        // hands. Four equal ranks also pass the three-of-a-kind and two-pair tests, and a full
        // house passes three of a kind. Each condition lists every way to choose the matching
        // slots, such as the five four-card subsets here.
        if (kazu1 == kazu2 && kazu2 == kazu3 && kazu3 == kazu4 || kazu1 == kazu2 && kazu2 == kazu3 && kazu3 == kazu5
                || kazu1 == kazu2 && kazu2 == kazu4 && kazu4 == kazu5 || kazu1 == kazu3 && kazu3 == kazu4 && kazu4 == kazu5
                || kazu2 == kazu3 && kazu3 == kazu4 && kazu4 == kazu5) {

            yaku = "4 of a Kind";
            houbi = 25;

            tenmetu();

        } else if (kazu1 == kazu2 && kazu2 == kazu3 && kazu4 == kazu5
                || kazu1 == kazu2 && kazu2 == kazu4 && kazu3 == kazu5 || kazu1 == kazu2 && kazu2 == kazu5 && kazu3 == kazu4
                || kazu1 == kazu3 && kazu3 == kazu4 && kazu2 == kazu5 || kazu1 == kazu3 && kazu3 == kazu5 && kazu2 == kazu4
                || kazu1 == kazu4 && kazu4 == kazu5 && kazu2 == kazu3 || kazu2 == kazu3 && kazu3 == kazu4 && kazu1 == kazu5
                || kazu2 == kazu3 && kazu3 == kazu5 && kazu1 == kazu4 || kazu2 == kazu4 && kazu4 == kazu5 && kazu1 == kazu3
                || kazu3 == kazu4 && kazu4 == kazu5 && kazu1 == kazu2) {

            // Reached when three slots share a rank and the other two share another; for example,
            // 7,7,7,2,2 matches the first clause of the test.
            yaku = "Full House";
            houbi = 9;

            tenmetu();

        } else if (kazu1 == kazu2 && kazu2 == kazu3 || kazu1 == kazu2 && kazu2 == kazu4 || kazu1 == kazu2 && kazu2 == kazu5
                || kazu1 == kazu3 && kazu3 == kazu4 || kazu1 == kazu3 && kazu3 == kazu5 || kazu1 == kazu4 && kazu4 == kazu5
                || kazu2 == kazu3 && kazu3 == kazu4 || kazu2 == kazu3 && kazu3 == kazu5 || kazu2 == kazu4 && kazu4 == kazu5
                || kazu3 == kazu4 && kazu4 == kazu5) {

            // Reached only when there is no fourth matching card and no pair among the other two,
            // since those hands were caught above.
            yaku = "3 of a Kind";
            houbi = 3;

            tenmetu();

        } else if (kazu1 == kazu2 && kazu3 == kazu4 || kazu1 == kazu2 && kazu3 == kazu5
                || kazu1 == kazu2 && kazu4 == kazu5 || kazu1 == kazu3 && kazu2 == kazu4
                || kazu1 == kazu3 && kazu2 == kazu5 || kazu1 == kazu3 && kazu4 == kazu5 || kazu1 == kazu4 && kazu2 == kazu3
                || kazu1 == kazu4 && kazu2 == kazu5 || kazu1 == kazu4 && kazu3 == kazu5
                || kazu1 == kazu5 && kazu2 == kazu3 || kazu1 == kazu5 && kazu2 == kazu4
                || kazu1 == kazu5 && kazu3 == kazu4 || kazu2 == kazu3 && kazu4 == kazu5
                || kazu2 == kazu4 && kazu3 == kazu5 || kazu2 == kazu5 && kazu3 == kazu4) {

            // Two disjoint equal pairs; three and four of a kind were already taken by earlier
            // branches.
            yaku = "2 Pair";
            houbi = 2;

            tenmetu();

        } else if (kazu1 != kazu2 && kazu1 != kazu3 && kazu1 != kazu4 && kazu1 != kazu5
                && kazu2 != kazu3 && kazu2 != kazu4 && kazu2 != kazu5
                && kazu3 != kazu4 && kazu3 != kazu5 && kazu4 != kazu5) {

            // Suit strings are compared by reference. Every mark is assigned from the same four
            // string literals, which Java interns, so equal suits compare equal. In one deck,
            // cards of the same suit always differ in rank, so a flush can only arise in this
            // all-distinct branch.
            if (mark1 == mark2 && mark2 == mark3 && mark3 == mark4 && mark4 == mark5) {

                // Ace, 10, J, Q and K must each appear; with five distinct ranks this is exactly
                // that set. It is tested apart from max - min because the ace counts as 1, so that
                // span is 13 - 1 = 12.
                if ((kazu1 == 1 || kazu2 == 1 || kazu3 == 1 || kazu4 == 1 || kazu5 == 1) &&
                        (kazu1 == 10 || kazu2 == 10 || kazu3 == 10 || kazu4 == 10 || kazu5 == 10) &&
                        (kazu1 == 11 || kazu2 == 11 || kazu3 == 11 || kazu4 == 11 || kazu5 == 11) &&
                        (kazu1 == 12 || kazu2 == 12 || kazu3 == 12 || kazu4 == 12 || kazu5 == 12) &&
                        (kazu1 == 13 || kazu2 == 13 || kazu3 == 13 || kazu4 == 13 || kazu5 == 13)) {

                    yaku = "Royal Flush";
                    houbi = 500;

                } else {

                    // Five distinct ranks spanning 4 must be consecutive, for example 5 to 9 gives
                    // 9 - 5 = 4; A-2-3-4-5 also passes, as 5 - 1 = 4.
                    if (max - min == 4) {

                        yaku = "Straight Flush";
                        houbi = 100;

                    } else {

                        yaku = "Flush";
                        houbi = 6;

                    }
                }

                tenmetu();

            } else {

                if ((kazu1 == 1 || kazu2 == 1 || kazu3 == 1 || kazu4 == 1 || kazu5 == 1) &&
                        (kazu1 == 10 || kazu2 == 10 || kazu3 == 10 || kazu4 == 10 || kazu5 == 10) &&
                        (kazu1 == 11 || kazu2 == 11 || kazu3 == 11 || kazu4 == 11 || kazu5 == 11) &&
                        (kazu1 == 12 || kazu2 == 12 || kazu3 == 12 || kazu4 == 12 || kazu5 == 12) &&
                        (kazu1 == 13 || kazu2 == 13 || kazu3 == 13 || kazu4 == 13 || kazu5 == 13)) {

                    yaku = "Royal Straight";
                    houbi = 15;

                    tenmetu();

                } else {

                    if (max - min == 4) {

                        yaku = "Straight";
                        houbi = 4;

                        tenmetu();

                    } else {

                        // No payout: tenmetu is skipped, so there is no sound or blink and coin is
                        // unchanged. The labels reset after 2500 ms, the same moment a winning
                        // hand is credited.
                        yaku = "High Card";
                        houbi = 0;

                        tv12.setText(Integer.toString(houbi));
                        tv13.setText(yaku);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv12.setText("0");
                                tv13.setText(" ");
                            }
                        }, 2500);

                    }
                }
            }
        } else {

            // Reached when at least two ranks match but no earlier pattern did, which leaves
            // exactly one pair.
            yaku = "1 Pair";
            houbi = 1;

            tenmetu();

        }
    }


    public void tenmetu() {

        // Plays only when the sound setting is on, using the pool built in the latest onResume.
        if (oto) {
            mSoundPool.play(oto1, 1.0f, 1.0f, 0, 0, 1.0f);
        }

        // The result blinks: shown at 0 ms, blank at 500, shown at 1000, blank at 1500 and shown
        // at 2000.
        tv12.setText(Integer.toString(houbi));
        tv13.setText(yaku);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv12.setText(" ");
                tv13.setText(" ");
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv12.setText(Integer.toString(houbi));
                tv13.setText(yaku);
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv12.setText(" ");
                tv13.setText(" ");
            }
        }, 1500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv12.setText(Integer.toString(houbi));
                tv13.setText(yaku);
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 2500 ms the payout is added and saved. houbi is read when this task runs, not
                // when it is scheduled; onClick keeps the button disabled until after this point,
                // so no new hand can change it first.
                tv12.setText("0");
                tv13.setText(" ");
                coin += houbi;
                tv11.setText(Integer.toString(coin));
                writePreferences();
            }
        }, 2500);
    }


    public void onClick(View v) {

        // Dispatches by view id. The main button alternates between dealing and drawing according
        // to matu, and the card and label views toggle holds.
        switch (v.getId()) {
            case R.id.btn1: {
                if (matu) {
                    // Dealing needs at least one coin; otherwise a toast is shown and the state
                    // stays waiting.
                    if (coin > 0) {
                        matu = false;
                        // The button stays disabled for 1500 ms, past the 500 ms card reveal, so
                        // the draw press cannot come before the hand is shown.
                        btn1.setEnabled(false);

                        tv6.setEnabled(true);
                        tv7.setEnabled(true);
                        tv8.setEnabled(true);
                        tv9.setEnabled(true);
                        tv10.setEnabled(true);

                        btn1.setText("OK");

                        junbi();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                btn1.setEnabled(true);
                            }
                        }, 1500);
                    } else {

                        Toast.makeText(this, R.string.tarinai, Toast.LENGTH_LONG).show();

                    }
                } else {

                    // Setting matu before kaeru blocks hold toggles for the rest of this hand.
                    btn1.setEnabled(false);
                    matu = true;
                    kaeru();

                    // Judging waits 800 ms, past the 500 ms reveal of the replacement cards.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hantei();
                        }
                    }, 800);

                    // The NEXT label and re-enable come 3300 ms after the draw, which is 2500 ms
                    // after judging starts, once the payout has been credited.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn1.setText("NEXT");
                            btn1.setEnabled(true);
                        }
                    }, 3300);
                }
                break;
            }
            // Tapping a card or its label toggles that slot's hold, but only while a dealt hand
            // awaits the draw; the other four slots work the same way.
            case R.id.tv1:
            case R.id.tv6: {
                if (!matu) {
                    if (hold1) {
                        hold1 = false;
                        tv6.setBackgroundColor(Color.BLACK);
                        tv6.setText("Draw");
                    } else {
                        hold1 = true;
                        tv6.setBackgroundColor(Color.RED);
                        tv6.setText("Hold");
                    }
                }
                break;
            }
            case R.id.tv2:
            case R.id.tv7: {
                if (!matu) {
                    if (hold2) {
                        hold2 = false;
                        tv7.setBackgroundColor(Color.BLACK);
                        tv7.setText("Draw");
                    } else {
                        hold2 = true;
                        tv7.setBackgroundColor(Color.RED);
                        tv7.setText("Hold");
                    }
                }
                break;
            }
            case R.id.tv3:
            case R.id.tv8: {
                if (!matu) {
                    if (hold3) {
                        hold3 = false;
                        tv8.setBackgroundColor(Color.BLACK);
                        tv8.setText("Draw");
                    } else {
                        hold3 = true;
                        tv8.setBackgroundColor(Color.RED);
                        tv8.setText("Hold");
                    }
                }
                break;
            }
            case R.id.tv4:
            case R.id.tv9: {
                if (!matu) {
                    if (hold4) {
                        hold4 = false;
                        tv9.setBackgroundColor(Color.BLACK);
                        tv9.setText("Draw");
                    } else {
                        hold4 = true;
                        tv9.setBackgroundColor(Color.RED);
                        tv9.setText("Hold");
                    }
                }
                break;
            }
            case R.id.tv5:
            case R.id.tv10: {
                if (!matu) {
                    if (hold5) {
                        hold5 = false;
                        tv10.setBackgroundColor(Color.BLACK);
                        tv10.setText("Draw");
                    } else {
                        hold5 = true;
                        tv10.setBackgroundColor(Color.RED);
                        tv10.setText("Hold");
                    }
                }
                break;
            }
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        // The checkmark mirrors the oto value read at startup or changed since.
        if(!oto){
            menu.findItem(R.id.oto).setChecked(false);
        }else{
            menu.findItem(R.id.oto).setChecked(true);
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.oto: {
                // The checked state is flipped here, copied to oto and saved, so the sound setting
                // persists across launches.
                item.setChecked(!item.isChecked());

                oto = item.isChecked();

                writePreferences();
                break;
            }

            case R.id.koukoku: {
                // The ad is shown only if one has loaded. The content callback clears the
                // reference after a failure to show or a dismissal, so the same ad is not shown
                // twice.
                if (mRewardedAd != null) {
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdImpression() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                    });
                    mRewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // The reward is a fixed 50 coins, whatever amount and type the ad
                            // reports.
                            coin += 50;
                            tv11.setText(Integer.toString(coin));
                            writePreferences();

                            // A new rewarded ad is requested once the reward has been credited.
                            yomikomi();
                        }
                    });
                } else {
                    // The ad is not ready yet.
                    Toast.makeText(this, R.string.mada, Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }
        return true;
    }



    void writePreferences(){
        // commit writes synchronously, and each call stores the current coin and oto values
        // together.
        SharedPreferences data = getSharedPreferences("Prefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        editor.putInt("coin", coin);
        editor.putBoolean("oto", oto);
        editor.commit();
    }


    void readPreferences(){
        SharedPreferences data =
                getSharedPreferences("Prefs", Activity.MODE_PRIVATE);

        // These defaults apply on first launch: 50 coins and sound on.
        coin = data.getInt("coin", 50);
        oto = data.getBoolean("oto", true);
    }


}
