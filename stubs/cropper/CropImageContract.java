// Stand-in for the image cropper's activity-result contract (Android Image Cropper, not on Maven Central): it asks
// the system for an image (the given one, or one the user picks) and gives it back as the result, uncropped.
package cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.canhub.cropper.CropImageView;

public class CropImageContract extends ActivityResultContract<CropImageContractOptions, CropImageView.CropResult> {
    @Override
    public Intent createIntent(Context context, CropImageContractOptions input) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        return input.uri == null ? intent : intent.setData(input.uri);
    }

    @Override
    public CropImageView.CropResult parseResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return new CropCancelResult();
        }
        return new CropImageView.CropResult(resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null);
    }
}
