/*
 * A mutable holder for one log-upload rule: the inclusive app version range it targets, an on/off
 * flag and a ";"-separated function blacklist for each of two event sources, and a toString that
 * renders every field for logging.
 */
package cloudlog.upload;

public class LogUploadToCloudConfig {
	public String minVersion = "";
	public String maxVersion = "";
	public boolean paopConfigEnabled = false;
	public String paopConfigBlackFunctions = "";
	public boolean businessLogicEnabled = false;
	public String businessLogicBlackFunctions = "";

	@Override
	public String toString() {
		String sb = "LogUploadToCloudConfig" +
				"{" + "minVer: " + minVersion + "," +
				"maxVer: " + maxVersion + "," +
				"paopConfigEnabled: " + paopConfigEnabled + "," +
				"paopConfigBlackFunctions: " + paopConfigBlackFunctions + "," +
				"businessLogicEnabled: " + businessLogicEnabled + "," +
				"businessLogicBlackFunctions: " + businessLogicBlackFunctions +
				'}';
		return sb;
	}
}
