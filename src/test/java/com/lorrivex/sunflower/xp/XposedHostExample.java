package com.lorrivex.sunflower.xp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.none.ui.urls.UrlRuleAct;
import com.lorrivex.sunflower.none.ui.wukong.WuKongRuleAct;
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
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.adsettings.RuleEditBinding4;
import app.adsettings.UrlRuleBinding;
import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;
import hook.view.hide.ViewHider;

/**
 * Plays the Xposed host: the target app's rules are saved through the app's editors, which push them and have root
 * copy them into the app's data folder; then it loads the module named in assets/xposed_init into the target app
 * (once, as in one process), starts the app, then calls members the rules hook. The host cannot patch framework
 * code, so it calls hooked members through the stand-in (XposedHelpers.callMethod / newInstance,
 * XposedBridge.invokeHooked).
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

        public int adCount() {
            return 3;
        }
    }

    /** A page of the target app that a rule skips. */
    public static class SplashAd extends Activity {
    }

    /** Saves the rules of the target app through the editors, as a user would. */
    static void saveRules() {
        url("ads.example.com", R.id.rb_block_with_host);
        url("https://track.example.org/pixel.gif", R.id.rb_block_with_url);
        url("*.adnet.com", R.id.rb_block_with_key);
        ViewHookInfo view = new ViewHookInfo();
        view.v = "android.widget.TextView";
        view.id = "text1";
        view.t = "Sponsored";
        view.s = true;
        wuKong(PKG, R.id.rb_view_hide, new Gson().toJson(Collections.singletonList(view)));
        DlgHookInfo rate = new DlgHookInfo();
        rate.n = "android.app.Dialog";
        rate.t = "#Rate us#";
        rate.clkId = "button1";
        rate.at = 2;
        rate.d = 500;
        DlgHookInfo upgrade = new DlgHookInfo();
        upgrade.t = "New version";
        wuKong("android.app.Dialog", R.id.rb_skip_dialog, new Gson().toJson(Arrays.asList(rate, upgrade)));
        wuKong(AdSdk.class.getName(), R.id.rb_custom_hook, "{\"m\":\"showSplash\",\"at\":2,\"to\":\"false\"}");
        wuKong(SplashAd.class.getName(), R.id.rb_skip_lifecycle, PKG + ".MainActivity");
    }

    static Intent app(int ruleType) {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = ruleType;
        return new Intent().putExtra("app", app);
    }

    static void url(String text, int kind) {
        UrlRuleAct act = Robolectric.buildActivity(UrlRuleAct.class, app(11)).setup().get();
        act.findViewById(kind).performClick();
        UrlRuleBinding form = DataBindingUtil.getBinding(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        form.contentEdit.setText(text);
        act.findViewById(R.id.btn_save).performClick();
    }

    /** A WuKong rule of class ad: adKey typed, or for dialogs and views as their list screen hands it back. */
    static void wuKong(String ad, int action, String adKey) {
        WuKongRuleAct act = Robolectric.buildActivity(WuKongRuleAct.class, app(10)).setup().get();
        RuleEditBinding4 form = DataBindingUtil.getBinding(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        act.findViewById(action).performClick();
        form.idInputField.setText(ad);
        if (action == R.id.rb_skip_dialog || action == R.id.rb_view_hide) {
            act.findViewById(action == R.id.rb_skip_dialog ? R.id.btn_dialog_rule : R.id.tv_hide_views).performClick();
            shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("action_key", adKey));
        } else {
            form.nameInput.setText(adKey);
        }
        act.findViewById(R.id.btn_save).performClick();
    }

    static HostInfo host(String host, int type) {
        HostInfo info = new HostInfo();
        info.host = host;
        info.type = type;
        return info;
    }

    @Before
    public void load() throws Throwable {
        if (loaded) {
            return;
        }
        loaded = true;
        Application app = RuntimeEnvironment.getApplication();
        File dataDir = new File(System.getProperty("sunflower.sysroot"), "data/data/" + PKG);
        new File(dataDir, ".rules/" + PKG + ".txt").delete();
        dataDir.mkdirs();
        PackageInfo target = new PackageInfo();
        target.packageName = PKG;
        target.applicationInfo = new ApplicationInfo();
        target.applicationInfo.packageName = PKG;
        target.applicationInfo.dataDir = dataDir.getPath();
        shadowOf(app.getPackageManager()).installPackage(target);
        saveRules();

        String entry = new BufferedReader(new InputStreamReader(app.getAssets().open("xposed_init"))).readLine();
        IXposedHookLoadPackage module = (IXposedHookLoadPackage) Class.forName(entry).getDeclaredConstructor().newInstance();
        String rulesDir = ((AdNoneHook) module).getRulesPath(PKG);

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
    public void blockedHostFailsToResolve() throws Throwable {
        assertThrows(UnknownHostException.class, () -> XposedBridge.invokeHooked(
                InetAddress.class.getMethod("getByName", String.class), null, "ads.example.com"));
        assertTrue(((InetAddress) XposedBridge.invokeHooked(
                InetAddress.class.getMethod("getByName", String.class), null, "localhost")).isLoopbackAddress());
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

        Dialog other = new Dialog(activity);
        XposedHelpers.callMethod(other, "show");
        assertTrue(other.isShowing());
    }

    @Test
    public void hookedMethodReturnsTheRulesValue() {
        AdSdk sdk = new AdSdk();
        System.out.println("AdSdk.showSplash() -> " + XposedHelpers.callMethod(sdk, "showSplash"));
        assertEquals(false, XposedHelpers.callMethod(sdk, "showSplash"));
        assertEquals(3, XposedHelpers.callMethod(sdk, "adCount"));
    }

    @Test
    public void ruledActivitySkipsToItsTargetAndFinishes() {
        Activity splash = Robolectric.buildActivity(SplashAd.class).setup().get();
        XposedHelpers.callMethod(splash, "onResume");
        assertEquals(PKG + ".MainActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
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
