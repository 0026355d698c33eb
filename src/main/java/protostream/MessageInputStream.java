/*
 * Presents a protobuf message as a one-shot InputStream that produces bytes lazily. writeTo sends
 * the message straight to an OutputStream. A read with room for the whole message encodes it
 * directly into the caller's array. A smaller or single-byte read first turns it into a
 * ByteArrayInputStream that later reads drain. Each path clears message, so it is turned into
 * bytes at most once.
 */
package protostream;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.N_2;
import com.google.protobuf.W_2;
import com.google.protobuf.m_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import streams.LengthAware;
import streams.OutputWritable;
import util.Checks;

/**
 * An {@link InputStream} that wraps a protocol buffer {@link N_2} with an appropriate {@link W_2}.
 */
public final class MessageInputStream extends InputStream implements OutputWritable, LengthAware {

   public final W_2<?> parser;
   public N_2 message;
   public ByteArrayInputStream byteStream;

   public MessageInputStream(N_2 message, W_2<?> parser) {
      this.message = message;
      this.parser = parser;
   }

   @Override
   public int writeTo(OutputStream outputStream) throws IOException {
      // Returns the number of bytes written. That is message.c() on the message path, the copied
      // total on the buffered path, and 0 once both are gone.
      int written = 0;
      if (message != null) {
         written = message.c();
         message.g(outputStream);
         message = null;
      } else if (byteStream != null) {
         m_2 extensionRegistry = ProtoSupport.extensionRegistry;
         Checks.checkNotNull(outputStream, "outputStream cannot be null!");
         byte[] buffer = new byte[8192];
         long total = 0L;
         // Copies the remaining buffered bytes in 8192-byte chunks until read reports end of
         // stream.
         while (true) {
            int read = byteStream.read(buffer);
            if (read == -1) {
               break;
            }
            outputStream.write(buffer, 0, read);
            total += (long) read;
         }
         // The long total is narrowed to int for the return value.
         written = (int) total;
         byteStream = null;
      }
      return written;
   }

   @Override
   public int available() {
      // While the message is still held, message.c() is reported as the whole available count.
      if (message != null) {
         return message.c();
      }

      if (byteStream != null) {
         return byteStream.available();
      }

      return 0;
   }

   @Override
   public int read() {
      if (message != null) {
         byteStream = new ByteArrayInputStream(message.e());
         message = null;
      }

      if (byteStream != null) {
         return byteStream.read();
      }

      return -1;
   }

   @Override
   public int read(byte[] b, int off, int len) {
      if (message != null) {
         int size = message.c();
         // A size of 0 leaves nothing to deliver, so the stream ends at once with -1.
         if (size == 0) {
            message = null;
            byteStream = null;
            return -1;
         }

         // With room for the whole message, for example size 100 and len 4096, it is encoded into
         // b from off and 100 is returned without an intermediate array. A nonzero I0() afterwards
         // aborts with IllegalStateException.
         if (len >= size) {
            // serialize the whole message straight into the caller's buffer
            Logger logger = CodedOutputStream.b;
            CodedOutputStream.b_2 cos = new CodedOutputStream.b_2(b, off, size);
            message.h(cos);
            if (cos.I0() != 0) {
               throw new IllegalStateException("Did not write as much data as expected.");
            }
            message = null;
            byteStream = null;
            return size;
         }

         // Otherwise, for example size 100 and len 10, the message bytes are buffered and the
         // first 10 are returned. Later calls continue from the buffer.
         byteStream = new ByteArrayInputStream(message.e());
         message = null;
      }

      if (byteStream != null) {
         return byteStream.read(b, off, len);
      }

      return -1;
   }
}
