/*
 * Writes a KdArray parameter into the stream writer as a user-defined type. bindAsUDT first writes
 * a length-prefixed descriptor header whose size depends on the server protocol version. It then
 * writes the element count, and for each element a 4-byte type word followed by whatever that
 * element's own binder writes. The element binder is handed the array itself as its parameter
 * container. Plain by-value binding raises an SQLException instead of writing anything.
 */
package com.caldanor.jdbc.data.binder;

import com.caldanor.jdbc.KdArray;
import com.caldanor.jdbc.KdArrayDescriptor;
import com.caldanor.jdbc.comm.KdStreamDataWriter;
import com.caldanor.jdbc.data.ParamContainer;
import com.caldanor.jdbc.driver.KdConnection;
import com.caldanor.jdbc.err.KdError;
import com.caldanor.jdbc.util.KdCommon;

import java.sql.SQLException;

public class ArrayBinder extends Binder
{
    /**
     * Binding an array by value is not supported.
     *
     * @throws SQLException an exception that provides information on a binding error.
     */
    @Override
    public void bind(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int paramIndex, int longDataOffset, int longDataSize) throws SQLException
    {
        throw KdError.newSQLException(-590705);
    }

    @Override
    public void bindDFR(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int outParamIndex, int accessorIndex, long maxArraySize) throws SQLException
    {

    }

    @Override
    public void bindAsUDT(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int paramIndex, int longDataOffset, int longDataSize) throws SQLException
    {
        KdArray array = (KdArray) paramContainer.getParamArray(paramIndex, longDataOffset);
        // The header starts at the writer's current buffered size, so this offset is where its
        // leading length byte goes.
        int descriptorOffset = dataWriter.getBufferedDataSize();
        byte[] buf;
        int arrayLength = array.length();
        KdArrayDescriptor descriptor = array.getDescriptor();
        int udtType = descriptor.getKind();
        int elementType = descriptor.getElementType();
        int extensionLength = 0;
        int headerLength = 0;

        // protocol versions below 2.07 use the short descriptor header
        if (conn.serverInfo.getProtocolMajorVersion() * 100 + conn.serverInfo.getProtocolMinorVersion() < 207)
        {
            // Short header holds kind, element type and array length, 3 x 4 = 12 bytes, plus the
            // length byte for 13 in total; e.g. protocol 2.6 gives 206 and lands here.
            headerLength = 12;
            extensionLength = headerLength + 1;
            dataWriter.makeBufferAvailable(extensionLength);
            // Raw bytes are fetched only after space is reserved, so the direct writes below go
            // into a buffer that has room for all 13 bytes.
            buf = dataWriter.getStreamBuf().getRawBytes();
            KdCommon.int2Bytes(headerLength, buf, descriptorOffset, 1);
            KdCommon.int2Bytes(udtType, buf, descriptorOffset + 1, 4);
            KdCommon.int2Bytes(elementType, buf, descriptorOffset + 1 + 4, 4);
            KdCommon.int2Bytes(arrayLength, buf, descriptorOffset + 1 + 2 * 4, 4);
        }
        else
        {
            // Long header adds package id, package member number and two zeroed 8-byte fields: 5 x
            // 4 + 2 x 8 = 36 bytes, 37 with the length byte; e.g. protocol 3.0 gives 300 and lands
            // here.
            headerLength = 36;
            extensionLength = headerLength + 1;
            dataWriter.makeBufferAvailable(extensionLength);
            buf = dataWriter.getStreamBuf().getRawBytes();
            KdCommon.int2Bytes(headerLength, buf, descriptorOffset, 1);
            KdCommon.int2Bytes(udtType, buf, descriptorOffset + 1, 4);
            KdCommon.int2Bytes(elementType, buf, descriptorOffset + 1 + 4, 4);
            KdCommon.int2Bytes(arrayLength, buf, descriptorOffset + 1 + 2 * 4, 4);
            KdCommon.int2Bytes(descriptor.getPackageId(), buf, descriptorOffset + 1 + 3 * 4, 4);
            KdCommon.int2Bytes(descriptor.getPackageMemberNo(), buf, descriptorOffset + 1 + 4 * 4, 4);
            KdCommon.long2Bytes(0, buf, descriptorOffset + 1 + 5 * 4, 8);
            KdCommon.long2Bytes(0, buf, descriptorOffset + 1 + 5 * 4 + 8, 8);
        }

        // The header was stored straight into the raw buffer, bypassing the writer, so its offset
        // must be advanced past those bytes before any further write call; padding is then written
        // for the same length.
        dataWriter.moveOffset(extensionLength);
        dataWriter.writePadding(extensionLength);
        // The count comes before the element entries; an empty array ends here with only a count
        // of 0 written.
        dataWriter.writeInt(arrayLength, 4);

        if (arrayLength > 0)
        {
            // element type in the upper bytes, flag 1 in the lowest byte
            int typeToWrite = elementType << 8 | 1;
            for (int i = 0; i < arrayLength; i++)
            {
                // E.g. element type 5 gives 5 << 8 | 1 = 1281 (0x501), since shift binds tighter
                // than OR.
                dataWriter.writeInt(typeToWrite, 4);
                Binder binder = array.getBinder(i, 0);
                // Each element is written by its own binder, with the array as container, index i
                // and offset 0, so array or struct elements can recurse through these same
                // methods.
                binder.bindAsUDT(conn, array, dataWriter, i, 0, 0);
            }
        }
    }
}
