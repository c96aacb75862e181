/*
 * Static holder for the Application: code elsewhere assigns the field, and getApplication only
 * reads it.
 */
package app.core;

import android.app.Application;

public class AppContextProvider {

    public static Application application;

    public static Application getApplication() {
        return application;
    }

}
