/*
 * Holds the byte array a writer fills. ensureCapacity swaps in a larger zero-filled copy that is
 * at least double the old length (16 bytes asked for 20 grows to 32), so callers must call
 * getRawBytes again after any growth.
 */
package com.caldanor.jdbc.comm;

import java.util.Arrays;

public class KdStreamBuffer
{
    private byte[] rawBytes;

    KdStreamBuffer(int size)
    {
        rawBytes = new byte[size];
    }

    public byte[] getRawBytes()
    {
        return rawBytes;
    }

    void ensureCapacity(int size)
    {
        if (size > rawBytes.length)
        {
            rawBytes = Arrays.copyOf(rawBytes, Math.max(size, 2 * rawBytes.length));
        }
    }
}
