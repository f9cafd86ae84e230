// Stand-in for the bytedance openadsdk ad SDK (with its mediation layer), which no registry here
// serves. The app loads none of its ads (its loaders only use the com.velrilio SDK), so this only
// carries the types and members the code names.
// TTImage: one image of a feed ad.
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
