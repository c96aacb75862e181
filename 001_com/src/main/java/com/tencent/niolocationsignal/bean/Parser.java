/*
 * Decodes big-endian byte buffers into new instances of classes marked with CommonApiStruct,
 * filling each CommonApiField-annotated field by reflection in ascending index order. Fixed-width
 * types take their size from getByteLenByType, while a STRING is a 4-byte length followed by that
 * many UTF-8 bytes. parserData(byte[], int, Class) reads fields back to back with no header.
 * parserObjData expects a 4-byte body length first, and it also handles ARRAY fields by recursing
 * through parseArrayObjs and STRINGARRAY fields through parseStringArray. Only parserData(byte[],
 * int, Class) stores the sorted field list per class in mCacheList; the other parsers reuse a
 * stored entry and otherwise rebuild it on each call.
 */
package com.tencent.niolocationsignal.bean;

import com.tencent.niolocationsignal.TLog;
import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 服务器下行Tlv协议解析类
 * 该类支持的数据类型请参照{@link CommonApiDataType}
 * 被{@link CommonApiField}注解的变量按{@link CommonApiField#index()}排序后依次解析
 * 用户可以调用{@link Parser#setDebug(boolean)}开启Debug模式
 *      该模式会检测被注解的变量index是连续的，且数据长度与所定义的数据类型相符
 *
 * 使用实例：
 * 1.定义一个类Locate用于保存解析完的数据实体类如下：
 * <pre>
 *     {@code
 *      @CommonApiStruct
 *      public class Locate extends CommonApiData{
 *          @CommonApiField(index = 0, dataType = CommonApiDataType.U_INT8)
 *          public int field;
 *          @CommonApiField(index = 1, dataType = CommonApiDataType.U_INT8)
 *          public int length;
 *          @CommonApiField(index = 2, dataType = CommonApiDataType.U_INT32)
 *          public long value;
 *      }
 *     }
 * </pre>
 * 2.byte[] data = {0x01,0x04,0x00,0x00,0x00,0x00}数据解析为一条Locate实体的调用接口{@link Parser#parserData(byte[], Class)} <br/>
 * <pre>
 * {@code
 *  Locate locate = mParser.parserData(data, Locate.class);
 * }
 * </pre>
 * 接口返回Locate实体，其中<br/>
 * locate.field = 0x01  --对应Locate成员变量field<br/>
 * locate.length = 0x04 --对应Locate成员变量length<br/>
 * locate.value = 0x00000000 --对应Locate成员变量value<br/>
 */
public class Parser
{

    /**
     * 长度字段所占的字节数
     */
    private static final int LENGTH_DATA_SIZE       = 4;

    private static final String TAG                 = "Parser";
    /**
     * Static, so setDebug on any instance changes it for every Parser. It is consulted only when
     * parserData(byte[], int, Class) builds a class's field list, so a class that is already
     * cached skips the checks until clear() is called.
     */
    private static boolean DEBUG                    = false;

    /**
     * 缓存CommonApiData实体类中被注解变量的映射
     * 该mCacheList会缓存{@link MetaCache#commonApiField}和{@link MetaCache#field}
     */
    private HashMap<Class, List<MetaCache>> mCacheList = new HashMap<Class, List<MetaCache>>();

    /**
     * Reads lenData bytes as a big-endian long and reinterprets the bits as an IEEE 754 double;
     * for example, 3F F0 00 00 00 00 00 00 gives 1.0.
     */
    private static double byteToDouble(byte[] bArr, int off, int lenData) {
        long value = byteToLong(bArr, off, lenData);
        return Double.longBitsToDouble(value);
    }

    /**
     * Same as byteToDouble but with 32 bits: 3F 80 00 00 gives 1.0f.
     */
    private static float byteToFloat(byte[] bArr, int off, int lenData) {
        int value = byteToInt(bArr, off, lenData);
        return Float.intBitsToFloat(value);
    }

    /**
     * Big-endian: the byte at off is the most significant. With off=0, lenData=2 and bytes 12 34,
     * i=0 shifts 0x12 left by 8 and i=1 shifts 0x34 by 0, giving 0x1234.
     */
    private static int byteToInt(byte[] bArr, int off, int lenData) {
        int value = 0;
        for (int i = off ; i < off + lenData; i++) {
            // shift equals (lenData - 1 - (i - off)) * 8, so it falls from (lenData-1)*8 down to 0
            // as i walks forward.
            int shift = (lenData - i + off - 1) * 8;
            //bArr[i] 有效位数小于一个字节在高位补1
            //所以需要对拓展的位数补0
            value |= (bArr[i] & 0xFF) <<  shift;
        }
        return value;

    }

    /**
     * Long variant of byteToInt. The cast to long and the 0xFFL mask happen before shifting, so
     * shifts up to 56 stay within 64 bits and a byte such as 0x80 is not sign-extended.
     */
    private static long byteToLong(byte[] bArr, int off, int lenData) {
        long value = 0;

        for(int i = off; i < off + lenData; i++) {
            int shift = (lenData - i + off - 1) * 8;
            value |= (((long)bArr[i]) & 0xFFL) << shift;
        }
        return value;
    }

    /**
     * Rejects a length that is negative or that would run past end when starting at start. For
     * example, start=10 and end=20 accept 10 but throw for 11. The argument is returned unchanged.
     */
    private static int checkLength(int lenData, int start, int end)
    {
        if (lenData < 0 || lenData > end - start)
        {
            throw new IllegalArgumentException("invalid length " + lenData + " at offset " + start);
        }
        return lenData;
    }

    /**
     * U_INT32 is decoded as a signed int. When the target field is long or Long, the value is
     * masked back to its unsigned range, so bytes FF FF FF FF become -1 and then 4294967295L. An
     * int field keeps the signed value, and every other type passes through unchanged.
     */
    private static Object toFieldValue(Field field, CommonApiDataType type, Object value)
    {
        if (type == CommonApiDataType.U_INT32 && (field.getType() == long.class || field.getType() == Long.class))
        {
            return ((Integer) value) & 0xFFFFFFFFL;
        }
        return value;
    }

    /**
     * Decodes lenData bytes from off as UTF-8. Any exception, including an out-of-range offset or
     * a negative length, is logged and becomes a null result instead of propagating.
     */
    private static String byteToString(byte[] bArr, int off, int lenData)
    {
        String result = null;
        try
        {
            result = new String(bArr, off, lenData, "UTF-8");
        }
        catch (Exception e)
        {
            TLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 返回一个byte的二进制的字符串
     * @param data 待处理数据
     * @return 二进制字符串
     */
    public static String getBinaryString(byte data)
    {
        // Collects bit 0 first and then reverses, so 0x05 yields "00000101".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++)
        {
            // (data >> i) & 0x01 isolates bit i as 0 or 1. Sign extension from the byte-to-int
            // promotion never reaches the low 8 bits read here.
            sb.append((data >> i) & 0x01);
        }
        //为了方便0到7位标识前0-7bit状态，应该将字符串反转 0000 0000 -> bit7,bit6,...,bit1,bit0
        sb.reverse();
        return sb.toString();
    }

    /**
     * Fixed wire widths. STRING returns -1 as a marker that its length is read from a 4-byte
     * prefix. ARRAY, STRINGARRAY and unknown types return 0, so callers that add this value do not
     * advance over them.
     */
    private static int getByteLenByType(CommonApiDataType type)
    {
        switch (type)
        {
            case INT8:
            case U_INT8:
            case BOOLEAN:
                return 1;
            case U_INT16:
            case INT16:
                return 2;
            case INT32:
            case FLOAT:
            case U_INT32:
                return 4;
            case DOUBLE:
            case U_INT64:
            case INT64:
                return 8;
            case ARRAY:
            case STRINGARRAY:
                break;
            case STRING:
                return -1;
            default:
                break;
        }
        return 0;
    }

    /**
     * 64-bit counterpart of getBinaryString(byte); 5L gives 61 zeros followed by "101".
     */
    public static String getBinaryString(long data)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Long.SIZE; i++)
        {
            sb.append((data >> i) & 0x01);
        }
        //为了方便低位标识前几个bit状态，应该将字符串反转 -> bit63,...,bit1,bit0
        sb.reverse();
        return sb.toString();
    }

    /**
     * For STRING, returns the 4-byte big-endian length stored at off, which counts only the text
     * bytes and not the prefix itself. Every other type returns 0.
     */
    private static int getDynamicByteLenByType(CommonApiDataType type, byte[] null_type, int off)
    {
        switch (type)
        {
            case STRING:
                return byteToInt(null_type, off, LENGTH_DATA_SIZE);
            default:
                break;
        }
        return 0;
    }

    /**
     * 返回指定type的字节数组值
     *
     * @param data   待处理数据
     * @param offset 偏移量
     * @param type   CommonApiDataType数据类型
     * @return boolean 布尔类型
     * int 整形
     * long 长整形
     * float 浮点
     * double 双精度类型
     * String 字符串
     */
    private static Object parserData(byte[] data, int offset, CommonApiDataType type)
    {
        // Returns the decoded value boxed. BOOLEAN is true only for a byte equal to 1, so 0x02
        // reads as false. U_INT32 and INT32 both return the signed int, leaving unsigned widening
        // to toFieldValue, and U_INT64 and INT64 return the same long.
        switch (type)
        {
            case BOOLEAN:
                return data[offset] == 1;
            case U_INT8:
                return byteToInt(data, offset, getByteLenByType(type));
            case INT8:
                // Narrowing to byte and then widening sign-extends: FF gives -1 here but 255 for
                // U_INT8.
                return (int) (byte) byteToInt(data, offset, getByteLenByType(type));
            case U_INT16:
                return byteToInt(data, offset, getByteLenByType(type));
            case INT16:
                // Same narrowing for 16 bits: FF FE gives -2 here but 65534 for U_INT16.
                return (int) (short) byteToInt(data, offset, getByteLenByType(type));
            case U_INT32:
                return byteToInt(data, offset, getByteLenByType(type));
            case INT32:
                return byteToInt(data, offset, getByteLenByType(type));
            case U_INT64:
                return byteToLong(data, offset, getByteLenByType(type));
            case INT64:
                return byteToLong(data, offset, getByteLenByType(type));
            case FLOAT:
                return byteToFloat(data, offset, getByteLenByType(type));
            case DOUBLE:
                return byteToDouble(data, offset, getByteLenByType(type));
            case STRING:
                // The prefix sits at offset and the text follows it, so 00 00 00 02 68 69 decodes
                // to "hi".
                return byteToString(data, offset + LENGTH_DATA_SIZE, getDynamicByteLenByType(type, data, offset));
            case ARRAY:
            case STRINGARRAY:
                // parserObjData handles both array types before calling here, so this Integer 0 is
                // what other callers receive for them.
                return 0;
            default:
                break;
        }
        return 0;
    }

    /**
     * 暂时弃用，该方法是针对以定长元素组成的数组的解析
     *
     * @param tLvData     输入的byte[]数组
     * @param offset      每个元素解析时的偏移量，对应{@link Parser#parserData(byte[], int, Class)}
     * @param tClass      解析为的实体
     * @param elementLen  数组每个元素的长度，固定
     * @param <T>         tClass的数据类型
     *                    按elementLen不断截取数组并解析出实体
     */
    @Deprecated
    private <T extends CommonApiData> T[] parseArrayData(byte[] tLvData, int offset, Class<T> tClass,
                                                          int elementLen)
    {
        // One scratch buffer is refilled for every element, and each parserData call decodes it
        // into a fresh object before the next copy overwrites it.
        byte[] array = new byte[elementLen];
        // Integer division drops any trailing partial element: 10 bytes with elementLen 4 give 2
        // elements and leave 2 bytes unread.
        int len = tLvData.length / elementLen;
        int startIndex = 0;

        // Array.newInstance builds an array whose runtime component type is tClass, which is what
        // lets the final cast to T[] succeed.
        CommonApiData[] commonApiData = (CommonApiData[]) Array.newInstance(tClass, len);
        for (int i = 0; i < len; i++)
        {
            startIndex = i * elementLen;
            for (int j = 0; j < elementLen; j++)
            {
                array[j] = tLvData[startIndex + j];
            }
            // offset is applied inside each chunk, not to tLvData.
            commonApiData[i] = parserData(array, offset, tClass);
        }
        return (T[]) commonApiData;
    }

    /**
     * 解析由带长度前缀的实体组成的数组
     *
     * @param tLvData
     * @param offset
     * @param end     数组结束
     * @param tClass
     * @param <T>
     * @return 解析出的实体数组
     */
    private <T extends CommonApiData> T[] parseArrayObjs(byte[] tLvData, int offset, int end, Class<T> tClass)
    {
        // Each element in [offset, end) is a 4-byte length followed by that many bytes, and that
        // prefix doubles as the header that parserObjData validates. An empty range yields an
        // empty array.
        List<T> arrayList = new ArrayList<>();
        T oldT = null;
        while (offset < end)
        {
            int currentLenData = byteToInt(tLvData, offset, LENGTH_DATA_SIZE);
            // Throws before recursing if the element body is negative or would cross end.
            checkLength(currentLenData, offset + LENGTH_DATA_SIZE, end);
            // The lenData passed is the body plus the prefix, which matches the dataSize check in
            // parserObjData. For example, a prefix of 6 means the element spans 10 bytes and the
            // next element starts 10 bytes later.
            oldT = parserObjData(tLvData, offset, currentLenData + LENGTH_DATA_SIZE, tClass);
            offset += LENGTH_DATA_SIZE;
            offset += currentLenData;

            arrayList.add(oldT);
        }

        // The elements are copied into an array created with tClass as its component type, so it
        // can be stored into a field whose type is that array.
        CommonApiData[] delObj = (CommonApiData[]) Array.newInstance(tClass, arrayList.size());
        for (int i = 0; i < arrayList.size(); i++)
        {
            delObj[i] = arrayList.get(i);
        }

        return (T[]) delObj;
    }

    public void clear()
    {
        // Drops every cached field list, so the next parse rebuilds it and, in parserData, reruns
        // the debug checks.
        mCacheList.clear();
    }

    /**
     * Reads [offset, end) as a run of entries, each a 4-byte length followed by UTF-8 text; 00 00
     * 00 01 61 00 00 00 00 gives {"a", ""}. A zero length produces an empty string, and a
     * malformed length throws IllegalArgumentException from checkLength.
     */
    public String[] parseStringArray(byte[] tLvData, int offset, int end){
        String temp = null;
        List<String> strList = new ArrayList<>();
        while (offset < end){
            int currentLenData = byteToInt(tLvData, offset, LENGTH_DATA_SIZE);
            checkLength(currentLenData, offset + LENGTH_DATA_SIZE, end);
            temp = byteToString(tLvData, offset + LENGTH_DATA_SIZE, currentLenData);
            offset += LENGTH_DATA_SIZE;
            offset += currentLenData;
            strList.add(temp);
        }
        return strList.toArray(new String[strList.size()]);
    }

    /**
     * 以默认方式解析Data为Object
     *
     * @param data
     * @param tClass 解析为的实体
     * @param <T>    被解析的值设置到tClass实体的值之后返回该实体
     * @return tClass实体
     * @throws IllegalArgumentException 数据解析的时候可能出现数组越界的异常，如数据错误，提供的实体错误都会导致抛出异常
     */
    public <T extends CommonApiData> T parserData(byte[] data, Class<T> tClass)
            throws IllegalArgumentException
    {
        // Starts at offset 0 with no outer header and reads fields back to back.
        return parserData(data, 0, tClass);
    }

    /**
     * 暂时弃用，是针对对象中含有array标识的解析
     *
     * @param tLvData
     * @param offset
     * @param tClass
     * @param elementClass  数组元素解析为的实体
     * @param elementLen    数组每个元素的长度，固定
     * @param elementOffset 数组元素解析时的偏移量
     * @param <T>
     * @return 解析出数据的tClass实体
     * @throws IllegalArgumentException
     */
    @Deprecated
    public <T extends CommonApiData> T parserMixedData(byte[] tLvData, int offset, Class<T> tClass,
                                                         Class elementClass, int elementLen, int elementOffset)
            throws IllegalArgumentException
    {
        // Fields are read flat, as in parserData, except for an ARRAY field, which is passed to
        // parseArrayData as fixed-length elements of elementClass.
        if (!tClass.isAnnotationPresent(CommonApiStruct.class))
        {
            throw new RuntimeException("tClass must annotation with CommonApiStruct");
        }

        Field[] declaredFields = tClass.getDeclaredFields();
        if (null == declaredFields || declaredFields.length == 0)
        {
            throw new RuntimeException("No field");
        }

        // On a cache miss the sorted list is built here but not put into mCacheList.
        List<MetaCache> metaCacheList = mCacheList.get(tClass);
        if (null == metaCacheList)
        {
            int length = declaredFields.length;

            metaCacheList = new ArrayList<>(length);
            for (int i = 0; i < length; i++)
            {
                Field field1 = declaredFields[i];
                if (!field1.isAnnotationPresent(CommonApiField.class))
                {
                    continue;
                }
                CommonApiField annotation1 = field1.getAnnotation(CommonApiField.class);
                metaCacheList.add(new MetaCache(annotation1, field1));
            }
            // getDeclaredFields does not guarantee declaration order, so sorting by index is what
            // fixes the wire order.
            Collections.sort(metaCacheList, new Comparator<MetaCache>() {
                @Override
                public int compare(MetaCache o1, MetaCache o2) {
                    // Sorts ascending by index. Fields with equal indices keep their relative
                    // order because Collections.sort is stable.
                    return o1.commonApiField.index() - o2.commonApiField.index();
                }
            });
        }

        try
        {
            T t = tClass.getDeclaredConstructor().newInstance();

            for (int i = 0; i < metaCacheList.size(); i++)
            {
                MetaCache metaCache = metaCacheList.get(i);
                CommonApiField commonApiField = metaCache.commonApiField;
                Field field = metaCache.field;
                // The 4-byte prefix at offset is skipped without being read, and everything from
                // there to the end of tLvData is handed to parseArrayData.
                if (CommonApiDataType.ARRAY == commonApiField.dataType())
                {
                    offset += LENGTH_DATA_SIZE;
                    //以固定的元素长度解析
                    field.set(t, parseArrayData(Arrays.copyOfRange(tLvData, offset, tLvData.length),
                            elementOffset, elementClass, elementLen));
                }
                else
                {
                    Object dataObj = parserData(tLvData, offset, commonApiField.dataType());
                    field.set(t, toFieldValue(field, commonApiField.dataType(), dataObj));
                }
                // ARRAY maps to 0, so offset does not move over the array bytes after that branch.
                int byteLenByType = getByteLenByType(commonApiField.dataType());
                if (byteLenByType < 0)
                {
                    // For STRING the step is the prefix value plus the 4 prefix bytes, and the 4
                    // is added only when the decoded value is not negative.
                    byteLenByType = getDynamicByteLenByType(commonApiField.dataType(), tLvData, offset);
                    if (byteLenByType >= 0)
                    {
                        byteLenByType += LENGTH_DATA_SIZE;
                    }
                }
                offset += byteLenByType;
            }
            return t;
        }
        catch (Exception e)
        {
            // Reflection failures and index errors from decoding are both rethrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 以不对称方式解析Data为Object
     *
     * @param tLvData
     * @param offset
     * @param lenData
     * @param tClass  解析为的实体
     * @param <T>     被解析的值设置到tClass实体的值之后返回该实体
     * @return 一个填充tlvData的解析出数据的实体类型
     * @throws IllegalArgumentException 数据解析的时候可能出现数组越界的异常，如数据错误，提供的实体错误都会导致抛出异常
     */
    public <T extends CommonApiData> T parserObjData(byte[] tLvData, int offset, int lenData, Class<T> tClass)
            throws IllegalArgumentException
    {
        // Expects the bytes at offset to begin with a 4-byte body length, and lenData to equal
        // that length plus 4.
        if (!tClass.isAnnotationPresent(CommonApiStruct.class))
        {
            throw new RuntimeException("tClass must annotation with CommonApiStruct");
        }

        Field[] declaredFields = tClass.getDeclaredFields();
        if (null == declaredFields || declaredFields.length == 0)
        {
            throw new RuntimeException("No field");
        }

        // A lenData below 4 cannot even hold the header.
        if (tLvData == null || lenData < LENGTH_DATA_SIZE)
        {
            throw new IllegalArgumentException("data size less than LENGTH_DATA_SIZE");
        }

        // For example, header 00 00 00 06 gives a dataSize of 10, so lenData must be exactly 10.
        int dataSize = byteToInt(tLvData, offset, LENGTH_DATA_SIZE) + LENGTH_DATA_SIZE;
        if (dataSize != lenData)
        {
            throw new IllegalArgumentException("data size check error " + dataSize + " vs " + lenData);
        }

        // Fields start right after the header.
        int nextOffset = offset + LENGTH_DATA_SIZE;

        List<MetaCache> metaCacheList = mCacheList.get(tClass);
        if (null == metaCacheList)
        {
            int length = declaredFields.length;

            metaCacheList = new ArrayList<>(length);
            for (int i = 0; i < length; i++)
            {
                Field field = declaredFields[i];
                if (!field.isAnnotationPresent(CommonApiField.class))
                {
                    continue;
                }
                CommonApiField annotation = field.getAnnotation(CommonApiField.class);
                metaCacheList.add(new MetaCache(annotation, field));
            }

            // The list is ordered by index, not by getDeclaredFields order.
            Collections.sort(metaCacheList, new Comparator<MetaCache>() {
                @Override
                public int compare(MetaCache o1, MetaCache o2) {
                    return o1.commonApiField.index() - o2.commonApiField.index();
                }
            });
        }

        try
        {
            T t = tClass.getDeclaredConstructor().newInstance();
            int currentLenData = 0;

            for (int i = 0; i < metaCacheList.size(); i++)
            {
                MetaCache metaCache = metaCacheList.get(i);
                CommonApiField commonApiField = metaCache.commonApiField;
                Field field = metaCache.field;
                int byteLenByType;
                if (CommonApiDataType.ARRAY == commonApiField.dataType())
                {
                    // An ARRAY field is a 4-byte byte count followed by length-prefixed elements.
                    // The field's declared array component type, which must extend CommonApiData,
                    // selects the class each element is parsed into.
                    currentLenData = byteToInt(tLvData, nextOffset, LENGTH_DATA_SIZE);
                    nextOffset += LENGTH_DATA_SIZE;
                    // checkLength rejects a negative count, or one that reaches past the end of
                    // tLvData, before recursing.
                    checkLength(currentLenData, nextOffset, tLvData.length);
                    field.set(t, parseArrayObjs(tLvData, nextOffset, nextOffset + currentLenData,
                            (Class<? extends CommonApiData>) field.getType().getComponentType()));
                    // Moves past the whole array body so that the next field starts after it.
                    nextOffset += currentLenData;
                }
                else if(CommonApiDataType.STRINGARRAY == commonApiField.dataType()){
                    // Same framing as ARRAY, but the body is a run of length-prefixed UTF-8
                    // strings and the field must be String[].
                    currentLenData = byteToInt(tLvData, nextOffset, LENGTH_DATA_SIZE);
                    nextOffset += LENGTH_DATA_SIZE;
                    checkLength(currentLenData, nextOffset, tLvData.length);
                    field.set(t, parseStringArray(tLvData, nextOffset, nextOffset + currentLenData));
                    nextOffset += currentLenData;
                }
                else
                {
                    // Non-array types are decoded at nextOffset. For STRING this already reads the
                    // prefix and text before the length is validated below.
                    Object dataObj = parserData(tLvData, nextOffset, commonApiField.dataType());
                    field.set(t, toFieldValue(field, commonApiField.dataType(), dataObj));
                    byteLenByType = getByteLenByType(commonApiField.dataType());
                    if (byteLenByType < 0)
                    {
                        // For STRING, reads the prefix, steps over it, confirms the text fits in
                        // tLvData, and then advances by the text length; 00 00 00 03 61 62 63
                        // moves nextOffset by 7 in total.
                        currentLenData = getDynamicByteLenByType(commonApiField.dataType(), tLvData, nextOffset);
                        nextOffset += LENGTH_DATA_SIZE;
                        checkLength(currentLenData, nextOffset, tLvData.length);
                        byteLenByType = currentLenData;
                    }
                    // For fixed types this step is just the width, for example 2 for U_INT16.
                    nextOffset += byteLenByType;
                }
            }
            return t;
        }
        catch (Exception e)
        {
            // This also catches the IllegalArgumentException from checkLength, which gets wrapped
            // a second time.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 设置是否进入Debug模式
     * 调试TLV数据是否有错误
     *
     * @param debug 开启Debug模式
     */
    public void setDebug(boolean debug)
    {
        // Writes the shared static flag; see DEBUG for when it takes effect.
        DEBUG = debug;
    }

    /**
     * Reads fields back to back from offset with no outer header. Array types get a width of 0
     * from getByteLenByType, so they never move offset here.
     */
    public <T extends CommonApiData> T parserData(byte[] data, int offset, Class<T> tClass)
            throws IllegalArgumentException
    {
        if (!tClass.isAnnotationPresent(CommonApiStruct.class))
        {
            throw new RuntimeException("tClass must annotation with CommonApiStruct");
        }

        Field[] declaredFields = tClass.getDeclaredFields();
        if (null == declaredFields || declaredFields.length == 0)
        {
            throw new RuntimeException("No field");
        }

        List<MetaCache> metaCacheList = mCacheList.get(tClass);
        if (null == metaCacheList)
        {
            int length = declaredFields.length;

            metaCacheList = new ArrayList<>(length);
            for (int i = 0; i < length; i++)
            {
                Field field = declaredFields[i];
                if (!field.isAnnotationPresent(CommonApiField.class))
                {
                    continue;
                }
                CommonApiField annotation = field.getAnnotation(CommonApiField.class);
                metaCacheList.add(new MetaCache(annotation, field));
            }


            // Sorting by index, rather than by getDeclaredFields order, which reflection leaves
            // unspecified, defines the wire order.
            Collections.sort(metaCacheList, new Comparator<MetaCache>() {
                @Override
                public int compare(MetaCache o1, MetaCache o2) {
                    return o1.commonApiField.index() - o2.commonApiField.index();
                }
            });


            if (DEBUG)
            {
                // indexLast starts at -1, so indices must run 0, 1, 2, and so on with no gaps. A
                // duplicate index differs by 0 and also throws.
                int indexLast = -1;
                int indexCurrent = 0;
                int minDataSize = 0;
                int length1 = metaCacheList.size();
                for (int i = 0; i < length1; i++)
                {
                    CommonApiField commonApiField = metaCacheList.get(i).commonApiField;
                    indexCurrent = commonApiField.index();
                    // Sums fixed widths only: STRING adds -1 and array types add 0, so the size
                    // check below holds exactly only for structs made entirely of fixed-width
                    // fields.
                    minDataSize += getByteLenByType(commonApiField.dataType());
                    //变量index只能是连续的 否则抛出异常
                    if (indexCurrent - indexLast != 1)
                    {
                        throw new IllegalArgumentException("CommonApiField index not sequence：find index: " + indexCurrent + " but not found index: " + (indexCurrent - 1));
                    }
                    indexLast = indexCurrent;
                }
                // The remaining bytes must equal that sum exactly; in the class javadoc example,
                // 1+1+4 = 6 matches a 6-byte buffer read from offset 0.
                if (data.length - offset != minDataSize)
                {
                    throw new IllegalArgumentException("payload data size is: " + data.length + ", But min data size is: " + minDataSize);
                }
            }
            // The list is stored only after the debug checks pass, so a class that fails them is
            // not cached and is checked again on the next call.
            mCacheList.put(tClass, metaCacheList);
        }

        try
        {
            // Needs a no-argument constructor reachable through reflection; if it is missing, the
            // failure is wrapped below.
            T t = tClass.getDeclaredConstructor().newInstance();

            int length = metaCacheList.size();

            for (int i = 0; i < length; i++)
            {
                MetaCache metaCache = metaCacheList.get(i);
                CommonApiField commonApiField = metaCache.commonApiField;
                Field field = metaCache.field;


                Object dataObj = parserData(data, offset, commonApiField.dataType());
                field.set(t, toFieldValue(field, commonApiField.dataType(), dataObj));
                // For STRING the offset moves past the 4-byte prefix and the string bytes. Reading
                // past the buffer throws an index error, which is
                // rethrown as IllegalArgumentException.
                int byteLenByType = getByteLenByType(commonApiField.dataType());
                // STRING advances by the prefix value plus 4, so a prefix of 00 00 00 05 moves
                // offset 9 bytes.
                if (byteLenByType < 0)
                {
                    byteLenByType = getDynamicByteLenByType(commonApiField.dataType(), data, offset) + LENGTH_DATA_SIZE;
                }
                offset += byteLenByType;
            }
            return t;
        }
        catch (Exception e)
        {
            // On any failure, no partially filled instance is returned; the caller gets only the
            // exception.
            throw new IllegalArgumentException(e);
        }
    }

}
