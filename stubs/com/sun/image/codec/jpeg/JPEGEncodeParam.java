// Stand-in for the Sun JPEG codec (com.sun.image.codec.jpeg), which left the JDK with Java 7.
// Holds the quality that JPEGImageEncoder hands to javax.imageio's JPEG writer.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
  float quality = 0.75f;

  public void setQuality(float quality, boolean forceBaseline) {
    // javax.imageio's JPEG writer keeps the tables it scales for a quality baseline, so
    // forceBaseline needs no work of its own.
    this.quality = quality;
  }
}
