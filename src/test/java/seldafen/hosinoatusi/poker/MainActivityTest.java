/*
 * Drives MainActivity under Robolectric through dealing, holding, drawing, hand scoring, the sound
 * setting and rewarded ads, checking both the balance shown in tv11 and the one saved. Each test
 * builds activities with start(), and they all share the application's "Prefs" SharedPreferences,
 * so a balance or setting saved by one activity is read by the next start() in the same test.
 * Timed steps are reached with advance(), so assertions placed between advances see the game
 * part-way through. judge() skips dealing by writing five card codes into the retu fields, then
 * calling hyouji and hantei.
 */
package seldafen.hosinoatusi.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and menu exist on
     * return.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    /**
     * Moves the main looper's clock forward and runs every task due by then; advance(0) runs only
     * tasks already posted, such as a pending ad load.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Expects the background to be a ColorDrawable; any other drawable makes the cast throw.
     */
    private static int background(TextView view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * A held card's label reads "Hold" on red, and a card to be replaced reads "Draw" on black.
     */
    private static void assertHold(TextView label, boolean held) {
        assertEquals(held ? "Hold" : "Draw", label.getText().toString());
        assertEquals(held ? Color.RED : Color.BLACK, background(label));
    }

    /**
     * Needs at least five values: fewer throw ArrayIndexOutOfBoundsException, and extra ones are
     * ignored.
     */
    private static void judge(MainActivity activity, int... hand) {
        activity.retu1 = hand[0];
        activity.retu2 = hand[1];
        activity.retu3 = hand[2];
        activity.retu4 = hand[3];
        activity.retu5 = hand[4];
        activity.hyouji();
        activity.hantei();
    }

    /**
     * Depth-first search of the view tree for the first ActionMenuView; it returns null when there
     * is none, so callers that use the menu straight away would throw.
     */
    private static Menu menu(View view) {
        if (view instanceof ActionMenuView) {
            return ((ActionMenuView) view).getMenu();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Menu menu = menu(((ViewGroup) view).getChildAt(i));
                if (menu != null) {
                    return menu;
                }
            }
        }
        return null;
    }

    private static Menu menu(Activity activity) {
        return menu(activity.getWindow().getDecorView());
    }

    @Test
    public void startShowsFiftyCoinsAndLoadsTheDoorSound() {
        MainActivity activity = start();

        assertEquals("50", activity.tv11.getText().toString());
        // Playing oto1 and finding R.raw.door played shows that oto1 is the id loaded from that
        // resource.
        activity.mSoundPool.play(activity.oto1, 1.0f, 1.0f, 0, 0, 1.0f);
        assertTrue(shadowOf(activity.mSoundPool).wasResourcePlayed(R.raw.door));
    }

    @Test
    public void dealTakesOneCoinAndShowsFiveCardsAfterADelay() {
        MainActivity activity = start();
        activity.btn1.performClick();

        assertEquals("49", activity.tv11.getText().toString());
        assertEquals(49, prefs().getInt("coin", -1));
        assertEquals("OK", activity.btn1.getText().toString());
        assertFalse(activity.btn1.isEnabled());
        assertEquals(View.INVISIBLE, activity.tv1.getVisibility());
        assertHold(activity.tv6, false);

        // At 500 ms the cards are visible but the button stays disabled until 1500 ms in total.
        advance(500);
        HashSet<String> cards = new HashSet<>();
        for (TextView card : new TextView[]{activity.tv1, activity.tv2, activity.tv3, activity.tv4, activity.tv5}) {
            assertEquals(View.VISIBLE, card.getVisibility());
            cards.add(card.getText().toString());
        }
        // Five distinct texts mean no card was dealt twice.
        assertEquals(5, cards.size());
        // The list holds 52 distinct card codes after the deal.
        assertEquals(52, new HashSet<Object>(activity.list).size());
        assertFalse(activity.btn1.isEnabled());

        advance(1000);
        assertTrue(activity.btn1.isEnabled());
    }

    @Test
    public void dealWithNoCoinsShowsTarinaiAndDealsNothing() {
        // commit() writes synchronously, so start() reads zero coins.
        prefs().edit().putInt("coin", 0).commit();
        MainActivity activity = start();
        activity.btn1.performClick();

        assertEquals(activity.getString(R.string.tarinai), ShadowToast.getTextOfLatestToast());
        // No deck is built when the deal is refused.
        assertNull(activity.list);
        assertTrue(activity.matu);
        assertEquals("0", activity.tv11.getText().toString());
    }

    @Test
    public void cardAndLabelToggleTheSameHoldOnlyWhileAHandIsDealt() {
        MainActivity activity = start();
        TextView[] cards = {activity.tv1, activity.tv2, activity.tv3, activity.tv4, activity.tv5};
        TextView[] labels = {activity.tv6, activity.tv7, activity.tv8, activity.tv9, activity.tv10};

        // Before any deal, clicking a card or its label leaves the hold unchanged.
        for (TextView view : new TextView[]{activity.tv1, activity.tv6}) {
            view.performClick();
            assertHold(activity.tv6, false);
        }

        activity.btn1.performClick();
        for (int i = 0; i < 5; i++) {
            cards[i].performClick();
            assertHold(labels[i], true);
            labels[i].performClick();
            assertHold(labels[i], false);
        }
    }

    @Test
    public void drawKeepsHeldCardsReplacesTheOthersAndPaysOut() {
        MainActivity activity = start();
        activity.btn1.performClick();
        advance(1500);
        int held1 = activity.retu1;
        int held3 = activity.retu3;
        activity.tv1.performClick();
        activity.tv8.performClick();
        // Every card drawn has the rank of the first held card: four of a kind, whatever the third is.
        int sameRank = held1 % 100 + (held1 / 100 == 1 ? 200 : 100);
        // The assertions below rely on the three replaced cards being filled from these list
        // positions.
        activity.list.set(11, sameRank);
        activity.list.set(13, sameRank);
        activity.list.set(14, sameRank);

        activity.btn1.performClick();
        assertFalse(activity.btn1.isEnabled());
        assertEquals(held1, activity.retu1);
        assertEquals(held3, activity.retu3);
        assertEquals(sameRank, activity.retu2);
        assertEquals(View.INVISIBLE, activity.tv2.getVisibility());
        assertEquals(View.VISIBLE, activity.tv1.getVisibility());

        // 800 ms after the draw the hand and its payout of 25 show, but the balance is still 49.
        advance(800);
        assertEquals("4 of a Kind", activity.tv13.getText().toString());
        assertEquals("25", activity.tv12.getText().toString());
        assertTrue(shadowOf(activity.mSoundPool).wasResourcePlayed(R.raw.door));
        assertEquals("49", activity.tv11.getText().toString());

        advance(2000);
        assertEquals("49", activity.tv11.getText().toString());

        // At 3300 ms the payout lands: 49 + 25 = 74, shown and saved, and the button offers NEXT.
        advance(500);
        assertEquals("NEXT", activity.btn1.getText().toString());
        assertTrue(activity.btn1.isEnabled());
        assertEquals("74", activity.tv11.getText().toString());
        assertEquals(74, prefs().getInt("coin", -1));
    }

    @Test
    public void restartShowsTheSavedBalance() {
        // The first activity spends one coin; 5000 ms lets every timer finish before a second
        // activity reads the saved 49.
        start().btn1.performClick();
        advance(5000);

        assertEquals("49", start().tv11.getText().toString());
    }

    @Test
    public void hanteiNamesAndPaysEveryHand() {
        MainActivity activity = start();
        // names, payouts and hands are matched by index; e.g. four rank-2 cards pay 25, and ace
        // through king in mixed suits is "Royal Straight", paying 15.
        String[] names = {"4 of a Kind", "Full House", "3 of a Kind", "2 Pair", "Royal Flush",
                "Straight Flush", "Flush", "Royal Straight", "Straight", "High Card", "1 Pair"};
        int[] payouts = {25, 9, 3, 2, 500, 100, 6, 15, 4, 0, 1};
        int[][] hands = {
                {102, 202, 302, 402, 105},
                {102, 202, 302, 105, 205},
                {102, 202, 302, 105, 206},
                {102, 202, 105, 205, 307},
                {113, 110, 101, 112, 111},
                {103, 101, 102, 105, 104},
                {101, 103, 105, 107, 109},
                {101, 210, 311, 412, 113},
                {105, 206, 307, 408, 109},
                {102, 204, 306, 408, 110},
                {102, 202, 305, 407, 109},
        };
        for (int i = 0; i < hands.length; i++) {
            // Clearing first makes each check see only the sounds of its own hand.
            shadowOf(activity.mSoundPool).clearPlayed();
            judge(activity, hands[i]);

            assertEquals(names[i], activity.tv13.getText().toString());
            assertEquals(Integer.toString(payouts[i]), activity.tv12.getText().toString());
            // The door sound plays exactly when the payout is above zero, so High Card, paying 0,
            // stays silent.
            assertEquals(names[i], payouts[i] > 0, shadowOf(activity.mSoundPool).wasResourcePlayed(R.raw.door));
        }
    }

    @Test
    public void soundSettingFlipsIsSavedAndSilencesWins() {
        MainActivity activity = start();
        Menu menu = menu(activity);
        // Sound is on by default.
        assertTrue(menu.findItem(R.id.oto).isChecked());

        menu.performIdentifierAction(R.id.oto, 0);
        assertFalse(menu.findItem(R.id.oto).isChecked());
        // getBoolean defaults to true here, so reading false proves the value was written.
        assertFalse(prefs().getBoolean("oto", true));

        MainActivity restarted = start();
        assertFalse(menu(restarted).findItem(R.id.oto).isChecked());
        // 1 Pair pays 1, yet with sound off no door sound plays.
        judge(restarted, 102, 202, 305, 407, 109);
        assertEquals("1 Pair", restarted.tv13.getText().toString());
        assertFalse(shadowOf(restarted.mSoundPool).wasResourcePlayed(R.raw.door));
    }

    @Test
    public void rewardedAdAddsFiftyCoinsOncePerLoadedAd() {
        MainActivity activity = start();
        Menu menu = menu(activity);
        // Runs the posted ad load so an ad is ready before the first request.
        advance(0);

        // One reward adds 50 coins: 50 becomes 100, shown and saved.
        menu.performIdentifierAction(R.id.koukoku, 0);
        assertEquals("100", activity.tv11.getText().toString());
        assertEquals(100, prefs().getInt("coin", -1));

        // With no new ad loaded, a second request shows mada and pays nothing.
        menu.performIdentifierAction(R.id.koukoku, 0);
        assertEquals(activity.getString(R.string.mada), ShadowToast.getTextOfLatestToast());
        assertEquals("100", activity.tv11.getText().toString());

        // Running the pending load makes a new ad ready, so the third request pays again: 100
        // becomes 150.
        advance(0);
        menu.performIdentifierAction(R.id.koukoku, 0);
        assertEquals("150", activity.tv11.getText().toString());
    }
}
