package ifw;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.model.ComponentInfo;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.ifw.AppCmpsAct;

import java.util.HashSet;
import java.util.Set;

import ItemListeners.OnItemClickListener;
import adapter.BaseAdapter;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import items.AppComponentItem;
import text.StringUtils;

/**
 * The activities (page 0) or services (page 1) of an app; a tap blocks or unblocks one (an IFW rule, type 15,
 * action 500 for an activity, 502 for a service) and writes the app's IFW file again.
 */
public class CmpFragment extends Fragment implements OnItemClickListener<AppComponentItem> {
    private final BaseAdapter<AppComponentItem> adapter = new BaseAdapter<>();
    private String pkg;

    protected int[] types() {
        return new int[]{getArguments().getInt("a_cmp_k") == 0 ? 500 : 502};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getContext());
        adapter.setOnItemClickListener(this);
        pkg = getArguments().getString("a_pkg_k");
        Set<String> blocked = new HashSet<>();
        for (AdRuleInfo rule : RuleTableDao.listRules(pkg, 15)) {
            if (rule.isEnable) blocked.add(rule.ad);
        }
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(pkg,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.MATCH_DISABLED_COMPONENTS);
            for (int type : types()) {
                android.content.pm.ComponentInfo[] components = type == 500 ? info.activities : info.services;
                for (int i = 0; components != null && i < components.length; i++) {
                    ComponentInfo component = new ComponentInfo();
                    component.id = type;
                    component.fullName = components[i].name;
                    component.name = StringUtils.lastSegment(component.fullName, ".");
                    adapter.addItem(new AppComponentItem(component, blocked.contains(component.fullName)), false);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onItemClick(View view, AppComponentItem item) {
        boolean block = !item.enabled.get();
        item.enabled.set(block);
        if (AppRuleDao.findAppRule(pkg, 15) == null) {
            AppRule app = new AppRule();
            app.packageName = pkg;
            app.appName = AppPackageUtils.getAppLabelByPackage(pkg);
            app.ruleType = 15;
            AppRuleDao.upsertAppRule(app);
        }
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = pkg;
        rule.ruleType = 15;
        rule.ad = item.component.fullName;
        rule.actionType = item.component.id;
        rule.isEnable = block;
        RuleTableDao.saveRule(rule);
        ((AppCmpsAct) getActivity()).loadRuleFile(pkg, "", 0);
    }
}
