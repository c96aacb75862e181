/*
 * Wraps the callback-style post and get calls of HttpClient in methods that return the response
 * body directly. Each passes a callback that stores the received bytes in a one-element array and
 * then reads that slot once the call returns. The result is null if onSuccessed has not run by
 * then, if onFailed ran instead, or if the call threw.
 */
package c.t.m.location;

public class AssetFetcher {
   public static final String TAG = "j7";

   public static byte[] postAndFetch(String url, byte[] body) {
      try {
         // A one-element array lets the anonymous callback write a result, since a captured local
         // must be effectively final.
         final byte[][] result = new byte[1][];
         HttpClient.post(url, body, new HttpClient.Callback() {
            @Override
            public void onSuccessed(byte[] data) {
               result[0] = data;
            }


            @Override
            public void onFailed(String message) {
            }
         });
         return result[0];
      } catch (Throwable e) {
         if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "", e);
         }

         return null;
      }
   }

   public static byte[] fetchBytes(String url) {
      try {
         final byte[][] result = new byte[1][];
         HttpClient.get(url, new HttpClient.Callback() {
            @Override
            public void onSuccessed(byte[] data) {
               result[0] = data;
            }

            @Override
            public void onFailed(String message) {
            }
         });
         return result[0];
      } catch (Exception e) {
         if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "", e);
         }

         return null;
      }
   }
}
