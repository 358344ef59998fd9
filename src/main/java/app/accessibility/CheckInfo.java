/*
 * A persisted model that pairs a string p with a list of TaskInfo rules. hasRules is false when
 * the list is null or empty.
 */
package app.accessibility;

import java.util.List;

import app.persistence.PrefKey;
import app.persistence.Persisted;
import me.app.skip.model.BaseModel;
import me.app.skip.model.TaskInfo;

public class CheckInfo extends BaseModel {

    @PrefKey("p")
    @Persisted
    public String p;

    @PrefKey("rules")
    @Persisted
    public List<TaskInfo> rules;

    public boolean hasRules() {
        return rules != null && rules.size() > 0;
    }

}
