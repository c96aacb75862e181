/*
 * Actions a city list screen asks of its presenter: loading, keyword search and row view types.
 */
package app.jalvatia;

import android.os.Bundle;
import android.text.Editable;

public interface CityPresenter {
    void loadCities(Bundle savedInstanceState);

    void search(Editable s);

    int getItemType(int position);
}
