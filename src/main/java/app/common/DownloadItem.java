/*
 * Holds one download entry's name, URL, update time and default flag, each persisted under the key
 * named in its @PrefKey.
 */
package app.common;

import app.persistence.Persisted;
import app.persistence.PrefKey;
import me.app.skip.model.BaseModel;

public class DownloadItem extends BaseModel {

	@Persisted
	@PrefKey("name")
	public String name;

	@Persisted
	@PrefKey("update_time")
	public long updateTime;

	@Persisted
	@PrefKey("url")
	public String url;

	@Persisted
	@PrefKey("is_default")
	public boolean isDefault;

}
