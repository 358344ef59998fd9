/*
 * Lets the user edit their nickname and gender choice and replace their avatar. A nickname save
 * goes straight to the account API and, on success, updates and saves UserManager, then closes
 * with RESULT_OK. The avatar path runs in stages linked by request codes: a storage permission
 * check (68), a picture picked from documents or content (34), and a system crop into a file (51).
 * It ends in a Base64 PNG upload and a user info refresh that rebinds the screen. The crop output
 * path is kept in a static field between the start of the crop and its result.
 */
package com.ixbevan.star.wars.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.net.model.ApiResponse;
import com.lorrivex.sunflower.ui.toast.ToastUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.UserManager;
import com.ixbevan.star.wars.api.service.AccountApi;
import com.ixbevan.star.wars.api.model.UserInfo;
import com.ixbevan.star.wars.api.callback.ActionCallback;
import com.ixbevan.star.wars.api.callback.ErrorInfo;
import com.ixbevan.star.wars.databinding.ActivityUserInfoBinding;
import com.ixbevan.star.wars.utils.UriUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoAct extends BaseActivity implements View.OnClickListener {
    private ActivityUserInfoBinding binding;
    /**
     * Bound to the layout; it stays false, the same value tapping gk sets, when the stored gender
     * matches neither string.
     */
    private ObservableBoolean isMale = new ObservableBoolean();
    /**
     * Its only entry is the one checked in checkStoragePermission and in the permission result
     * callback.
     */
    private final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * File Uri of the crop output, set in cropImage and used on the crop result to revoke the read
     * and write grants.
     */
    private Uri cropUri;
    /**
     * Static, so it outlives this instance; it is set by createImageFile and read when the crop
     * result (51) arrives, for the media scan and the upload.
     */
    private static String photoPath;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.bb);
        UserManager userManager = UserManager.getInstance();
        String gender = userManager.getGender();
        if (getString(R.string.l8).equals(gender)) {
            isMale.set(true);
        } else if (getString(R.string.l6).equals(gender)) {
            isMale.set(false);
        }
        binding.setIsMale(isMale);
        binding.setUser(userManager);
        binding.maleButton.setOnClickListener(this);
        binding.femaleButton.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        // The offset is the length after trimming, so with no surrounding spaces the cursor lands
        // at the end of the bound nickname.
        binding.nicknameEdit.setSelection(binding.nicknameEdit.getText().toString().trim().length());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.th);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // gk and gl only change the observable value the layout is bound to.
            case R.id.gk:
                isMale.set(false);
                break;
            case R.id.gl:
                isMale.set(true);
                break;
            case R.id.mo:
                // When permission still has to be asked for, the gallery opens later from
                // onRequestPermissionsResult instead.
                if (checkStoragePermission()) {
                    openGallery();
                }
                break;
            case R.id.rg:
                String nickname = binding.nicknameEdit.getText().toString().trim();
                // A nickname made only of spaces trims to empty and is refused before any request
                // is made.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showMessage(this, "昵称不能为空...");
                    return;
                }
                AccountApi.updateNickname(nickname, new ActionCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse data) {
                        // A delivered response can still report failure; its code is then shown
                        // after the failure message.
                        if (data.isSuccess()) {
                            UserManager.getInstance().setNickname(nickname);
                            UserManager.save();
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the nickname changed.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showMessage(UserInfoAct.this, getString(R.string.tq) + " 错误码 -> " + data.code);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (error != null && !TextUtils.isEmpty(error.message)) {
                            ToastUtils.showMessage(UserInfoAct.this, error.message);
                        } else {
                            ToastUtils.show(UserInfoAct.this, R.string.tq);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and crops come back with another result code and are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode ==34) {
                if (data == null || data.getData() == null) {
                    ToastUtils.show(this, R.string.lz);
                    return;
                }
                Uri originalUri = data.getData();
                // From Android N on, the picked Uri is resolved to a file path and wrapped again
                // as a content Uri from this app's FileProvider (authority: package name plus
                // .fileprovider) before it goes to the crop activity; a Uri that resolves to no
                // path is refused with a message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String path = UriUtils.getFilePath(this, originalUri);
                    if (!TextUtils.isEmpty(path)) {
                        Uri uri;
                        //通过FileProvider创建一个content类型的Uri
                        uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
                        cropImage(uri);
                    } else {
                        ToastUtils.show(this, R.string.lz);
                    }
                } else {
                    cropImage(originalUri);
                }
            } else if (requestCode == 51) {
                // The crop wrote to photoPath, set when cropImage created the file; the scan makes
                // the new picture known to the media store, then the grants given at crop time are
                // revoked and the file is uploaded.
                scanMediaFile(photoPath);
                revokeUriPermission(cropUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                uploadAvatar(photoPath);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission() {
        // Below Android M permissions are granted at install, so the check passes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = checkSelfPermission(permissions[0]);
            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Returns false after asking; request code 68 is matched again in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, 68);
                return false;
            }
        } else {
            return true;
        }
    }

    /*** 申请权限结果的回调 */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 68 is handled; a denial shows the no-permission message.
        if (requestCode == 68) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasWriteContactsPermission = checkSelfPermission(this.permissions[0]);
                if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    ToastUtils.showMessage(this, "没有相册权限，请前往设置中心允许权限...");
                }
            } else {
                openGallery();
            }
        }
    }

    private void openGallery() {
        Intent intent = new Intent();
        // ACTION_OPEN_DOCUMENT is used from API 19 on and ACTION_GET_CONTENT before that; both
        // filter to image types and report back under code 34.
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        ActivityLauncher.startForResult(this, intent, 34);
    }

    /**
     * Requests a 1:1 crop scaled to 300 x 300, written to a new file rather than returned in the
     * intent. If the file cannot be created nothing starts and a message is shown.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // file stays null when creation throws, which skips the whole crop request below.
        File file = null;
        try {
            file = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(this, R.string.lz);
        }
        if (file != null) {
            cropUri = Uri.fromFile(file);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            // These grants let the crop activity read the input Uri and write the output; they are
            // revoked again when the crop result arrives.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 51);
        }
    }

    private File createImageFile() throws IOException {
        // The name is HomePic_ followed by the local date and time to the second; createTempFile
        // adds a unique suffix and .jpg, so two crops in the same second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        // The folder sits under the app's external Pictures directory and is created on first use.
        File savePicDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/CropPicture");
        if (!savePicDir.exists()) {
            savePicDir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, ".jpg", savePicDir);
        // Stored before returning so onActivityResult can find the file once the crop finishes.
        photoPath = image.getAbsolutePath();
        return image;
    }

    private void scanMediaFile(String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        scanIntent.setData(contentUri);
        sendBroadcast(scanIntent);
    }

    private void uploadAvatar(String path) {
        // On success the loading indicator stays up until refreshUserInfo finishes; every other
        // exit in this method hides it here.
        showLoadingIfAlive();
        // decodeFile gives null for an unreadable or undecodable file; the upload then stops
        // with a message.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            hideLoading();
            ToastUtils.show(this, R.string.tq);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 does not change the output; the bytes are then Base64
        // encoded with line breaks (Base64.DEFAULT) for the request.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        String base64Str = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        AccountApi.uploadAvatar(base64Str, new ActionCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (data.isSuccess()) {
                    // Loading is not hidden on this branch; refreshUserInfo hides it in its own
                    // onFinish.
                    refreshUserInfo();
                } else {
                    hideLoading();
                    ToastUtils.show(UserInfoAct.this, R.string.tq);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                if (error != null && !TextUtils.isEmpty(error.message)) {
                    ToastUtils.showMessage(UserInfoAct.this, error.message);
                } else {
                    ToastUtils.show(UserInfoAct.this, R.string.tq);
                }
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void refreshUserInfo() {
        AccountApi.getUserInfo(new ActionCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // A null result changes nothing here: no data is saved and no success message is
                // shown.
                if (data != null) {
                    UserManager.saveUserInfo(data);
                    // Rebinding pushes the refreshed user data to the layout.
                    binding.setUser(UserManager.getInstance());
                    ToastUtils.show(UserInfoAct.this, R.string.tr);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                // An error without a message shows no toast at all.
                if (error != null && !TextUtils.isEmpty(error.message)) {
                    ToastUtils.showMessage(UserInfoAct.this, error.message);
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
