/*
 * Reads two-byte values at positions relative to the start of a window over a shared ByteBuffer.
 */
package app.buffer;

import java.nio.ByteBuffer;

public abstract class BufferSlice {
   public ByteBuffer buffer; public int flags; public int offset; public int limit;

   public BufferSlice() {
   }

   public final int readShort(int offset) {
      // Both bytes must lie before limit, counted from the window start; with limit 4, offset 2
      // reads but offset 3 returns 0.
      return offset + 1 < this.limit ? this.buffer.getShort(this.offset + offset) : 0;
   }
}
