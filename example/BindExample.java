/*
 * Builds a struct from command-line input, holding a string attribute and a string-array
 * attribute, and stores it in a one-cell ParamContainer. It encodes the struct through its
 * binder's bindAsUDT and prints the written bytes as hex. It then calls bind on the same binder
 * and prints the code and message of any SQLException.
 */
import com.caldanor.jdbc.KdArray;
import com.caldanor.jdbc.KdStruct;
import com.caldanor.jdbc.comm.KdStreamDataWriter;
import com.caldanor.jdbc.data.DataType;
import com.caldanor.jdbc.data.DummyArrayDescriptor;
import com.caldanor.jdbc.data.DummyStructDescriptor;
import com.caldanor.jdbc.data.ParamContainer;
import com.caldanor.jdbc.driver.KdConnection;
import com.caldanor.jdbc.driver.ServerInfo;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HexFormat;

public class BindExample
{
    public static void main(String[] args) throws SQLException
    {
        // args[0] and args[1] are the protocol major and minor numbers, args[2] is the string
        // attribute, and each later argument is an array element, so exactly three arguments give
        // an empty array.
        KdConnection conn = new KdConnection(new ServerInfo(Integer.parseInt(args[0]), Integer.parseInt(args[1])));
        KdArray array = new KdArray(new DummyArrayDescriptor(DataType.ARRAY, DataType.VARCHAR, 7), Arrays.copyOfRange(args, 3, args.length));
        KdStruct struct = new KdStruct(new DummyStructDescriptor(DataType.STRUCT, 9, new int[] {DataType.VARCHAR, DataType.ARRAY}), new Object[] {args[2], array});
        ParamContainer container = new ParamContainer(1, 1);
        container.setParam(0, 0, DataType.STRUCT, struct);

        KdStreamDataWriter dataWriter = new KdStreamDataWriter(16);
        container.getBinder(0, 0).bindAsUDT(conn, container, dataWriter, 0, 0, 0);
        System.out.println(HexFormat.of().formatHex(dataWriter.getStreamBuf().getRawBytes(), 0, dataWriter.getBufferedDataSize()));

        try
        {
            // UdtBinderTest expects by-value binding of a struct to fail with vendor code -590705.
            container.getBinder(0, 0).bind(conn, container, dataWriter, 0, 0, 0);
        }
        catch (SQLException e)
        {
            System.out.println(e.getErrorCode() + " " + e.getMessage());
        }
    }
}
