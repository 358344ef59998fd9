// Stand-in for the image cropper's contract options (Android Image Cropper, not on Maven Central): the image to
// crop (null: the user picks one) and the options.
package cropper;

import android.net.Uri;

import com.canhub.cropper.CropImageOptions;

public class CropImageContractOptions {
    public final Uri uri;
    public final CropImageOptions options;

    public CropImageContractOptions(Uri uri, CropImageOptions options) {
        this.uri = uri;
        this.options = options;
    }
}
