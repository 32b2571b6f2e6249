/*
 * Holds the protocol major and minor numbers given at construction. The tests expect binding under
 * major 2, minor 7 to write longer UDT headers than under minor 6.
 */
package com.caldanor.jdbc.driver;

public class ServerInfo
{
    private final int protocolMajorVersion;
    private final int protocolMinorVersion;

    public ServerInfo(int protocolMajorVersion, int protocolMinorVersion)
    {
        this.protocolMajorVersion = protocolMajorVersion;
        this.protocolMinorVersion = protocolMinorVersion;
    }

    public int getProtocolMajorVersion()
    {
        return protocolMajorVersion;
    }

    public int getProtocolMinorVersion()
    {
        return protocolMinorVersion;
    }
}
