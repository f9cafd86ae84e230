// Stand-in for the Tencent COS client's storage-side failure (the service refused the request).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
