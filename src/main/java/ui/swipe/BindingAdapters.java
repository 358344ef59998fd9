/*
 * Data-binding adapters that fill ImageViews and TextViews from rule, share and action-step
 * models. Icons, labels and version names are looked up by package through AppPackageUtils and
 * written back onto the model. A later bind of the same object reuses the stored value, while a
 * lookup that found nothing runs again. Action steps are shown as Chinese text made of a trigger
 * part and an action part.
 */
package ui.swipe;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import bindingutils.BindingHelper;

import app.rule.ShareAppInfo;
import app.rule.SkipAppRule;
import com.lorrivex.sunflower.assistant.model.PackageCount;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.ixbevan.star.wars.R;
import me.app.skip.model.ActionStep;
import me.app.skip.model.AppRule;

public class BindingAdapters {
   /**
    * The icon is cached on the rule only when the lookup finds one. On null the default resource
    * is shown and appRule.icon stays null, so setAppIcon tries the lookup again on the next bind.
    */
   public static void setAppIconOrDefault(ImageView imageView, AppRule appRule, int defIconRes) {
      Drawable icon = AppPackageUtils.getAppIconByPackage(appRule.packageName);
      if (icon != null) {
         imageView.setImageDrawable(icon);
         appRule.icon = icon;
      } else {
         imageView.setImageResource(defIconRes);
      }

   }

   /**
    * Uses the same lookup-and-cache as setAppIconOrDefault, but for a ShareAppInfo keyed by pkg
    * and with R.drawable.ic_app_default fixed as the fallback.
    */
   @BindingAdapter({"showAppIcon"})
   public static void setShowAppIcon(ImageView imageView, ShareAppInfo shareAppInfo) {
      Drawable icon = AppPackageUtils.getAppIconByPackage(shareAppInfo.pkg);
      if (icon != null) {
         imageView.setImageDrawable(icon);
         shareAppInfo.icon = icon;
      } else {
         imageView.setImageResource(R.drawable.ic_app_default);
      }

   }

   /**
    * Builds the text in two independent parts. The first matching finder (text, view id, or view
    * with optional &text and &id) ends with " -> ", then the first matching action from shell
    * through home is appended. For example, a text finder with t = "Skip" and a click give "出现文字:
    * Skip -> 执行点击". With no finder only the action shows, and with no action the text ends at " ->
    * " or is empty.
    */
   @BindingAdapter({"adActionType"})
   public static void setAdActionType(TextView textView, ActionStep actionStep) {
      StringBuilder actionSb = new StringBuilder();
      if (actionStep.isFindText()) {
         actionSb.append("出现文字: ");
         actionSb.append(actionStep.t);
         actionSb.append(" -> ");
      } else if (actionStep.isFindViewId()) {
         actionSb.append("出现ViewId: ");
         actionSb.append(actionStep.vId);
         actionSb.append(" -> ");
      } else if (actionStep.isFindView()) {
         actionSb.append("出现View: ");
         actionSb.append(actionStep.wv);
         if (!TextUtils.isEmpty(actionStep.t)) {
            actionSb.append("&");
            actionSb.append(actionStep.t);
         }

         if (!TextUtils.isEmpty(actionStep.vId)) {
            actionSb.append("&");
            actionSb.append(actionStep.vId);
         }

         actionSb.append(" -> ");
      }

      if (actionStep.isShell()) {
         actionSb.append("执行 shell: ");
         actionSb.append(actionStep.cmd);
      } else if (actionStep.isSwipe()) {
         // An empty sd, or a value outside the five cases, adds nothing, so the text ends after
         // the finder part.
         if (!TextUtils.isEmpty(actionStep.sd)) {
            switch(actionStep.sd) {
            case "down":
               actionSb.append("从上往下滑动");
               break;
            case "top":
               actionSb.append("从下往上滑动");
               break;
            case "right":
               actionSb.append("从左往右滑动");
               break;
            case "left":
               actionSb.append("从右往左滑动");
               break;
            case "swipe_custom":
               actionSb.append("自定义滑动");
            }
         }
      } else if (actionStep.isClick()) {
         actionSb.append("执行点击");
      } else if (actionStep.isClickPoint()) {
         actionSb.append("点击坐标(");
         actionSb.append(actionStep.x);
         actionSb.append(",");
         actionSb.append(actionStep.y);
         actionSb.append(")");
      } else if (actionStep.isBack()) {
         actionSb.append("按下 返回键");
      } else if (actionStep.isLongPress()) {
         actionSb.append("长按");
      } else if (actionStep.isHome()) {
         actionSb.append("返回到系统桌面");
      }

      textView.setText(actionSb);
   }

   /**
    * Reuses an icon cached by an earlier bind, and only an empty cache triggers the package lookup
    * with the default fallback.
    */
   @BindingAdapter({"appIcon"})
   public static void setAppIcon(ImageView imageView, AppRule appRule) {
      if (appRule.icon != null) {
         imageView.setImageDrawable(appRule.icon);
      } else {
         setAppIconOrDefault(imageView, appRule, R.drawable.ic_app_default);
      }

   }

   @BindingAdapter({"appIconCfg"})
   public static void setAppIconCfg(ImageView imageView, AppRule appRule) {
      setAppIcon(imageView, appRule);
   }

   /**
    * The label is fetched only while appName is empty and is then stored on the rule. If the
    * lookup also yields nothing, the view shows an empty string and the next bind looks the label
    * up again.
    */
   @BindingAdapter({"appName"})
   public static void setAppName(TextView textView, AppRule appRule) {
      if (TextUtils.isEmpty(appRule.appName)) {
         appRule.appName = AppPackageUtils.getAppLabelByPackage(appRule.packageName);
      }

      if (TextUtils.isEmpty(appRule.appName)) {
         textView.setText("");
      } else {
         textView.setText(appRule.appName);
      }

   }

   /**
    * Registered under the same appName attribute as setAppName; data binding picks between the two
    * by the bound object's type, here a ShareAppInfo keyed by pkg.
    */
   @BindingAdapter({"appName"})
   public static void setRuleAppName(TextView textView, ShareAppInfo shareAppInfo) {
      if (TextUtils.isEmpty(shareAppInfo.appName)) {
         shareAppInfo.appName = AppPackageUtils.getAppLabelByPackage(shareAppInfo.pkg);
      }

      if (TextUtils.isEmpty(shareAppInfo.appName)) {
         textView.setText("");
      } else {
         textView.setText(shareAppInfo.appName);
      }

   }

   /**
    * Fills an empty title from the rule type: codes 10, 11, 14, 15, 19, 20 and 1111 each map to
    * one string resource, for example 14 to app_rule_type_wk_block_view. Any other code leaves the
    * title empty, so the view shows "" and the mapping runs again on each bind. A title that is
    * not empty is never replaced.
    */
   @BindingAdapter({"appType"})
   public static void setAppType(TextView textView, SkipAppRule skipAppRule) {
      if (TextUtils.isEmpty(skipAppRule.title)) {
         int type = skipAppRule.type;
         if (type != 10) {
            if (type != 11) {
               if (type != 14) {
                  if (type != 15) {
                     if (type != 19) {
                        if (type != 20) {
                           if (type == 1111) {
                              skipAppRule.title = textView.getContext().getString(R.string.app_rule_type_ba_jie_task);
                           }
                        } else {
                           skipAppRule.title = textView.getContext().getString(R.string.app_rule_type_wk_replace);
                        }
                     } else {
                        skipAppRule.title = textView.getContext().getString(R.string.app_rule_type_ba_jie_replace);
                     }
                  } else {
                     skipAppRule.title = textView.getContext().getString(R.string.app_rule_type_wk_block_cmp);
                  }
               } else {
                  skipAppRule.title = textView.getContext().getString(R.string.app_rule_type_wk_block_view);
               }
            } else {
               skipAppRule.title = textView.getContext().getString(R.string.app_rule_type_wk_block_urls);
            }
         } else {
            skipAppRule.title = textView.getContext().getString(R.string.app_rule_type_wk_rules);
         }
      }

      if (TextUtils.isEmpty(skipAppRule.title)) {
         textView.setText("");
      } else {
         textView.setText(skipAppRule.title);
      }

   }

   /**
    * The version name is cached on the rule in the same way as appName. When the lookup returns
    * nothing, app_version_def is shown instead of an empty string.
    */
   @BindingAdapter({"appVersion"})
   public static void setAppVersion(TextView textView, AppRule appRule) {
      if (TextUtils.isEmpty(appRule.ver)) {
         appRule.ver = AppPackageUtils.getVersionName(textView.getContext(), appRule.packageName);
      }

      if (TextUtils.isEmpty(appRule.ver)) {
         textView.setText(R.string.app_version_def);
      } else {
         textView.setText(appRule.ver);
      }

   }

   public static void setVisible(View view, boolean visible) {
      BindingHelper.setVisible(view, visible);
   }

   public static void setEnabledState(TextView textView, boolean enabled, int level) {
      BindingHelper.setEnabledState(textView, enabled, level);
   }

   public static void setTimeText(TextView textView, String time) {
      textView.setText(time);
   }

   /**
    * A null shareInfo is passed on as a null package rather than skipped, which leaves bindAppIcon
    * to handle it.
    */
   public static void setRuleIcon(ImageView imageView, RuleShareInfo shareInfo) {
      BindingHelper.bindAppIcon(imageView, shareInfo == null ? null : shareInfo.p);
   }

   /**
    * Same caching as setAppName: the label is looked up once and kept on the count.
    */
   public static void setPackageCount(TextView textView, PackageCount packageCount) {
      if (TextUtils.isEmpty(packageCount.appName)) {
         packageCount.appName = AppPackageUtils.getAppLabelByPackage(packageCount.packageName);
      }

      // Unlike setAppName there is no empty-string branch, so whatever the lookup returned, even
      // if empty, is set directly.
      textView.setText(packageCount.appName);
   }
}
