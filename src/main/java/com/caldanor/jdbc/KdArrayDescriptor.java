/*
 * Holds an array type's kind code, element type code and package id as given to the constructor,
 * and getPackageMemberNo always returns 0. KdArray reads the element type to choose each element's
 * binder.
 */
package com.caldanor.jdbc;

public class KdArrayDescriptor
{
    private final int kind;
    private final int elementType;
    private final int packageId;

    public KdArrayDescriptor(int kind, int elementType, int packageId)
    {
        this.kind = kind;
        this.elementType = elementType;
        this.packageId = packageId;
    }

    public int getKind()
    {
        return kind;
    }

    public int getElementType()
    {
        return elementType;
    }

    public int getPackageId()
    {
        return packageId;
    }

    public int getPackageMemberNo()
    {
        return 0;
    }
}
