package adapter;

/** The name under which the hook lists use {@link BaseAdapter}. */
public class ItemAdapter<T> extends BaseAdapter<T> {
}
