// Stand-in for com.canhub.cropper.CropImageView (Android Image Cropper, not on Maven Central): the view and the
// result of a crop: ᴵ() tells whether it gave an image, ٴ() is the image's uri.
package com.canhub.cropper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {
    public enum Guidelines {ON}

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class CropResult {
        private final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }

        public boolean ᴵ() {
            return uri != null;
        }

        public Uri ٴ() {
            return uri;
        }
    }
}
