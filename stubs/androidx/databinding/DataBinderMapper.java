// Stand-in for androidx.databinding:databinding-runtime (not served): maps a layout to its
// generated binding class. The app's generated DataBinderMapperImpl extends it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /**
     * Returns a new binding for the view inflated from layoutId, or null if this mapper does not
     * know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Returns the layout id for a root tag "layout/<name>_0", or 0 if unknown.
     */
    public abstract int getLayoutId(String tag);
}
