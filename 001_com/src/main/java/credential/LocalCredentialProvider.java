package credential;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import asr.credential.AsrCredentialProvider;

/**
 * Temporary COS keys for the default bucket, fetched from the ObveVio backend the same way as the
 * ASR keys.
 */
public class LocalCredentialProvider extends BasicLifecycleCredentialProvider {

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        return new AsrCredentialProvider().fetchNewCredentials();
    }
}
