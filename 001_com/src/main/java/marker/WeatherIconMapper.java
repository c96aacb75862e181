/*
 * Maps integer weather codes to drawable resource ids through two SparseArrays of resolver
 * functions, filled once in the static initializer. getWeatherIcon checks the primary table first,
 * then the secondary, and returns -1 for a code found in neither. Every resolver returns a fixed
 * drawable whatever its argument, so many codes share one icon.
 */
package marker;

import android.util.SparseArray;

import com.tencent.navibiz.R;

public class WeatherIconMapper {
    /**
     * Holds codes 0 to 2 only. The fields are public, static and mutable, so changing an entry
     * changes lookups for every caller.
     */
    public static SparseArray<IconResolver<Boolean>> primaryIconResolvers;
    /**
     * Holds every other known code, from 3 to 58 plus 301 and 302.
     */
    public static SparseArray<IconResolver<Boolean>> secondaryIconResolvers;
    public static SparseArray<Object> objectCache;

    /**
     * Generic, but both tables use it with Boolean.
     */
    @FunctionalInterface public static interface IconResolver<T> {
        /**
         * Convert the raw parameter [T] to an icon resource ID [R.drawable.*].
         */
        int getResId(T t);
    }

    static {
        // Keys 0 and 1 each hold a distinct new Object.
        objectCache = new SparseArray<>();
        objectCache.put(0,new Object());
        objectCache.put(1,new Object());

        primaryIconResolvers = new SparseArray<>();
        primaryIconResolvers.append(0, WeatherIconMapper::sunnyIcon);
        primaryIconResolvers.append(1, WeatherIconMapper::cloudyIcon);
        primaryIconResolvers.append(2, WeatherIconMapper::overcastIcon);

        secondaryIconResolvers = new SparseArray<>();
        // SparseArray.append falls back to an ordered insert when a key is not above the current
        // largest. Later out-of-order keys such as 32, 3 and 7 are therefore still found by get.
        secondaryIconResolvers.append(4, WeatherIconMapper::thundershowerIcon);
        secondaryIconResolvers.append(5, WeatherIconMapper::thundershowerHailIcon);
        secondaryIconResolvers.append(6, WeatherIconMapper::iceRainIcon);
        secondaryIconResolvers.append(8, WeatherIconMapper::moderateRainIcon);
        secondaryIconResolvers.append(9, WeatherIconMapper::heavyRainIcon);
        secondaryIconResolvers.append(10, WeatherIconMapper::heavyRainIcon);
        secondaryIconResolvers.append(11, WeatherIconMapper::heavyRainIcon);
        secondaryIconResolvers.append(12, WeatherIconMapper::heavyRainIcon);
        secondaryIconResolvers.append(15, WeatherIconMapper::moderateSnowIcon);
        secondaryIconResolvers.append(16, WeatherIconMapper::heavySnowIcon);
        secondaryIconResolvers.append(17, WeatherIconMapper::heavySnowIcon);
        secondaryIconResolvers.append(19, WeatherIconMapper::sleetIcon);
        // Codes 20 and 31 go through different methods that return the same drawable.
        secondaryIconResolvers.append(20, WeatherIconMapper::duststormIconAlt);
        secondaryIconResolvers.append(22, WeatherIconMapper::moderateRainIcon);
        secondaryIconResolvers.append(23, WeatherIconMapper::heavyRainIcon);
        secondaryIconResolvers.append(24, WeatherIconMapper::heavyRainIcon);
        secondaryIconResolvers.append(25, WeatherIconMapper::heavyRainIcon);
        secondaryIconResolvers.append(26, WeatherIconMapper::moderateSnowIcon);
        secondaryIconResolvers.append(27, WeatherIconMapper::heavySnowIcon);
        secondaryIconResolvers.append(28, WeatherIconMapper::heavySnowIcon);
        secondaryIconResolvers.append(29, WeatherIconMapper::floatingDustIcon);
        secondaryIconResolvers.append(30, WeatherIconMapper::floatingDustIcon);
        secondaryIconResolvers.append(31, WeatherIconMapper::duststormIcon);
        secondaryIconResolvers.append(53, WeatherIconMapper::hazeIcon);
        secondaryIconResolvers.append(54, WeatherIconMapper::moderateHazeIcon);
        secondaryIconResolvers.append(55, WeatherIconMapper::severeHazeIcon);
        secondaryIconResolvers.append(56, WeatherIconMapper::severeHazeIcon);
        // Codes 18, 32, 49, 57 and 58 all resolve to ic_weather_fog through three different
        // methods.
        secondaryIconResolvers.append(32, WeatherIconMapper::fogIconVariant);
        secondaryIconResolvers.append(57, WeatherIconMapper::fogIconAlt);
        secondaryIconResolvers.append(49, WeatherIconMapper::fogIconAlt);
        secondaryIconResolvers.append(58, WeatherIconMapper::fogIconAlt);
        secondaryIconResolvers.append(3, WeatherIconMapper::moderateRainIcon);
        secondaryIconResolvers.append(7, WeatherIconMapper::lightRainIcon);
        secondaryIconResolvers.append(13, WeatherIconMapper::moderateSnowIcon);
        secondaryIconResolvers.append(14, WeatherIconMapper::lightSnowIcon);
        secondaryIconResolvers.append(18, WeatherIconMapper::fogIcon);
        secondaryIconResolvers.append(21, WeatherIconMapper::moderateRainIcon);
        // Key 26 is appended a second time with the same resolver, so the earlier entry is
        // replaced and the result does not change.
        secondaryIconResolvers.append(26, WeatherIconMapper::moderateSnowIcon);
        // Codes 301 and 302 sit far above the rest and map to light rain and light snow.
        secondaryIconResolvers.append(301, WeatherIconMapper::lightRainIcon);
        secondaryIconResolvers.append(302, WeatherIconMapper::lightSnowIcon);
    }

    /**
     * Example: 1 is found in the primary table and gives the cloudy icon, 9 falls to the secondary
     * table and gives heavy rain, and 33 is in neither table and gives -1.
     */
    public static int getWeatherIcon(int weatherType) {
        IconResolver<Boolean> resolver = primaryIconResolvers.get(weatherType);
        if (resolver == null) {
            resolver = secondaryIconResolvers.get(weatherType);
        }
        // Always passes true; none of the resolvers reads the argument.
        return resolver != null ? resolver.getResId(true) : -1;
    }

    /**
     * Looks only at the secondary table, so codes 0 to 2 return false even though getWeatherIcon
     * resolves them.
     */
    public boolean hasSecondaryIcon(int weatherType) {
        return secondaryIconResolvers.indexOfKey(weatherType) >= 0;
    }

    /**
     * Takes a primitive boolean, unlike the other resolvers, and fits IconResolver<Boolean>
     * through unboxing. A null argument would therefore throw here.
     */
    public static int sunnyIcon(boolean t) {
        return R.drawable.ic_weather_sunny;
    }

    public static int fogIcon(Boolean t) {
        return R.drawable.ic_weather_fog;
    }

    public static int moderateRainIcon(Boolean t) {
        return R.drawable.ic_weather_moderate_rain;
    }

    public static int severeHazeIcon(Boolean t) {
        return R.drawable.ic_weather_severe_haze;
    }

    public static int thundershowerHailIcon(Boolean t) {
        return R.drawable.ic_weather_thundershower_hail;
    }

    public static int hazeIcon(Boolean t) {
        return R.drawable.ic_weather_haze;
    }

    public static int sleetIcon(Boolean t) {
        return R.drawable.ic_weather_sleet;
    }

    public static int moderateHazeIcon(Boolean t) {
        return R.drawable.ic_weather_moderate_haze;
    }

    public static int iceRainIcon(Boolean t) {
        return R.drawable.ic_weather_ice_rain;
    }

    public static int lightRainIcon(Boolean t) {
        return R.drawable.ic_weather_light_rain;
    }

    public static int moderateSnowIcon(Boolean t) {
        return R.drawable.ic_weather_moderate_snow;
    }

    public static int overcastIcon(Boolean t) {
        return R.drawable.ic_weather_overcast;
    }

    public static int heavyRainIcon(Boolean t) {
        return R.drawable.ic_weather_heavy_rain;
    }

    public static int floatingDustIcon(Boolean t) {
        return R.drawable.ic_weather_floatdust;
    }

    public static int thundershowerIcon(Boolean t) {
        return R.drawable.ic_weather_thundershower;
    }

    public static int heavySnowIcon(Boolean t) {
        return R.drawable.ic_weather_heavy_snow;
    }

    public static int duststormIconAlt(Boolean t) {
        return R.drawable.ic_weather_duststorm;
    }

    /**
     * Returns the same drawable as fogIcon and fogIconVariant.
     */
    public static int fogIconAlt(Boolean t) {
        return R.drawable.ic_weather_fog;
    }

    public static int fogIconVariant(Boolean t) {
        return R.drawable.ic_weather_fog;
    }

    public static int cloudyIcon(Boolean t) {
        return R.drawable.ic_weather_cloudy;
    }

    public static int lightSnowIcon(Boolean t) {
        return R.drawable.ic_weather_light_snow;
    }

    /**
     * Returns the same drawable as duststormIconAlt; codes 20 and 31 show one icon.
     */
    public static int duststormIcon(Boolean t) {
        return R.drawable.ic_weather_duststorm;
    }
}
