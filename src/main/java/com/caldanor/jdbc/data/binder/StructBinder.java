/*
 * Writes a KdStruct parameter into the stream writer as a user-defined type. bindAsUDT writes a
 * length-prefixed descriptor header sized by the server protocol version. It then writes an
 * attribute count and, for each attribute, a 4-byte type word followed by that attribute's own
 * binder output, with the struct serving as the container. Plain by-value binding raises an
 * SQLException.
 */
package com.caldanor.jdbc.data.binder;

import com.caldanor.jdbc.KdStruct;
import com.caldanor.jdbc.KdStructDescriptor;
import com.caldanor.jdbc.comm.KdStreamDataWriter;
import com.caldanor.jdbc.data.ParamContainer;
import com.caldanor.jdbc.driver.KdConnection;
import com.caldanor.jdbc.err.KdError;
import com.caldanor.jdbc.util.KdCommon;

import java.sql.SQLException;

public class StructBinder extends Binder
{
    /**
     * Binds not supported.
     *
     * @throws SQLException an exception that provides information
     *                      on a database access error or other errors.
     */
    @Override
    public void bind(KdConnection conn, ParamContainer paramContainer,
                     KdStreamDataWriter dataWriter, int paramIndex,
                     int longDataOffset, int longDataSize) throws SQLException
    {
        throw KdError.newSQLException(-590705);
    }

    @Override
    public void bindDFR(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int outParamIndex, int accessorIndex, long maxArraySize) throws SQLException
    {

    }

    @Override
    public void bindAsUDT(KdConnection conn, ParamContainer paramContainer,
                          KdStreamDataWriter dataWriter, int paramIndex, int longDataOffset,
                          int longDataSize) throws SQLException
    {
        KdStruct struct = (KdStruct) paramContainer.getParamStruct(paramIndex, longDataOffset);
        // The header is laid out from the writer's current buffered size, starting with its length
        // byte.
        int descriptorOffset = dataWriter.getBufferedDataSize();
        byte[] buf;
        int fieldsCount = struct.getNumOfFields();
        KdStructDescriptor descriptor = struct.getDescriptor();
        int udtType = descriptor.getKind();
        int[] attributeTypes = descriptor.getAttributeTypes();
        int extensionLength = 0;
        int headerLength = 0;
        // protocol versions below 2.07 use the short descriptor header
        if (conn.serverInfo.getProtocolMajorVersion() * 100 + conn.serverInfo.getProtocolMinorVersion() < 207)
        {
            // Short header is kind and field count, 2 x 4 = 8 bytes, 9 with the length byte; e.g.
            // protocol 2.6 gives 206 and takes this branch.
            headerLength = 8;
            extensionLength = headerLength + 1;
            dataWriter.makeBufferAvailable(extensionLength);
            // Fetched after reserving space so the direct byte writes land in a buffer with room
            // for the whole header.
            buf = dataWriter.getStreamBuf().getRawBytes();
            buf[descriptorOffset] = (byte) headerLength;
            KdCommon.int2Bytes(udtType, buf, descriptorOffset + 1, 4);
            KdCommon.int2Bytes(fieldsCount, buf, descriptorOffset + 1 + 4, 4);
        }
        else
        {
            // Long header adds object id, member number and two zeroed 8-byte fields: 4 x 4 + 2 x
            // 8 = 32 bytes, 33 with the length byte.
            headerLength = 32;
            extensionLength = headerLength + 1;
            dataWriter.makeBufferAvailable(extensionLength);
            buf = dataWriter.getStreamBuf().getRawBytes();
            buf[descriptorOffset] = (byte) headerLength;
            KdCommon.int2Bytes(udtType, buf, descriptorOffset + 1, 4);
            KdCommon.int2Bytes(fieldsCount, buf, descriptorOffset + 1 + 4, 4);
            KdCommon.int2Bytes(descriptor.getObjectId(), buf, descriptorOffset + 1 + 2 * 4, 4);
            KdCommon.int2Bytes(descriptor.getMemberNo(), buf, descriptorOffset + 1 + 3 * 4, 4);
            KdCommon.long2Bytes(0, buf, descriptorOffset + 1 + 4 * 4, 8);
            KdCommon.long2Bytes(0, buf, descriptorOffset + 1 + 4 * 4 + 8, 8);
        }
        // The header bypassed the writer, so its offset is moved past those bytes by hand before
        // padding and further writes.
        dataWriter.moveOffset(extensionLength);
        dataWriter.writePadding(extensionLength);

        // The body count comes from the attributes array rather than getNumOfFields; a null array
        // writes a count of 0 and no entries.
        Object[] fieldsData = struct.getAttributes();
        int fieldsLength = (fieldsData == null ? 0 : fieldsData.length);
        dataWriter.writeInt(fieldsLength, 4);
        if (fieldsLength > 0)
        {
            for (int i = 0; i < fieldsLength; i++)
            {
                // attribute type in the upper bytes, flag 1 in the lowest byte
                int typeToWrite = attributeTypes[i] << 8 | 1;
                dataWriter.writeInt(typeToWrite, 4);
                Binder binder = struct.getBinder(0, i);
                // Unlike ArrayBinder, the position goes in longDataOffset, with paramIndex fixed
                // at 0, both for getBinder and for the nested bindAsUDT call.
                binder.bindAsUDT(conn, struct, dataWriter, 0, i, 0);
            }
        }
    }
}
