/*
 * Carries the ServerInfo that each binder call receives.
 */
package com.caldanor.jdbc.driver;

public class KdConnection
{
    public final ServerInfo serverInfo;

    public KdConnection(ServerInfo serverInfo)
    {
        this.serverInfo = serverInfo;
    }
}
