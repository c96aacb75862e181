/**
 * Stand-in for the NIO vehicle API (a device service of the car): one property change, its id,
 * area and value.
 */
package nio.car.property;

public class CarPropertyValue<T> {
    private final int mPropertyId;
    private final int mAreaId;
    private final T mValue;

    public CarPropertyValue(int propertyId, int areaId, T value) {
        mPropertyId = propertyId;
        mAreaId = areaId;
        mValue = value;
    }

    public int getPropertyId() {
        return mPropertyId;
    }

    public int getAreaId() {
        return mAreaId;
    }

    public T getValue() {
        return mValue;
    }
}
