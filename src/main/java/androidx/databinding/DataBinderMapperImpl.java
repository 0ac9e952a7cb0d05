package androidx.databinding;

import android.view.View;

import com.app.storytimeai.R;
import com.app.storytimeai.databinding.TabLayoutTabletBindingImpl;

/**
 * Stands in for the mapper the data-binding compiler generates into each app; DataBindingUtil
 * creates it by this name. It maps the app's one data-binding layout, tab_layout_tablet, whose
 * root carries the tag "layout/tab_layout_tablet_0", to TabLayoutTabletBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_TAB_LAYOUT_TABLET = "layout/tab_layout_tablet_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.tab_layout_tablet) {
      return null;
    }
    Object tag = view.getTag();
    if (!TAG_TAB_LAYOUT_TABLET.equals(tag)) {
      throw new IllegalArgumentException("The tag for tab_layout_tablet is invalid. Received: " + tag);
    }
    return new TabLayoutTabletBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only merge layouts bind several root views; tab_layout_tablet has one root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_TAB_LAYOUT_TABLET.equals(tag) ? R.layout.tab_layout_tablet : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layout declares no variables; BR._all is 0.
    return localId == 0 ? "_all" : null;
  }
}
