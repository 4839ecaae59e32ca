/*
 * Compresses image files off the main thread. run, on whatever thread the executor gives it, feeds
 * each stored path through compress and collects the output files in order. It then posts a single
 * callback to the main looper through mHandler. An exception from any file ends the batch and is
 * posted to onError instead, so the listener gets either the whole list or only the error.
 */
package com.caltetix.schoolbus.util.imagecompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a smaller JPEG copy of an image file in the app's cache folder. It is a Runnable for an
 * executor; the listener is called back on the main thread.
 */
public class ImageCompressTask implements Runnable {

    /**
     * Neither side of the copy is larger than this, in pixels.
     */
    private static final int MAX_SIDE = 1024;
    /**
     * JPEG quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 80;

    private final Context mContext;
    /**
     * Paths are compressed in list order; the constructor puts in just the one path it is given.
     */
    private final List<String> originalPaths = new ArrayList<>();
    /**
     * Bound to the main looper by name, so callbacks run on the UI thread whatever thread run is
     * on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IImageCompressTaskListener mIImageCompressTaskListener;

    public ImageCompressTask(Context context, String path, IImageCompressTaskListener compressTaskListener) {
        originalPaths.add(path);
        mContext = context;
        mIImageCompressTaskListener = compressTaskListener;
    }

    @Override
    public void run() {
        try {
            // result is final so the posted Runnable can read it, and it is filled completely
            // before the post, so the listener never sees a partial list.
            final List<File> result = new ArrayList<>();
            for (String path : originalPaths) {
                result.add(compress(path));
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With a null listener the outcome is dropped without a call.
                    if (mIImageCompressTaskListener != null) {
                        mIImageCompressTaskListener.onComplete(result);
                    }
                }
            });
        } catch (final Exception ex) {
            // Only Exceptions reach here; an Error such as OutOfMemoryError from decoding leaves
            // run uncaught, and no callback is posted.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mIImageCompressTaskListener != null) {
                        mIImageCompressTaskListener.onError(ex);
                    }
                }
            });
        }
    }

    /**
     * Decodes the image at a power-of-two sample size that brings it near MAX_SIDE, scales it down
     * to fit MAX_SIDE and writes it as JPEG to the cache folder.
     */
    private File compress(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the dimensions into outWidth and outHeight without allocating
        // pixels; a file that cannot be decoded is caught by the null check after the second
        // decode.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        int sampleSize = 1;
        // Doubles the sample size while halving once more would still leave a side at or above
        // MAX_SIDE. For example, with 4000x3000 the first check gives 4000/2=2000, so sampleSize
        // becomes 2; the next gives 4000/4=1000 and 3000/4=750, both under 1024, so it stops and
        // decodes about 2000x1500.
        while (bounds.outWidth / (sampleSize * 2) >= MAX_SIDE || bounds.outHeight / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null rather than throwing for unreadable or non-image files; turning
        // that into an IOException sends it to onError.
        if (bitmap == null) {
            throw new IOException("Can't decode: " + path);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > MAX_SIDE || height > MAX_SIDE) {
            // The smaller ratio keeps the aspect ratio and fits both sides; continuing the
            // example, 2000x1500 gives min(0.512, 0.683)=0.512, so the copy is 1024x768.
            float ratio = Math.min((float) MAX_SIDE / width, (float) MAX_SIDE / height);
            // Math.max(1, ...) keeps a very thin image from rounding a side down to zero, which
            // createScaledBitmap rejects.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)),
                    Math.max(1, Math.round(height * ratio)), true);
            // createScaledBitmap can return the same bitmap, which must not be recycled before it
            // is written.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        // The millisecond timestamp plus the original name without its last extension keeps
        // repeated compressions apart, e.g. photo.png becomes compressed_<millis>_photo.jpg.
        File output = new File(mContext.getCacheDir(), "compressed_" + System.currentTimeMillis() + "_"
                + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream out = new FileOutputStream(output);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            // The finally block closes the stream and frees the pixels even if writing throws.
            out.close();
            bitmap.recycle();
        }
        return output;
    }
}
