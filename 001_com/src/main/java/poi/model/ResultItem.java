package poi.model;

/**
 * One element of an agent reply: text, a single POI, a POI list or an item state.
 */
public interface ResultItem {
}
