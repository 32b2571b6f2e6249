/*
 * Keeps a fixed grid of parameter values and a parallel grid of binders, indexed by row then
 * column and sized in the constructor. An out-of-range index throws
 * ArrayIndexOutOfBoundsException, and cells never set hold null in both grids. getParamString
 * casts, so a non-String value throws ClassCastException.
 */
package com.caldanor.jdbc.data;

import com.caldanor.jdbc.data.binder.Binder;

import java.sql.SQLException;

public class ParamContainer
{
    private final Object[][] values;
    private final Binder[][] binders;

    public ParamContainer(int rowCount, int columnCount)
    {
        values = new Object[rowCount][columnCount];
        binders = new Binder[rowCount][columnCount];
    }

    public void setParam(int row, int column, int type, Object value) throws SQLException
    {
        // The binder is looked up first, so an unknown type throws before either grid changes and
        // the cell keeps its old binder and value.
        binders[row][column] = DataType.getBinder(type);
        values[row][column] = value;
    }

    public Binder getBinder(int row, int column)
    {
        return binders[row][column];
    }

    public Object getParamArray(int row, int column)
    {
        return values[row][column];
    }

    public Object getParamStruct(int row, int column)
    {
        return values[row][column];
    }

    public String getParamString(int row, int column)
    {
        return (String) values[row][column];
    }
}
