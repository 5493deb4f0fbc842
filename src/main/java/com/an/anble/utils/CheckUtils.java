/*
 * Hex, byte and string conversions for building and reading device frames, plus a phone-number
 * pattern check. reverse and toHex combine in getCurTime to produce the current epoch seconds as
 * eight uppercase hex digits in reversed byte order. The other methods stand alone.
 */
package com.an.anble.utils;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {

    /**
     * hex string to int
     * 参数1：FF00
     * 返回-256.0
     */
    public static double parseHex4(String hexString) {
        if (hexString.length() != 4) {
            throw new NumberFormatException("Wrong length: " + hexString.length() + ", must be 4.");
        }

        // parse as int value
        int result = Integer.parseInt(hexString, 16);
        // higher bit is negative number, ....
        if ((result & 0x8000) > 0) {
            result = result - 0x10000;
        }
        return (double) result;
    }

    /**
     * hex string to int
     */
    public static double parseHex8(String hexString) {
        if (hexString.length() != 8) {
            throw new NumberFormatException("Wrong length: " + hexString.length() + ", must be 4.");
        }
        // intValue keeps the low 32 bits, so "FFFFFFFF" returns -1.0.
        return new BigInteger(hexString, 16).intValue();
    }

    /**
     * 检验和生成-模256
     * <p>
     * 计算所有字节的累加和并取低八位，结果后接"16"
     */
    public static String makeChecksum(String hexString) {
        int sum = 0;
        if (hexString == null || hexString.equals("")) {
            return "";
        }
        int len = hexString.length();
        // Expects an even length; an odd length makes the last substring run past the end and
        // throw. For example, "0102" sums to 3 and returns "0316".
        for (int i = 0; i < len; i += 2) {
            String s = hexString.substring(i, i + 2);//取两位
            int s1 = Integer.parseInt(s, 16);//转为0~255的整数
            sum += s1;
        }
        int mod = 256;
        String result = Integer.toHexString(sum % mod);
        if (result.length() < 2) {//不足两位补0
            result = "0" + result;
        }
        result += "16";
        return result;
    }


    public static String byte2Hex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF reads the byte as unsigned, so -1 becomes "ff" rather than a
            // sign-extended value.
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                // 1得到一位的进行补0操作
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    public static String toHex(Long num, int c) {
        return String.format("%0" + c + "x", num.longValue());
    }

    /**
     * 高低位翻转
     */
    public static String reverse(String num) {
        char[] c = num.toCharArray();
        int count = c.length;
        // Swaps two-character pairs from both ends. For "12345678", i=0 swaps "12" with "78" and
        // i=2 swaps "34" with "56", giving "78563412".
        for (int i = 0; i < count / 2; i += 2) {
            char a = c[i];
            char b = c[i + 1];
            c[i] = c[count - i - 2];
            c[i + 1] = c[count - i - 1];
            c[count - i - 2] = a;
            c[count - i - 1] = b;
        }
        String res = new String(c);
        return res.toUpperCase();
    }

    /**
     * 获取当前十六进制时间
     */
    public static String getCurTime() {
        String res;
        String time = reverse(toHex(System.currentTimeMillis() / 1000, 8));
        res = time;
        return res;
    }

    public static boolean isTelPhoneNumber(String input) {
        //默认不是电话号码
        boolean isPhone = false;
        // 确定正则表达式
        String regExp = "^(13[0-9]|15[012356789]|17[013678]|18[0-9]|14[57]|19[89]|166)[0-9]{8}";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(input);
        isPhone = m.matches();
        return isPhone;
    }

    /**
     * 字符串转ASCII编码
     */
    public static String stringToAscii(String value) {
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray(); //将字符串转为字符数组
        for (int i = 0; i < chars.length; i++) {
            if (i != chars.length - 1) {
                // Appends decimal character codes without separators, so "AB" gives "6566", then
                // pads with '0' to at least 64 characters.
                sbu.append((int) chars[i]);
            } else {
                sbu.append((int) chars[i]);
            }
        }
        while(sbu.toString().length()<64){
            sbu.append("0");
        }
        return sbu.toString();
    }

    /**
     * 十六进制转二进制
     */

    public static String fromHexString(String hexString) {
        if(StringUtils.isEmpty(hexString)||hexString.length()%2 != 0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hexString.length(); i++) {
            String indexStr=hexString.substring(i,i+1);
            // Prefixing "0000" and keeping the last four characters pads each digit to a nibble,
            // so "A5" gives "10100101".
            String binaryStr="0000"+Integer.toBinaryString(Integer.parseInt(indexStr, 16));
            sb.append(binaryStr.substring(binaryStr.length()-4));
        }
        return sb.toString();
    }


    /**
     * 十六进制转换字符串，跳过"00"
     */
    public static String hexToAscii(String hexStr) {
        StringBuilder output = new StringBuilder("");
        for (int i = 0; i < hexStr.length(); i += 2) {
            String str = hexStr.substring(i, i+2);
            // Each "00" pair is dropped, so zero padding in a fixed-width field does not reach the
            // text.
            if(!str.equals("00")){
                output.append((char) Integer.parseInt(str, 16));
            }
        }

        return output.toString();
    }

    /**
     * 字符串转换十六进制
     */
    public static String asciiToHex(String string) {

        char[] chars = string.toCharArray(); // 把字符中转换为字符数组

        StringBuilder sb = new StringBuilder();

        for (char c : chars) {

            // Digits are not padded, so a character below 0x10 contributes one hex digit.
            sb.append(Integer.toHexString(c));

        }
        return  sb.toString();

    }

    public static byte[] unlong2H4bytes(long num) {
        byte[] bytes = new byte[4];
        // Writes the low 32 bits least significant byte first; higher bits are discarded.
        bytes[0] = (byte) (num & 0xff);
        bytes[1] = (byte) ((num >> 8) & 0xff);
        bytes[2] = (byte) ((num >> 16) & 0xff);
        bytes[3] = (byte) ((num >> 24) & 0xff);
        return bytes;
    }
}
