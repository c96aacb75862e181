/*
 * Receives each published city list, header rows included, and also carries TtsCapableView's
 * members.
 */
package app.jalvatia;

import app.host.TtsCapableView;

import java.util.List;

public interface JalvaTiaView extends TtsCapableView {
    void showCities(List<CityListItem> cities);
}
