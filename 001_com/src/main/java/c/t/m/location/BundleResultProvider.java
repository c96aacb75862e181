/*
 * Posts a byte payload to a URL through HttpClient and records the outcome in a Bundle under
 * "msg_fail" or "msg_suc", also forwarding it to an optional RequestCallback.
 */
package c.t.m.location;

import android.os.Bundle;

/**
 * 字节服务提供类，数据通过HttpClient进行请求之后，通过bundle对结果进行封装后返回
 * 
 */
public class BundleResultProvider implements BundleBuilder
{

  @Override
  public Bundle request ( String url, byte[] data, final RequestCallback callback )
  {

    final Bundle bundle = new Bundle ( );
    HttpClient.post ( url, data, new HttpClient.ResponseCallback ( )
    {

      @Override
      public void onFailed ( String errMsg )
      {
        bundle.putString ( "msg_fail", errMsg );
        if ( callback != null )
          callback.onFailure ( errMsg );
      }

      @Override
      public void onSuccessed ( String returnStr )
      {
        bundle.putString ( "msg_suc", returnStr );
        if ( callback != null )
          callback.onSuccess ( returnStr );
      }
    } );
    // The bundle is returned as soon as post returns and holds a result key only once HttpClient
    // has invoked one of the two callbacks.
    return bundle;
  }
}
