/*
 * Hosts a file picker in a ViewPager with three tabs: checked items, system directory and storage.
 * A fourth search-results tab is appended on demand by showSearchResults. Settings come from
 * intent extras written by start. onCreate applies the theme before inflating, fills titles before
 * attaching the adapter, and wires the tabs to the pager. The adapter's page count always equals
 * titles.size(), so adding a title is what adds a page. Back presses go to the visible storage or
 * system-directory fragment first. The save action returns selectedFiles to the caller under
 * "files" with RESULT_OK.
 */
package com.lorrivex.findcatalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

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

public class FileManagerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ActivityFileManagerBinding binding;
    /**
     * 0 selects the dark status-bar mode; the value is also forwarded to every page fragment.
     */
    private int styleType;
    private String packageName;
    private FileManagerPagerAdapter pagerAdapter;
    /**
     * Drives the number of pages: three after initTitles, four once showSearchResults has run.
     */
    protected List<String> titles = new ArrayList<>();
    protected ArrayList<FileInfo> selectedFiles = new ArrayList<>();
    protected ArrayList<FileInfo> allFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when absent, and that value is handed unchanged to setTheme.
        int themeStyle = getIntent().getIntExtra("themeStyle", -1);
        styleType = getIntent().getIntExtra("styleType", 0);
        packageName = getIntent().getStringExtra("packageName");
        if (styleType == 0) {
            applyTheme(themeStyle, true);
        } else {
            applyTheme(themeStyle, false);
        }
        // Must run before setContentView, since window features cannot be requested after content
        // is added.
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
        pagerAdapter = new FileManagerPagerAdapter(this.getSupportFragmentManager());
        // Must precede setAdapter, because getCount reads titles.size().
        initTitles();
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side loaded. From position 0 the storage page at 2 stays alive,
        // and from the search page at 3 pages 1 and 2 stay alive.
        viewPager.setOffscreenPageLimit(2);
        this.onPageSelected(0);
    }

    protected void applyTheme(int themeStyle, boolean darkMode) {
        setTheme(themeStyle);
        setStatusBarDarkMode(this, darkMode);
    }

    public String getManagerTitle() {
        return getString(R.string.file_manager_title);
    }

    /**
     * Order must match getItem: 0 is checked, 1 is system directory, 2 is storage.
     */
    private void initTitles() {
        titles.clear();
        titles.add(getString(R.string.has_checked));
        titles.add(getString(R.string.system_directory));
        titles.add(getString(R.string.storage));
    }

    @Override
    public void onBackPressed() {
        // getItem builds a throwaway fragment only for the type test; the back handler is called
        // on the instance instantiateItem returns for the current position.
        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof StorageFragment) {
            boolean ret = ((StorageFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem())).handleBackPressed();
            // False means the fragment left the press unhandled, so default back handling runs;
            // true consumes it.
            if (!ret) {
                super.onBackPressed();
                return;
            }
            return;
        }

        // Reached for the system-directory page at position 1, with the same
        // consume-or-fall-through rule.
        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof SystemDirectoryFragment) {
            boolean ret = ((SystemDirectoryFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem())).handleBackPressed();
            if (!ret) {
                super.onBackPressed();
                return;
            }
            return;
        }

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
        // The up arrow behaves like back, so in-fragment navigation is tried first.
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
     * Launches the picker for a result; the extra keys must match those read in onCreate.
     */
    public static void start(Activity activity, String packageName, int themeStyle, int styleType, int requestCode) {
        Intent intent = new Intent(activity, FileManagerActivity.class);
        intent.putExtra("themeStyle", themeStyle);
        intent.putExtra("styleType", styleType);
        intent.putExtra("packageName", packageName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Creates pages on demand, each with its own Bundle of styleType and packageName. Position 3
     * exists only after showSearchResults has added a fourth title.
     */
    private class FileManagerPagerAdapter extends androidx.fragment.app.O0000o0 {
        FileManagerPagerAdapter(FragmentManager fm) {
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
                    SystemDirectoryFragment systemDirectoryFragment = new SystemDirectoryFragment();
                    systemDirectoryFragment.setArguments(bundle);
                    return systemDirectoryFragment;
                }
                case 2: {
                    StorageFragment storageFragment = new StorageFragment();
                    storageFragment.setArguments(bundle);
                    return storageFragment;
                }
                case 3: {
                    SearchResultFragment searchResultFragment = new SearchResultFragment();
                    searchResultFragment.setArguments(bundle);
                    return searchResultFragment;
                }
                // Positions outside the listed cases fall back to a storage page.
                default: {
                    StorageFragment storageFragment = new StorageFragment();
                    storageFragment.setArguments(bundle);
                    return storageFragment;
                }
            }
        }


        @Override
        public int getCount() {
            // The count follows titles, so appending a title and calling notifyDataSetChanged adds
            // a page.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    /**
     * Reflectively reads a vendor window flag F and calls setExtraFlags with F as the mask: (F, F)
     * for a dark bar, (0, F) for a light one. Returns false, with no change, whenever the class,
     * field or method is unavailable.
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

            int darkFlag = darkmode ? darkModeFlag : 0;
            extraFlagField.invoke(activity.getWindow(), darkFlag, darkModeFlag);

            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Appends the search-results tab once, switches to it, and then hides the soft keyboard.
     */
    public void showSearchResults() {
        // Starting from three titles, the first call adds the fourth, refreshes the adapter and
        // selects position 3. Later calls see four pages and only select it, so no duplicate tab
        // is added.
        if (pagerAdapter.getCount() < 4) {
            titles.add("搜索结果");
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(3);
        } else {
            viewPager.setCurrentItem(3);
        }
        hideKeyboard();
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Skipped while finishing. peekDecorView returns null before the decor exists, in which
        // case there is no window token to hide the keyboard from.
        if (!isFinishing()) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputmanger != null) {
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }
}
