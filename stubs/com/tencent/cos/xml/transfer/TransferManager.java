// Stand-in for the Tencent COS transfer manager: starts an upload of a local file that the
// CosXmlService stand-in stores in the app's own folder.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {

    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /** Starts at once; uploadId (to resume an earlier upload) has no meaning for a local copy. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, config, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
