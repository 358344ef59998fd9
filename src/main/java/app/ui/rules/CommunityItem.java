package app.ui.rules;

import com.ixbevan.star.wars.model.LinkInfo;

public class CommunityItem {
    public final LinkInfo linkInfo;

    public CommunityItem(LinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }
}
