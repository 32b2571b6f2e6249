/*
 * Abstract encoder for one parameter cell, with three entry points: bind, bindDFR and bindAsUDT.
 * StringBinder reads paramIndex as the row and longDataOffset as the column of the cell, and the
 * tests pass row and column in the same positions to the struct and array binders.
 */
package com.caldanor.jdbc.data.binder;

import com.caldanor.jdbc.comm.KdStreamDataWriter;
import com.caldanor.jdbc.data.ParamContainer;
import com.caldanor.jdbc.driver.KdConnection;

import java.sql.SQLException;

public abstract class Binder
{
    public abstract void bind(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int paramIndex, int longDataOffset, int longDataSize) throws SQLException;

    public abstract void bindDFR(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int outParamIndex, int accessorIndex, long maxArraySize) throws SQLException;

    public abstract void bindAsUDT(KdConnection conn, ParamContainer paramContainer, KdStreamDataWriter dataWriter, int paramIndex, int longDataOffset, int longDataSize) throws SQLException;
}
