/*
 * Concrete struct descriptor that passes kind, object id and the attribute type array to
 * KdStructDescriptor.
 */
package com.caldanor.jdbc.data;

import com.caldanor.jdbc.KdStructDescriptor;

public class DummyStructDescriptor extends KdStructDescriptor
{
    public DummyStructDescriptor(int kind, int objectId, int[] attributeTypes)
    {
        super(kind, objectId, attributeTypes);
    }
}
