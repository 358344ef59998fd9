// Stand-in for com.canhub.cropper.CropImageOptions (Android Image Cropper, not on Maven Central): the options a
// crop is started with.
package com.canhub.cropper;

public class CropImageOptions {
    public boolean ˆ;
    public boolean ʻי;
    public CropImageView.Guidelines guidelines;
    public boolean fixAspectRatio;
    public boolean cornerCircle;

    public CropImageOptions() {
    }

    public CropImageOptions(boolean fixAspectRatio, boolean cornerCircle) {
        this.fixAspectRatio = fixAspectRatio;
        this.cornerCircle = cornerCircle;
    }
}
