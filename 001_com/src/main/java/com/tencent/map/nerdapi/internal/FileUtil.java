/*
 * Recursively deletes a path: deleteDir removes each child before its parent directory, and
 * deleteFile removes one file if it exists.
 */
package com.tencent.map.nerdapi.internal;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    public static void deleteDir(String path){
        if(TextUtils.isEmpty(path)){
            return;
        }
        File dir = new File(path);
        if(dir.isDirectory()){
            String[] list = dir.list();
            if((list != null) && (list.length > 0)){
                for(String name : list){
                    String childPath = path + File.separator + name;
                    deleteDir(childPath);
                }
            }
        }

        // Runs after the loop because a directory must be empty before File.delete can remove it;
        // the delete result is ignored.
        deleteFile(dir);

    }

    public static void deleteFile(File file){
        if(file.exists()){
            file.delete();
        }
    }
}
