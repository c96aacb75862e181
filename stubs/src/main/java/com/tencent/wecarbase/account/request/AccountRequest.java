// Stand-in for the maker's account-server requests of the base SDK; there is no account server
// here, so every request fails with an IOException.
package com.tencent.wecarbase.account.request;

import java.io.IOException;
import java.io.InputStream;

public class AccountRequest {
    private static final AccountRequest sInstance = new AccountRequest();

    public interface StreamResponse {
        InputStream getStream();
    }

    public static AccountRequest getInstance() {
        return sInstance;
    }

    public StreamResponse requestAvatar(String userId) throws IOException {
        throw new IOException("no account server");
    }
}
