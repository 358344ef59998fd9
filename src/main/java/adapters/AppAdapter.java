package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ItemListeners.CheckInfo;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import items.StatisticItem;

/**
 * The list adapter of the screens. Each item is shown in the data-binding row of its class, bound
 * as variable 39, with the click listener as variable 28 and the long-press handler as 29.
 */
public class AppAdapter<T> extends RecyclerView.Adapter<CheckInfo> {
    private static final Map<Class<?>, Integer> ROWS = new HashMap<>();

    static {
        ROWS.put(StatisticItem.class, R.layout.rv_iv_statistic);
        ROWS.put(app.ui.rules.CommunityItem.class, R.layout.rv_vm_community);
        ROWS.put(app.ui.rules.SubscribeAppItem.class, R.layout.rv_iv_subscribe_app);
        ROWS.put(app.ui.rules.SubscribeInfoItem.class, R.layout.rv_iv_subscribe_info);
        ROWS.put(app.ui.rules.RuleTitleItem.class, R.layout.rv_iv_rule_title);
        ROWS.put(app.ui.rules.BaJieTaskRuleItem.class, R.layout.rv_iv_ba_jie_task_rules);
        ROWS.put(app.ui.rules.BaJieStepItem.class, R.layout.rv_iv_ba_jie_steps);
        ROWS.put(app.ui.rules.AdModels.WuKongRuleItem.class, R.layout.rv_iv_wu_kong_rules);
        ROWS.put(app.ui.rules.BlockViewRuleItem.class, R.layout.rv_iv_block_view_rules);
        ROWS.put(app.ui.rules.UrlRuleItem.class, R.layout.rv_iv_url_rules);
        ROWS.put(app.ui.rules.ReplaceRuleItem.class, R.layout.rv_iv_replace_rules);
        ROWS.put(items.AppComponentItem.class, R.layout.rv_iv_app_cmp);
        ROWS.put(items.AppItem.class, R.layout.rv_iv_app);
        ROWS.put(items.IfwAppItem.class, R.layout.rv_iv_ifw_app);
        ROWS.put(items.HideViewItem.class, R.layout.rv_iv_hide_view);
        ROWS.put(items.DialogHookItem.class, R.layout.rv_iv_dialog_hook);
        ROWS.put(com.base.common.app.expr.ExprItem.class, R.layout.rv_iv_expr_app);
        ROWS.put(items.ShareAppItem.class, R.layout.rv_iv_wu_kong_share_app);
        ROWS.put(items.SelectAppItem.class, R.layout.rv_iv_select_app);
        ROWS.put(com.ixbevan.star.wars.items.RuleItem.class, R.layout.rv_iv_wu_kong_cloud_rules);
        ROWS.put(com.ixbevan.star.wars.items.UrlRuleItem.class, R.layout.rv_iv_url_rules_cloud);
        ROWS.put(com.ixbevan.star.wars.item.AdRuleItem.class, R.layout.rv_iv_ba_jie_cloud_rules);
        ROWS.put(com.ixbevan.star.wars.item.SkipRuleItem.class, R.layout.rv_iv_ba_jie_cloud_rules);
        ROWS.put(app.ui.rules.LocalHostRuleItem.class, R.layout.rv_iv_local_host_rules);
        ROWS.put(app.ui.rules.LocalHostDomainItem.class, R.layout.rv_iv_local_host_domain);
        ROWS.put(com.ixbevan.star.wars.item.HostRuleItem.class, R.layout.rv_iv_local_host_domain);
        ROWS.put(app.ui.rules.AdAppItem.class, R.layout.rv_iv_ad_app);
        ROWS.put(com.ixbevan.star.wars.items.PostItem.class, R.layout.rv_iv_post);
        ROWS.put(com.ixbevan.star.wars.items.ArticleHeaderItem.class, R.layout.rv_iv_post);
    }

    private final List<T> items;
    private OnItemClickListener<T> itemClickListener;
    private ItemLoader<T> itemLoader;

    public AppAdapter(List<T> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setItemLoader(ItemLoader<T> loader) {
        itemLoader = loader;
    }

    public List<T> getItems() {
        return items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return ROWS.get(items.get(position).getClass());
    }

    @Override
    public CheckInfo onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckInfo(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(CheckInfo holder, int position) {
        holder.binding.setVariable(39, items.get(position));
        holder.binding.setVariable(28, itemClickListener);
        holder.binding.setVariable(29, itemLoader);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
