package resources;

import com.ixbevan.star.wars.R;

/** Layout ids of the unique-adapter library's mapper. */
public class LayoutIds {
    public static final int DATA_BINDING_VARIABLE_ID = R.layout.data_binding_variable_id;
}
