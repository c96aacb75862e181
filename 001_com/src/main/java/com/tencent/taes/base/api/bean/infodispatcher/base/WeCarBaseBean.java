/*
 * Base bean that gives subclasses a two-argument equality helper which tolerates null.
 */
package com.tencent.taes.base.api.bean.infodispatcher.base;

import com.tencent.taes.base.api.INoProguard;

public class WeCarBaseBean implements INoProguard {
    /**
     * Returns true when both arguments are the same reference, including both null. Returns false
     * when exactly one is null, and otherwise defers to obj1.equals(obj2).
     */
    public boolean equals(Object obj1, Object obj2){
    	if(obj1 == obj2){
    		return true;
    	}
    	
    	if(obj1 == null || obj2 == null){
    		return false;
    	}
    	
    	return obj1.equals(obj2);
    }
}
