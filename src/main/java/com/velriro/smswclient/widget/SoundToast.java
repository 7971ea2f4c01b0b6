/*
 * Toast with a custom full-width layout placed at the bottom of the screen, which plays a sound
 * when shown if sound is enabled. Instances come only from the static factories, which go through
 * build; makeAndShow shows the toast at once, while makeTooLongWarning returns it for the caller
 * to show.
 */
package com.velriro.smswclient.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velriro.smswclient.R;

public final class SoundToast extends Toast
{

    private boolean soundEnabled;

    private MediaPlayer soundPlayer;

    private SoundToast(Context paramContext)
    {
        super(paramContext);
        soundEnabled = false;
        // Each toast creates its own MediaPlayer, which ToastSoundCompletionListener releases
        // after playback finishes.
        soundPlayer = MediaPlayer.create(paramContext, R.raw.newdatatoast);
        soundPlayer.setOnCompletionListener(new ToastSoundCompletionListener(this));
    }

    @Override
    public final void cancel()
    {
        super.cancel();
    }

    @Override
    public final void show()
    {
        super.show();
        if(soundEnabled)
            soundPlayer.start();
    }

    public static SoundToast makeAndShow(Context context, String msg)
    {
        // getDimension returns pixels as a float; the cast drops the fraction.
        SoundToast toast = build(context, msg, (int)context.getResources().getDimension(R.dimen.bar_hight));
        toast.show();
        return toast;
    }

    public static SoundToast makeTooLongWarning(Context paramContext)
    {
        return build(paramContext, paramContext.getString(R.string.ssdk_toast_too_txtcount),(int)paramContext.getResources().getDimension(R.dimen.bar_hight));
    }

    private static SoundToast build(Context context, CharSequence msg, int offset)
    {
        SoundToast toast = new SoundToast(context);
        LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        View view = layoutinflater.inflate(R.layout.all_toast, null);
        // Setting the minimum width to the screen width in pixels makes the toast span the
        // display.
        view.setMinimumWidth(displaymetrics.widthPixels);
        TextView textview = (TextView)view.findViewById(R.id.new_data_toast_message);
        textview.setText(msg);
        toast.setView(view);
        // 0 is Toast.LENGTH_SHORT, and gravity 80 is Gravity.BOTTOM, placing the toast offset + 8
        // px above the bottom edge.
        toast.setDuration(0);
        toast.setGravity(80, 0, offset + 8);
        return toast;
    }
}
