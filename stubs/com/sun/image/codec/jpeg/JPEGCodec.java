// Stand-in for the Sun JPEG codec (com.sun.image.codec.jpeg), which left the JDK with Java 7.
// Only the members LogGl calls; the work is handed on to javax.imageio's JPEG writer.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
  public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
    return new JPEGImageEncoder(out);
  }
}
