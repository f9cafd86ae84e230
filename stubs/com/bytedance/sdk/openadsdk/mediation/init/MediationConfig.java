// Stand-in for the bytedance openadsdk ad SDK (with its mediation layer), which no registry here
// serves. The app loads none of its ads (its loaders only use the com.velrilio SDK), so this only
// carries the types and members the code names.
// MediationConfig: the mediation layer's settings.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {

    private final String wxAppId;
    private final String publisherDid;
    private final boolean https;

    private MediationConfig(Builder builder) {
        this.wxAppId = builder.wxAppId;
        this.publisherDid = builder.publisherDid;
        this.https = builder.https;
    }

    public static class Builder {
        private String wxAppId;
        private String publisherDid;
        private boolean https;

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            this.publisherDid = publisherDid;
            return this;
        }

        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
