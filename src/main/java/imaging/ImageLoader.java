package imaging;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * The app's entry point for loading images into views, over Picasso: pick a source, then shape
 * the returned ImageRequest and put it into a view.
 */
public class ImageLoader {

    private final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Picasso.with(context));
    }

    /**
     * Drops the cached image of url, so the next load fetches it again. A null or empty url is
     * ignored.
     */
    public void invalidate(String url) {
        if (url != null && !url.isEmpty()) {
            picasso.invalidate(url);
        }
    }

    public ImageRequest loadUrl(String url) {
        return new ImageRequest(picasso.load(url));
    }

    public ImageRequest loadFile(File file) {
        return new ImageRequest(picasso.load(file));
    }

    public ImageRequest loadResource(int resourceId) {
        return new ImageRequest(picasso.load(resourceId));
    }
}
