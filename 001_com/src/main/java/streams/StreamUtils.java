/*
 * Loads a whole stream into memory, parses it as a RootTable and checks the result. readRecord
 * buffers the stream through copyStream and wraps the bytes for RootTable.getRootAs. After its
 * null check, readRecord closes the stream on every path. getErrorCode is a separate step that
 * callers run on the table, so a failed read that reaches it yields 115.
 */
package streams;

import androidx.annotation.Nullable;

import schema.RootTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class StreamUtils
{
    /**
     * 从输入流读取数据，写入到输出流中
     *
     * @param input  输入流
     * @param output 输出流
     * @return 是否写入成功
     */
    public static boolean copyStream(final InputStream input, final ByteArrayOutputStream output)
    {
        // This method never closes the input stream; readRecord does that.
        if (null == input || null == output)
        {
            return false;
        }

        try
        {
            final int BFFER_SIZE = 4096;
            final byte[] data = new byte[BFFER_SIZE];
            int count;
            while (-1 != (count = input.read(data)))
            {
                output.write(data, 0, count);
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return false;
        }

        // The size also counts bytes already in output, so apart from an exception, only an empty
        // stream copied into an empty buffer reports false.
        return output.size() > 0;
    }

    public static RootTable readRecord(final InputStream is)
    {
        if (null == is)
        {
            return null;
        }
        //  读取数据
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // When copying yields nothing, is is closed before returning; on the parse path it is
        // closed after parsing.
        if (!copyStream(is, output))
        {
            try
            {
                is.close();
            }
            catch (final IOException e)
            {
                e.printStackTrace();
            }
            return null;
        }
        //  读取表格数据
        if (output.size() > 0)
        {
            // copyStream has already guaranteed at least one byte, so this branch always runs; a
            // parse exception is printed and null is returned.
            try
            {
                //  读取表格
                return RootTable.getRootAs(ByteBuffer.wrap(output.toByteArray()));
            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    is.close();
                }
                catch (final IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 校验表格，返回 0 表示可用，否则返回错误码
     */
    public static int getErrorCode(@Nullable final RootTable root)
    {
        // The checks run in order and the first failure decides the code: a null table, then a
        // missing config, then a version above 1.
        if (null == root)
        {
            return 115;
        }
        if (root.getConfig() == null)
        {
            return 126;
        }
        if (root.getVersion() > 1)
        {
            return 129;
        }
        return 0;
    }
}
