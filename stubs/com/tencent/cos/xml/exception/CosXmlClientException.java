// Stand-in for the Tencent COS client's local-side failure (bad input, unreadable file, I/O).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
