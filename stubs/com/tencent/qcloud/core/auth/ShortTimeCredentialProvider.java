// Stand-in for the Tencent Cloud SDK's short-lived key credentials: holds the key pair and how
// many seconds a signature made from it stays valid.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider implements QCloudCredentialProvider {

    private final String secretId;
    private final String secretKey;
    private final long keyDuration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.keyDuration = keyDuration;
    }

    @Override
    public String toString() {
        return "ShortTimeCredentialProvider{secretId=" + secretId + ", keyDuration=" + keyDuration + "s}";
    }
}
