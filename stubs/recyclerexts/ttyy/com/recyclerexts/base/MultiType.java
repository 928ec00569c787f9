// Stand-in for the recyclerexts multi-layout table (ttyy.com.recyclerexts.base.MultiType): maps
// each item to a type through getItemType, and each type to the layout given with add.
package ttyy.com.recyclerexts.base;

import android.util.SparseIntArray;

public abstract class MultiType<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public abstract int getItemType(int index, T o);

    public void add(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    int getLayoutId(int type) {
        return layouts.get(type);
    }
}
