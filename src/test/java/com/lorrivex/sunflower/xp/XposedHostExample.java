package com.lorrivex.sunflower.xp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrivex.sunflower.xp.model.AdEntry;
import com.lorrivex.sunflower.xp.model.AppRule;
import com.lorrivex.sunflower.xp.model.DlgHookInfo;
import com.lorrivex.sunflower.xp.model.HostInfo;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;
import hook.view.hide.ViewHider;

/**
 * Plays the Xposed host: loads the module named in assets/xposed_init into a target app (once, as in one process),
 * starts the app, then calls members the rules hook. The host cannot patch framework code, so it calls hooked
 * members through the stand-in (XposedHelpers.callMethod / newInstance, XposedBridge.invokeHooked).
 */
@RunWith(RobolectricTestRunner.class)
public class XposedHostExample {
    static final String PKG = "com.example.target";
    static boolean loaded;

    /** A class of the target app with methods that rules hook. */
    public static class AdSdk {
        public boolean showSplash() {
            return true;
        }

        public String loadAd(String slot) {
            return "ad:" + slot;
        }

        public int adCount() {
            return 3;
        }
    }

    static AppRule rules() {
        AppRule rules = new AppRule();
        rules.mHostList.add(host("ads.example.com", 0));
        rules.mUrlList.add(host("track.example.org", 0));
        rules.mUrlList.add(host("*.adnet.com", 2));
        ViewHookInfo view = new ViewHookInfo();
        view.v = "android.widget.TextView";
        view.id = "text1";
        view.t = "Sponsored";
        view.s = true;
        rules.mViewMap.put(PKG, Collections.singletonList(view));
        DlgHookInfo rate = new DlgHookInfo();
        rate.n = "android.app.Dialog";
        rate.t = "#Rate us#";
        rate.clkId = "button1";
        rate.at = 2;
        rate.d = 500;
        DlgHookInfo upgrade = new DlgHookInfo();
        upgrade.t = "New version";
        rules.mDlgList.addAll(Arrays.asList(rate, upgrade));
        rules.mAdMap.put("showSplash", method("showSplash", null, 2, "false"));
        rules.mAdMap.put("loadAd", method("loadAd", "java.lang.String", 1, null));
        return rules;
    }

    static HostInfo host(String host, int type) {
        HostInfo info = new HostInfo();
        info.host = host;
        info.type = type;
        return info;
    }

    static AdEntry method(String name, String params, int type, String value) {
        AdEntry entry = new AdEntry();
        entry.ad = AdSdk.class.getName();
        entry.m = name;
        entry.f = params;
        entry.at = type;
        entry.to = value;
        return entry;
    }

    @Before
    public void load() throws Throwable {
        if (loaded) {
            return;
        }
        loaded = true;
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo target = new PackageInfo();
        target.packageName = PKG;
        target.applicationInfo = new ApplicationInfo();
        target.applicationInfo.packageName = PKG;
        target.applicationInfo.dataDir = app.getDir("target", 0).getPath();
        shadowOf(app.getPackageManager()).installPackage(target);

        String entry = new BufferedReader(new InputStreamReader(app.getAssets().open("xposed_init"))).readLine();
        IXposedHookLoadPackage module = (IXposedHookLoadPackage) Class.forName(entry).getDeclaredConstructor().newInstance();
        File rulesDir = new File(((AdNoneHook) module).getRulesPath(PKG));
        rulesDir.mkdirs();
        try (Writer w = new FileWriter(new File(rulesDir, PKG + ".txt"))) {
            new Gson().toJson(rules(), w);
        }

        XC_LoadPackage.LoadPackageParam param = new XC_LoadPackage.LoadPackageParam();
        param.packageName = PKG;
        param.processName = PKG;
        param.classLoader = getClass().getClassLoader();
        param.isFirstApplication = true;
        module.handleLoadPackage(param);

        Application targetApp = new Application();
        XposedHelpers.callMethod(targetApp, "attach", app.getBaseContext());
        XposedHelpers.callMethod(targetApp, "onCreate");
        System.out.println("Xposed host: " + entry + " loaded into " + PKG + " with rules from " + rulesDir);
    }

    @Test
    public void blockedHostFailsToResolve() throws Exception {
        assertThrows(UnknownHostException.class, () -> XposedBridge.invokeHooked(
                InetAddress.class.getMethod("getByName", String.class), null, "ads.example.com"));
        Throwable t = assertThrows(XposedHelpers.InvocationTargetError.class,
                () -> XposedHelpers.newInstance(URL.class, "https://ads.example.com/banner")).getCause();
        System.out.println("new URL(\"https://ads.example.com/banner\") -> " + t);
        assertTrue(t instanceof UnknownHostException);
    }

    @Test
    public void listedUrlIsRedirectedToLocalhost() {
        URL url = (URL) XposedHelpers.newInstance(URL.class, "https://track.example.org/pixel.gif");
        System.out.println("new URL(\"https://track.example.org/pixel.gif\") -> " + url);
        assertEquals("https://127.0.0.1", url.toString());
        assertEquals("http://127.0.0.1/233", XposedHelpers.callStaticMethod(Uri.class, "parse", "https://cdn.adnet.com/a.js").toString());
        assertEquals("https://example.com/", XposedHelpers.callStaticMethod(Uri.class, "parse", "https://example.com/").toString());
    }

    @Test
    public void hiddenViewStaysGoneWhenSetVisible() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XposedHelpers.callMethod(activity, "onResume");
        LinearLayout root = new LinearLayout(activity);
        TextView ad = text(root, "Sponsored link", android.R.id.text1);
        TextView other = text(root, "Sponsored link", android.R.id.text2);
        activity.setContentView(root);

        XposedHelpers.callMethod(ad, "setVisibility", View.VISIBLE);
        XposedHelpers.callMethod(other, "setVisibility", View.VISIBLE);
        System.out.println("text1.setVisibility(VISIBLE) -> visibility " + ad.getVisibility() + ", alpha " + ad.getAlpha());
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
    }

    @Test
    public void dialogRulesClickOrSuppress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog rate = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        text(root, "Rate us", 0);
        Button later = new Button(activity);
        later.setId(android.R.id.button1);
        boolean[] clicked = {false};
        later.setOnClickListener(v -> clicked[0] = true);
        root.addView(later);
        rate.setContentView(root);

        XposedHelpers.callMethod(rate, "show");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("\"Rate us\" dialog shown -> button1 clicked: " + clicked[0]);
        assertTrue(clicked[0]);

        Dialog upgrade = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        text(content, "New version 2.0", 0);
        upgrade.setContentView(content);
        XposedHelpers.callMethod(upgrade, "show");
        assertFalse(upgrade.isShowing());
    }

    @Test
    public void methodRulesActByType() {
        AdSdk sdk = new AdSdk();
        System.out.println("AdSdk.showSplash() -> " + XposedHelpers.callMethod(sdk, "showSplash"));
        assertEquals(false, XposedHelpers.callMethod(sdk, "showSplash"));
        assertNull(XposedHelpers.callMethod(sdk, "loadAd", "top"));
        assertEquals(3, XposedHelpers.callMethod(sdk, "adCount"));
    }

    @Test
    public void textRulesMatchExactListsAndEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView ad = text(root, "Ad", android.R.id.text1);
        TextView adHere = text(root, "Ad here", 0);
        TextView empty = text(root, "", 0);
        String tv = TextView.class.getName();
        assertTrue(ViewHider.matchView(ad, tv, null, "#Ad#"));
        assertFalse(ViewHider.matchView(adHere, tv, null, "#Ad#"));
        assertTrue(ViewHider.matchView(adHere, tv, null, "Ad"));
        assertTrue(ViewHider.matchView(adHere, tv, null, "Skip;Ad"));
        assertTrue(ViewHider.matchView(ad, tv, "title;text1", null));
        assertFalse(ViewHider.matchView(ad, tv, "title;summary", null));
        assertTrue(ViewHider.matchView(empty, tv, null, "##"));
        assertFalse(ViewHider.matchView(empty, tv, null, "Ad"));
    }

    @Test
    public void urlPatternsTakeWildcards() {
        HostInfo pattern = host("*.adnet.com/*.js", 2);
        assertTrue(pattern.matchesHost("https://cdn.adnet.com/lib/a.js"));
        assertFalse(pattern.matchesHost("https://cdn.adnet.com/lib/a.css"));
        assertFalse(pattern.matchesHost("https://adnet.org/a.js"));
    }

    static TextView text(LinearLayout parent, String text, int id) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setId(id);
        parent.addView(view);
        return view;
    }
}
