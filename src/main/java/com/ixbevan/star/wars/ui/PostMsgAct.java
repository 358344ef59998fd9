/*
 * Composes and publishes a post. It has a title field, a content field edited through
 * PostMsgPresenter with styles, links and images, and a board spinner whose position sets boardId.
 * Title and content are restored from the private "Posts" preferences on start and written back on
 * every onPause until a publish succeeds. At that point the draft keys are removed and the
 * activity finishes with RESULT_OK. The options menu either opens PostPreviewAct with the content
 * or checks board, title and content before calling PostApi.publishPost. Inserting an image first
 * passes a storage-permission check, and an asynchronous grant reopens the image dialog.
 */
package com.ixbevan.star.wars.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import app.common.ToastUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.net.api.PostApi;
import api.ApiResult;
import callback.ApiCallback;
import callback.ErrorInfo;
import com.ixbevan.star.wars.databinding.PostMsgBinding;
import com.ixbevan.star.wars.util.FileUtils;
import com.ixbevan.star.wars.util.PostMsgPresenter;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

public class PostMsgAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private PostMsgBinding binding;
    /**
     * Applies formatting, links and images to contentInput, the view it was built with.
     */
    private PostMsgPresenter presenter;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Becomes true only after a successful publish. It stops onPause from saving the draft again
     * when finish() pauses the activity.
     */
    private boolean posted = false;

    /**
     * Only the first entry is checked by checkStoragePermission, but the whole array is passed to
     * the permission request.
     */
    private final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    public void initViews(Bundle state) {
        binding = DataBindingUtil.setContentView(this, R.layout.b0);
        binding.boardSpinner.setOnItemSelectedListener(this);
        binding.styleButton.setOnClickListener(this);
        binding.imageButton.setOnClickListener(this);
        binding.linkButton.setOnClickListener(this);

        presenter = new PostMsgPresenter(binding.contentInput);

        prefs = getSharedPreferences("Posts", MODE_PRIVATE);
        // The empty default gives blank fields when no draft has been saved or after a published
        // draft was removed.
        String posttitle = prefs.getString("postsTitle", "");
        binding.titleInput.setText(posttitle);
        String contents = prefs.getString("postsContent", "");
        binding.contentInput.setText(contents);
        // Starting at position 0 keeps boardId at its "0" default, which publishing rejects, so a
        // board must be picked on each visit.
        binding.boardSpinner.setSelection(0);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.d6);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.r, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ba:
                // The preview receives the trimmed content under "preview_content"; if the content
                // is blank nothing opens.
                String contents = binding.contentInput.getText().toString().trim();
                if(!TextUtils.isEmpty(contents)) {
                    Bundle b = new Bundle();
                    b.putString("preview_content", contents);
                    IntentHelper.startActivityForResultWithExtras(this, PostPreviewAct.class, b, 0);
                }
                break;
            case R.id.bb:
                // 发送消息！
                String boardIdTxt = boardId;
                // Both the default "0" and an empty id block publishing with a centred toast.
                // Returning true consumes the menu event without reaching super.
                if("0".equals(boardIdTxt) || TextUtils.isEmpty(boardId)){
                    ToastUtils.showAt("请选择发布板块...", "CENTER");
                    return true;
                }
                String titletrim = binding.titleInput.getText().toString().trim();
                String itemtrim = binding.contentInput.getText().toString().trim();
                // Values are trimmed before validation and sending, so fields holding only
                // whitespace count as empty.
                if (validateInput(titletrim, itemtrim)) {
                    publishPost(titletrim, itemtrim);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The title is checked before the content, so with both empty only the title message is shown.
     * Each failure raises a toast and returns false.
     */
    private boolean validateInput(String titletrim, String itemtrim) {
        if (TextUtils.isEmpty(titletrim)) {
            ToastUtils.show("帖子标题不能为空");
            return false;
        }

        if (TextUtils.isEmpty(itemtrim)) {
            ToastUtils.show("帖子内容不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Formatting, link and image actions apply only to the content field. When it lacks focus
        // a toast is shown and nothing is inserted.
        int id = v.getId();
        switch (id) {
            case R.id.i2:
                if (binding.contentInput.hasFocus())
                    presenter.applyStyle(v.getId());
                else {
                    ToastUtils.show("帖子标题只能为文字格式");
                    break;
                }
                break;
            case R.id.i9:
                if (binding.contentInput.hasFocus())
                    showLinkDialog();
                else {
                    ToastUtils.show("帖子标题只能为文字格式");
                    break;
                }
                break;
            case R.id.i_:
                if (binding.contentInput.hasFocus()) {
                    // The image dialog opens at once only if permission is already held. Otherwise
                    // it is opened from onRequestPermissionsResult once the user grants it.
                    if (checkStoragePermission()) {
                        showImageUrlDialog();
                    }
                } else {
                    ToastUtils.show("帖子标题只能为文字格式");
                    break;
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission() {
        // Below API 23 permissions are granted at install time, so true is returned directly. From
        // API 23 a missing grant starts a request with code 68 and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = checkSelfPermission(storagePermissions[0]);

            if (permission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, 68);
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 68 must match the request made in checkStoragePermission. Only the first result is
        // inspected, and it belongs to the single requested permission.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && requestCode == 68) {

            showImageUrlDialog();
        }
    }

    private void showImageUrlDialog() {
        View dialogview = LayoutInflater.from(this).inflate(R.layout.d3, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.i)
                .setView(dialogview)
                .create();

        final TextInputLayout urlLayout = (TextInputLayout) dialogview.findViewById(R.id.hb);
        final EditText urlInput = (EditText) dialogview.findViewById(R.id.pw);
        TextView confirm = (TextView) dialogview.findViewById(R.id.s_);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = urlInput.getText().toString().trim();
                // A blank URL shows an error on the layout and keeps the dialog open. A valid one
                // clears any earlier error before inserting.
                if (TextUtils.isEmpty(url)) {
                    urlLayout.setError("不能为空");
                    return;
                } else {
                    if (urlLayout.isErrorEnabled()) {
                        urlLayout.setErrorEnabled(false);
                    }
                }
                // Inserts with id i_, the same id insertImage uses for paths coming from
                // onActivityResult.
                presenter.insertImage(R.id.i_, url);
                dialog.dismiss();
            }
        });

        TextView cancel = (TextView) dialogview.findViewById(R.id.r4);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for request code 34 is handled. A missing data Intent or
            // URI shows an error toast and stops.
            if (requestCode == 34) {
                if (data == null || data.getData() == null) {
                    ToastUtils.show(R.string.m3);
                    return;
                } else {
                    Uri uri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String path = FileUtils.getPath(this, uri);
                        if (!TextUtils.isEmpty(path)) {
                            uri = FileProvider.getUriForFile(
                                    this,
                                    getPackageName() + ".fileprovider",
                                    new File(path));
                        } else {
                            ToastUtils.show(R.string.m3);
                        }
                    }
                }

                String[] proj = {MediaStore.Images.Media.DATA};
                String path;
                Uri url;
                // managedQuery lets the activity manage the cursor's lifecycle. The DATA column of
                // the first row supplies the file path handed to insertImage, and a null cursor
                // ends in a failure toast.
                Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);

                    path = column_index >= 0 ? cursor.getString(column_index) : null;
                    if (path != null) {
                        url = Uri.fromFile(new File(path));
                        insertImage(path);
                        return;
                    }
                }
                ToastUtils.show("图片插入失败");
            }
        }
    }

    /**
     * Sends a picked file path through the same presenter call as the URL dialog.
     */
    private void insertImage(String url) {
        presenter.insertImage(R.id.i_, url);
    }

    private void showLinkDialog() {
        View dialogview = LayoutInflater.from(this).inflate(R.layout.d4, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.i)
                .setView(dialogview)
                .create();

        final TextInputLayout textLayout = (TextInputLayout) dialogview.findViewById(R.id.ha);
        final TextInputLayout urlLayout = (TextInputLayout) dialogview.findViewById(R.id.hb);
        final EditText textInput = (EditText) dialogview.findViewById(R.id.kz);
        final EditText urlInput = (EditText) dialogview.findViewById(R.id.pw);
        TextView confirm = (TextView) dialogview.findViewById(R.id.s_);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString().trim();
                String url = urlInput.getText().toString().trim();
                // The text is checked before the URL. Each blank field sets its own layout's error
                // and keeps the dialog open.
                if (TextUtils.isEmpty(text)) {
                    textLayout.setError("不能为空");
                    return;
                }

                if (TextUtils.isEmpty(url)) {
                    urlLayout.setError("不能为空");
                    return;
                }
                // Earlier errors are cleared only once both fields are non-empty, just before the
                // link is handed to the presenter.
                if (textLayout.isErrorEnabled()) {
                    textLayout.setErrorEnabled(false);
                }
                if (urlLayout.isErrorEnabled()) {
                    urlLayout.setErrorEnabled(false);
                }

                presenter.insertLink(R.id.i9, text, url);
                dialog.dismiss();
            }
        });

        TextView cancel = (TextView) dialogview.findViewById(R.id.r4);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Saves the untrimmed title and content on every pause, so leaving mid-edit keeps the
        // draft exactly as typed. apply() writes asynchronously.
        if (!posted) {
            String titletrim = binding.titleInput.getText().toString();
            String itemtrim = binding.contentInput.getText().toString();
            prefsEditor = prefs.edit();
            prefsEditor.putString("postsTitle", titletrim);
            prefsEditor.putString("postsContent", itemtrim);
            prefsEditor.apply();
        }
    }

    /**
     * Sends the current boardId with the trimmed title and content. On success posted is set
     * first, so the pause caused by finish() does not write the draft back. The draft keys are
     * then removed and RESULT_OK is returned. On an API error its message is toasted, and
     * onComplete hides the loading indicator.
     */
    public void publishPost(String subject, String content) {
        showLoading();
        PostApi.publishPost(boardId, subject, content, new ApiCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult resp) {
                if (resp != null && resp.isSuccess()) {
                    posted = true;
                    prefsEditor = prefs.edit();
                    prefsEditor.remove("postsTitle");
                    prefsEditor.remove("postsContent");
                    prefsEditor.apply();
                    ToastUtils.show("发布成功...");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show("发布失败...");
                }

            }

            @Override
            public void onError(ErrorInfo error) {
                if(error != null && !TextUtils.isEmpty(error.message)){
                    ToastUtils.show(error.message);
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * This is the board id sent with the post. "0" means none is chosen, and the publish menu
     * action refuses it.
     */
    String boardId = "0";

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Spinner positions map to ids that are not sequential: position 3 sends "8" and position
        // 4 sends "3". Positions beyond 5 leave the previous id unchanged.
        switch (i) {
            case 0:
                boardId = "0";
                break;
            case 1:
                boardId = "1";
                break;
            case 2:
                boardId = "2";
                break;
            case 3:
                boardId = "8";
                break;
            case 4:
                boardId = "3";
                break;
            case 5:
                boardId = "5";
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
