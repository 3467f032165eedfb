/*
 * Bridges a Flutter method channel to native Android features. Calls on the keep-alive channel
 * start or stop the workout foreground service, play a round-complete sound, or vibrate the
 * device. The sound and vibration methods return short status strings, and those strings become
 * the channel reply. Sound first tries a bundled raw resource through MediaPlayer, then falls back
 * to timed ToneGenerator beeps posted on the main looper.
 */
package cn.norvatro.deju_fit;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import unnamed.FlutterActivity;
import unnamed.FlutterEngine;
import unnamed.MethodChannel;
import unnamed.ReleaseOnCompletion;
import unnamed.ToneStep;

/**
 * Main activity: keepalive channel name, completion sound and vibration.
 */
public final class MainActivity extends FlutterActivity {
    /**
     * The Dart side must open its channel with this exact string, or its calls never reach the
     * handler below.
     */
    public final String channelName = "deju.fit/keepalive";
    public static final int FIRST_STAGE = 0;

    /**
     * Registers the plugins, then the keep-alive channel: start and stop run the workout service,
     * and the sound and vibration calls reply with what their methods return.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // A fresh Intent is built for every call, but only start and stop use it. Because start
        // goes through startForegroundService, the service must call startForeground soon
        // afterwards, which the service's onStartCommand attempts. Any other method name gets
        // notImplemented.
        new MethodChannel(flutterEngine.messenger, channelName, 1).setMethodCallHandler((call, result) -> {
            Intent service = new Intent(this, WorkoutForegroundService.class);
            switch (call.method) {
                case "start":
                    startForegroundService(service);
                    result.success(null);
                    break;
                case "stop":
                    stopService(service);
                    result.success(null);
                    break;
                case "playCompletionSound":
                    result.success(playCompletionSound());
                    break;
                case "vibrateDevice":
                    result.success(vibrateDevice());
                    break;
                default:
                    result.notImplemented();
            }
        });
    }

    /**
     * Returns "media" when the resource plays and "tone" when the beep fallback is scheduled. If
     * not even a ToneGenerator can be created, it returns "error:" plus the first exception's
     * message, giving "error:null" when that message is absent.
     */
    public final String playCompletionSound() {
        // Play the bundled raw sound through MediaPlayer
        try {
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.round_complete);
            if (afd == null) {
                throw new IllegalStateException("no afd");
            }
            MediaPlayer mp = new MediaPlayer();
            AudioAttributes attrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            mp.setAudioAttributes(attrs);
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // MediaPlayer does not need the descriptor kept open once setDataSource has returned.
            afd.close();
            mp.setOnCompletionListener(new ReleaseOnCompletion());
            // prepare is synchronous, so start only runs on a prepared player; any exception up to
            // this point jumps to the beep fallback.
            mp.prepare();
            mp.start();
            return "media";
        } catch (Exception e) {
            // Fallback: use ToneGenerator short beeps with repeat to form rhythm
            ToneGenerator tg = null;
            try {
                tg = new ToneGenerator(AudioManager.STREAM_ALARM, 100);
            } catch (Throwable ex) {
                // ignore, handled below
            }
            if (tg == null) {
                return "error:" + e.getMessage();
            }
            Handler h = new Handler(Looper.getMainLooper());
            // Three beeps are posted at 0, 430 and 860 ms from now.
            for (int i = 0; i < 3; i++) {
                h.postDelayed(new ToneStep(this, tg, FIRST_STAGE), i * 430);
            }
            // Release after ~1.5s
            h.postDelayed(new ToneStep(this, tg, 1), 1500);
            return "tone";
        }
    }

    public final String vibrateDevice() {
        Vibrator vibrator;
        // On Android 12 (S) and later the default vibrator comes from VibratorManager; earlier
        // versions use the vibrator service directly. A missing or mistyped service leaves
        // vibrator null, which ends in "no-vibrator".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Object obj = getSystemService(VIBRATOR_MANAGER_SERVICE);
            VibratorManager vibratorManager = obj instanceof VibratorManager ? (VibratorManager) obj : null;
            vibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
        } else {
            Object obj = getSystemService(VIBRATOR_SERVICE);
            vibrator = obj instanceof Vibrator ? (Vibrator) obj : null;
        }
        // Pattern: delay, vibrate, pause, vibrate, pause, vibrate
        long[] pattern = new long[]{0, 200, 120, 200, 120, 200};
        if (vibrator != null && vibrator.hasVibrator()) {
            // Repeat index -1 plays the waveform once: three 200 ms pulses separated by 120 ms
            // gaps, 840 ms in all.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            return "ok";
        } else {
            return "no-vibrator";
        }
    }

}
