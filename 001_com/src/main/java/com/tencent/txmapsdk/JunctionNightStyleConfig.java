/*
 * Versioned config for the junction night style JSON file; both host branches set the same config
 * name and default version 6.
 */
package com.tencent.txmapsdk;

public class JunctionNightStyleConfig extends VersionedConfig{

	public JunctionNightStyleConfig(){
		super();
		this.fileName = "junction_night_style_file.json";
		if (MapHolder.isMobileHost()) {
			this.configName = "junction_night_style";
			this.defaultVersion = 6;
		}else {
			this.configName = "junction_night_style";
			this.defaultVersion = 6;
		}
		this.versionKeyPrefix = "junction_night_style_file_version";
	}

}
