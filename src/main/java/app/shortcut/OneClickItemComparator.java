package app.shortcut;

import com.torvovik.yoto.datamodels.ListItem;

import java.util.Comparator;

import nj.a_2;

public final class OneClickItemComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return a_2.d(Integer.parseInt(((ListItem) obj).getPosition()), Integer.parseInt(((ListItem) obj2).getPosition()));
    }
}
