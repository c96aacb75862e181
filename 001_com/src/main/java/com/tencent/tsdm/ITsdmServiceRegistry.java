package com.tencent.tsdm;

import androidx.annotation.NonNull;

/**
 * Maps service IDs and classes to factories; the lookup is available by either key.
 */
public interface ITsdmServiceRegistry {

    /**
     * Registers a service factory for the specified service ID.
     *
     * @param serviceId      The service identifier
     * @param serviceClass   The class of the service
     * @param serviceFactory The factory to create the service
     */
    void registerService(int serviceId, Class<?> serviceClass, TsdmServiceRegistry.ServiceFactory serviceFactory);

    /**
     * Checks if a service is available for the specified service ID.
     *
     * @param serviceId The service identifier to check
     * @return true if the service is available, false otherwise
     */
    boolean isServiceAvailable(TsdmServiceRegistry.ServiceId serviceId);

    /**
     * Checks if a service instance has been created for the specified service class.
     *
     * @param serviceClass The service class to check
     * @return true if the service instance is created, false otherwise
     */
    boolean isServiceCreated(Class<?> serviceClass);

    /**
     * Unregisters a service factory for the specified service ID.
     *
     * @param serviceId The service identifier to unregister
     */
    void unregisterService(TsdmServiceRegistry.ServiceId serviceId);

    <T> T getService(@NonNull TsdmServiceRegistry.ServiceId serviceId);

    <T> T getService(@NonNull Class<T> serviceClazz);

}
