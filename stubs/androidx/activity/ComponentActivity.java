// Stand-in for androidx.activity.ComponentActivity (activity, Google Maven only): results of launchers made by
// registerForActivityResult come back through onActivityResult under request codes of their own.
package androidx.activity;

import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class ComponentActivity extends androidx.core.app.ComponentActivity {
    private static final int FIRST_RESULT_REQUEST = 0xF000;
    private final SparseArray<Object[]> resultRequests = new SparseArray<>();

    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                      ActivityResultCallback<O> callback) {
        int requestCode = FIRST_RESULT_REQUEST + resultRequests.size();
        resultRequests.put(requestCode, new Object[]{contract, callback});
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] request = resultRequests.get(requestCode);
        if (request == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        ActivityResultContract<?, Object> contract = (ActivityResultContract<?, Object>) request[0];
        ((ActivityResultCallback<Object>) request[1]).onActivityResult(contract.parseResult(resultCode, data));
    }
}
