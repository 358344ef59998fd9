package app.adsettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.rules.BaJieTaskRuleItem;
import app.ui.rules.BlockViewRuleItem;
import app.ui.rules.ReplaceRuleItem;
import app.ui.rules.UrlRuleCloudItem;
import app.ui.rules.UrlRuleItem;
import me.app.skip.model.TaskInfo;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void boundVariableShowsAndTypedTextWritesBack() {
        DomainAddBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.act_whitelist_hosts_add, null, false);
        binding.setDomain("ads.example.com");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ads.example.com", binding.etDomain.getText().toString());

        binding.etDomain.setText("track.example.org");
        assertEquals("track.example.org", binding.mDomain);
    }

    private static <T extends ViewDataBinding> T inflate(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false);
    }

    private static AdRuleInfo remarked(String remark) {
        AdRuleInfo rule = new AdRuleInfo();
        rule.remark = remark;
        return rule;
    }

    private static View child(ViewDataBinding binding, int index) {
        return ((ViewGroup) binding.getRoot()).getChildAt(index);
    }

    @Test
    public void ruleRowsShowARemarkOnlyWhenThereIsOne() {
        AdItemBinding replace = inflate(R.layout.rv_iv_replace_rules);
        replace.setAdModel(new ReplaceRuleItem(remarked("splash cache")));
        replace.executePendingBindings();
        assertEquals(View.VISIBLE, child(replace, 2).getVisibility());
        replace.setAdModel(new ReplaceRuleItem(remarked("")));
        replace.executePendingBindings();
        assertEquals(View.GONE, child(replace, 2).getVisibility());

        AdItemBinding2 url = inflate(R.layout.rv_iv_url_rules);
        url.setItem(new UrlRuleItem(remarked("tracker")));
        url.executePendingBindings();
        assertEquals(View.VISIBLE, child(url, 2).getVisibility());

        DetailSwitchBinding view = inflate(R.layout.rv_iv_block_view_rules);
        view.setItem(new BlockViewRuleItem(remarked("banner")));
        view.executePendingBindings();
        assertEquals(View.VISIBLE, child(view, 1).getVisibility());

        ButtonRowBinding cloud = inflate(R.layout.rv_iv_url_rules_cloud);
        cloud.setItem(new UrlRuleCloudItem(remarked("3 rules")));
        cloud.executePendingBindings();
        assertEquals(View.VISIBLE, child(cloud, 2).getVisibility());
    }

    @Test
    public void taskRowShowsItsAuthorOnlyWhenThereIsOne() {
        TaskInfo task = new TaskInfo();
        task.author = "Ann";
        AppListItemBinding row = inflate(R.layout.rv_iv_ba_jie_task_rules);
        row.setItem(new BaJieTaskRuleItem(task, false));
        row.executePendingBindings();
        assertEquals(View.VISIBLE, child(row, 3).getVisibility());
        assertEquals("制作: Ann", ((TextView) child(row, 3)).getText().toString());
        row.setItem(new BaJieTaskRuleItem(new TaskInfo(), false));
        row.executePendingBindings();
        assertEquals(View.GONE, child(row, 3).getVisibility());
    }

    @Test
    public void appInfoShowsThePickedAppName() {
        AppRule app = new AppRule();
        app.packageName = "com.example.madeup";
        app.appName = "Made Up";
        AddAppBinding binding = inflate(R.layout.act_ad_app_info);
        binding.setSettings(app);
        binding.executePendingBindings();
        TextView name = (TextView) ((ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(0)).getChildAt(1);
        assertEquals("Made Up", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
    }

    @Test
    public void myTabLabelFollowsTheActivation() {
        AppManageBinding binding = inflate(R.layout.act_my);
        ObservableBoolean activated = new ObservableBoolean(false);
        binding.setEnabledState(activated);
        binding.executePendingBindings();
        TextView status = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(1)).getChildAt(0)).getChildAt(3);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.active_device_label_inactive), status.getText().toString());
        activated.set(true);
        binding.executePendingBindings();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.active_device_label), status.getText().toString());
    }
}
