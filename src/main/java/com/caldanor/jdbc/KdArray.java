/*
 * Stores array elements as a ParamContainer with one row per element and a single column, each
 * bound with the descriptor's element type. An unknown element type makes the constructor throw
 * SQLException, and an empty input gives zero rows.
 */
package com.caldanor.jdbc;

import com.caldanor.jdbc.data.ParamContainer;

import java.sql.SQLException;

public class KdArray extends ParamContainer
{
    private final KdArrayDescriptor descriptor;
    private final int length;

    public KdArray(KdArrayDescriptor descriptor, Object[] elements) throws SQLException
    {
        super(elements.length, 1);
        this.descriptor = descriptor;
        this.length = elements.length;
        for (int i = 0; i < elements.length; i++)
        {
            setParam(i, 0, descriptor.getElementType(), elements[i]);
        }
    }

    public int length()
    {
        return length;
    }

    public KdArrayDescriptor getDescriptor()
    {
        return descriptor;
    }
}
