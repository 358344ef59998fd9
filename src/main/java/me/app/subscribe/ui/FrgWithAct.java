/*
 * Activity that hosts a single list fragment chosen by an integer type passed in the "a_type_k"
 * extra. The static starters put the type in the bundle and also use it as the request code.
 * initLayout reads the type and an optional title, closes the screen when no type is given, and
 * creates the fragment only when there is no saved state. getAppName picks the screen title from
 * the same type. Results for request 7788 keep read and write access to a returned document URI.
 */
package me.app.subscribe.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import text.StringUtils;

public class FrgWithAct extends BaseActivity {
    /**
     * Starts at 1 but is replaced in initLayout by the intent's value, or by -1 when it is
     * missing.
     */
    private int type = 1;
    private String title;

    public static void startForResult(Activity act, Class<?> cls, Bundle bundle, int reqCode) {
        act.startActivityForResult(new Intent(act, cls).putExtras(bundle), reqCode);
    }

    /**
     * The type is also the request code, so the caller's onActivityResult can tell which screen
     * returned. Note that this writes into the caller's bundle.
     */
    public static void startWithType(Activity act, int type, Bundle bundle) {
        bundle.putInt("a_type_k", type);
        startForResult(act, FrgWithAct.class, bundle, type);
    }


    /**
     * No title extra is set here, so getAppName falls back to its default string for the 10000 and
     * 10001 types.
     */
    public static void startWithUrl(Activity act, int subType, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("a_type_k", subType);
        bundle.putString("a_url_k", url);
        startForResult(act, FrgWithAct.class, bundle, subType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing result intent or URI is ignored. Only the flags from the returned intent are
        // used.
        if (requestCode == 7788) {
            if (data == null) return;
            Uri uri = data.getData();
            if (uri == null) return;
            int i = data.getFlags();
            ContentResolver contentResolver = getContentResolver();
            // Keep read/write access to the picked document
            contentResolver.takePersistableUriPermission(uri, i & 3);
        }
    }

    @Override
    public String getAppName() {
        // Types 1, 1111 and any unknown type share the task title. Types 10000 and 10001 use the
        // title extra when it is not empty.
        switch (type) {
            case 1:
            case 1111:
                return getString(R.string.ba_jie_task);
            case 10000:
                return StringUtils.isNotEmpty(title) ? title : getString(R.string.app_rule_type_title);
            case 10001:
                return StringUtils.isNotEmpty(title) ? title : getString(R.string.app_rule_type_title);
            default:
                return getString(R.string.ba_jie_task);
        }

    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra or a null intent gives -1, which makes the screen finish at once below.
        type = intent != null ? intent.getIntExtra("a_type_k", -1) : -1;
        title = intent != null ? intent.getStringExtra("a_title_k") : "";
        if (type < 0) {
            finish();
            return;
        }

        setContentView(R.layout.act_frg);
        // The fragment is built only on a fresh start, so a recreated activity does not build a
        // second one with R.id.frg_container.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            ʻˏ().ـ()
                    .ˑ(R.id.frg_container, fragment)
                    .ˈ();
        }

    }

    /**
     * Types 10000 and 10001 pass the launching extras on to their fragment. Every other type gets
     * a SubscribeListFragment with an empty bundle, so for example type 1 loses its extras.
     */
    public Fragment createFragment() {

        switch (type) {
            case 10000:
                return BaseListFragment.newFragment(SubscribeListFragment.class, getIntent().getExtras());
            case 10001:
                return BaseListFragment.newFragment(AppRuleListFragment.class, getIntent().getExtras());
            default:
                return BaseListFragment.newFragment(SubscribeListFragment.class, new Bundle());
        }

    }
}
