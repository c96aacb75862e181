package trafficevent;

import search.SearchPageBackStack;

/**
 * Remembers which page the traffic event page was opened from. Its tag goes on the search page
 * back stack, which the traffic event page's back returns to and pops when the page closes.
 */
public class TrafficEventPageRecorder {
    public static volatile String sourcePage;

    public static void setSourcePage(String page) {
        sourcePage = page;
        SearchPageBackStack.pushFragmentTag(page);
    }
}
