package imagepicker;

import java.io.File;
import java.util.List;

/**
 * Receives the images picked through ImagePicker.
 */
public interface PickerCallbacks {

    /**
     * files are copies in the app's cache folder; type is the value given to openGallery.
     */
    void onImagesPicked(List<File> files, ImagePicker.ImageSource source, int type);
}
