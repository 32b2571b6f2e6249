/*
 * Builds an SQLException with a fixed message for each vendor code and no SQLState, and a code
 * missing from the map gives a null message.
 */
package com.caldanor.jdbc.err;

import java.sql.SQLException;
import java.util.Map;

public final class KdError
{
    private static final Map<Integer, String> MESSAGES = Map.of(-590705, "The binding is not supported.");

    public static SQLException newSQLException(int errorCode)
    {
        return new SQLException(MESSAGES.get(errorCode), null, errorCode);
    }
}
