package imaging;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * One image load being set up, over Picasso's RequestCreator; each setter returns the same
 * request for chaining.
 */
public class ImageRequest {

    private final RequestCreator requestCreator;

    ImageRequest(RequestCreator requestCreator) {
        this.requestCreator = requestCreator;
    }

    public ImageRequest transform(Transformation transformation) {
        requestCreator.transform(transformation);
        return this;
    }

    /**
     * Target size in pixels.
     */
    public ImageRequest resize(int targetWidth, int targetHeight) {
        requestCreator.resize(targetWidth, targetHeight);
        return this;
    }

    /**
     * Starts the load; the view gets the image when it is ready.
     */
    public void into(ImageView imageView) {
        requestCreator.into(imageView);
    }
}
