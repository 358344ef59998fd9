/*
 * Maps view tags and layout ids to generated binding objects for the data binding framework. A tag
 * string is turned into a layout id through LayoutLookup, and that id is turned into a local index
 * through variableTypes; getDataBinder uses the index to check the view's tag and build a
 * LayoutBinding. Variable ids are turned into names through BrNames. All tables are filled in
 * static initializers and are only read afterward.
 */
package com.lorrivex.sunflower.uniqueadapter.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.LayoutBinding;
import resources.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps a layout id to its local binding index.
  private static final SparseIntArray variableTypes = new SparseIntArray(1);
  /**
   * Reverse table from tag string to layout id, read only by getLayoutId.
   */
  private static class LayoutLookup   {
      static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(1);
      static {
  
          tagIds.put("layout/data_binding_variable_id_0", LayoutIds.DATA_BINDING_VARIABLE_ID);
      }
  }  static {
    // Local index 1 is what selects case 1 in getDataBinder.
    variableTypes.put(LayoutIds.DATA_BINDING_VARIABLE_ID, 1);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base adapters mapper is returned so the framework can also resolve ids that this
        // mapper does not know.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrNames.names.get(localId);
  }
 
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an unregistered layout skips the block
    // and yields null.
    int localizedLayoutId = variableTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag"); 
      }
      switch(localizedLayoutId) {
        case 1:
          // The tag must match exactly; a tag such as "layout/other" reaches the exception.
          if("layout/data_binding_variable_id_0".equals(tag)) {
            return new LayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for data_binding_variable_id is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
       // A null tag and an unknown tag both give 0, meaning no layout.
       return 0;
    }
    Integer tmpVal = LayoutLookup.tagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
 
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // This returns before view[0] is read, so an empty array cannot throw.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = variableTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag"); 
      }
    }
    return null;
  }
    private static class BrNames   {
        /**
         * Keys are variable ids; 0 maps to "_all".
         */
        static final SparseArray<String> names = new SparseArray<String>(6);

        static {
            names.put(0, "_all");
            names.put(1, "onCheckedChangePresenter");
            names.put(2, "onLongClickPresenter");
            names.put(3, "onClickPresenter");
            names.put(4, "viewModel");
        }

    }}
