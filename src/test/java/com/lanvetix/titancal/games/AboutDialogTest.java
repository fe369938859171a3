/*
 * Robolectric tests of the about dialog that Chat_Room's about_famous icon opens. Each test opens
 * the chat through the main screen, opens the dialog with openAbout, then taps a link twice. The
 * first tap comes with nothing registered to take the intent and expects no started activity and
 * the no-app toast. The second comes after a handler is registered through ChatRoomTest.handler
 * and expects the intent itself.
 */
package com.lanvetix.titancal.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.lanvetix.titancal.games.Activities.Chat_Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The about dialog that the chat room's about icon opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {
    /**
     * Must equal the app's toast text character for character, since the tests compare it with
     * assertEquals.
     */
    static final String NO_APP = "There is no app availalbe for this task";

    /**
     * Fails unless the tap leaves a showing, cancelable dialog; the latest dialog is taken, so the
     * about icon must be the last thing that opened one.
     */
    static AlertDialog openAbout(Chat_Room chat) {
        chat.findViewById(R.id.about_famous).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void privacyButtonOpensThePolicyOrSaysNoAppTakesIt() {
        Chat_Room chat = ChatRoomTest.openChat().get();
        TextView privacy = openAbout(chat).findViewById(R.id.about_privacy_poilicy);
        privacy.performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());

        Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.getString(R.string.privacy_policy)));
        // The handler is registered for an intent with the same action and data as the app's, so
        // the second tap finds an app to take it.
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(policy, ChatRoomTest.handler());
        privacy.performClick();
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(policy.getData(), started.getData());
    }

    @Test
    public void feedbackAddressOpensAnEmailChooserOrSaysNoAppTakesIt() {
        Chat_Room chat = ChatRoomTest.openChat().get();
        TextView feedback = openAbout(chat).findViewById(R.id.feedback_email);
        assertEquals(chat.getString(R.string.Email), feedback.getText().toString());
        feedback.performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());

        // The action and the type plain/text must match the app's email intent for this
        // registration to make it resolve.
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("plain/text"), ChatRoomTest.handler());
        feedback.performClick();
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the email intent as its extra, and that intent's recipients must be
        // the one feedback address the dialog shows.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {chat.getString(R.string.Email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
