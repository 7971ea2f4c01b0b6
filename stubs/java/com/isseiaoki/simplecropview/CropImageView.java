// Stand-in for the crop view com.isseiaoki.simplecropview.CropImageView, written from its
// callers in this app: shows a picture with a crop frame the user can drag, and cuts the
// picture to that frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    /**
     * FREE frames the whole picture; CUSTOM keeps the ratio set by setCustomRatio; CIRCLE and
     * CIRCLE_SQUARE use a square frame drawn as a circle, CIRCLE also cutting the result round.
     */
    public enum CropMode {
        FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE
    }

    /** Longest side a loaded picture keeps; larger ones are decoded at a power-of-two sample. */
    private static final int MAX_SIDE = 2048;

    private CropMode cropMode = CropMode.FREE;
    private int ratioX = 1;
    private int ratioY = 1;
    private Bitmap source;
    /** The crop frame in the picture's own pixels. */
    private final RectF frame = new RectF();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCustomRatio(int x, int y) {
        if (x > 0 && y > 0) {
            ratioX = x;
            ratioY = y;
            cropMode = CropMode.CUSTOM;
            resetFrame();
        }
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /**
     * Reads the picture off the main thread, shows it with a fresh frame, then tells the
     * callback on the main thread.
     */
    public void startLoad(final Uri uri, final LoadCallback callback) {
        final Context context = getContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(context, uri);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            if (callback != null) callback.onError();
                            return;
                        }
                        setImageBitmap(bitmap);
                        if (callback != null) callback.onSuccess();
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    /**
     * The picture cut to the frame, or null before a picture is shown.
     */
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        int left = Math.round(frame.left);
        int top = Math.round(frame.top);
        int width = Math.min(Math.round(frame.width()), source.getWidth() - left);
        int height = Math.min(Math.round(frame.height()), source.getHeight() - top);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        return round;
    }

    /** The largest frame of the mode's ratio, centred on the picture. */
    private void resetFrame() {
        if (source == null) {
            return;
        }
        float w = source.getWidth();
        float h = source.getHeight();
        float rx = ratioX;
        float ry = ratioY;
        if (cropMode == CropMode.FREE) {
            rx = w;
            ry = h;
        } else if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            rx = ry = 1;
        }
        float fw = w;
        float fh = w * ry / rx;
        if (fh > h) {
            fh = h;
            fw = h * rx / ry;
        }
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF shown = new RectF(frame);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        boolean round = cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (round) {
            outside.addOval(shown, Path.Direction.CW);
        } else {
            outside.addRect(shown, Path.Direction.CW);
        }
        canvas.drawPath(outside, overlayPaint);
        if (round) {
            canvas.drawOval(shown, framePaint);
        } else {
            canvas.drawRect(shown, framePaint);
        }
    }

    /** Dragging moves the frame over the picture, kept inside it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float[] values = new float[9];
                getImageMatrix().getValues(values);
                float scale = values[Matrix.MSCALE_X];
                if (scale > 0) {
                    float dx = (event.getX() - lastX) / scale;
                    float dy = (event.getY() - lastY) / scale;
                    dx = Math.max(-frame.left, Math.min(dx, source.getWidth() - frame.right));
                    dy = Math.max(-frame.top, Math.min(dy, source.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }
}
