/*
 * Maps a class key to its scene event registry and routes listener adds and removes to the
 * registry for that key, ignoring keys that were never registered; it also holds location and
 * cloud config delegates for others to read.
 */
package scene.events;

import com.tencent.tsdm.virtualbus.delegate.CloudConfigDelegate;
import com.tencent.tsdm.virtualbus.delegate.LocationDelegate;
import com.tencent.tsdm.virtualbus.eventregistry.SceneEventRegistry;

import java.util.concurrent.ConcurrentHashMap;

public class SceneRegistry {


    public final ConcurrentHashMap<Class<?>, SceneEventRegistry> registries = new ConcurrentHashMap<>();
    public LocationDelegate locationDelegate;
    public CloudConfigDelegate cloudConfigDelegate;

    public <T> void registerSceneEventRegistry(Class<?> clazz, SceneEventRegistry<T> registry) {
        // putIfAbsent keeps the first registry for a key, and later registrations for that key are
        // ignored.
        registries.putIfAbsent(clazz, registry);
    }

    public <T> void addSceneEventListener2(Class<?> clazz, T listener) {
        if (!registries.containsKey(clazz)) {
            return;
        }
        registries.get(clazz).addSceneEventListener(listener);
    }

    public <T> void removeSceneEventListener2(Class<?> clazz, T listener) {
        if (!registries.containsKey(clazz)) {
            return;
        }
        registries.get(clazz).removeSceneEventListener(listener);
    }

    public SceneEventRegistry<?> getSceneEventRegistry(Class<?> clazz) {
        // Entries are never removed here, so a key found by containsKey still maps to a registry
        // on the following get.
        if (registries.containsKey(clazz)) {
            return registries.get(clazz);
        }
        return null;
    }

    public void setLocationDelegate(LocationDelegate delegate) {
        this.locationDelegate = delegate;
    }

    public void setCloudConfigDelegate(CloudConfigDelegate cloudConfigDelegate) {
        this.cloudConfigDelegate = cloudConfigDelegate;
    }

    public LocationDelegate getLocationDelegate() {
        return this.locationDelegate;
    }
}
