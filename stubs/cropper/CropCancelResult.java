// Stand-in for the image cropper's result of a cancelled crop (Android Image Cropper, not on Maven Central).
package cropper;

import com.canhub.cropper.CropImageView;

public class CropCancelResult extends CropImageView.CropResult {
    public CropCancelResult() {
        super(null);
    }
}
