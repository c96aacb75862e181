/*
 * Downloads a URL over one GET connection into a file under the app's files directory and reports
 * through the callback: onStart with the content length, onProgress after each chunk of up to 1024
 * bytes, then onFinish with the file, or onError with the exception text. The method blocks the
 * calling thread. Because of the return in the finally block it always returns the file reference,
 * which is null when the failure came before the file was created.
 */
package com.tencent.wecar.tts.client.net;

import android.util.Log;

import com.tencent.wecarspeech.ContextHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载文件工具类
 */
public class HttpConnectionUtil {

    public static final String TAG = "HttpConnectionUtil";

    /**
     * 文件下载器
     */
    public static File downloadFile(String url, String subDir, DownLoadModlelCallBack CallBack) {
        int len;
        int fileLength = 0;
        int currentFileLength = 0;
        File file = null;
        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        BufferedInputStream bis = null;

        try {
            // A single GET connection supplies the status, length, name and body.
            connection = getConnection(url);
            int responeseCode = connection.getResponseCode();
            Log.d(TAG,"responeseCode =  " + responeseCode);
            // 获取文件总长度
            fileLength = connection.getContentLength();
            // 获取文件名称
            String file_path = connection.getURL().getFile();
            // getFile keeps any query string, e.g. "/pkg/voice.dat?sig=1" gives "voice.dat?sig=1";
            // the '?' part is cut from the full path below.
            String fileName = file_path.substring(file_path.lastIndexOf(File.separatorChar) + 1);
            Log.d(TAG,"file name =  " + fileName + ", file Length " + fileLength);

            CallBack.onStart(0, fileLength, 0);

            // subDir is appended to the files directory with no separator, so it needs its own
            // leading separator to become a child folder.
            String path = ContextHolder.getContext().getFilesDir() + subDir + File.separatorChar + fileName;
            if(path.indexOf("?") != -1) {
                path = path.substring(0, path.indexOf("?"));
            }

            Log.d(TAG,"path =  " + path);

            file = new File(path);
            // 文件夹是否存在，不存在则创建
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            outputStream = new FileOutputStream(file);

            //链接后，获取文件输入流
            bis = new BufferedInputStream(connection.getInputStream());
            //定义一个缓冲字节数组
            byte[] buffer = new byte[1024];

            //判断是否读到文件末尾，未读到则继续
            while ((len = bis.read(buffer)) != -1) {
                //累计当前已下载的字节数
                currentFileLength += len;

                outputStream.write(buffer, 0, len);

                //计算百分比
                float percent = fileLength > 0 ? currentFileLength * 100f / fileLength : 0;
                Log.d(TAG,"downloadFile:下载了------->   " + percent);
                CallBack.onProgress(currentFileLength, fileLength, percent);
            }
            bis.close();
            outputStream.close();
            CallBack.onFinish(file);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            CallBack.onError(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            CallBack.onError(e.toString());

        } finally {
            // The streams are closed again here so they are released on the error paths too. The
            // return in this block makes the method return file even after onError.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    CallBack.onError(e.toString());

                }
            }
            if (null != bis) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != connection) {
                connection.disconnect();
            }
            return file;
        }
    }

    /**
     * Opens and connects a GET connection; the caller is responsible for disconnecting it.
     */
    public static HttpURLConnection getConnection(final String urlString) throws Exception {
        final URL url = new URL(urlString);
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        // Identity encoding asks for an uncompressed body, so the content length matches the bytes
        // read for progress.
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.connect();
        return connection;
    }


}
