/*
 * Checks the bytes written when bindAsUDT binds a struct holding a string and a two-string array
 * under protocol 2.7 and 2.6. It also checks that a one-byte starting buffer grows to give the
 * same bytes. Finally it checks that by-value binding of a struct or array, and setting an unknown
 * type code, all fail with vendor code -590705.
 */
package com.caldanor.jdbc.data.binder;

import com.caldanor.jdbc.KdArray;
import com.caldanor.jdbc.KdStruct;
import com.caldanor.jdbc.comm.KdStreamDataWriter;
import com.caldanor.jdbc.data.DataType;
import com.caldanor.jdbc.data.DummyArrayDescriptor;
import com.caldanor.jdbc.data.DummyStructDescriptor;
import com.caldanor.jdbc.data.ParamContainer;
import com.caldanor.jdbc.driver.KdConnection;
import com.caldanor.jdbc.driver.ServerInfo;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.sql.SQLException;
import java.sql.Types;
import java.util.HexFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class UdtBinderTest
{
    // count, "ab", ARRAY type word; count, "x", "yz"
    private static final String FIELDS = "00000002" + "00000c01000000026162" + "0000" + "0007d301";
    private static final String ELEMENTS = "00000002" + "00000c010000000178000000" + "00000c0100000002797a0000";
    /**
     * Set only by bindStructHoldingArray, so a test must call that helper before using conn.
     */
    private KdConnection conn;
    private final ParamContainer container = new ParamContainer(1, 1);

    /**
     * minor sets the protocol minor number with major fixed at 2, and bufferSize is the writer's
     * starting capacity. Only bytes up to the writer's offset are returned, read from the buffer
     * array after any growth.
     */
    private String bindStructHoldingArray(int minor, int bufferSize) throws SQLException
    {
        KdArray array = new KdArray(new DummyArrayDescriptor(DataType.ARRAY, DataType.VARCHAR, 7), new Object[] {"x", "yz"});
        KdStruct struct = new KdStruct(new DummyStructDescriptor(DataType.STRUCT, 9, new int[] {DataType.VARCHAR, DataType.ARRAY}), new Object[] {"ab", array});
        container.setParam(0, 0, DataType.STRUCT, struct);
        KdStreamDataWriter dataWriter = new KdStreamDataWriter(bufferSize);
        conn = new KdConnection(new ServerInfo(2, minor));
        container.getBinder(0, 0).bindAsUDT(conn, container, dataWriter, 0, 0, 0);
        return HexFormat.of().formatHex(dataWriter.getStreamBuf().getRawBytes(), 0, dataWriter.getBufferedDataSize());
    }

    private static void assertRefused(ThrowingRunnable runnable)
    {
        // assertThrows returns the thrown exception, whose vendor code must then be -590705.
        assertEquals(-590705, assertThrows(SQLException.class, runnable).getErrorCode());
    }

    @Test
    public void bindsStructHoldingArrayWithLongHeaderFromProtocol207() throws SQLException
    {
        // Both expectations share FIELDS and ELEMENTS and differ only in the header bytes in front
        // of each, which are longer under minor 7 than under minor 6.
        assertEquals("20000007d200000002000000090000000000000000000000000000000000000000000000" + FIELDS
                + "24000007d30000000c00000002000000070000000000000000000000000000000000000000000000" + ELEMENTS, bindStructHoldingArray(7, 256));
    }

    @Test
    public void bindsStructHoldingArrayWithShortHeaderBelowProtocol207() throws SQLException
    {
        assertEquals("08000007d200000002000000" + FIELDS + "0c000007d30000000c00000002000000" + ELEMENTS, bindStructHoldingArray(6, 256));
    }

    @Test
    public void growingBufferUnderHeaderGivesSameBytes() throws SQLException
    {
        // A starting size of 1 forces the buffer to grow during binding, and growing must not
        // change the output.
        assertEquals(bindStructHoldingArray(7, 256), bindStructHoldingArray(7, 1));
        assertEquals(bindStructHoldingArray(6, 256), bindStructHoldingArray(6, 1));
    }

    @Test
    public void bindByValueIsRefusedForStructAndArray() throws SQLException
    {
        bindStructHoldingArray(7, 256);
        KdStruct struct = (KdStruct) container.getParamStruct(0, 0);
        KdStreamDataWriter dataWriter = new KdStreamDataWriter(16);
        // Column 0 of the outer container holds the struct, and column 1 of the struct holds the
        // array, which is bound as row 0, column 1.
        assertRefused(() -> container.getBinder(0, 0).bind(conn, container, dataWriter, 0, 0, 0));
        assertRefused(() -> struct.getBinder(0, 1).bind(conn, struct, dataWriter, 0, 1, 0));
    }

    @Test
    public void unknownTypeCodeIsRefused()
    {
        // DataType has no binder for Types.BLOB, so setParam throws before storing anything.
        assertRefused(() -> container.setParam(0, 0, Types.BLOB, "x"));
    }
}
