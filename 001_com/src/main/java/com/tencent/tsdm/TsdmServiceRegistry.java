/*
 * Builds service instances on demand and caches them by class, using factories registered under
 * ServiceId numbers. initialize2 stores the context, config, bus, log path and HTTP interface that
 * the default factories read when they run, then registers those factories; optional services are
 * registered only if their class loads by name. getService checks the cache first; under a lock it
 * then looks up the class's id, runs that id's factory, sets the logger, fires the one-time init
 * callback and caches the result. MapService also needs setInitialized(true) first, and lookups by
 * a ServiceId with no class fall back to scanning the ids.
 */
package com.tencent.tsdm;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import navigation.SceneServiceImpl;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.account.AccountInfo;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.push.PushUserInfo;
import com.tencent.tsdm.account.MapAccountService;
import com.tencent.tsdm.admap.AdMapDataService;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.map.MapService;
import com.tencent.tsdm.newenergyservice.NewEnergyService;
import com.tencent.tsdm.offlinedata.OfflineDataService;
import com.tencent.tsdm.push.MapMsgPushService;
import com.tencent.tsdm.scene.SceneService;
import com.tencent.tsdm.search.SearchService;
import com.tencent.tsdm.trackservice.TrackService;
import com.tencent.tsdm.userreport.UserReportService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.location3.StubHelper;
import app.diagnostics.ReflectiveServiceLoader;
import app.diagnostics.AiServiceHelper;
import app.location3.LocationServiceImpl;
import app.offline.OfflineDataServiceImpl;
import app.search.SearchServiceImpl;
import app.account.AccountServiceImpl;
import app.mapsdk.MapSdkHelper;
import scene.events.SceneRegistry;
import track.service.TrackServiceImpl;
import newenergy.NewEnergyServiceImpl;
import user.report.UserReportServiceImpl;
import admap.AdMapDataServiceImpl;
import push.MapMsgPushServiceImpl;

/**
 * 服务注册中心实现类
 * <p>
 * 职责：
 * - 管理所有服务的生命周期（创建、缓存、获取）
 * - 提供服务的注册和统一访问接口
 * - 处理服务创建失败
 */
public class TsdmServiceRegistry implements ITsdmServiceRegistry {
    /** 服务实例缓存：按服务类存储 */
    public final Map<Class<?>, BaseService> services = new ConcurrentHashMap<>();

    /** 服务工厂映射：按 ServiceId 的 int 值存储 */
    public final Map<Integer, ServiceFactory> serviceFactories = new ConcurrentHashMap<>();

    /** serviceClass -> ServiceId 的映射，用于类型安全的 getService 路由 */
    public final Map<Class<?>, Integer> serviceClassIds = new ConcurrentHashMap<>();

    /** 应用上下文 */
    public Context context;
    
    /** TSDM 原始配置信息 */
    public TsdmConfig config;
    
    /** 场景服务的虚拟总线 */
    public SceneRegistry virtualBus;
    
    /** 地图业务日志路径（可选） */
    public String bizLogPath;
    
    /** HTTP 请求接口（可选） */
    public HttpInterface httpInterface;
    
    /** 日志记录器 */
    public final ILogger logger;
    
    /** 是否已初始化 */
    public volatile boolean initialized = false;
    
    /** 首次创建服务时执行的回调 */
    public Runnable initCallback;
    
    /** 初始化回调是否已执行 */
    public volatile boolean initCallbackRan = false;

    public TsdmServiceRegistry(ILogger logger) {
        this.logger = logger;
    }
    
    /**
     * 初始化 TSDM
     * <p>
     * 保存依赖并注册默认服务
     *
     * @param context      应用上下文
     * @param config       TSDM 配置
     * @param virtualBus   虚拟总线（用于场景服务）
     * @param bizLogPath   地图业务日志路径（可选）
     * @param httpInterface HTTP 请求接口（可选）
     */
    public void initialize2(
            Context context,
            TsdmConfig config,
            SceneRegistry virtualBus,
            String bizLogPath,
            HttpInterface httpInterface) {
        // The factories registered below read these fields each time they create a service, not
        // when they are registered, so the fields must be set before the first getService; a later
        // call changes what new services receive but leaves cached ones alone.
        this.context = context;
        this.config = config;
        this.virtualBus = virtualBus;
        this.bizLogPath = bizLogPath;
        this.httpInterface = httpInterface;
        registerDefaultServices();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(final @NonNull Class<T> serviceClass) {
        try {
            // This lock-free fast path is safe because ConcurrentHashMap reads can run alongside
            // the locked writes below.
            BaseService service = services.get(serviceClass);
            if (service != null) {
                return serviceClass.cast(service);
            }

            // The lock and the second lookup make sure that concurrent first calls for one class
            // create a single instance, since the later callers find it on the recheck;
            // initSceneService takes the same lock.
            synchronized (services) {
                service = services.get(serviceClass);
                if (service == null) {
                    service = createService(serviceClass);
                    // A null from createService, from an unregistered class or a factory that
                    // declines, is not cached, so the next call tries again.
                    if (service != null) {
                        service.setLogger(logger);
                        // The init callback runs on the first successful creation of any service,
                        // before that service is cached and still inside the lock.
                        runInitCallback();
                        services.put(serviceClass, service);
                    }
                }
            }

            // Class.cast returns null for a null service; a service of another type throws
            // ClassCastException, which the catch turns into a logged null.
            return serviceClass.cast(service);
        } catch (Exception e) {
            logger.e("TsdmServiceRegistry",
                    "Failed to create service: " + serviceClass.getSimpleName(), e);
            return null;
        }
    }

    
    /**
     * 创建服务实例
     * @param serviceClass 服务类
     * @return 服务实例，不支持则返回 null
     * @throws IllegalStateException 未初始化时获取 MapService
     */
    public final BaseService createService(Class<?> serviceClass) throws IllegalArgumentException {
        // MapService 特殊检查：必须先初始化 TSDM
        if (serviceClass == MapService.class) {
            // initialized is set only through setInitialized, not by initialize2, so registering
            // factories alone does not unlock MapService.
            if (!initialized) {
                throw new IllegalStateException("please call #initialize() before you call #getService(MapService)");
            }
        }

        // 通过已注册的 factory 创建
        final Integer id = serviceClassIds.get(serviceClass);
        // Classes reach serviceClassIds through addServiceFactory, registerDynamicService or
        // registerService; a class with no id, or whose id has lost its factory, yields null.
        if (id != null) {
            final ServiceFactory factory = serviceFactories.get(id);
            if (factory != null) {
                logger.i("TsdmServiceRegistry",
                        "createService via factory: " + serviceClass.getSimpleName() + " (id=" + id + ")");
                return factory.create();
            }
        }

        return null;
    }

    @Nullable
    public final Object getServiceById(final int serviceId) {
        // This is a linear scan over class-to-id entries, and the int serviceId is compared with
        // the unboxed Integer. For id 2004 it finds the class loaded by name for CUSTOM_VOICE if
        // that class loaded; if not, nothing matches and the error below is logged.
        Class<?> serviceClass = null;
        for (final Map.Entry<Class<?>, Integer> entry : serviceClassIds.entrySet()) {
            if (entry.getValue() == serviceId) {
                serviceClass = entry.getKey();
                break;
            }
        }

        if (serviceClass != null) {
            return getService(serviceClass);
        }

        logger.e("TsdmServiceRegistry", "Unknown serviceId: " + serviceId);
        return null;
    }

    @Override
    public boolean isServiceAvailable(@NonNull ServiceId serviceId) {
        // The result is true once a factory is registered for the id, even if no instance exists
        // yet; an optional service whose class failed to load stays false.
        return serviceFactories.containsKey(serviceId.getId());
    }

    @Override
    public boolean isServiceCreated(@NonNull Class<?> serviceClass) {
        // The result is true only after getService or initSceneService has cached an instance
        // under this exact class.
        return services.containsKey(serviceClass);
    }

    /**
     * 初始化场景服务
     *
     * <p>
     * 将 {@link SceneServiceImpl} 以 {@link BaseService} 注入服务表（已存在则跳过）。
     * </p>
     *
     * @param virtualBus 场景服务使用的虚拟总线
     */
    public void initSceneService(final SceneRegistry virtualBus) {
        // SceneServiceImpl goes straight into the cache without the SCENE factory or the init
        // callback, using the same lock and recheck as getService. A scene service that is already
        // cached is kept, and the given bus is then ignored.
        BaseService service = services.get(SceneService.class);
        if (service == null) {
            synchronized (services) {
                service = services.get(SceneService.class);
                if (service == null) {
                        service = new SceneServiceImpl(virtualBus);
                    service.setLogger(logger);
                    services.put(SceneService.class, service);
                }
            }
        }
    }


    /**
     * Any earlier factory for the same id is overwritten. A ServiceId without a class gets only
     * the factory here, so getService cannot reach it by class.
     */
    public final void addServiceFactory(@NonNull final ServiceId serviceId, @NonNull final ServiceFactory factory) {
        serviceFactories.put(serviceId.getId(), factory);
        if (serviceId.getServiceClass() != null) {
            serviceClassIds.put(serviceId.getServiceClass(), serviceId.getId());
        }
    }

    /**
     * 职责单一：被 {@link #initialize2} 调用
     */
    public final void registerDefaultServices() {
        // 内置服务
        addServiceFactory(ServiceId.LOCATION, new ServiceFactory() {
            @Override public BaseService create() { return new LocationServiceImpl(context); }
        });
        addServiceFactory(ServiceId.SCENE, new ServiceFactory() {
            @Override public BaseService create() {
                // The scene service is built from virtualBus as it is when the factory runs;
                // initSceneService may already have filled the same cache slot.
                return new SceneServiceImpl(virtualBus);
            }
        });
        addServiceFactory(ServiceId.OFFLINE_DATA, new ServiceFactory() {
            // The matching service is fetched from the Pangu singleton when the factory runs, not
            // at registration.
            @Override public BaseService create() { return new OfflineDataServiceImpl(Pangu.getInstance().getOfflineDataService()); }
        });
        addServiceFactory(ServiceId.SEARCH, new ServiceFactory() {
            @Override public BaseService create() { return new SearchServiceImpl(Pangu.getInstance().getSearchService()); }
        });
        addServiceFactory(ServiceId.MAP_ACCOUNT, new ServiceFactory() {
            @Override public BaseService create() {
                final AccountServiceImpl service = new AccountServiceImpl();
                final AccountInfo accountInfo = new AccountInfo();
                // Identity fields are copied from config into the account service, so config must
                // have been set by initialize2 before this runs.
                accountInfo.bid = config.getBid();
                accountInfo.userId = config.getUserId();
                accountInfo.deviceId = config.getUniqueDeviceId();
                accountInfo.channel = config.getChannel();
                accountInfo.weCarId = config.getWeCarId();
                service.init(accountInfo);
                return service;
            }
        });
        addServiceFactory(ServiceId.MAP_MSG_PUSH, new ServiceFactory() {
            @Override public BaseService create() {
                final PushUserInfo pushUserInfo = new PushUserInfo();
                pushUserInfo.userId = config.getUserId();
                pushUserInfo.deviceId = config.getUniqueDeviceId();
                return new MapMsgPushServiceImpl(pushUserInfo);
            }
        });
        addServiceFactory(ServiceId.TRACK, new ServiceFactory() {
            @Override public BaseService create() { return new TrackServiceImpl(); }
        });
        addServiceFactory(ServiceId.NEW_ENERGY, new ServiceFactory() {
            @Override public BaseService create() { return new NewEnergyServiceImpl(); }
        });
        addServiceFactory(ServiceId.USER_REPORT, new ServiceFactory() {
            @Override public BaseService create() { return new UserReportServiceImpl(); }
        });
        addServiceFactory(ServiceId.AD_MAP_DATA, new ServiceFactory() {
            @Override public BaseService create() { return new AdMapDataServiceImpl(); }
        });
        addServiceFactory(ServiceId.MAP, new ServiceFactory() {
            @Override public BaseService create() {
                // bizLogPath is used when initialize2 received one; otherwise the log path comes
                // from TSDM.getInstance().
                final String path = bizLogPath != null
                        ? bizLogPath : TSDM.getInstance().getFendaRenLogPath();
                final BaseService svc = MapSdkHelper.createFendaRenService(context, path, httpInterface);
                svc.setLogger(logger);
                ((MapService) svc).setVirtualBus(virtualBus);
                return svc;
            }
        });

        // 可选内置服务（通过反射动态加载，类不存在时跳过注册）
        registerDynamicService(ServiceId.VPS,
                "com.tencent.vps.VpsInterface",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        // When the StubHelper check fails this factory returns null, so getService
                        // caches nothing and returns null, and each later call runs the check
                        // again.
                        if (StubHelper.checkContext(context, config.getChannel())) {
                            return StubHelper.getBaseService();
                        }
                        return null;
                    }
                });
        registerDynamicService(ServiceId.USER_CENTER,
                "com.tencent.tsdm.usercenter.IUserCenterService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        // ReflectiveServiceLoader builds the optional service, and its result goes
                        // through the same null and cast handling in getService.
                        return ReflectiveServiceLoader.createUserCenterService();
                    }
                });
        registerDynamicService(ServiceId.USER_ASSETS,
                "com.tencent.tsdm.usercenter.IUserAssetsService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createUserAssetsService(context);
                    }
                });
        registerDynamicService(ServiceId.CUSTOM_VOICE,
                "com.tencent.tsdm.usercenter.ICustomVoiceService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createCustomVoiceService();
                    }
                });
        registerDynamicService(ServiceId.ITINERARY,
                "com.tencent.tsdm.usercenter.IItineraryService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createItineraryService();
                    }
                });
        registerDynamicService(ServiceId.GROUP,
                "com.tencent.tsdm.usercenter.IGroupService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createGroupService();
                    }
                });
        registerDynamicService(ServiceId.VEHICLE_LOGO,
                "com.tencent.tsdm.usercenter.IVehicleLogoService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createVehicleLogoService();
                    }
                });
        registerDynamicService(ServiceId.GROUP_LONG_LINK,
                "com.tencent.tsdm.usercenter.IGroupLongLinkService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createGroupLongLinkService(context);
                    }
                });
        registerDynamicService(ServiceId.USER_FEEDBACK,
                "com.tencent.tsdm.usercenter.IUserFeedBackService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createUserFeedBackService(context);
                    }
                });
        registerDynamicService(ServiceId.TRAJECTORY,
                "com.tencent.tsdm.usercenter.ITrajectoryService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createTrajectoryService();
                    }
                });
        registerDynamicService(ServiceId.TEAM_VOTE,
                "com.tencent.tsdm.usercenter.ITeamVoteService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createTeamVoteService();
                    }
                });
        registerDynamicService(ServiceId.TEAM_PIN,
                "com.tencent.tsdm.usercenter.ITeamPinService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return ReflectiveServiceLoader.createTeamPinService();
                    }
                });
        registerDynamicService(ServiceId.AI,
                "com.tencent.tsdm.ai.AiService",
                new ServiceFactory() {
                    @Override public BaseService create() {
                        return AiServiceHelper.createAiServiceImpl();
                    }
                });
    }

    /**
     * 尝试动态注册服务：检查类是否存在，存在则注册 factory
     */
    public final void registerDynamicService(@NonNull final ServiceId serviceId,
                                        @NonNull final String serviceClassName,
                                        @NonNull final ServiceFactory factory) {
        try {
            // Loading the class by name serves as a presence check, and the loaded class becomes
            // the cache key, since these ServiceIds carry no class of their own.
            final Class<?> clazz = Class.forName(serviceClassName);
            serviceFactories.put(serviceId.getId(), factory);
            serviceClassIds.put(clazz, serviceId.getId());
        } catch (ClassNotFoundException e) {
            // When the class is missing, neither the factory nor the id mapping is added, so
            // isServiceAvailable returns false and lookups by this id log Unknown serviceId.
            logger.w("TsdmServiceRegistry", "Dynamic service not available (class not found): " + serviceClassName);
        }
    }

    /**
     * 设置初始化完成标志
     * @param initialized 是否已初始化
     */
    public void setInitialized(boolean initialized) {
        // This flag gates only MapService creation in createService; other services are created
        // whether or not it is set.
        this.initialized = initialized;
    }
    
    /**
     * 设置初始化回调
     * <p>
     * 首次创建服务时会执行此回调（只执行一次）
     *
     * @param callback 要执行的回调
     */
    public void setInitCallback(Runnable callback) {
        // A callback set after the first service was created never runs, because runInitCallback
        // checks initCallbackRan first.
        this.initCallback = callback;
    }
    
    /**
     * 运行初始化回调（只执行一次）
     */
    public final void runInitCallback() {
        if (!initCallbackRan && initCallback != null) {
            // The flag is set before run, so if the callback itself calls getService and creates
            // another service (the lock is reentrant), the callback is not run a second time.
            initCallbackRan = true;
            initCallback.run();
        }
    }
    
    // ==================== 扩展服务注册 ====================
    
    @Override
    public void registerService(int serviceId,
                                 @NonNull Class<?> serviceClass,
                                 @NonNull ServiceFactory factory) {
        // Any factory or class mapping already under this id or class is overwritten. A service
        // already cached for serviceClass is still returned by getService, because the cache is
        // read before any factory.
        serviceFactories.put(serviceId, factory);
        serviceClassIds.put(serviceClass, serviceId);
    }
    
    @Override
    public void unregisterService(@NonNull ServiceId serviceId) {
        serviceFactories.remove(serviceId.getId());
        final Class<?> serviceClass = serviceId.getServiceClass();
        if (serviceClass != null) {
            // Once the cached instance is dropped, a later getService would create a new one if a
            // factory were registered again.
            services.remove(serviceClass);
            serviceClassIds.remove(serviceClass);
        } else {
            // serviceId 通道：需通过 id 查找对应的 serviceClass 并清除
            Integer id = serviceId.getId();
            Class<?> toRemove = null;
            for (Map.Entry<Class<?>, Integer> entry : serviceClassIds.entrySet()) {
                if (entry.getValue().equals(id)) {
                    toRemove = entry.getKey();
                    break;
                }
            }
            if (toRemove != null) {
                services.remove(toRemove);
                serviceClassIds.remove(toRemove);
            }
        }
        logger.i("TsdmServiceRegistry", "unregisterService: " + serviceId.name());
    }
    
    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getService(@NonNull ServiceId serviceId) {
        // Fixed services resolve straight by class, while those whose class is found at runtime go
        // through getServiceById's scan. The unchecked cast is not verified here, so a wrong T
        // fails where the caller uses the result.
        final Class<?> serviceClass = serviceId.getServiceClass();
        if (serviceClass != null) {
            return (T) getService(serviceClass);
        }
        return (T) getServiceById(serviceId.getId());
    }

    /** 服务工厂：按需创建服务实例 */
    public interface ServiceFactory {
        /**
         * getService calls this under its lock each time no instance is cached for the class; a
         * null return means the service is unavailable for now, and nothing is cached.
         */
        BaseService create();
    }

    /** 服务标识：id 与服务类（动态服务的服务类为 null） */
    @Keep
    public enum ServiceId {
        /**
         * The ids are 1001 to 1011 for built-in services with a fixed interface, and 2001 to 2013
         * for optional ones whose class is found at runtime. They must stay unique because
         * serviceFactories is keyed by them.
         */
        LOCATION(1001, LocationService.class),
        SCENE(1002, SceneService.class),
        OFFLINE_DATA(1003, OfflineDataService.class),
        SEARCH(1004, SearchService.class),
        MAP_ACCOUNT(1005, MapAccountService.class),
        MAP_MSG_PUSH(1006, MapMsgPushService.class),
        TRACK(1007, TrackService.class),
        NEW_ENERGY(1008, NewEnergyService.class),
        USER_REPORT(1009, UserReportService.class),
        AD_MAP_DATA(1010, AdMapDataService.class),
        MAP(1011, MapService.class),
        VPS(2001, null),
        USER_CENTER(2002, null),
        USER_ASSETS(2003, null),
        CUSTOM_VOICE(2004, null),
        ITINERARY(2005, null),
        GROUP(2006, null),
        VEHICLE_LOGO(2007, null),
        GROUP_LONG_LINK(2008, null),
        USER_FEEDBACK(2009, null),
        TRAJECTORY(2010, null),
        AI(2011, null),
        TEAM_VOTE(2012, null),
        TEAM_PIN(2013, null);

        private final int id;
        private final Class<?> serviceClass;

        ServiceId(int id, Class<?> serviceClass) {
            this.id = id;
            this.serviceClass = serviceClass;
        }

        /**
         * The match compares classes by identity. Passing null returns VPS, the first constant
         * with a null class, not the service loaded at runtime.
         */
        @Nullable
        public static ServiceId fromClass(Class<?> serviceClass) {
            for (ServiceId serviceId : values()) {
                if (serviceId.serviceClass == serviceClass) {
                    return serviceId;
                }
            }
            return null;
        }

        /**
         * An id outside the listed constants, such as 3000, returns null.
         */
        @Nullable
        public static ServiceId fromId(int id) {
            for (ServiceId serviceId : values()) {
                if (serviceId.id == id) {
                    return serviceId;
                }
            }
            return null;
        }

        public int getId() {
            return id;
        }

        public Class<?> getServiceClass() {
            return serviceClass;
        }
    }
}
