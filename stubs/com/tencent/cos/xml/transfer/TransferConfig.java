// Stand-in for the Tencent COS transfer settings: when an upload is split and in what slice size.
// The local store copies the file whole, so these are only kept.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private final long divisionForUpload;
    private final long sliceSizeForUpload;
    private final boolean forceSimpleUpload;

    private TransferConfig(Builder builder) {
        this.divisionForUpload = builder.divisionForUpload;
        this.sliceSizeForUpload = builder.sliceSizeForUpload;
        this.forceSimpleUpload = builder.forceSimpleUpload;
    }

    public long getSliceSizeForUpload() {
        return sliceSizeForUpload;
    }

    public static class Builder {
        private long divisionForUpload = 2L * 1024 * 1024;
        private long sliceSizeForUpload = 1024L * 1024;
        private boolean forceSimpleUpload;

        public Builder setDivisionForUpload(long divisionForUpload) {
            this.divisionForUpload = divisionForUpload;
            return this;
        }

        public Builder setSliceSizeForUpload(long sliceSizeForUpload) {
            this.sliceSizeForUpload = sliceSizeForUpload;
            return this;
        }

        public Builder setForceSimpleUpload(boolean forceSimpleUpload) {
            this.forceSimpleUpload = forceSimpleUpload;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
