// Stand-in for Google's ad SDK request.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
  public static class Builder {
    /**
     * Both settings are ignored and build returns an empty request, unlike the real builder, which
     * records them.
     */
    public Builder addTestDevice(String deviceId) { return this; }
    public Builder tagForChildDirectedTreatment(boolean childDirected) { return this; }
    public PublisherAdRequest build() { return new PublisherAdRequest(); }
  }
}
