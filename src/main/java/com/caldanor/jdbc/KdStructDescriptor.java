/*
 * Holds a struct type's kind code, object id and attribute type codes, and getMemberNo always
 * returns 0. getAttributeTypes returns the stored array itself, whose order KdStruct matches to
 * attribute positions.
 */
package com.caldanor.jdbc;

public class KdStructDescriptor
{
    private final int kind;
    private final int objectId;
    private final int[] attributeTypes;

    public KdStructDescriptor(int kind, int objectId, int[] attributeTypes)
    {
        this.kind = kind;
        this.objectId = objectId;
        this.attributeTypes = attributeTypes;
    }

    public int getKind()
    {
        return kind;
    }

    public int[] getAttributeTypes()
    {
        return attributeTypes;
    }

    public int getObjectId()
    {
        return objectId;
    }

    public int getMemberNo()
    {
        return 0;
    }
}
