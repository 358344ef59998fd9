package ifw;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.assistant.model.AdSkipSettings;
import com.lorrivex.sunflower.none.ui.ifw.AppCmpsAct;

import ItemListeners.OnItemClickListener;
import adapter.BaseAdapter;
import app.db.RuleTableDao;
import items.IfwAppItem;

/** The user apps (page 0) or system apps (page 1) with the count of their blocked components; a tap opens them. */
public class IfwListFragment extends Fragment implements OnItemClickListener<IfwAppItem> {
    private final BaseAdapter<IfwAppItem> adapter = new BaseAdapter<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getContext());
        adapter.setOnItemClickListener(this);
        boolean system = getArguments() != null && getArguments().getInt("cloud_app_type") == 1;
        PackageManager pm = getContext().getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) != system || info.packageName.equals(getContext().getPackageName())) {
                continue;
            }
            AdSkipSettings app = new AdSkipSettings();
            app.packageName = info.packageName;
            app.appName = String.valueOf(info.loadLabel(pm));
            app.isSys = system;
            IfwAppItem item = new IfwAppItem(app);
            item.index = RuleTableDao.countRules(info.packageName, 15);
            adapter.addItem(item, false);
        }
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onItemClick(View view, IfwAppItem item) {
        AppCmpsAct.start(getActivity(), item.app.appName, item.app.packageName);
    }
}
