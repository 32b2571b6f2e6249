/*
 * Stores struct attributes as a ParamContainer with one row and one column per attribute, binding
 * attribute i with the descriptor's type code i, so the type array must be at least as long as the
 * attributes. The attributes array is kept by reference, so replacing an entry afterwards leaves
 * the value stored at construction unchanged.
 */
package com.caldanor.jdbc;

import com.caldanor.jdbc.data.ParamContainer;

import java.sql.SQLException;

public class KdStruct extends ParamContainer
{
    private final KdStructDescriptor descriptor;
    private final Object[] attributes;

    public KdStruct(KdStructDescriptor descriptor, Object[] attributes) throws SQLException
    {
        super(1, attributes.length);
        this.descriptor = descriptor;
        this.attributes = attributes;
        for (int i = 0; i < attributes.length; i++)
        {
            setParam(0, i, descriptor.getAttributeTypes()[i], attributes[i]);
        }
    }

    public int getNumOfFields()
    {
        return attributes.length;
    }

    public KdStructDescriptor getDescriptor()
    {
        return descriptor;
    }

    public Object[] getAttributes()
    {
        return attributes;
    }
}
