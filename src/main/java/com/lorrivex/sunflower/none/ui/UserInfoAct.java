/*
 * Shows and edits the signed-in user's profile: the nickname, the avatar and a logout action. A
 * new avatar goes through a storage-permission check and the image cropper. The cropper's result
 * URI is decoded into a bitmap, shown, PNG-encoded to Base64 and uploaded, and on success the
 * profile is fetched again and rebound. A nickname is sent to the account API and written to the
 * local account store only when the server reports success. The three result launchers are
 * registered as field initializers so they exist before the activity is started, which the
 * activity result API requires.
 */
package com.lorrivex.sunflower.none.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.ixbevan.star.wars.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import contract.TakePhotoContract;

import cropper.CropCancelResult;
import cropper.CropImageContract;
import cropper.CropImageContractOptions;

import response.ApiResponse;

import api.ApiResult;
import model.UserDetailResponse;

import callback.ApiCallback;
import callback.ErrorInfo;

import api.AccountApi;

import app.account.AccountStore;
import app.adsettings.UserInfoBinding;
import app.common.DateUtils2;
import app.common.ToastUtils;

public class UserInfoAct extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initLayout; every later view access and model rebind goes through it, so nothing that
     * uses it may run before initLayout.
     */
    private UserInfoBinding binding;

    /**
     * Held as a one-element array because requestPermissions takes an array; the permission checks
     * read index 0.
     */
    private final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * A successful capture opens the second cropper with fixed aspect off and the corner-circle
     * flag on; a failed capture shows the capture-failure text inside the crop-failure message.
     */
    private final ActivityResultLauncher<Uri> takePhotoLauncher = registerForActivityResult(new TakePhotoContract(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            if (result) {
                startCropFor(UserInfoAct.this, false, true);
            } else {
                showCropErrorFor(UserInfoAct.this, getString(R.string.user_avatar_taking_image_fail));
            }
        }
    });

    /**
     * Handles the cropper opened from the replace-portrait button: when result.ᴵ() is true,
     * result.ٴ() is passed as a string to showAvatar; a cancel and any other outcome get separate
     * messages.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropLauncher = registerForActivityResult(new CropImageContract(), new ActivityResultCallback<CropImageView.CropResult>() {
        @Override
        public void onActivityResult(CropImageView.CropResult result) {
            if (result.ᴵ()) {
                showAvatarFor(UserInfoAct.this, result.ٴ().toString());
            } else if (result instanceof CropCancelResult) {
                showCropErrorFor(UserInfoAct.this, getString(R.string.user_avatar_cropping_image_cancelled));
            } else {
                showCropErrorFor(UserInfoAct.this, getString(R.string.user_avatar_cropping_image_fail));
            }
        }
    });

    /**
     * Unlike cropLauncher, every result that is not a cancel goes to showAvatar; String.valueOf
     * keeps a null result.ٴ() from throwing here.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropSuccessLauncher = registerForActivityResult(new CropImageContract(), new ActivityResultCallback<CropImageView.CropResult>() {
        @Override
        public void onActivityResult(CropImageView.CropResult result) {
            if (!(result instanceof CropCancelResult)) {
                showAvatarFor(UserInfoAct.this, String.valueOf(result.ٴ()));
            }
        }
    });

    /**
     * Created lazily by createPhotoUri and kept for later calls; it stays null if the file cannot
     * be created.
     */
    private Uri photoUri;

    @Override
    public String getAppName() {
        return getString(R.string.user_info);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.act_user_info);
        // The model is the user held by AccountStore, so the fields start with the stored profile
        // values.
        binding.setModel(AccountStore.getCurrentUser());
        binding.rootLayout.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);

        EditText textView = binding.nameInput;
        // Puts the cursor at the length of the trimmed text, so for "Ann " (length 4, trimmed 3)
        // it lands before the trailing space.
        textView.setSelection(textView.getText().toString().trim().length());
    }

    /**
     * The prefix is "JPEG_" plus the current time as yyyyMMdd_HHmmss plus "_"; createTempFile adds
     * its own unique part before ".jpg", so two calls in the same second still give distinct files
     * in the app's external Pictures directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = DateUtils2.formatWith(new Date(), "yyyyMMdd_HHmmss");
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    private void showAvatar(String uri) {
        Bitmap bitmap = null;
        try {
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(uri.replace("file:", "")))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception ignored) {
        }
        if (bitmap != null) {
            binding.avatarImage.setImageBitmap(bitmap);
            // The image is shown before the upload answers, so it appears even if the upload then
            // fails.
            uploadAvatar(bitmap);
        } else {
            ToastUtils.showRes(this, R.string.failure);
        }
    }

    private void logout() {
        showLoading();
        // The loading indicator started above is dismissed in onComplete.
        AccountApi.logout(new ApiCallback<ApiResult>() {
            @Override
            public void onComplete() {
                dismissLoading();
                // The local account is reset and the main tab screen started in onComplete, the
                // only non-empty callback here, before this screen finishes.
                AccountStore.reset();
                IntentHelper.startActivity(UserInfoAct.this, Tab0MainAct.class);
                finish();
            }

            @Override
            public void onSuccess(ApiResult resultInfo) {
            }

            @Override
            public void onError(ErrorInfo err) {
            }
        });
    }

    /**
     * Returns true only when the permission is already granted; otherwise it asks under request
     * code 68 and returns false, leaving the next step to onRequestPermissionsResult.
     * checkSelfPermission on an Activity needs API 23.
     */
    @TargetApi(23)
    public boolean checkStoragePermission() {
        if (checkSelfPermission(storagePermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, storagePermissions, 68);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the root layout and title, registered in initLayout, match neither id and do
        // nothing.
        int id = v.getId();
        if (id == R.id.logout) {
            logout();
        } else if (id == R.id.replace_portrait) {
            // With the permission already granted the cropper opens now. Otherwise a later grant
            // opens it.
            if (checkStoragePermission()) {
                startCropper();
            }
        }
    }

    private void startCropper() {
        // Makes sure photoUri exists before the cropper opens.
        createPhotoUri();

        CropImageOptions options = new CropImageOptions();
        options.ˆ = false;
        options.ʻי = false;
        options.guidelines = CropImageView.Guidelines.ON;
        CropImageContractOptions contractOptions = new CropImageContractOptions(null, options);
        cropLauncher.launch(contractOptions);
    }

    private void uploadAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.showRes(this, R.string.load_gallery_fail);
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        // Base64.DEFAULT wraps lines, and the text is about 4/3 of the byte count, so 30,000 PNG
        // bytes become roughly 40,000 characters plus line breaks.
        String base64encode = Base64.encodeToString(byteArray, Base64.DEFAULT);
        AccountApi.uploadAvatar(base64encode, new ApiCallback<ApiResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // On success the profile is fetched again, and refreshUserInfo dismisses the
                // loading indicator in its own onComplete; the other branches dismiss it here.
                if (apiResponse.isSuccess()) {
                    refreshUserInfo();
                } else {
                    dismissLoading();
                    ToastUtils.showRes(UserInfoAct.this, R.string.user_update_fail);
                }
            }

            @Override
            public void onError(ErrorInfo err) {
                // The server's message is preferred; the generic failure text is the fallback.
                if (err != null && !TextUtils.isEmpty(err.message)) {
                    ToastUtils.showText(UserInfoAct.this, err.message);
                } else {
                    ToastUtils.showRes(UserInfoAct.this, R.string.user_update_fail);
                }
                dismissLoading();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_save) {
            // Trimmed so that input made only of spaces counts as empty.
            final String nickname = binding.nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.showText(this, "昵称不能为空...");
            } else {
                AccountApi.updateNickname(nickname, new ApiCallback<ApiResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        if (apiResponse.isSuccess()) {
                            // The store is changed only after the server accepts the nickname;
                            // saveUser then persists it.
                            AccountStore.setNickname(nickname);
                            AccountStore.saveUser();
                            ToastUtils.showRes(UserInfoAct.this, R.string.nickname_change_success);
                        } else {
                            // The server's response code is appended to the failure text.
                            ToastUtils.showText(UserInfoAct.this, getString(R.string.user_update_fail) + " 错误码 -> " + apiResponse.code);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo err) {
                        if (err != null && !TextUtils.isEmpty(err.message)) {
                            ToastUtils.showText(UserInfoAct.this, err.message);
                        } else {
                            ToastUtils.showRes(UserInfoAct.this, R.string.user_update_fail);
                        }
                    }
                });

            }
        }
        // The superclass result is returned for every item, the save item included.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 68 is handled; a denial shows the no-permission message.
        if (requestCode == 68) {
            // Checks the current permission state itself instead of reading grantResults.
            if (checkSelfPermission(storagePermissions[0]) == PackageManager.PERMISSION_GRANTED) {
                startCropper();
            } else {
                ToastUtils.showText(this, "没有相册权限，请前往设置中心允许权限...");
            }
        }
    }

    private void createPhotoUri() {
        //参数2 清单文件中provider节点里面的authorities
        if (photoUri == null) {
            // The authority must match the provider's authorities entry; an IOException leaves
            // photoUri null and the next call tries again.
            String authority = getPackageName() + ".cropper.fileprovider";
            try {
                File photoFile = createImageFile();
                photoUri = FileProvider.getUriForFile(UserInfoAct.this, authority, photoFile);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * onComplete dismisses the loading indicator; a null profile changes nothing, and a failure
     * without a message shows no toast.
     */
    public void refreshUserInfo() {
        AccountApi.fetchUserInfo(new ApiCallback<UserDetailResponse>() {
            @Override
            public void onComplete() {
                dismissLoading();
            }

            @Override
            public void onSuccess(UserDetailResponse userInfo) {
                if (userInfo != null) {
                    // The store is updated first, so the model bound next already holds the new
                    // profile.
                    AccountStore.applyUserInfo(userInfo);
                    bindingOf(UserInfoAct.this).setModel(AccountStore.getCurrentUser());
                    ToastUtils.showRes(UserInfoAct.this, R.string.user_update_success);
                }
            }

            @Override
            public void onError(ErrorInfo err) {
                if (err != null && !TextUtils.isEmpty(err.message)) {
                    ToastUtils.showText(UserInfoAct.this, err.message);
                }
            }
        });
    }

    /**
     * Static helpers that take the activity explicitly, used by the launcher callbacks to reach
     * private members and the binding.
     */
    static UserInfoBinding bindingOf(UserInfoAct act) {
        return act.binding;
    }

    static void showAvatarFor(UserInfoAct act, String uri) {
        act.showAvatar(uri);
    }

    static void showCropErrorFor(UserInfoAct act, String detail) {
        act.showCropError(detail);
    }

    private void showCropError(String detail) {
        ToastUtils.showText(this, getString(R.string.user_avatar_crop_image_fail, detail));
    }

    /**
     * The two flags go to the two-argument CropImageOptions constructor, and the result goes to
     * cropSuccessLauncher.
     */
    static void startCropFor(UserInfoAct act, boolean fixAspect, boolean cornerCircle) {
        act.startCropWithFlags(fixAspect, cornerCircle);
    }

    private void startCropWithFlags(boolean fixAspect, boolean cornerCircle) {
        CropImageOptions options = new CropImageOptions(fixAspect, cornerCircle);
        CropImageContractOptions contractOptions = new CropImageContractOptions(null, options);
        cropSuccessLauncher.launch(contractOptions);
    }
}
