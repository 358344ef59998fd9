/*
 * A rule group of NodeAction entries plus descriptive fields. It offers the same count and
 * update-time helpers as PackageRules, and a version fallback.
 */
package app.accessibility;

import java.util.List;

import me.app.skip.model.BaseModel;
import me.app.skip.model.NodeAction;
import text.StringUtils;

public class ReplaceRules extends BaseModel {
    public String pkg;
    public String name;
    public String version;
    public String h;
    public String remark;
    public String envJson;
    public int ruleType;
    public int ruleStat;
    public boolean isEnable = false;
    public List<NodeAction> rules;

    public int ruleCount() {
        return hasRules() ? rules.size() : 0;
    }

    /**
     * A null or empty version is reported as "0", so callers always get a non-empty string.
     */
    public String versionOrZero() {
        return StringUtils.isEmpty(version) ? "0" : version;
    }

    /**
     * Same selection as PackageRules.latestUpdateTime. An empty latest takes the next updateTime
     * unchanged, and a candidate wins only when compareVersions(latest, candidate) is positive.
     */
    public String latestUpdateTime() {
        String latest = "";
        if (hasRules()) {
            for (NodeAction info : rules) {
                if (StringUtils.isEmpty(latest)) {
                    latest = info.updateTime;
                } else {
                    if (StringUtils.isNotEmpty(info.updateTime)) {
                        int num = StringUtils.compareVersions(latest, info.updateTime);
                        if (num > 0) {
                            latest = info.updateTime;
                        }
                    }
                }
            }
        }
        return latest;
    }

    public boolean hasRules() {
        return rules != null && rules.size() > 0;
    }

}
