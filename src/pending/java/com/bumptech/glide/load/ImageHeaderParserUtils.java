/*
 * Finds an image's orientation or type by trying a list of header parsers in order until one gives
 * a real answer. There are three sources: a rewindable file descriptor, an InputStream and a
 * ByteBuffer. Each public method wraps its source in a one-parser step that restores the source to
 * its start after every attempt. The step is passed to d for orientation or to h for type, which
 * return the first result that is not -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;

import stream.RecyclableBufferedInputStream;

import util.ByteBufferUtil;

public abstract class ImageHeaderParserUtils {
  public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
          return parser.getOrientation(is, byteArrayPool);
        } finally {
          if (is != null) {
            is.release();
          }
          // Rewinding again in finally leaves the descriptor at its start for the next parser and
          // for the caller, even when the parser threw.
          rewinder.rewindAndGet();
        }
      }
    });
  }
  
  public static int getOrientation(List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
    // A null stream gives -1, the same "no answer" value that d uses, and no parser is consulted.
    if (is == null)
      return -1; 
    // reset needs mark support, so a stream without it is wrapped in a pool-backed buffered
    // stream. The parsers then read that wrapper, not is.
    final InputStream toOrient = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
    // 5242880 is 5 × 1024 × 1024 bytes. A parser that reads past this limit before reset can
    // invalidate the mark, and reset below would then fail.
    toOrient.mark(5242880);
    return d(parsers, new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(toOrient, byteArrayPool);
            } finally {
              // Resetting after every parser, whether it succeeded or threw, lets the next parser
              // read from the marked start.
              toOrient.reset();
            } 
          }
        });
  }
  
  public static int getOrientation(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
    // A null buffer gives -1 without consulting any parser.
    if (buffer == null)
      return -1; 
    return d(parsers, new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(buffer, byteArrayPool);
            } finally {
              // The buffer is rewound after every parser, whether it returned or threw, so the
              // next parser begins from the rewound buffer.
              ByteBufferUtil.rewind(buffer);
            } 
          }
        });
  }
  
  /**
   * Tries parsers in list order and returns the first result that is not -1. An empty list, or
   * every parser giving -1, returns -1. Example: if the first parser gives -1 and the second gives
   * 6, the result is 6 and later parsers never run. An IOException from a parser stops the loop
   * and propagates.
   */
  private static int d(List<ImageHeaderParser> parsers, g_2 runner) throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int result = runner.a(parser);
      if (result != -1)
        return result; 
    } 
    return -1;
  }
  
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
    return h(parsers, new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream is = null;
            try {
              is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                is.release();
              } 
              // As in getOrientation, rewinding in finally returns the descriptor to its start for
              // the next parser.
              rewinder.rewindAndGet();
            } 
          }
        });
  }
  
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
    // A null stream gives UNKNOWN, the "no answer" value that h uses.
    if (is == null)
      return ImageHeaderParser.ImageType.UNKNOWN; 
    final InputStream toRestore = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
    // The same 5242880-byte mark limit applies here. The stream is wrapped when mark is not
    // supported, so reset works between parsers.
    toRestore.mark(5242880);
    return h(parsers, new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(toRestore);
            } finally {
              toRestore.reset();
            } 
          }
        });
  }
  
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    if (buffer == null)
      return ImageHeaderParser.ImageType.UNKNOWN; 
    return h(parsers, new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(buffer);
            } finally {
              ByteBufferUtil.rewind(buffer);
            } 
          }
        });
  }
  
  /**
   * Runs the same search as d for image types. The first type other than UNKNOWN wins, and an
   * empty list or all-UNKNOWN results return UNKNOWN.
   */
  private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 runner) throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = runner.a(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN)
        return type; 
    } 
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
  
  /**
   * One parser attempt that yields a type. The getType overloads supply it to h.
   */
  private static interface h_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }
  
  /**
   * One parser attempt that yields an orientation, or -1 for none. The getOrientation overloads
   * supply it to d.
   */
  private static interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }
}
