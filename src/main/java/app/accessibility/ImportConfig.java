/*
 * Holds the settings, package rule lists, host lists and replace-rule lists of an imported
 * configuration. Every field except the last also carries a Persisted annotation, and each field
 * is mapped to a preference key by PrefKey.
 */
package app.accessibility;

import java.util.List;

import app.persistence.PrefKey;
import app.persistence.Persisted;
import me.app.skip.model.BaseModel;
import me.app.skip.model.ConfigSettings;
import me.app.skip.model.HostRule;

public class ImportConfig extends BaseModel {

    @PrefKey("cfg")
    @Persisted
    public ConfigSettings cfg;

    @PrefKey("l")
    @Persisted
    public List<String> autoSkip;

    @PrefKey("rules")
    @Persisted
    public List<PackageRules> rules;

    @PrefKey("dirs")
    @Persisted
    public List<PackageRules> dirs;

    @PrefKey("sys_hosts")
    @Persisted
    public List<HostRule> sysHosts;

    @PrefKey("sha_seng_hosts")
    @Persisted
    public List<HostRule> shaHosts;

    @PrefKey("wu_kong_block_views")
    @Persisted
    public List<ReplaceRules> wuKongBlockViews;

    @PrefKey("wu_kong_block_urls")
    @Persisted
    public List<ReplaceRules> wuKongBlockUrls;

    @PrefKey("wu_kong_rules")
    @Persisted
    public List<ReplaceRules> wuKongRules;
    @PrefKey("wu_kong_replaces")
    @Persisted
    public List<ReplaceRules> wuKongReplaces;
    @PrefKey("wu_kong_block_components")
    @Persisted
    public List<ReplaceRules> wuKongBlockComponents;

    /**
     * True when at least one of the eleven persisted fields is non-null. An empty list still
     * counts as content.
     */
    public boolean hasContent() {
        return cfg != null
               || autoSkip != null
               || rules != null
               || dirs != null
               || sysHosts != null
               || shaHosts != null
               || wuKongBlockViews != null
               || wuKongBlockUrls != null
               || wuKongRules != null
               || wuKongReplaces != null
               || wuKongBlockComponents != null;
    }

    /**
     * Carries a PrefKey but no Persisted annotation, and hasContent does not check it.
     */
    @PrefKey("wu_kong_ifw_block_app_link")
    public String wuKongIFWBlockApp;

}
