package ItemListeners;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Holder of a page inflated from a data-binding layout; binding is that page's binding. */
public class CheckInfo extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public CheckInfo(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }
}
