// Stand-in for the Tencent COS client's result: the address the stored object is reached at.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    private final String accessUrl;

    public CosXmlResult(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getAccessUrl() {
        return accessUrl;
    }
}
