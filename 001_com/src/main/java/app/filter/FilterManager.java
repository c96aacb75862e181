/*
 * Holds one instance of each of the four filters in a singleton that the holder class creates on
 * first use, and maps a FilterRule value to the matching filter. The filters are fields created
 * with the manager, so every lookup for a rule returns the same object and its state.
 */
package app.filter;

import com.tencent.tsdm.cloudlog.filter.FilterRule;

public class FilterManager {

    public static class SingletonHolder {
        public static final FilterManager INSTANCE = new FilterManager();

        public static FilterManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例.
     */
    public static FilterManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public FilterBase paopConfigFilter = new LogFilter();
    public FilterBase businessLogicFilter = new BlackListFilter();
    public FilterBase timerIntervalFilter = new TimerIntervalFilter();
    public FilterBase changedFilter = new MapViewFilter();

    public FilterManager() {

    }

    public FilterBase getFilter(FilterRule type) {
        switch (type) {
            case PAOP_CONFIG:
                return paopConfigFilter;
            case BUSINESS_LOGIC:
                return businessLogicFilter;
            case TIMER_INTERVAL:
                return timerIntervalFilter;
            case CHANGED:
                return changedFilter;
            default:
                // Any other rule has no filter, and callers get null.
                return null;
        }
    }
}
