/**
 * Stand-in for the NIO vehicle API (a device service of the car): the car connection that hands
 * out its managers. Only the property manager exists here.
 */
package nio.car;

import android.content.Context;

import nio.car.property.CarPropertyManager;

public class Car {

    public static final String PROPERTY_SERVICE = "property";

    private final CarPropertyManager mPropertyManager = new CarPropertyManager();

    public static Car createCar(Context context) {
        return new Car();
    }

    public Object getCarManager(String serviceName) {
        return PROPERTY_SERVICE.equals(serviceName) ? mPropertyManager : null;
    }
}
