package hook.view.hide;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.xp.AdNoneHook;
import com.lorrivex.sunflower.xp.hooker.ads.NoAdDialog;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;

/**
 * Spy mode: a click on a view of the app lists the views around it (NoAdDialog); the one picked opens the app's
 * view-block screen with a rule to hide it.
 */
public class SpyClickListener implements View.OnClickListener {
    private final String pkg;

    public SpyClickListener(String pkg) {
        this.pkg = pkg;
    }

    @Override
    public void onClick(View view) {
        new NoAdDialog(view.getContext(), view, this).show();
    }

    static void invokeChildPicked(SpyClickListener owner, NoAdDialog dialog, int level, int index, Context context, ViewGroup container, View row) {
        owner.onChildPicked(dialog, index, context, container);
    }

    private void onChildPicked(NoAdDialog dialog, int index, Context context, ViewGroup container) {
        View picked = container.getChildAt(index);
        ViewHookInfo info = new ViewHookInfo();
        info.v = picked.getClass().getName();
        try {
            info.id = picked.getResources().getResourceEntryName(picked.getId());
        } catch (Exception ignored) {
        }
        info.t = ViewHider.getViewText(picked);
        info.s = true;
        AppRule app = new AppRule();
        app.packageName = pkg;
        app.ruleType = 14;
        dialog.dismiss();
        context.startActivity(new Intent().setClassName(AdNoneHook.modulePackage, "com.lorrivex.sunflower.none.ui.blockview.BlockViewRuleAct")
                .putExtra("app", app).putExtra("add_hide_view_key", info).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
