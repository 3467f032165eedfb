package unnamed;

import android.media.ToneGenerator;

import cn.norvatro.deju_fit.MainActivity;

/**
 * A step of the completion tone: stage 0 plays one 200 ms beep, stage 1 releases the generator.
 */
public final class ToneStep implements Runnable {
    public final MainActivity activity;
    public final ToneGenerator toneGenerator;
    public final int stage;

    public ToneStep(MainActivity activity, ToneGenerator toneGenerator, int stage) {
        this.activity = activity;
        this.toneGenerator = toneGenerator;
        this.stage = stage;
    }

    @Override
    public final void run() {
        if (stage == 0) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        } else {
            toneGenerator.release();
        }
    }
}
