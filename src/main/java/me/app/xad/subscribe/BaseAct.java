/*
 * Base activity for these screens. onCreate hands setup to the subclass through initContent. The
 * home menu item acts like back. A storage permission result shows a toast only when
 * pendingPermissionRequest is 1 and the first result is granted, and then resets the flag.
 */
package me.app.xad.subscribe;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ToastUtils;

public abstract class BaseAct extends AppCompatActivity implements View.OnClickListener {

    /**
     * 0 means no request is pending. Only the value 1 gets the success toast, and any other value
     * is left unchanged.
     */
    protected int pendingPermissionRequest = 0;
    private final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(savedInstanceState);
    }

    public abstract void initContent(Bundle savedInstanceState);

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked. An empty results array, as from a cancelled
        // request, leaves the pending flag as it was.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingPermissionRequest == 1) {
                pendingPermissionRequest = 0;
                ToastUtils.showText(this, "授权成功...");
            }
        }
    }
}
