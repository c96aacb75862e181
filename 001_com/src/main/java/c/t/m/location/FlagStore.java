/*
 * Keeps named boolean flags in a concurrent map, and getFlag treats a key that was never set as
 * false.
 */
package c.t.m.location;

import java.util.concurrent.ConcurrentHashMap;

public class FlagStore {
	
	public final ConcurrentHashMap<String, Boolean> flags=new ConcurrentHashMap<String, Boolean>();
	
	public void setFlag(String key, boolean val){
		if(flags!=null)
		  flags.put(key, Boolean.valueOf(val));
	}
	
	public boolean getFlag(String key){
		Boolean val=flags.get(key);
		return val!=null?val.booleanValue():false;
	}
}
