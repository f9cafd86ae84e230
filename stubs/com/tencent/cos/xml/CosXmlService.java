// Stand-in for the Tencent COS object-storage client: instead of a remote bucket it keeps the
// objects in a local folder of the app, <files dir>/cos/<region>/<bucket>/<object key>.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;

public class CosXmlService {

    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Where the object key of a bucket is stored on this device. */
    public File objectFile(String bucket, String cosPath) {
        String region = config == null || config.getRegion() == null ? "default" : config.getRegion();
        File bucketDir = new File(new File(new File(context.getFilesDir(), "cos"), region), bucket);
        return new File(bucketDir, cosPath);
    }
}
