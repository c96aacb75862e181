package app.sky;

/**
 * Calls that drive the map sky's visibility, shadow, type and skin updates.
 */
public interface SkyView {

    void setSkyVisible(boolean visible);

    void switchSkyShadow(boolean open);

    void setSkyType(int skyType, int duration);

    void onSkySkinUpdate(int skyType, boolean isNeedForceRefresh);
}
