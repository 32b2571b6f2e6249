/*
 * Appends big-endian integers, raw bytes and alignment padding to a growable KdStreamBuffer,
 * keeping the write position in offset, which is also the count of valid bytes. Each write first
 * grows the buffer to offset plus its own size, while moveOffset advances the position without
 * growing anything.
 */
package com.caldanor.jdbc.comm;

import com.caldanor.jdbc.util.KdCommon;

public class KdStreamDataWriter
{
    private final KdStreamBuffer streamBuf;
    private int offset;

    public KdStreamDataWriter(int initialSize)
    {
        streamBuf = new KdStreamBuffer(initialSize);
    }

    public KdStreamBuffer getStreamBuf()
    {
        return streamBuf;
    }

    public int getBufferedDataSize()
    {
        return offset;
    }

    public void makeBufferAvailable(int size)
    {
        streamBuf.ensureCapacity(offset + size);
    }

    public void moveOffset(int size)
    {
        offset += size;
    }

    public void writePadding(int size)
    {
        // Pads to the next multiple of four, so size 5 gives 3 and size 8 gives 0. The skipped
        // bytes are not written, so in a new or grown region they stay zero.
        int padding = (4 - size % 4) % 4;
        makeBufferAvailable(padding);
        offset += padding;
    }

    public void writeInt(int value, int size)
    {
        makeBufferAvailable(size);
        KdCommon.int2Bytes(value, streamBuf.getRawBytes(), offset, size);
        offset += size;
    }

    public void writeBytes(byte[] bytes)
    {
        makeBufferAvailable(bytes.length);
        System.arraycopy(bytes, 0, streamBuf.getRawBytes(), offset, bytes.length);
        offset += bytes.length;
    }
}
