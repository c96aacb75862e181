/*
 * Builds and unpacks the JCE Package envelope used by the POI search. encodePackage wraps a
 * request body with a Header describing the device, app and account. getPackage and readResponse
 * reverse this, decoding a Package from bytes and then its body into a caller-supplied struct
 * unless the header carries an error code. All methods are static and default to UTF-8.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.jcereq;

import android.os.Build;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.wecar.jcepoisearch.sosomap.Header;
import com.tencent.wecar.jcepoisearch.sosomap.Package;
import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.model.WeCarAccount;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.utils.LogUtils;

public class JceRequestManager {

    private static final String TAG = "JceRequestManager";
    public static String STR_JCE_CHARSET_UTF8 = "UTF-8";

    /**
     * Reorders the arguments for the private overload and fixes UTF-8 encoding and encode type 0.
     */
    public static Package encodePackage(int cmd, String subCmd, JceStruct body) {
        return encodePackage(subCmd, cmd, body, STR_JCE_CHARSET_UTF8, 0);
    }

    private static Package encodePackage(String strSubCmd, int eCmd, JceStruct body, String coding, int typeCode) {
        // uuid ends up in head.strImei and imei in pack.uin; both stay empty strings when there is
        // no account, and imei also stays empty when the account has no WX account.
        String imei = "";
        String uuid = "";
        Header head = new Header();
        // An Error thrown while gathering account or device details stops filling the header, but
        // the partly filled header is still encoded below.
        try {
            WeCarAccount weCarAccount = AccountManager.getInstance().getWeCarAccount();
            if (weCarAccount != null) {
                uuid = weCarAccount.getWeCarId();
            }
            if (weCarAccount != null && weCarAccount.getWxAccount() != null) {
                imei += weCarAccount.getWxAccount().getUserId();
            }
            head.strLC = PackageUtils.getChannel();
            head.strImei = uuid;
            head.strPf = "Android" + Build.VERSION.RELEASE;
            head.strMobver = com.tencent.wecarspeech.utils.PackageUtils.getAppVersionName(ContextHolder.getContext());
            head.uAccIp = 0;
            head.strChannel = PackageUtils.getChannel();
            head.strOsVersion = "Android" + Build.VERSION.RELEASE;
            head.strSoftVersion = com.tencent.wecarspeech.utils.PackageUtils.getAppVersionName(ContextHolder.getContext());
            head.strMachineModel = Build.MODEL;
        } catch (Error e) {

        }

        Package pack = new Package();
        pack.shVer = 0;
        pack.eCmd = eCmd;
        pack.strSubCmd = strSubCmd;
        pack.iSeqNo = 0;
        pack.sAppId = "0";
        pack.uin = imei;
        pack.cEncodeType = (byte) typeCode;
        // Head and body are stored as separately serialized byte arrays, which readResponse later
        // decodes with separate streams.
        pack.head = head.toByteArray(coding);
        pack.busiBuff = body.toByteArray(coding);
        return pack;
    }

    public static int getPackage(byte[] dataBuf, JceStruct reply) {
        Package pack = getPackage(dataBuf);
        return readResponse(pack, reply);
    }

    public static Package getPackage(byte[] dataBuf) {
        return getPackage(dataBuf, STR_JCE_CHARSET_UTF8);
    }

    /**
     * Returns a Package even when decoding throws, since it is created before readFrom; the caller
     * then gets whatever fields were read.
     */
    public static Package getPackage(byte[] dataBuf, String coding) {
        Package pack = null;
        try {
            pack = new Package();
            JceInputStream inputStream = new JceInputStream(dataBuf);
            inputStream.setServerEncoding(coding);
            pack.readFrom(inputStream);
        } catch (Exception e) {
            LogUtils.e(TAG, "getPackage:", e);
        }
        return pack;
    }


    public static int readResponse(Package pack, JceStruct reply) {
        return readResponse(pack, reply, STR_JCE_CHARSET_UTF8);
    }

    /**
     * A nonzero iErrCode in the header is returned at once and reply is left untouched; otherwise
     * busiBuff is decoded into reply and 0 is returned, so 0 means success.
     */
    public static int readResponse(Package pack, JceStruct reply, String coding) {
        Header head = new Header();
        JceInputStream inputStream = new JceInputStream(pack.head);
        head.readFrom(inputStream);
        if (head.stResult != null && head.stResult.iErrCode != 0) {
            return head.stResult.iErrCode;
        }

        JceInputStream jceInputStream = new JceInputStream(pack.busiBuff);
        jceInputStream.setServerEncoding(coding);
        reply.readFrom(jceInputStream);
        return 0;
    }
}
