/*
 * Completion listener that releases the toast's MediaPlayer once its sound has finished, freeing
 * the player's native resources.
 */
package com.velriro.smswclient.widget;

import android.media.MediaPlayer;

final class ToastSoundCompletionListener
    implements MediaPlayer.OnCompletionListener
{

    final SoundToast toast;

    ToastSoundCompletionListener(SoundToast toast)
    {
        super();
        this.toast = toast;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        mediaplayer.release();
    }
}
