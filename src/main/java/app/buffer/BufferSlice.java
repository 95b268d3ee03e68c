package app.buffer;

import vpn.AppSingletons;

import java.nio.ByteBuffer;

public abstract class BufferSlice {
   public ByteBuffer buffer; public int flags; public int offset; public int limit;

   public BufferSlice() {
          if (AppSingletons.instance == null) AppSingletons.instance = new AppSingletons();
   }

   public final int readShort(int offset) {
      return offset < this.limit ? this.buffer.getShort(this.offset + offset) : 0;
   }
}
