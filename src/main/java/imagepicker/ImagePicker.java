package imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks an image from the gallery: openGallery starts the picker for a result, and the activity
 * hands its onActivityResult to handleActivityResult, which copies the picked image into the
 * cache folder and calls back with that file.
 */
public class ImagePicker {

    private static final String TAG = "ImagePicker";
    /**
     * Request code of the gallery pick; fits the 16 bits FragmentActivity allows.
     */
    public static final int REQ_PICK_PICTURE_FROM_GALLERY = 7458;

    private static final Configuration configuration = new Configuration();
    private static int lastType = 0;

    public enum ImageSource {
        GALLERY
    }

    /**
     * Settings for the next picks; each setter returns the same object for chaining.
     */
    public static class Configuration {

        private String folderName = "ImagePicker";
        private boolean showChooser = false;
        private boolean useOriginalCamera = false;
        private boolean keepCopy = true;

        private Configuration() {
        }

        /**
         * The subfolder of the cache folder that the picked copies go to.
         */
        public Configuration setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        /**
         * Whether the system chooser is shown when several apps can pick.
         */
        public Configuration setShowChooser(boolean showChooser) {
            this.showChooser = showChooser;
            return this;
        }

        /**
         * Kept for camera picks; the gallery pick does not use it.
         */
        public Configuration setUseOriginalCamera(boolean useOriginalCamera) {
            this.useOriginalCamera = useOriginalCamera;
            return this;
        }

        /**
         * The picked image is always copied; this is kept with the other settings.
         */
        public Configuration setKeepCopy(boolean keepCopy) {
            this.keepCopy = keepCopy;
            return this;
        }
    }

    public static Configuration configuration(Context context) {
        return configuration;
    }

    /**
     * Starts the gallery for a result. type comes back in onImagesPicked.
     */
    public static void openGallery(Activity activity, String chooserTitle, int type) {
        lastType = type;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(wrap(intent, chooserTitle), REQ_PICK_PICTURE_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            // no gallery app: any app that hands out image content will do
            Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
            getContent.setType("image/*");
            getContent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(wrap(getContent, chooserTitle), REQ_PICK_PICTURE_FROM_GALLERY);
        }
    }

    private static Intent wrap(Intent intent, String chooserTitle) {
        return configuration.showChooser ? Intent.createChooser(intent, chooserTitle) : intent;
    }

    /**
     * Handles the result of openGallery and ignores any other request code. A cancelled pick, or
     * one that cannot be read, calls nothing.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            PickerCallbacks callbacks) {
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            Log.d(TAG, "pick cancelled");
            return;
        }
        try {
            File file = copyToCache(activity, data.getData());
            List<File> files = new ArrayList<>();
            files.add(file);
            callbacks.onImagesPicked(files, ImageSource.GALLERY, lastType);
        } catch (IOException e) {
            Log.e(TAG, "Can't read the picked image: " + e);
        }
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        File folder = new File(context.getCacheDir(), configuration.folderName.replaceAll("[^A-Za-z0-9._-]", "_"));
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Can't create " + folder);
        }
        File file = new File(folder, "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No content at " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }
}
