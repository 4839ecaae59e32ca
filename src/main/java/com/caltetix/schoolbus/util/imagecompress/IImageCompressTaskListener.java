package com.caltetix.schoolbus.util.imagecompress;

import java.io.File;
import java.util.List;

/**
 * Outcome of an ImageCompressTask, delivered on the main thread.
 */
public interface IImageCompressTaskListener {

    /**
     * The compressed copies, in the order of the images given to the task.
     */
    void onComplete(List<? extends File> compressed);

    void onError(Throwable error);
}
