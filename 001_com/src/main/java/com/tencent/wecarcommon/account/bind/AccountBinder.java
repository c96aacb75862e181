package com.tencent.wecarcommon.account.bind;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wecarcommon.account.TxAccount;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;

/** \if English
 * @brief Account binding class
 * \else
 * @brief 账号绑定类
 * \endif
 */
public class AccountBinder {
    /**
     * 微信绑定
     */
    public static final int TYPE_WX = 1;

    /**
     * QQ绑定
     */
    public static final int TYPE_QQ = 2;

    /**
     * 获取二维码出错
     */
    public static final int ERROR_GET_QRCODE = 2;

    /**
     * 绑定失败
     */
    public static final int ERROR_BIND_FAILED = 3;

    /**
     * 获取用户信息出错
     */
    public static final int ERROR_GET_USERINFO = 4;

    /**
     * wecar id 为空
     */
    public static final int ERROR_NULL_WECAR_ID = 5;

    /**
     * 检查服务器端绑定结果出错
     */
    public static final int ERROR_CHECK_BIND_STATUS = 10;

    /**
     * 内部错误
     */
    public static final int ERROR_INTERNAL = 1;

    private static final String TAG = AccountBinder.class.getSimpleName();

    /**
     * 账户获取管理类
     */
    private IAccountBinder mAccountBinder;

    /**
     * 账户类型, 微信帐号或qq帐号
     */
    private int mType;

    /**
     * 绑定监听器
     */
    private WeakReference<IBindListener> mListenerRef;

    /**
     * 已绑定账户, 在checkBindStatus函数返回后成员变量才有效
     * \sa checkBindStatus(String)
     */
    private TxAccount mBoundAccount;

    /**
     * 是否取消刷新二维码
     */
    private boolean mCancel = false;

    /**
     * \if English
     * @brief Account binding callback interface
     * \else
     * @brief 账号绑定回调接口
     * \endif
     */
    public interface IBindListener{
        /** \if English
         * @brief This method is called when binding successfully
         * @param account TxAccount object. TxAccount.getId() method returns openid of the account \see TxAccount
         *
         * \sa TxAccount
         * \else
         * @brief 当绑定成功时此方法会被调用
         * @param account 获取到的账户, TxAccount.getId() 返回此帐户的OpenId. \see TxAccount
         *
         * \sa TxAccount
         * \endif
         */
        void onBindSuccess(TxAccount account);

        /** \if English
         * @brief This method is called when binding fails
         * @param error Error code
         * \else
         * @brief 当绑定失败时此方法会被调用
         * @param error 错误代码
         * \endif
         */
        void onBindError(int error);

        /** \if English
         * This method is called when getting qr code content
         * @param qrCodeContent qr code content
         * \else
         * @brief 当获取到二维码内容时此方法会被调用
         * @param qrCodeContent 二维码内容
         * \endif
         */
        void onGetQrCodeContent(String qrCodeContent);
    }

    /** \if English
     * @brief Unbinding callback
     * \else
     * @brief 解除绑定回调
     * \endif
     */
    public interface UnbindListener {
        /** \if English
         * @brief This method is called when unbinding successfully
         * \else
         * @brief 当解除绑定成功时此方法会被调用
         * \endif
         */
        void onUnbindSuccess();

        /** \if English
         * @brief This method is called when unbinding fails
         * @param msg Error message
         * \else
         * @brief 当解除绑定出错时此方法会被调用
         * @param msg 错误信息
         * \endif
         */
        void onUnbindError(String msg);
    }

    /** \if English
     * @brief Constructor of the AccountBinder object
     * @param context Context
     * @param listener Callback for binding
     * @param type Bound account type, can be TYPE_WX or TYPE_QQ
     *
     * \else
     * @brief AccountBinder对象构造函数
     * @param context 如果要绑定QQ帐号, 此参数不能为空. 若要绑定微信帐号，可传null
     * @param listener 绑定回调
     * @param type 绑定的帐号类型，可为TYPE_WX 或 TYPE_QQ
     *
     * \endif
     */
    public AccountBinder(Context context, int type, IBindListener listener){
        mType = type;
        mListenerRef = new WeakReference<>(listener);
        if (mType == TYPE_WX) {
            mAccountBinder = new WxAccountBinder();
        } else if(mType == TYPE_QQ){
            if(context == null){
                throw new NullPointerException("QQAccountBinder need Context object for initialization");
            }
            throw new RuntimeException("QQBinder不在此处");
        } else{
            throw new RuntimeException("unsupported bind type");
        }
    }

    /** \if English
     * @brief Constructor of the AccountBinder object
     * @param type Bound account type, can be TYPE_WX or TYPE_QQ
     * @param listener Callback for binding
     *
     * \else
     * @brief AccountBinder对象构造函数
     * @param type 绑定的帐号类型，可为TYPE_WX 或 TYPE_QQ
     * @param listener 绑定回调
     *
     * \endif
     */
    public AccountBinder(int type, IBindListener listener){
        this(null, type, listener);
    }

    /**
     * 取消二维码内容刷新
     */
    public void cancel(){
        mCancel = true;
    }

    /** \if English
     * @brief Unbinds a bound account
     * @param wecarId Car account
     * @param openId Account id of the third party(QQ or Wechat)
     * @throws JSONException Parsing JSON(JavaScript Object Notation) exception
     * @throws IOException IO exception
     * @throws AccountBindException Account bound exception
     *
     * \else
     * @brief 解绑定已绑定的帐户
     * @param wecarId 车机帐号
     * @param openId 第三方(QQ或微信)帐号id
     * @throws JSONException 解析JSON数据异常
     * @throws IOException IO 异常
     * @throws AccountBindException 账号绑定异常
     *
     * \endif
     */
    public void unbind(String wecarId, String openId) throws JSONException, IOException, AccountBindException {
        mAccountBinder.unbind(wecarId, openId);
    }

    /** \if English
     * @brief Checks whether the account has been bound with other third party's account
     * @param wecarId Car account
     * @throws JSONException Parsing JSON(JavaScript Object Notation) exception
     * @throws IOException IO exception
     *
     * @return TxAccount object. If this account has not been bound with other third party's account, this account returns null. \see TxAccount
     *
     * \sa TxAccount
     * \else
     * @brief 检查当前帐号是否已经绑定了其它帐号
     * @param wecarId 车机帐号
     * @throws JSONException 解析JSON数据异常
     * @throws IOException IO 异常
     *
     * @return 已绑定的TxAccount数据对象. 如果未绑定则返回null, 绑定异常的错误码通过回调通知. \see TxAccount
     *
     * \sa TxAccount
     * \endif
     */
    public TxAccount checkBindStatus(String wecarId) throws JSONException, IOException {
        try {
            mBoundAccount = mAccountBinder.queryBindResult(wecarId);
        } catch (AccountBindException e) {
            mBoundAccount = null;
            e.printStackTrace();
            if (e.error != 0) {
                if (mListenerRef != null && mListenerRef.get() != null) {
                    notifyError(e.error);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return mBoundAccount;
    }

    /** \if English
     * @brief Gets details of the bound account
     * @param account Bound account
     * @throws AccountBindException Account bound exception
     * @throws IOException IO exception
     * @throws JSONException Parsing JSON(JavaScript Object Notation) exception
     *
     * @return TxAccount object contains more details \see TxAccount
     *
     * \sa TxAccount
     * \else
     * @brief 获取当前已绑定帐号的详细信息
     * @param account 已绑定的帐号
     * @throws AccountBindException 账户绑定异常
     * @throws IOException IO 异常
     * @throws JSONException 解析JSON数据异常
     *
     * @return 返回包含详细信息的TxAccount对象 \see TxAccount
     *
     * \sa TxAccount
     * \endif
     */
    public TxAccount getAccountInfo(TxAccount account) throws AccountBindException, IOException, JSONException {
        return mAccountBinder.getUserInfo(account);
    }

    /** \if English
     * @brief Gets details of the bound account
     * @param wecarId Car account
     * @throws AccountBindException Account bound exception
     * @throws IOException IO exception
     * @throws JSONException Parsing JSON(JavaScript Object Notation) exception
     *
     * @return TxAccount object contains more details \see TxAccount
     *
     * \sa TxAccount
     * \else
     * @brief 获取当前已绑定帐号的详细信息
     * @param wecarId 车机帐号
     *
     * @throws AccountBindException 账户绑定异常
     * @throws IOException IO 异常
     * @throws JSONException 解析JSON数据异常
     *
     * @return 返回包含详细信息的TxAccount对象 \see TxAccount
     *
     * \sa TxAccount
     * \endif
     */
    public TxAccount getBoundAccount(String wecarId) throws JSONException, IOException, AccountBindException {
        TxAccount account = checkBindStatus(wecarId);
        if(account != null && TextUtils.isEmpty(account.getId())){
            return getAccountInfo(account);
        }
        return account;
    }

    /** \if English
     * @brief Gets QR code content
     * @param wecarId Car account
     * @throws JSONException Parsing JSON(JavaScript Object Notation) exception
     * @throws IOException IO exception
     * @throws AccountBindException Account bound exception
     * 
     * @return QR code content.
     *
     * \else
     * @brief 获取二维码内容
     * @param wecarId 车机帐号
     * @throws JSONException 解析JSON数据异常
     * @throws IOException IO异常
     * @throws AccountBindException
     *
     * \endif
     */
    public String getQrCodeContent(String wecarId) throws IOException, JSONException, AccountBindException {
        return mAccountBinder.createQrCodeContent(wecarId);
    }

    /** \if English
     * @brief Notifies the binding listener of an error
     * \else
     * @brief 通知绑定监听器发生错误
     * \endif
     */
    private void notifyError(final int errorType){
        if(mListenerRef != null && mListenerRef.get() != null){
            mListenerRef.get().onBindError(errorType);
        }
    }
}
