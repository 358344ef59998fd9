package items;

/** A row of a searchable list: the search looks at its title, then its subtitle. */
public interface ListItem {
    default String getTitle() {
        return null;
    }

    default String getSubtitle() {
        return null;
    }
}
