/*
 * Robolectric tests of MainActivity's keepalive channel. Each test sends one method over
 * "deju.fit/keepalive" and checks what Android recorded: service intents, the foreground
 * notification, media and tone playback, and vibration. A fresh activity is built before every
 * test. Two tests install shadows that make a platform call throw, so the fallback paths run.
 */
package cn.norvatro.deju_fit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.ToneGenerator;
import android.os.Looper;
import android.os.Vibrator;
import android.os.VibratorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToneGenerator;

import unnamed.Reply;
import unnamed.ForegroundStarter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rebuilt by start before every test, so no state is shared between tests.
     */
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Object keepAlive(String method) {
        // Sends null arguments and returns only the reply's value, so tests compare plain answers
        // such as "ok".
        return Reply.send(activity.engine, "deju.fit/keepalive", method, null).value;
    }

    private Intent startedService() {
        keepAlive("start");
        return shadowOf(activity).getNextStartedService();
    }

    @Test
    public void startRunsTheWorkoutServiceInTheForeground() {
        Intent intent = startedService();
        Service service = Robolectric.buildService(WorkoutForegroundService.class, intent).create().get();
        // Two start commands, with ids 1 and 2, check that a repeated start still answers
        // START_STICKY and, as the next assertions show, leaves a single channel.
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 2));
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        assertEquals(1, manager.getNotificationChannels().size());
        assertEquals("workout_keepalive", manager.getNotificationChannels().get(0).getId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(9527, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("workout_keepalive", notification.getChannelId());
        assertEquals("运动记录中", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.drawable.ic_bg_service_small, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The type given to startForeground, which is the health type because nothing refused it.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH, service.getForegroundServiceType());
    }

    /**
     * Replaces ForegroundStarter.startHealth with a throw, as a device refusing the health type
     * would.
     */
    @Implements(ForegroundStarter.class)
    public static class RefusedHealthStart {
        @Implementation
        protected static void startHealth(Service service, Notification notification) {
            throw new IllegalStateException("health type refused");
        }
    }

    /**
     * instrumentedPackages names ForegroundStarter so that Robolectric instruments this app class;
     * without that, the shadow would not apply.
     */
    @Test
    @Config(shadows = RefusedHealthStart.class, instrumentedPackages = "unnamed.ForegroundStarter")
    public void refusedHealthStartFallsBackToLocation() {
        Intent intent = startedService();
        Service service = Robolectric.buildService(WorkoutForegroundService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // After the health start throws, the service still goes foreground, with the location type
        // and the same id.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION, service.getForegroundServiceType());
        assertEquals(9527, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void stopStopsTheWorkoutService() {
        keepAlive("stop");
        // The stop call queues a stop intent aimed at the workout service class.
        assertEquals(WorkoutForegroundService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void completionSoundPlaysTheBundledSoundAndReleasesThePlayer() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The 200 ms media info lets the player prepare and finish; the next test sets none, so
        // its player fails and the tone path runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        assertEquals("media", keepAlive("playCompletionSound"));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Idling past the 200 ms duration fires completion, whose listener releases the player
        // into END.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void failedPlayerFallsBackToThreeBeeps() {
        assertEquals("tone", keepAlive("playCompletionSound"));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Beeps fall at 0, 430 and 860 ms. The checks at 429 and 859 ms still see the old count
        // one millisecond early, which pins the spacing to exactly 430 ms.
        int[] beepsAt = {0, 429, 430, 859, 860};
        int[] expected = {1, 1, 2, 2, 3};
        long now = 0;
        for (int i = 0; i < beepsAt.length; i++) {
            looper.idleFor(Duration.ofMillis(beepsAt[i] - now));
            now = beepsAt[i];
            assertEquals("beeps at " + now, expected[i], ShadowToneGenerator.getPlayedTones().size());
        }
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(0).type());
        // The type and length match the single 200 ms beep of a ToneStep at stage 0.
        assertEquals(Duration.ofMillis(200), ShadowToneGenerator.getPlayedTones().get(0).duration());
        // The release is the one task left, due at 1500 ms.
        looper.idleFor(Duration.ofMillis(1499 - now));
        // A non-zero next task time at 1499 ms shows the release has not run early.
        assertFalse(Duration.ZERO.equals(looper.getNextScheduledTaskTime()));
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }

    /**
     * Makes every ToneGenerator construction throw, so with no media info set, both the player and
     * the beep fallback fail.
     */
    @Implements(ToneGenerator.class)
    public static class NoToneGenerator {
        @Implementation
        protected void __constructor__(int streamType, int volume) {
            throw new RuntimeException("no tone generator");
        }
    }

    @Test
    @Config(shadows = NoToneGenerator.class)
    public void noToneGeneratorAnswersTheError() {
        // The failure is answered as a string beginning "error:".
        assertTrue(((String) keepAlive("playCompletionSound")).startsWith("error:"));
    }

    @Test
    public void vibrateDevicePlaysThePatternOnce() {
        Vibrator vibrator = activity.getSystemService(VibratorManager.class).getDefaultVibrator();
        assertEquals("ok", keepAlive("vibrateDevice"));
        // No initial wait, then three 200 ms pulses separated by 120 ms gaps.
        assertArrayEquals(new long[]{0, 200, 120, 200, 120, 200}, shadowOf(vibrator).getPattern());
        // A repeat index of -1 plays the pattern once.
        assertEquals(-1, shadowOf(vibrator).getRepeat());
        // With the vibrator reported missing, the same method answers "no-vibrator" instead.
        shadowOf(vibrator).setHasVibrator(false);
        assertEquals("no-vibrator", keepAlive("vibrateDevice"));
    }
}
