/*
 * Process-wide access filter that forwards each isLegalAccess check to a replaceable delegate, and
 * allows everything while no delegate is set. The nested holder class creates the singleton when
 * getInstance() first touches it. setServiceAccessFilter can swap the delegate at any time.
 */
package com.lanvenex.component.ipc;

import android.content.Intent;

public class ServiceAccessFilterHolder implements IServiceAccessFilter{
    public static class InstanceHolder{
        private static ServiceAccessFilterHolder sInstance = new ServiceAccessFilterHolder();

        private InstanceHolder(){
        }
    }
    public static ServiceAccessFilterHolder getInstance(){
        return InstanceHolder.sInstance;
    }

    /**
     * Null means no filtering; setting null again restores allow-all behaviour.
     */
    private IServiceAccessFilter mServiceAccessFilter;

    public IServiceAccessFilter getServiceAccessFilter() {
        return mServiceAccessFilter;
    }

    public void setServiceAccessFilter(IServiceAccessFilter serviceAccessFilter) {
        mServiceAccessFilter = serviceAccessFilter;
    }


    @Override
    public boolean isLegalAccess(String action) {
        // Read once into a local, so that a concurrent setServiceAccessFilter(null) between the
        // null check and the call cannot cause a NullPointerException.
        IServiceAccessFilter serviceAccessFilter = mServiceAccessFilter;
        if (serviceAccessFilter!=null){
            return serviceAccessFilter.isLegalAccess(action);
        }
        return true;
    }

    @Override
    public boolean isLegalAccess(Intent intent) {
        IServiceAccessFilter serviceAccessFilter = mServiceAccessFilter;
        if (serviceAccessFilter!=null){
            return serviceAccessFilter.isLegalAccess(intent);
        }
        return true;
    }

    @Override
    public boolean isLegalAccess(int versionCode) {
        IServiceAccessFilter serviceAccessFilter = mServiceAccessFilter;
        if (serviceAccessFilter!=null){
            return serviceAccessFilter.isLegalAccess(versionCode);
        }
        return true;
    }
}
