/*
 * One row of the city list: its row type, the offline data item it shows, and whether that item
 * counts as ready. Header rows use the one-argument constructor and carry no item.
 */
package app.jalvatia;

import com.tencent.pangu.offlinedata.DownloadDataItem;

public class CityListItem {
    /**
     * JalvaTiaPresenter uses 0 for city rows, and 1 and 2 for the two section headers.
     */
    public int type = 0;
    public DownloadDataItem item;
    public boolean ready = false;

    public CityListItem(int type) {
        this.type = type;
    }

    public CityListItem(int type, DownloadDataItem item, boolean ready) {
        this.type = type;
        this.item = item;
        this.ready = ready;
    }

    public DownloadDataItem getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    public boolean isReady() {
        return ready;
    }


}
