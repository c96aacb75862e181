/*
 * Reads a server ip and port from a JSON configuration and returns them as a ServerConfig. The
 * JSON comes from an absolute file path or, when no file exists there, from an app asset. Any read
 * or parse failure yields null.
 */
package vision.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {

    /**
     * Concatenates all lines without separators and parses the result as one JSON object. getInt
     * and getString throw JSONException if "port" or "ip" is missing or cannot be converted.
     */
    private static ServerConfig parseConfig(BufferedReader reader ) throws IOException ,JSONException {
        StringBuilder sb = new StringBuilder();
        String line;
        while((line = reader.readLine()) != null) {
            sb.append(line);
        }
        JSONObject json = new JSONObject(sb.toString());
        int port = json.getInt("port");
        String ip = json.getString("ip");
        Log.d("INETUTIL", "readCfg: ip = " + ip + ",port = " + port);
        ServerConfig config = new ServerConfig();
        config.setIp(ip);
        config.setPort(port);
        return config;
    }

    /**
     * Returns null for a null or relative path, and also when an IOException or JSONException
     * occurs; its stack trace is printed. context is used only when no file exists at the path.
     */
    public static ServerConfig loadConfig(Context context,String cfgPath){
        if(cfgPath == null){
            return null;//未提供统一的配置文件
        }
        try {
            // only absolute paths are accepted
            if(!cfgPath.startsWith("/")){
                return null;
            }
            File file = new File(cfgPath);
            // A file that exists is parsed and returned without touching assets. If the file is
            // absent, the path without its leading slash is tried as an asset name.
            if(file.exists()){
                // The nested try-with-resources blocks close the reader, the stream reader and the
                // file stream, even when parsing throws.
                try (FileInputStream cfgStream = new FileInputStream(file)) {
                    try (InputStreamReader streamReader = new InputStreamReader(cfgStream,"UTF-8")) {
                        try (BufferedReader bufReader = new BufferedReader(streamReader)) {
                            return parseConfig(bufReader);
                        }
                    }
                }
            }

            AssetManager  assetMg =  context.getResources().getAssets();
            // open throws an IOException when no such asset exists, which ends in the null return
            // below.
            try (InputStreamReader streamReader = new InputStreamReader(assetMg.open(cfgPath.substring(1)),"UTF-8")) {
                try (BufferedReader bufReader = new BufferedReader(streamReader)) {
                    return parseConfig(bufReader);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
