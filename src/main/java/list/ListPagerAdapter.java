package list;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A pager of one fragment page per item of a list. */
public abstract class ListPagerAdapter<T> extends FragmentPagerAdapter {
    private final List<T> items = new ArrayList<>();

    public ListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public T getItemData(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
