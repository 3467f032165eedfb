package unnamed;

import android.media.MediaPlayer;

/**
 * Frees the completion sound's player once it has played.
 */
public final class ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
