/*
 * Hosts a two-tab picker, with checked items and storage, in a ViewPager configured from intent
 * extras written by start. When the save action is chosen, it returns selectedFiles as the "files"
 * parcelable list. onCreate reads the extras, then applies the theme and status-bar mode and
 * requests the window feature before any content view exists. After that it builds the binding,
 * tabs and adapter. The adapter's page count follows titles, so initTitles must run before
 * setAdapter. Back presses go to the visible fragment first, and the activity only closes when
 * that fragment declines them.
 */
package com.lorrivex.findcatalog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorrivex.findcatalog.databinding.ActivityFileManagerBinding;
import com.ixbevan.star.wars.R;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DirectoryManagerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ActivityFileManagerBinding binding;
    /**
     * 0 selects the dark status-bar mode in onCreate; the value is also passed to every page
     * fragment in its arguments.
     */
    private int styleType = 0;
    private String packageName;
    private boolean isDir;
    private DirectoryPagerAdapter pagerAdapter;
    protected List<String> titles = new ArrayList<>();
    /**
     * Sent back to the caller under "files" when the save action is chosen.
     */
    protected ArrayList<FileInfo> selectedFiles = new ArrayList<>();
    protected ArrayList<FileInfo> allFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int themeStyle = 0;
        if (getIntent() != null) {
            // Defaults to -1 when the extra is absent, and that value is passed straight to
            // setTheme.
            themeStyle = getIntent().getIntExtra("themeStyle", -1);
            styleType = getIntent().getIntExtra("styleType", 0);
            packageName = getIntent().getStringExtra("packageName");
            isDir = getIntent().getBooleanExtra("isDir",false);
        }

        // Only styleType 0 asks for a dark status bar; any other value asks for a light one.
        if (styleType == 0) {
            applyTheme(themeStyle, true);
        } else {
            applyTheme(themeStyle, false);
        }
        // Must stay ahead of setContentView below, because window features can no longer be
        // requested once content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().O000000o(true);
            this.setTitle(getManagerTitle());
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_manager);
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        tabLayout.setupWithViewPager(viewPager);
        viewPager.O000000o(this);
        pagerAdapter = new DirectoryPagerAdapter(this.getSupportFragmentManager());
        // Must precede setAdapter, since getCount returns titles.size() and the pager reads it
        // when the adapter is attached.
        initTitles();
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current page alive, so both tabs stay loaded.
        viewPager.setOffscreenPageLimit(2);
        this.onPageSelected(0);
    }

    /**
     * Called before the content view is set, so the inflated layout uses the chosen theme.
     */
    protected void applyTheme(int themeStyle, boolean darkMode) {
        setTheme(themeStyle);
        setStatusBarDarkMode(this, darkMode);
    }

    public String getManagerTitle() {
        return getString(R.string.file_manager_title);
    }

    /**
     * Order must match getItem positions: index 0 is the checked page, index 1 the storage page.
     */
    private void initTitles() {
        titles.clear();
        titles.add(getString(R.string.has_checked));
        titles.add(getString(R.string.storage));
    }

    @Override
    public void onBackPressed() {
        // getItem builds a new fragment only to test the page's type; the back handler is then
        // called on the instance returned by instantiateItem for the current position.
        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof StorageFragment) {
            boolean ret = ((StorageFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem())).handleBackPressed();
            // False means the fragment did not consume the press, so default back handling runs;
            // true stops here.
            if (!ret) {
                super.onBackPressed();
                return;
            }
            return;
        }

        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof SystemDirectoryFragment) {
            boolean ret = ((SystemDirectoryFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem())).handleBackPressed();
            if (!ret) {
                super.onBackPressed();
                return;
            }
            return;
        }

        // Pages of any other type, such as the checked page, fall straight through to default back
        // handling.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_catalog, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is treated like back, so the visible fragment gets first chance to navigate
        // within itself.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_save) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("files", selectedFiles);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Launches the picker for a result; the extra keys written here must match those read in
     * onCreate.
     */
    public static void start(Activity activity, String packageName, boolean isDir,int themeStyle, int styleType, int requestCode) {
        Intent intent = new Intent(activity, DirectoryManagerActivity.class);
        intent.putExtra("themeStyle", themeStyle);
        intent.putExtra("styleType", styleType);
        intent.putExtra("packageName", packageName);
        intent.putExtra("isDir",isDir);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds pages on demand, each given a fresh Bundle holding styleType and packageName.
     */
    private class DirectoryPagerAdapter extends androidx.fragment.app.O0000o0 {
        DirectoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            bundle.putInt("styleType", styleType);
            bundle.putString("packageName", packageName);
            switch (i) {
                case 0: {
                    CheckedFragment checkedFragment = new CheckedFragment();
                    checkedFragment.setArguments(bundle);
                    return checkedFragment;
                }
                case 1: {
                    StorageFragment storageFragment = new StorageFragment();
                    storageFragment.setArguments(bundle);
                    return storageFragment;
                }
                case 2: {
                    SearchResultFragment searchResultFragment = new SearchResultFragment();
                    searchResultFragment.setArguments(bundle);
                    return searchResultFragment;
                }
                // Any position outside the listed cases gets a storage page.
                default: {
                    StorageFragment storageFragment = new StorageFragment();
                    storageFragment.setArguments(bundle);
                    return storageFragment;
                }
            }
        }


        @Override
        public int getCount() {
            // Tying the count to titles means the tab set changes only when titles changes.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    /**
     * Uses reflection to look up a vendor-specific window LayoutParams class and its static
     * EXTRA_FLAG_STATUS_BAR_DARK_MODE value F. It then calls the window's setExtraFlags(value,
     * mask) with F as the mask, so dark passes (F, F) to set the bit and light passes (0, F) to
     * clear it. Where the class, field or method is missing, the exception is caught and false is
     * returned, and the status bar is left unchanged.
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object argument to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

            int darkFlag = darkmode ? darkModeFlag : 0;
            extraFlagField.invoke(activity.getWindow(), darkFlag, darkModeFlag);

            return true;

        } catch (Exception e) {
            return false;
        }

    }
}
