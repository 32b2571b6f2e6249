package com.caldanor.jdbc.err;

import java.sql.SQLException;

public final class KdError
{
    private KdError()
    {
    }

    public static SQLException newSQLException(int errorCode)
    {
        String message;
        switch (errorCode)
        {
            case -590705:
                message = "The binding is not supported.";
                break;
            default:
                message = "Unknown error.";
                break;
        }
        return new SQLException("[" + errorCode + "] " + message, null, errorCode);
    }
}
