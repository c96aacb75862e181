/*
 * Static helpers run shell commands, copy packaged assets to storage and work out Wi-Fi broadcast
 * and gateway addresses, and two instance methods read the default display size. Command output
 * can be kept for reading later. executeCommandWithResult buffers a command's stdout into one
 * shared reader and returns a sequence number, getCommandLine then hands back one line per call,
 * and closeCommandBufferReader releases the reader. The counter and the line reads are guarded by
 * mCommandLock. getWifiLocalBroadcastAddress uses a per-interface lookup while the device hotspot
 * is on, and a DHCP-based calculation otherwise.
 */
package com.tencent.wecar.linkcross;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class TCommandUtilsImpl
{
    private static final String LOG_TAG = "TCommandUtilsImpl";
    /**
     * Created on the first getInstance call; the constructor also resets the shared command
     * counter.
     */
    private static TCommandUtilsImpl mInstance = null;
    /**
     * Buffered stdout of the latest executeCommandWithResult call; it is replaced on each call and
     * set to null after closeCommandBufferReader.
     */
    private static BufferedReader mCurrentBufferedReader = null;
    /**
     * Starts at 0, so the first successful executeCommandWithResult returns 1.
     */
    private static long mCommandIndex;
    private static Object mCommandLock = new Object();
    /**
     * Fallback result for every broadcast lookup when nothing better is found or a step throws.
     */
    private static String mDefaultBroadcastAddress = "255.255.255.255";
    private Context mContext;

    static public TCommandUtilsImpl getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new TCommandUtilsImpl();
        }
        return mInstance;
    }

    private TCommandUtilsImpl()
    {
        mCommandIndex = 0;
    }

    /**
     * Must be called before getScreenWidth or getScreenHeight, which dereference mContext.
     */
    public void init(Context context)
    {
        mContext = context;
    }

    /**
     * Minutes are not zero-padded, so 9:05 yields "9:5".
     */
    static public String getCurrentTime()
    {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        return "" + hour + ":" + minute;
    }


    /**
     * Returns the external storage root when it is mounted, otherwise the app's private files
     * directory; returns null when ctx is null in that case or when any call throws.
     */
    static public String getSDCardPath(Context ctx)
    {
        String path = null;

        try
        {
            boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdcardExist)
            {
                path = Environment.getExternalStorageDirectory().toString();
            }
            else if(ctx != null)
            {
                path = ctx.getFilesDir().toString();
            }
        }
        catch(Exception ex)
        {
            path = null;
        }

        return path;
    }

    /**
     * Runs cmd and writes arg0 then arg1 to its stdin with no separator;
     * DataOutputStream.writeBytes keeps only the low byte of each char. Returns the exit code, or
     * -1 if anything throws.
     */
    static public int executeCommandList3(String cmd, String arg0, String arg1)
    {
        Log.e(LOG_TAG, "Utils executeCommandList3 " +  cmd + " " + arg0 + " " + arg1);
        int code = -1;

        Process process = null;
        try
        {
            process = Runtime.getRuntime().exec(cmd);
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(arg0);
            os.writeBytes(arg1);
            os.flush();
            code = process.waitFor();
            os.close();
            process.destroy();
        }
        catch (Exception e)
        {
            code = -1;
        }
        finally
        {
            if (process != null)
            {
                process.destroy();
            }
        }
        return code;
    }

    /**
     * If desDir is an existing directory the target is desDir/resfile, otherwise desDir itself is
     * the target file path. FileOutputStream truncates an existing file. Returns false on null
     * arguments or any I/O error, including a missing parent directory when createNewFile runs.
     */
    static public boolean exportResourceFile(Context ctx, String resfile, String desDir)
    {
        if ((resfile == null) || (desDir == null))
        {
            return false;
        }

        Log.d(LOG_TAG, "exportResourceFile " + resfile + " " + desDir);

        InputStream is = null;
        BufferedOutputStream bos = null;
        try
        {
            AssetManager am = ctx.getAssets();
            is = am.open(resfile);
            File desFile = new File(desDir);
            if(desFile.isDirectory())
            {
                desFile = new File(desDir + "/" + resfile);
            }
            if(!desFile.exists())
            {
                desFile.createNewFile();
            }

            bos = new BufferedOutputStream(new FileOutputStream(desFile));
            byte[] b = new byte[1024];
            int len;
            while((len = is.read(b)) != -1)
            {
                bos.write(b, 0, len);
            }
            is.close();
            bos.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
        finally
        {
            try { if (is != null) is.close(); } catch (Exception e) {}
            try { if (bos != null) bos.close(); } catch (Exception e) {}
        }

        return true;
    }

    /**
     * Reads 1 KiB at a time until EOF, so it blocks until the writer closes the stream, and
     * returns every byte read.
     */
    static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len;
        while ((len = in.read(b)) != -1)
        {
            out.write(b, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * Stdout is drained and discarded before waitFor; stderr is not read. Returns true only for
     * exit code 0, and an exception leaves retCode at 1, which gives false.
     */
    static public boolean executeCommand(String cmd)
    {
        int retCode = 1;

        Log.d(LOG_TAG, "executeCommand " +  cmd);

        Process process = null;
        try
        {
            process = Runtime.getRuntime().exec(cmd);
            readAll(process.getInputStream());
            retCode = process.waitFor();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            retCode = 1;
        }
        finally
        {
            if (process != null)
            {
                process.destroy();
            }
        }

        Log.d(LOG_TAG, "executeCommand " +  cmd + " ret " + retCode);

        return (retCode == 0);
    }

    /**
     * Same flow as executeCommand without logging: it still drains stdout and waits for exit, and
     * it destroys the process only on the success path.
     */
    static public boolean executeCommandNoWaitFor(String cmd)
    {
        int retCode = 1;

        try
        {
            Process process = Runtime.getRuntime().exec(cmd);
            readAll(process.getInputStream());
            retCode = process.waitFor();
            process.destroy();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            retCode = 1;
        }

        return (retCode == 0);
    }

    /**
     * Returns a positive sequence number when the command exits with 0, or -1 otherwise; the
     * output is then read with getCommandLine.
     */
    static public long executeCommandWithResult(String cmd)
    {
        int retCode = 1;

        try
        {
            // Closing the previous reader first drops any lines of an earlier command not yet
            // read.
            if (mCurrentBufferedReader != null)
            {
                mCurrentBufferedReader.close();
            }
            mCurrentBufferedReader = null;
        }
        catch (Exception e)
        {
        }

        try
        {
            Process process = Runtime.getRuntime().exec(cmd);
            // Stdout is read in full before waiting, so the child never stalls on a full pipe.
            byte[] output = readAll(new BufferedInputStream(process.getInputStream()));
            retCode = process.waitFor();
            process.destroy();

            // The reader sits over an in-memory copy, so later line reads never touch the finished
            // process.
            mCurrentBufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(output)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Log.d(LOG_TAG, "executeCommandWithResult " + cmd);

        // If exec or waitFor throws, retCode stays 1 and -1 is returned. A nonzero exit also
        // returns -1, yet its output reader is still left in place.
        if (retCode == 0)
        {
            synchronized(mCommandLock)
            {
                mCommandIndex++;
                Log.d(LOG_TAG, "executeCommandWithResult" + " at index " + mCommandIndex + " reader " + mCurrentBufferedReader);
                return mCommandIndex;
            }
        }
        return -1;
    }

    /**
     * Returns the next line without its terminator, encoded in the platform default charset. At
     * end of output, when the reader is null, or on a read error it returns an empty array.
     */
    static public byte[] getCommandLine(long index)
    {
        synchronized(mCommandLock)
        {
            Log.d(LOG_TAG, "getCommandLine " + index + " " + mCurrentBufferedReader);
            try
            {
                String line = null;

                line = mCurrentBufferedReader.readLine();
                if (line != null)
                {
                    return line.getBytes();
                }
                else
                {
                    return "".getBytes();
                }
            }
            catch (Exception e)
            {
            }

            return "".getBytes();
        }
    }

    /**
     * Closes and clears the shared reader. When it is already null, the NullPointerException is
     * swallowed, so repeated calls do nothing.
     */
    static public void closeCommandBufferReader(long index)
    {
        synchronized(mCommandLock)
        {
            try
            {
                mCurrentBufferedReader.close();
                mCurrentBufferedReader = null;
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Pixel width from Display.getSize on the default display; throws if init was never called.
     */
    public int getScreenWidth()
    {
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point p = new Point();

        display.getSize(p);

        return p.x;
    }

    public int getScreenHeight()
    {
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point p = new Point();

        display.getSize(p);

        return p.y;
    }

    /**
     * Any exception, including unchecked ones from the reflective hotspot check, falls back to the
     * default broadcast address.
     */
    static public String getWifiLocalBroadcastAddress(boolean isIPv4, Context context)
    {
        String ret = mDefaultBroadcastAddress;

        try
        {
            if (isWifiApEnabled(context))
            {
                ret = getWifiBroadcastAddressByNetInterface(isIPv4);
            }
            else
            {
                ret = getBroadcastAddress(isIPv4, context);
            }
        }
        catch (Exception e)
        {
            ret = mDefaultBroadcastAddress;
        }

        return ret;
    }

    /**
     * Converts the DHCP gateway int to dotted text. Returns null when there is no DhcpInfo or the
     * address family does not match isIPv4.
     */
    static public String getGatewayAddress(boolean isIPv4, Context context) throws UnknownHostException
    {
        String address = null;

        WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = manager.getDhcpInfo();
        if (dhcp != null)
        {
            int gateway = dhcp.gateway;
            byte[] quads = new byte[4];
            for (int k = 0; k < 4; k++)
            {
                // DhcpInfo stores the first octet in the low byte, so 0x0101A8C0 gives quads
                // C0,A8,01,01, that is 192.168.1.1.
                quads[k] = (byte) ((gateway >> k * 8) & 0xff);
            }
            InetAddress inetAddress = InetAddress.getByAddress(quads);

            address = inetAddress.getHostAddress().toUpperCase();

            boolean isAddressIPv4 = InetAddressUtils.isIPv4Address(address);
            // Four bytes always build an IPv4 address, so only isIPv4 true can reach this return.
            if ((isIPv4 && isAddressIPv4) || (!isIPv4 && !isAddressIPv4))
            {
                int idx = address.indexOf('%');
                if (idx >= 0)
                    address = address.substring(0,idx);

                return address;
            }
        }


        return null;
    }

    /**
     * Computes the subnet broadcast from the DHCP IP and netmask. Returns the default address when
     * there is no DhcpInfo or the family does not match.
     */
    static protected String getBroadcastAddress(boolean isIPv4, Context context) throws UnknownHostException
    {
        String address = mDefaultBroadcastAddress;

        WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

        DhcpInfo dhcp = manager.getDhcpInfo();
        if (dhcp == null) {
            return address;
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++)
        {
            quads[k] = (byte) ((broadcast >> k * 8) & 0xff);
        }
        InetAddress inetAddress = InetAddress.getByAddress(quads);

        address = inetAddress.getHostAddress().toUpperCase();

        boolean isAddressIPv4 = InetAddressUtils.isIPv4Address(address);
        if ((isIPv4 && isAddressIPv4) || (!isIPv4 && !isAddressIPv4))
        {
            int idx = address.indexOf('%');
            if (idx >= 0)
                address = address.substring(0,idx);

            return address;
        }

        return mDefaultBroadcastAddress;
    }

    /**
     * Calls WifiManager's isWifiApEnabled by reflection, because it is not part of the public API.
     * Reflective failures return false; an unchecked SecurityException from getMethod propagates
     * to the caller.
     */
    static protected Boolean isWifiApEnabled(Context context)
    {
        try
        {
            WifiManager wifiManger = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            if(wifiManger == null)
            {
                return false;
            }
            return (Boolean) wifiManger.getClass().getMethod("isWifiApEnabled").invoke(wifiManger);
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
        catch (IllegalAccessException e)
        {
            return false;
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
        catch (InvocationTargetException e)
        {
            return false;
        }
    }

    /**
     * Scans interfaces that are up and whose name contains "wlan". The first non-loopback address
     * of the requested family wins. With no match or on any exception the default address is
     * returned.
     */
    static protected String getWifiBroadcastAddressByNetInterface(boolean isIPv4)
    {
        String address = mDefaultBroadcastAddress;
        try
        {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netItf : networkInterfaceList)
            {
                if (netItf.isUp())
                {
                    if (netItf.getName().contains("wlan"))
                    {
                        List<InetAddress> inetAddressList = Collections.list(netItf.getInetAddresses());
                        for (InetAddress address2 : inetAddressList)
                        {
                            if (!address2.isLoopbackAddress())
                            {
                                address = address2.getHostAddress().toUpperCase();
                                boolean isAddressIPv4 = InetAddressUtils.isIPv4Address(address);
                                if ((isIPv4 && isAddressIPv4) || (!isIPv4 && !isAddressIPv4))
                                {
                                    if (isIPv4 && isAddressIPv4)
                                    {
                                        address = address.substring(0, address.lastIndexOf('.')).concat(".255");
                                    }
                                    else
                                    {
                                        // Strips an IPv6 scope suffix, so "FE80::1%WLAN0" becomes
                                        // "FE80::1".
                                        int idx = address.indexOf('%');
                                        if (idx >= 0)
                                            address = address.substring(0,idx);
                                    }
                                    return address;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            address = mDefaultBroadcastAddress;
        }

        return mDefaultBroadcastAddress;
    }
}
