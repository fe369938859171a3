/*
 * Robolectric tests of the launch path. The package's launcher intent must open ActivitySplash,
 * which starts MainActivity after exactly 3000 ms and finishes, and the main screen's button then
 * starts Chat_Room. launchSplashIntoMainScreen drives the splash and returns the intent it
 * started, for the other tests to use. ChatRoomTest.idle advances the paused main looper.
 */
package com.lanvetix.titancal.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvetix.titancal.games.Activities.ActivitySplash;
import com.lanvetix.titancal.games.Activities.Chat_Room;
import com.lanvetix.titancal.games.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does: the splash, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static Intent launchSplashIntoMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher intent declared for this package, so the
        // manifest's launcher entry is tested too.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        assertNotNull(shadowOf(splash).getContentView());
        // The wait is 2900 ms, then 100 more: nothing may start at 2900 ms, and the main screen
        // must have started by 3000.
        ChatRoomTest.idle(2900);
        // peek leaves the intent queued for the get below.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ChatRoomTest.idle(100);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return main;
    }

    @Test
    public void launcherShowsTheSplashThenTheMainScreenAfterThreeSeconds() {
        launchSplashIntoMainScreen();
        System.out.println("Started: splash, then the main screen");
    }

    @Test
    public void mainScreenButtonOpensTheChatRoom() {
        // Built from the intent the splash started, as the system would build it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launchSplashIntoMainScreen()).setup().get();
        main.findViewById(R.id.open_chat).performClick();
        assertEquals(Chat_Room.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashWithinThreeSecondsOpensNothingUntilTheUserComesBack() {
        ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class).setup();
        // Paused and stopped before the 3000 ms are up; the splash must start nothing while away.
        controller.pause().stop();
        ChatRoomTest.idle(3000);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
        controller.restart().resume();
        ChatRoomTest.idle(3000);
        // After coming back, a fresh 3000 ms leads to the main screen, and to only one start: the
        // wait from before leaving must not fire a second one.
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }
}
