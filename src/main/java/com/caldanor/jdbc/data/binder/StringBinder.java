/*
 * Encodes a string parameter as a four-byte length, its UTF-8 bytes and padding to a four-byte
 * boundary, and bind produces the same bytes as bindAsUDT.
 */
package com.caldanor.jdbc.data.binder;

import com.caldanor.jdbc.comm.KdStreamDataWriter;
import com.caldanor.jdbc.data.ParamContainer;
import com.caldanor.jdbc.driver.KdConnection;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

public class StringBinder extends Binder
{
    @Override
    public void bind(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int paramIndex, int longDataOffset, int longDataSize) throws SQLException
    {
        bindAsUDT(conn, paramContainer, dataWriter, paramIndex, longDataOffset, longDataSize);
    }

    @Override
    public void bindDFR(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int outParamIndex, int accessorIndex, long maxArraySize) throws SQLException
    {

    }

    @Override
    public void bindAsUDT(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int paramIndex, int longDataOffset, int longDataSize) throws SQLException
    {
        // The cell is read at row paramIndex, column longDataOffset, so a null value throws
        // NullPointerException and a non-String throws ClassCastException.
        byte[] bytes = paramContainer.getParamString(paramIndex, longDataOffset).getBytes(StandardCharsets.UTF_8);
        // The length counts UTF-8 bytes, not characters, and is written big-endian through
        // KdCommon.
        dataWriter.writeInt(bytes.length, 4);
        dataWriter.writeBytes(bytes);
        // Padding depends only on the byte count, so alignment holds only if the writer was
        // aligned beforehand; for example, "yz" takes 4 + 2 + 2 = 8 bytes.
        dataWriter.writePadding(bytes.length);
    }
}
