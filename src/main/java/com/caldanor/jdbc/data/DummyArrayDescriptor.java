/*
 * Concrete array descriptor that passes kind, element type and package id straight to
 * KdArrayDescriptor.
 */
package com.caldanor.jdbc.data;

import com.caldanor.jdbc.KdArrayDescriptor;

public class DummyArrayDescriptor extends KdArrayDescriptor
{
    public DummyArrayDescriptor(int kind, int elementType, int packageId)
    {
        super(kind, elementType, packageId);
    }
}
