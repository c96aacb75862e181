package com.tencent.wecarcommon.account.bind;

import com.tencent.wecarcommon.account.TxAccount;

import java.io.IOException;

import org.json.JSONException;

/** \if English
 * @brief Interface of account binding. Different third-party account objects implement this interface
 * \else
 * @brief 账号绑定接口,微信账号, qq帐号等都实现此接口
 * \endif
 */
public interface IAccountBinder {
    /** \if English
     * @brief Generates a QR code
     * @param wecarId Car account
     * @throws IOException IO exception
     * @throws JSONException Parsing JSON(JavaScript Object Notation) exception
     * @throws AccountBindException Account bound exception
     *
     * @return QR code. \see Example
     *
     * \example Example
     * Sample code:
     * \code{.cpp}
     * IAccountBinder binder = getWxAccountBinder();
     * String qrcode = binder.createQrCodeContent(WECAR_ID);
     * \endcode
     *
     * \sa AccountBinder
     * \else
     * @brief 生成二维码
     * @param wecarId 车机号
     * @throws IOException IO exception
     * @throws JSONException 解析JSON数据异常
     * @throws AccountBindException
     *
     * @return 二维码内容 \see Example
     *
     * \\example Example
     *
     * Sample code:
     *
     * \code{.cpp}
     * IAccountBinder binder = getWxAccountBinder();
     * String qrcode = binder.createQrCodeContent(WECAR_ID);
     * \endcode
     *
     * \sa AccountBinder
     * \endif
     */
    String createQrCodeContent(String wecarId) throws IOException, JSONException, AccountBindException;

    /** \if English
     * @brief Passes wecarId to the server and queries the result of account binding. null is returned if no account
     * has been bound before. The exception is reported by binder if an error in the server occurs
     * @param wecarId Car account
     * @throws AccountBindException Account bound exception
     * @throws IOException IO exception
     * @throws JSONException Parsing JSON(JavaScript Object Notation) exception
     *
     * @return Returns the query result; returns null if no account has been bound before
     * \else
     * @brief 请求服务器, 将车机号传给服务器, 查询绑定结果绑定成功后,将返回第三方账号到接口的实现类中,
     * 若未绑定或绑定失败则返回null, 如果服务器出错, 则由调用此方法的业务类进行错误处理
     * @param wecarId 车机号
     * @throws AccountBindException 账号绑定异常
     * @throws IOException IO 异常
     * @throws JSONException 解析JSON数据异常
     *
     * @return 查询结果, 若未绑定则返回null
     * \endif
     */
    TxAccount queryBindResult(String wecarId) throws AccountBindException, IOException, JSONException;

    /** \if English
     * @brief Gets details of the third-party account
     * @param account Third-party account type
     * @return Returns the detailed information
     * @throws AccountBindException Account bound exception
     * @throws IOException IO exception
     * @throws JSONException Parsing JSON(JavaScript Object Notation) exception
     * \else
     * @brief 获取第三方账户数据信息
     * @param account 第三方账户类型
     * @return 返回详细信息
     * @throws AccountBindException
     * @throws IOException IO Exception
     * @throws JSONException Parsing JSON exception
     * \endif
     */
    TxAccount getUserInfo(TxAccount account) throws AccountBindException, IOException, JSONException;

    /** \if English
     * @brief Unbinds a bound account
     * @param wecarId Car account
     * @param openId OpenId of the account to be unbound
     *
     * @throws AccountBindException Account bound exception
     * @throws IOException IO exception
     * @throws JSONException Parsing JSON(JavaScript Object Notation) exception
     *
     * \else
     * @brief 解绑定已绑定的帐户
     * @param wecarId 车机号
     * @param openId 第三方账号id
     *
     * @throws AccountBindException 账户绑定异常
     * @throws IOException IO 异常
     * @throws JSONException 解析JSON数据异常
     *
     * \endif
     */
     void unbind(String wecarId, String openId) throws AccountBindException, IOException, JSONException;

    /** \if English
     * @brief Compatible with previous code, can be replaced by queryBindResult
     * \else
     * @brief 兼容以前代码,可用queryBindResult替代
     * @param wecarId 车机号
     * @throws IOException IO 异常
     * @throws JSONException 解析JSON数据异常
     * @throws AccountBindException 账户绑定异常
     *
     * @return 返回TxAccount对象
     * \endif
     */
    TxAccount checkBindStatus(String wecarId) throws IOException, JSONException, AccountBindException;

}
