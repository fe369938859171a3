/*
 * Robolectric tests of Chat_Room, always opened through MainActivity's button. Static helpers open
 * the chat, advance the paused main looper, find views by name and fake a resolving activity;
 * AboutDialogTest and LaunchTest reuse them. Tests tap views and advance time, then check
 * visibility, started intents, dialogs and Chat_Room's ringtonePlayer, slideAnimation and
 * interstitialAd fields.
 */
package com.lanvetix.titancal.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.lanvetix.titancal.games.Activities.Chat_Room;
import com.lanvetix.titancal.games.Activities.MainActivity;
import com.lanvetix.titancal.games.ActvitiesWaiting.Waiting_Call;
import com.lanvetix.titancal.games.ActvitiesWaiting.Waiting_video;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The chat room as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    /** The host's part: the device would decode raw/ring_msg. */
    @Before
    public void registerRingtone() {
        // Robolectric's media player shadow must know a data source before the chat can play it;
        // this registers the ring_msg resource URI, built from the package name and the raw id.
        String source = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.ring_msg;
        // A 250 ms sound with no preparation delay, short enough to end before the next reply 500
        // ms later.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(250, 0));
    }

    /**
     * Builds Chat_Room from the intent that the main screen's button really starts; setup runs it
     * through to resumed.
     */
    static ActivityController<Chat_Room> openChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.open_chat).performClick();
        return Robolectric.buildActivity(Chat_Room.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Advances the paused main looper's clock and runs every task due by then; delayed replies and
     * the splash timer happen only through this.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Looks the id up by resource name, so loops can reach mesg1 to mesg15 and their partners.
     */
    static View view(Chat_Room chat, String name) {
        return chat.findViewById(chat.getResources().getIdentifier(name, "id", chat.getPackageName()));
    }

    /**
     * Once registered for an intent, this makes the shadow package manager report an activity that
     * takes that intent.
     */
    static ResolveInfo handler() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "handler.Activity";
        return info;
    }

    @Test
    public void eachMessageShowsAtOnceAndItsReplyHalfASecondLaterWithRingAndScroll() {
        Chat_Room chat = openChat().get();
        MediaPlayer previous = null;
        // For each n, tapping mesgn shows mdiscussionn and hides Framen at once, while
        // fdiscussionn stays hidden until 500 ms pass.
        for (int n = 1; n <= 15; n++) {
            View reply = view(chat, "fdiscussion" + n);
            // Cleared so the check below reads a player this reply made, not the one before.
            chat.ringtonePlayer = null;
            view(chat, "mesg" + n).performClick();
            assertEquals(View.VISIBLE, view(chat, "mdiscussion" + n).getVisibility());
            assertEquals(View.GONE, view(chat, "Frame" + n).getVisibility());
            assertEquals(View.GONE, reply.getVisibility());
            idle(500);
            assertEquals("reply " + n, View.VISIBLE, reply.getVisibility());
            // Only replies 1 to 3 slide in; from n = 4 on, hasStarted must stay false.
            assertEquals("reply " + n + " slides in", n <= 3, chat.slideAnimation.hasStarted());
            ShadowMediaPlayer.State ring = shadowOf(chat.ringtonePlayer).getState();
            assertTrue(ring == ShadowMediaPlayer.State.STARTED || ring == ShadowMediaPlayer.State.END); // played, then released
            // Each player must be released by the next reply; at n = 2 this checks reply 1's
            // player.
            if (previous != null) {
                assertEquals("ring " + (n - 1) + " released", ShadowMediaPlayer.State.END, shadowOf(previous).getState());
            }
            previous = chat.ringtonePlayer;
            chat.slideAnimation.setStartTime(0); // not started, until a reply starts it again
        }
        // A short idle lets the pending scroll run, and ScrollRoom must end below the top.
        idle(10);
        assertTrue(chat.findViewById(R.id.ScrollRoom).getScrollY() > 0);
    }

    @Test
    public void replayIsAskedAndYesRestoresTheStartWhileNoLeavesTheChat() {
        Chat_Room chat = openChat().get();
        chat.findViewById(R.id.mesg1).performClick();
        idle(500);
        // No is answered first: Yes restores the start, so No answered after it would have no
        // progress to keep.
        for (int answer : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            chat.findViewById(R.id.StartChatAgain).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Do you want to Replay Chat ?", shadowOf(dialog).getMessage());
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.getButton(answer).performClick();
            // Runs the tasks due now, so the dismissal and the answer's effect finish before the
            // checks.
            idle(0);
            assertFalse(dialog.isShowing());
            boolean yes = answer == DialogInterface.BUTTON_POSITIVE;
            // Yes shows Frame1 again and hides message 1 and its reply; No keeps the state the tap
            // left.
            assertEquals(yes ? View.VISIBLE : View.GONE, chat.findViewById(R.id.Frame1).getVisibility());
            assertEquals(yes ? View.GONE : View.VISIBLE, chat.findViewById(R.id.mdiscussion1).getVisibility());
            assertEquals(yes ? View.GONE : View.VISIBLE, chat.findViewById(R.id.fdiscussion1).getVisibility());
        }
    }

    @Test
    public void replyTenOpensTheMarketPageOrTheWebStoreWhereNothingTakesMarket() {
        Chat_Room chat = openChat().get();
        // From here, starting an intent that nothing resolves throws, as on a device, instead of
        // being recorded.
        shadowOf(chat.getApplication()).checkActivities(true);
        String id = "?id=" + chat.getPackageName();
        // Pass one registers only the web page, so the unresolved market intent must fall back to
        // it; pass two adds market, which then opens.
        for (String page : new String[] {"http://play.google.com/store/apps/details" + id, "market://details" + id}) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
            shadowOf(chat.getPackageManager()).addResolveInfoForIntent(intent, handler());
            chat.findViewById(R.id.fdiscussion10).performClick();
            Intent started = shadowOf(chat).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(page, started.getDataString());
        }
    }

    /** Taps the icon and checks that the screen it starts opens with its layout's word. */
    static void assertIconOpens(Chat_Room chat, int icon, Class<? extends Activity> screen, String word) {
        chat.findViewById(icon).performClick();
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        assertEquals(word, ((TextView) shadowOf(opened).getContentView()).getText().toString());
    }

    @Test
    public void callOpensTheCallScreenWithTheChatKept() {
        Chat_Room chat = openChat().get();
        assertIconOpens(chat, R.id.call_famous, Waiting_Call.class, "A call is waiting…");
        assertFalse(chat.isFinishing());
    }

    @Test
    public void videoOpensTheVideoScreenAndFinishesTheChat() {
        Chat_Room chat = openChat().get();
        assertIconOpens(chat, R.id.video_famous, Waiting_video.class, "A video call is waiting…");
        // Unlike the call icon, the video icon finishes the chat.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void bannerContainerHoldsTheAdBanner() {
        RelativeLayout container = openChat().get().findViewById(R.id.Unity_Ad_view);
        // Exactly one AdView child, so the banner is added once.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void backLeavesTheChatAndDestroyReleasesTheInterstitial() {
        ActivityController<Chat_Room> controller = openChat();
        Chat_Room chat = controller.get();
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        boolean[] destroyed = {false};
        // Swapped in after creation, so destroy must be called on whatever the field holds at
        // destroy time.
        chat.interstitialAd = new InterstitialAd() {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        };
        controller.pause().stop().destroy();
        assertTrue(destroyed[0]);
    }
}
