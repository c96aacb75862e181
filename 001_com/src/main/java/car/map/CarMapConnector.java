/*
 * Builds cruise, navigation and map business listeners around a business manager and a connect
 * manager, exposes the first two as scene listeners, and forwards a location delegate and a logger
 * to them. The cruise and navigation listeners get both managers, while the map business listener
 * gets only the connect manager. The logger field starts as a DefaultLogger and reaches the
 * listeners only when setLogger is called.
 */
package car.map;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.carmapmanager.CarMapConnectManager;
import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.virtualbus.delegate.LocationDelegate;

import app.connect.CruiseConnectListener;
import app.connect.FendaRenConnectListener;
import app.connect.NaviConnectListener;

/**
 * Holds the cruise, navigation and map business listeners for one map manager; the map business
 * listener is registered at construction and stays until removeFendaRenListener is called.
 */
public class CarMapConnector {

    public final CruiseConnectListener cruiseListener;
    public final NaviConnectListener naviListener;
    public final FendaRenConnectListener fendaRenListener;
    public ILogger logger = new DefaultLogger();
    public final CarFendaRenManager fendaRenManager;


    public CarMapConnector(CarFendaRenManager carBizManager, CarMapConnectManager connectManager){
        cruiseListener = new CruiseConnectListener(carBizManager, connectManager);
        naviListener = new NaviConnectListener(carBizManager, connectManager);
        fendaRenListener = new FendaRenConnectListener(connectManager);
        this.fendaRenManager = carBizManager;
        // Registered in the constructor, so every instance must later call removeFendaRenListener to
        // detach it.
        fendaRenManager.addFendaRenEventListener(fendaRenListener);
    }

    public CruiseSceneEventListener getCruiseListener(){
        return cruiseListener;
    }

    public NaviSceneEventListener getNaviListener(){
        return naviListener;
    }

    /**
     * 释放地图监听时调用
     */
    public void removeFendaRenListener(){
        logger.i("CarMapConnector", "[removeFendaRenEventListener]");
        fendaRenManager.removeFendaRenEventListener(fendaRenListener);
    }

    /**
     * 设置地图的定位Manager
     * @param delegate
     */
    public void setLocationDelegate(LocationDelegate delegate){
        logger.i("CarMapConnector", "[setLocationDelegate] locationDelegate = " + delegate);
        // Only the map business listener receives the delegate; the cruise and navigation
        // listeners are not given one.
        fendaRenListener.setLocationDelegate(delegate);
    }

    public void setLogger(ILogger logger){
        // Replaces this class's logger and passes the same instance to all three listeners.
        this.logger = logger;
        cruiseListener.setLogger(logger);
        naviListener.setLogger(logger);
        fendaRenListener.setLogger(logger);
    }
}
