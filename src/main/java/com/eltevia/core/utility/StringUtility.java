/*
 * Static checks and formatters for user-entered day, month and year values, point-card and card
 * numbers, prices and Hangul text. The check methods return the input, or a cleaned copy, when it
 * passes and null when it does not. They catch NumberFormatException and pass its message to
 * Microlog.Error instead of throwing. The formatters insert a separator every four characters or
 * group digits by the default locale.
 */
package com.eltevia.core.utility;

import java.text.NumberFormat;
import java.util.Calendar;

public class StringUtility
{
    private StringUtility()
    {
        
    }
    
    /**
     * 일 체크
     */
    public static String checkDate(String strDate)
    {
        try
        {
            // Only the range 1-31 is checked, not the month's length. Leading zeros such as "07"
            // pass and are returned unchanged. Null input also lands in the catch and returns
            // null.
            int value = Integer.parseInt(strDate);
            if (value < 1 || value > 31)
            {
                // wrong number
                return null;
            }
        }
        catch (NumberFormatException e)
        {
            Microlog.Error(e.getMessage());
            return null;
        }
        return strDate;
    }
    
    /**
     * 월 체크
     * 
     * @return null:에러, 에러없을시 strMonth값리턴
     */
    public static String checkMonth(String strMonth)
    {
        try
        {
            // Same pattern as checkDate with the range 1-12; "00" and "13" both give null.
            int value = Integer.parseInt(strMonth);
            if (value < 1 || value > 12)
            {
                return null;
            }
        }
        catch (NumberFormatException e)
        {
            Microlog.Error(e.getMessage());
            return null;
        }
        return strMonth;
    }
    
    /**
     * 포인트카드 체크
     * ( 숫자,스페이스,구분기호 사용가능 )
     */
    public static String checkPointcardNumber(String strPointcardNumber)
    {
        String replaced = null;
        try
        {
            // Strips whitespace and ASCII punctuation, including any sign, then parses only to
            // confirm that the rest is digits fitting in a long. For example, "1234-5678 9012"
            // returns "123456789012". A result that is empty or larger than Long.MAX_VALUE gives
            // null.
            replaced = strPointcardNumber.replaceAll("\\p{Space}|\\p{Punct}", "");
            @SuppressWarnings("unused")
            long value = Long.parseLong(replaced);
        }
        catch (NumberFormatException e)
        {
            Microlog.Error(e.getMessage());
            return null;
        }
        return replaced;
    }
    
    /**
     * 년도 체크
     */
    public static String checkYear(String strYear)
    {
        try
        {
            Calendar calendar = Calendar.getInstance();
            int thisYear = calendar.get(Calendar.YEAR);
            // Accepts the current calendar year or any later year, taken in the default time zone;
            // earlier years give null.
            int testyear = Integer.parseInt(strYear);
            if (testyear < thisYear)
                return null;
        }
        catch (NumberFormatException e)
        {
            Microlog.Error(e.getMessage());
            return null;
        }
        return strYear;
    }
    
    /**
     * 카드번호 포맷 변환 ( 변환 기본규칙은 4자리마다 구분기호 )
     * 
     * @param ch
     *            구분기호 문자
     */
    public static String convertCardFormat(String cardNo, char ch)
    {
        if (cardNo == null)
            return null;
        int orginLen = cardNo.length();
        if (orginLen < 1)
            return null;
        
        byte[] origin = cardNo.getBytes();
        // Adds one separator per full group of four, minus one when the length is a multiple of
        // four, so no separator trails. For example, 16 characters give 19 ("1234-5678-9012-3456"
        // with '-'), and 10 give 12 ("1234-5678-90").
        int outSize = orginLen + (orginLen / 4 - ((orginLen % 4) != 0 ? 0 : 1));
        byte[] out = new byte[outSize];
        int inPos = 0;
        for (int i = 0; i < outSize; i++)
        {
            // Output indexes 4, 9, 14 and so on take the separator; every other slot copies the
            // next input byte.
            if (i % 5 == 4)
            {
                out[i] = (byte) ch;
            }
            else
            {
                out[i] = origin[inPos++];
            }
        }
        return new String(out);
    }
    
    /**
     * 신용카드번호 포맷 변환 ( 변환 기본규칙은 4자리마다 구분기호 )
     * 
     * @param ch
     *            구분기호 문자
     * @param flag
     *            true 로 설정하면 "-" 를 " - " 로 바꿔서 출력
     * @param cutto4
     *            false 일경우 5~12번째 자리를 '*' 로 가려서 표시
     */
    public static String convertCreditcardFormat(String cardNo, char ch, boolean flag, boolean cutto4)
    {
        
        if (cardNo == null)
            return "";
        int orginLen = cardNo.length();
        if (orginLen < 1)
            return "";
        
        StringBuffer sb = new StringBuffer(cardNo);
        // Masks indices 4 to 11 with eight asterisks. For a number of at least 12 characters the
        // length is unchanged, so outSize below still fits.
        if (cutto4 == false)
            sb.replace(4, 12, "********");
        
        byte[] origin = sb.toString().getBytes();
        int outSize = orginLen + (orginLen / 4 - ((orginLen % 4) != 0 ? 0 : 1));
        byte[] out = new byte[outSize];
        int inPos = 0;
        for (int i = 0; i < outSize; i++)
        {
            if (i % 5 == 4)
            {
                out[i] = (byte) ch;
            }
            else
            {
                out[i] = origin[inPos++];
            }
        }
        
        String formattedCardText = new String(out);
        
        // 절단된 신용카드 번호를 보여줄때 처리를 구분하여 리턴
        if (flag == true)
        {
            // Only '-' is widened, so flag has no effect when ch is any other character; for
            // example, "1234-****" becomes "1234 - ****".
            formattedCardText = formattedCardText.replace("-", " - ");
        }
        
        return formattedCardText;
    }
    
    /**
     * 금액포맷 변환
     */
    public static String convertPriceFormat(String price)
    {
        try
        {
            // Parses the text and hands off to the long overload; unparsable or null text yields
            // "0".
            long prize = Long.parseLong(price);
            long p = Long.valueOf(prize);
            return convertPriceFormat(p);
        }
        catch (NumberFormatException e)
        {
            Microlog.Error(e.getMessage());
            return "0";
        }
    }
    
    /**
     * 한글 체크
     * 
     * @return 입력값이 모두 한글이면 true, 아니면 false
     */
    public static boolean onlyHangulString(String s)
    {
        
        // Tests each char's Unicode block against the three Hangul blocks. An empty string returns
        // true because the loop never runs, and any space, digit or Latin letter returns false.
        for (int i = 0; i < s.length(); i++)
        {
            
            Character.UnicodeBlock block = Character.UnicodeBlock.of(s.charAt(i));
            
            if (!(Character.UnicodeBlock.HANGUL_SYLLABLES.equals(block)
                    || Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(block)
                    || Character.UnicodeBlock.HANGUL_JAMO.equals(block)))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 금액포맷 변환
     */
    public static String convertPriceFormat(long price)
    {
        try
        {
            // Grouping follows the default locale; for example, 1234567 gives "1,234,567" under an
            // English or Korean locale.
            NumberFormat numberFormat = NumberFormat.getInstance();
            
            return numberFormat.format(price);
        }
        catch (NumberFormatException e)
        {
            Microlog.Error(e.getMessage());
            return "0";
        }
    }
    
}
