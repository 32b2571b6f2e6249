/*
 * Writes the low size bytes of a value big-endian into buf at offset. For example, value 0x0102
 * with size 4 gives 00 00 01 02, while size 1 keeps only 02.
 */
package com.caldanor.jdbc.util;

public final class KdCommon
{
    public static void int2Bytes(int value, byte[] buf, int offset, int size)
    {
        long2Bytes(value, buf, offset, size);
    }

    public static void long2Bytes(long value, byte[] buf, int offset, int size)
    {
        for (int i = size - 1; i >= 0; i--)
        {
            buf[offset + i] = (byte) value;
            value >>>= 8;
        }
    }
}
