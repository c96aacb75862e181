package script.api;

/**
 * The script "common" module's unit conversion: a CSS length such as "12rpx" in the given unit.
 */
public interface UnitConverter {
    float convertUnit(String input, String unit);
}
