/*
 * Maps the java.sql.Types codes for VARCHAR, ARRAY and STRUCT to a binder, creating a new instance
 * on each call, so no two cells share a binder object.
 */
package com.caldanor.jdbc.data;

import com.caldanor.jdbc.data.binder.ArrayBinder;
import com.caldanor.jdbc.data.binder.Binder;
import com.caldanor.jdbc.data.binder.StringBinder;
import com.caldanor.jdbc.data.binder.StructBinder;
import com.caldanor.jdbc.err.KdError;

import java.sql.SQLException;
import java.sql.Types;

public final class DataType
{
    public static final int VARCHAR = Types.VARCHAR;
    public static final int ARRAY = Types.ARRAY;
    public static final int STRUCT = Types.STRUCT;

    public static Binder getBinder(int type) throws SQLException
    {
        switch (type)
        {
            case VARCHAR:
                return new StringBinder();
            case ARRAY:
                return new ArrayBinder();
            case STRUCT:
                return new StructBinder();
            default:
                // Any other code, such as Types.BLOB, fails with vendor code -590705, which
                // KdError pairs with "The binding is not supported."
                throw KdError.newSQLException(-590705);
        }
    }
}
