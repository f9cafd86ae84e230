// Stand-in for the Tencent Cloud SDK's credential provider contract, as COSHelper uses it: the
// object that hands the storage service its access key pair.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
