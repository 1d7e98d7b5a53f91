/*
 * Static string helpers for an Android app, with no mutable state. They cover emptiness and
 * equality checks, and regex validators for ids, numbers, emails, names, passwords and phone
 * numbers. They also mask card, id, phone and email text, build current-time strings, copy and
 * paste through the clipboard, and format numbers, amounts and file sizes. Each call builds its
 * own Pattern, formatter or BigDecimal; some validators go through isMatch, which returns false
 * for null or empty input, while others hand the argument straight to a Matcher and need it
 * non-null. The amount helpers chain: saveCount and otcValue first cut or round through
 * saveFloorXCount or saveFloorXCountHalf, which gate input with isNumer and format with
 * NumberFormat, then pad or cut the decimals and strip grouping commas.
 */
package com.welvalia.android.framework.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.MyApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串校验工具类
 */
public class StringUtils {

    /**
     * Throwing here means the class can't be created, even through reflection, so every member is
     * used statically.
     */
    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }



    /**
     * Counts null, text that trims to nothing, and the word "null" in any case as empty, so " NULL
     * " returns true; many helpers below use this guard, so a literal "null" takes their empty
     * path, e.g. formatMoney("null") gives "0.00".
     */
    public static boolean isEmpty(final String string) {
        return string == null || "".equalsIgnoreCase(string.trim()) || "null".equalsIgnoreCase(string.trim());
    }
    /**
     * null或全空白字符串返回true
     *
     * @param string
     * @return
     */
    public static boolean isTrimEmpty(final String string) {
        // Unlike isEmpty, the text "null" is not empty here; trim() only strips chars up to ' ',
        // so other Unicode spaces count as content, while isSpace treats them as blank.
        return string == null || string.trim().length() == 0;
    }
    /**
     * 判断字符串是否为null或全为空格
     *
     * @param s 待校验字符串
     * @return {@code true}: null或全空格<br> {@code false}: 不为null且不全空格
     */
    public static boolean isSpace(final String s) {
        if (s == null) return true;
        // Returns false at the first char that Character.isWhitespace rejects; an empty string
        // never enters the loop and so counts as blank.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
//身份证规则
    public static boolean checkAuthID(String Authid) {
// 15数字
        if (isMatch("[0-9]{15}",Authid)) {
            return true;
        }
// 17数字+x
        if (isMatch("[0-9]{17}[xX]",Authid)) {
            return true;
        }
// 18数字
        if (isMatch("[0-9]{18}",Authid)) {
            return true;
        }
// 1字母+7或8数字

        if (isMatch("[a-zA-Z][0-9]{7,8}",Authid)) {
            return true;
        }
        // Reached when none of the four patterns matches the whole input; isMatch also sends null
        // and "" here without throwing. The last pattern is the same one checkoutPassport uses.
        return false;


    }
    /**
     * 判断两字符串是否相等
     *
     * @param a 待校验字符串a
     * @param b 待校验字符串b
     * @return {@code true}: 相等<br> {@code false}: 不相等
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        // Covers both arguments being null and both being the same object in one test.
        if (a == b) return true;
        int length;
        // Different lengths or a single null skip straight to false; the length is stored inside
        // the condition so the loop below can reuse it.
        if (a != null && b != null && (length = a.length()) == b.length()) {
            // Two Strings compare by String.equals; any other mix, such as a StringBuilder holding
            // "ab" and the String "ab", is compared char by char and returns true.
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // null equals only null; a non-null a against a null b gives false from
        // String.equalsIgnoreCase.
        return (a == null) ? (b == null) : a.equalsIgnoreCase(b);
    }

    public static int length(CharSequence s) {
        // null counts as length 0, which lets reverse return null unchanged.
        return s == null ? 0 : s.length();
    }

    /**
     * 首字母大写
     *
     * @param s 待转字符串
     * @return 首字母大写字符串
     */
    public static String upperFirstLetter(String s) {
        // The isEmpty guard returns blank text and "null" unchanged, and a first char that is not
        // lowercase leaves the text as it is.
        if (isEmpty(s) || !Character.isLowerCase(s.charAt(0))) return s;
        // Subtracting 32 moves an ASCII lowercase letter to its uppercase form: 'a' (97) becomes
        // 'A' (65).
        return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
    }

    public static String lowerFirstLetter(String s) {
        if (isEmpty(s) || !Character.isUpperCase(s.charAt(0))) return s;
        // Adding 32 is the reverse step: 'B' (66) becomes 'b' (98); text whose first char is not
        // uppercase, such as " Abc", is returned unchanged.
        return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
    }

    public static String reverse(String s) {
        int len = length(s);
        // null, "" and one-char strings are returned as they are.
        if (len <= 1) return s;
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char c;
        // Swaps the i-th char from each end up to the midpoint; for "abcde" mid is 2, so pairs 0/4
        // and 1/3 swap and 'c' stays, giving "edcba".
        for (int i = 0; i < mid; ++i) {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }

    public static String toDBC(String s) {
        // The isEmpty guard returns null, blank text and "null" unchanged.
        if (isEmpty(s)) return s;
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; ++i) {
            // Char 12288 becomes a plain space.
            if (chars[i] == 12288) {
                chars[i] = ' ';
            } else if (65281 <= chars[i] && chars[i] <= 65374) {
                chars[i] = (char) (chars[i] - 65248);
            } else {
                // Every other char is kept as it is.
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }

    public static String toSBC(String s) {
        // Because of the isEmpty guard, a string made only of spaces is returned as is, and its
        // spaces are not turned into 12288.
        if (isEmpty(s)) return s;
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; ++i) {
            if (chars[i] == ' ') {
                // The reverse of toDBC: a space becomes 12288 and each char in 33..126 moves up by
                // 65248, so '!' (33) becomes 65281.
                chars[i] = (char) 12288;
            } else if (33 <= chars[i] && chars[i] <= 126) {
                chars[i] = (char) (chars[i] + 65248);
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }


    /**
     * Pattern.matches in isMatch needs the whole input to match: one or more chars from the
     * leading class, then "://", then any run of non-whitespace. A space after "://" makes it
     * fail, while nothing at all after "://" still passes.
     */
    private static final String REGEX_URL = "[a-zA-z]+://[^\\s]*";
    /**
     * 判断是否为url格式(协议://地址)
     *
     * @param input 待校验url
     * @return {@code true}: 匹配<br> {@code false}: 不匹配
     */
    public static boolean isURL(final CharSequence input) {
        return isMatch(REGEX_URL, input);
    }

    /**
     * 判断正则是否匹配
     *
     * @param regex 正则表达式
     * @param input 要匹配的字符串
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isMatch(final String regex, final CharSequence input) {
        // null or "" returns false before any regex work; Pattern.matches compiles the regex on
        // every call and requires the whole input to match, not a substring.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    // 是否数字(是否金额)
    public static boolean isNumber(String str) {
        if (!isEmpty(str) && !str.startsWith(".")) {
            // Leading digits, then up to three decimals, and nothing else, so "12abc" fails. A
            // leading "." is rejected by the check above.
            Pattern pattern = Pattern.compile("^(\\d+)(\\.\\d{0,3})?$");
            // "12." passes since the dot may carry zero decimals, "1.2345" fails with four
            // decimals, and no sign is allowed, so "-1" fails.
            return pattern.matcher(str).matches();
        }

        return false;
    }

    /**
     * 纯数字 不包含小数
     */

    public static boolean isNumerical(String str) {
        if (!isEmpty(str)) {
            // At least one digit and nothing else; isEmpty trims only for its own test, so "12 "
            // still fails here.
            Pattern pattern = Pattern.compile("^\\d+$");
            return pattern.matcher(str).matches();
        }

        return false;
    }

    /**
       * 判断输入的格式是否为 整数或是小数
       *
       * @param input 待校验字符串
       * @return {@code true}: 匹配<br> {@code false}: 不匹配
       */
    public static boolean isDecimal(final String input) {
        // A dot is required: "1.", ".5" and "-3.0" pass while "3" fails; one optional sign may
        // lead.
        return isMatch("[-+]{0,1}\\d+\\.\\d*|[-+]{0,1}\\d*\\.\\d+", input);
    }


   public static boolean isRealNumber(final String text){
       // isNumeric accepts unsigned digit runs, and also "", which return true without isDecimal;
       // signed or dotted values fall to isDecimal, and a signed integer such as "-5" passes
       // neither. A null text reaches Pattern.matcher and throws.
       return  isNumeric(text)?true:isDecimal(text);
   }

    /**
     * 是否同时包含字母和数字
     */
    public static boolean isContainNumerical(String str) {
        if (!isEmpty(str)) {
            // Two lookaheads each scan the text, so "abc1" and "1a" pass while "abc" and "123"
            // fail; only ASCII letters count.
            Pattern pattern = Pattern.compile("^(?=.*[a-zA-Z])(?=.*[0-9]).*$");
            return pattern.matcher(str).matches();
        }

        return false;
    }

    /**
     * 是否数字(包括整数和小数)
     */
    public static boolean isBigDecimal(String str) {
        if (!isEmpty(str)) {
            Matcher matcher = null;
            // A digit-only string takes this branch, and the trimmed text matches "[0-9]*" as
            // well, so it returns true.
            if (isNumeric(str)) {
                matcher = Pattern.compile("[0-9]*").matcher(str.trim());
            } else if (str.trim().indexOf(".") != -1) {
                // Each alternative must match the whole trimmed text: "1.5" passes the first and
                // "1.50" the second, while "1.0" fails (a lone decimal must be 1-9) and "1.505"
                // fails (three decimals).
                matcher = Pattern.compile("^[0-9]+\\.[1-9]|[0-9]+\\.[0-9][0-9]$").matcher(str.trim());


            }
            // Text that is neither digits nor contains a '.', such as "abc" or "-1", leaves
            // matcher null and returns false.
            return matcher != null && matcher.matches();
        }
        return false;
    }


    /**
     * 是否小数点后2位
     */
    public static boolean is2Decimal(String str) {
        Matcher matcher = null;
        // There is no empty guard here: "" passes isNumeric and then matches "[0-9]*", so it
        // returns true; null throws inside isNumeric.
        if (isNumeric(str)) {
            matcher = Pattern.compile("[0-9]*").matcher(str.trim());
        } else if (str.trim().indexOf(".") != -1) {
            // One or two decimals after at least one digit: "1.25" passes, "1.255" and ".5" fail.
            matcher = Pattern.compile("^\\d+(\\.\\d{1,2})?$").matcher(str.trim());
        }
        return matcher != null && matcher.matches();
    }

    public static boolean isNumeric(String str) {
        // The "*" lets the empty string match, so isNumeric("") is true; isRealNumber,
        // isBigDecimal and is2Decimal inherit that.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static boolean isNumer(String str) {

        // Only a leading '.' is rejected here, so "-.5" still passes the second pattern below and
        // "5." passes too. The "E" test is case-sensitive, so "1e5" goes to the plain pattern and
        // fails. This check gates the saveFloorXCount family and getHeatnum.
        if (str.startsWith(".")) {
            return false;
        } else {
            // Text with "E" passes only in scientific form such as "1.0E-5", which Double's
            // string form gives for small values; BigDecimal accepts it.
            if (str.contains("E")) {
                return str.matches("-?[0-9]+(\\.[0-9]+)?E[-+]?[0-9]+");
            } else {
                // An optional minus and at least one digit, with at most one '.'.
                Pattern pattern = Pattern.compile("-?([0-9]+\\.?[0-9]*|\\.[0-9]+)");
                return pattern.matcher(str).matches();
            }

        }
    }

    /**
     * 判断输入的是否为字母
     *
     * @param input 待校验字符串
     * @return {@code true}: 匹配<br> {@code false}: 不匹配
     */
    public static boolean isLetters(final String input) {
        String regex = "^[A-Za-z]+$";
        // At least one ASCII letter and nothing else; "" fails and null throws.
        return Pattern.compile(regex).matcher(input).matches();
    }

    /**
     * 验证邮箱
     */
    public static boolean isEmail(String str) {
        // 判断邮箱 用户名@服务器.后缀名
        String regex = "^([a-zA-Z0-9_&'.+*#-])+@(([a-zA-Z0-9-])+\\.)+([a-zA-Z0-9]{2,63})$";
        // The local part is one or more of the listed chars, followed by one or more domain labels
        // each ending in '.', then a final label of 2 to 63 letters or digits, so a domain with no
        // dot fails.
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 用户名验证
     *
     * @param account 1：首字符为字母、数字或汉字，其后由字母、数字和下划线组成；
     *                <p>
     *                2. 3-20个字符
     * @return boolean 一致返回true, 反之false
     */
    public static boolean isUserName(String account) {
        // The first char is a letter, a digit or a char in the CJK range; the rest are \w, which
        // without a Unicode flag means ASCII letters, digits and '_', 2 to 19 of them, so 3 to 20
        // chars in all: "x_1" passes, "x1" fails.
        String regex = "^[A-Za-z0-9\\u4e00-\\u9fa5]\\w{2,19}$";
        return Pattern.compile(regex).matcher(account).matches();
    }


    /**
     * [获取当前时间]
     *
     * @return 转换后的时间
     */
    public static String getCurrentDateAndTime() {
        // Uses the default locale through getCurrentTime.
        return getCurrentTime("yyyy-MM-dd HH:mm:ss");
    }


    /**
     * [获取当前时间]
     *
     * @param formart 时间格式
     * @return 转换后的时间
     */
    public static String getCurrentTime(String formart) {
        Date date = new Date();
        // A new formatter is made per call, in the default locale and time zone; an invalid
        // pattern makes the constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(formart, Locale.getDefault());
        return sdf.format(date);
    }


    /**
     * Returns eight date digits, a space and six time digits.
     */
    public static String getDate() {
        //参数 表示格式参数
        return getCurrentTime("yyyyMMdd HHmmss");
    }


    /**
     * Fourteen digits of local time, followed by Math.round of a value in [1000, 10000), so two
     * calls in the same second differ only in that random part.
     */
    public static String getOrderid() {
        //参数 表示格式参数
        return getCurrentTime("yyyyMMddHHmmss") + Math.round(Math.random() * 9000 + 1000);
    }

    //获取交易订单号
    public static String genOutTradNo() {
        // Seconds since the epoch, so every call within the same second returns the same string.
        long orderno = System.currentTimeMillis() / 1000;
        return String.valueOf(orderno);
    }


    /**
     * 获取系统当前年份
     *
     * @return 当前的年份 如 2015
     */
    public static String getCurrentYear() {
        return getCurrentTime("yyyy");
    }

    public static String getCurrentMonth() {
        // Year and month joined by '-', not the month alone.
        return getCurrentTime("yyyy-MM");
    }

    public static String getCurrentDay() {
        return getCurrentTime("yyyy-MM-dd");
    }


    public static String trimCardNo(String cardNo) {
        // null and "" give null, as do inputs of nine chars or fewer further down.
        if (cardNo == null || "".equals(cardNo)) {
            return null;
        }

        // More than nine chars are needed so the six-char head and four-char tail never overlap;
        // at exactly ten chars step is 0 and the input comes back unchanged.
        if (cardNo.length() > 9) {
            String begin = cardNo.substring(0, 6);
            String end = cardNo.substring(cardNo.length() - 4);
            // step is length minus the 6-char prefix and the 4-char suffix, and the loop writes
            // step stars. For 16 digits: 6 stars, and the output is 6+6+4 = 16 chars.
            int step = cardNo.length() - (begin.length() + end.length());
            StringBuilder sb = new StringBuilder();
            sb.append(begin);
            for (int i = 0; i < step; i++) {
                sb.append("*");
            }
            sb.append(end);
            return sb.toString();
        }
        return null;
    }

    public static String trimCardNoList(String cardNo) {
        if (cardNo == null || "".equals(cardNo)) {
            return null;
        }

        // Only the last four chars survive, after a fixed masked prefix, so a 19-digit number
        // yields 19 chars: 15 for the prefix and 4 digits. Input shorter than 16 gives null.
        if (cardNo.length() >= 16) {
            return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
        }
        return null;
    }

    /**
     * 银行卡号每4位插入空格
     *
     * @return String
     */

    public static String trimCard(String cardNumber) {
        StringBuilder sb = new StringBuilder(cardNumber);
        // blank is the length plus one slot per group of four, enough loop indexes to reach every
        // insert point; for 8 digits it is 10.
        int blank = cardNumber.length() / 4 + cardNumber.length();
        for (int i = 0; i < blank; i++) {

            // Inserts at positions 0, 5, 10 and so on, so each group of four gets a space before
            // it: "12345678" becomes " 1234 5678".
            if (i % 5 == 0) {
                sb.insert(i, " ");
            }
        }
        // Drops the space added at index 0, giving "1234 5678"; an empty input gets no insert and
        // throws here.
        sb.deleteCharAt(0);
        return sb.toString();

    }

    public static String trimIdNo(String idNo) {
        if (idNo == null || "".equals(idNo)) {
            return null;
        }

        // As in trimCardNo, null, "" and inputs of nine chars or fewer give null.
        if (idNo.length() > 9) {
            String begin = idNo.substring(0, 1);
            String end = idNo.substring(idNo.length() - 1);
            // Keeps the first and the last char. With step = len-2, the loop writes len-2 stars;
            // an 18-char id gives 1+16+1 = 18 chars.
            int step = idNo.length() - (begin.length() + begin.length());
            StringBuilder sb = new StringBuilder();
            sb.append(begin);
            for (int i = 0; i < step; i++) {
                sb.append("*");
            }
            sb.append(end);
            return sb.toString();
        }
        return null;
    }

    public static String trimCardNoBehind4(String cardNo) {
        if (cardNo == null || "".equals(cardNo)) {
            return null;
        }
        // An input shorter than four chars gives a negative start index, and substring throws.
        String end = cardNo.substring(cardNo.length() - 4);
        return end;
    }


    /**
     * 格式化金额
     *
     * @param money
     * @return
     */
    public static String formatMoney(String money) {
        try {

            // "0", "0.0" and empty text give "0.00"; other zero forms such as "0.00" go through
            // DecimalFormat like any value.
            if (isEmpty(money) || money.equals("0") || money.equals("0.0")) {
                return "0.00";
            }
            DecimalFormat myformat = new DecimalFormat();
            // Groups the integer part by threes with up to six decimals and no trailing zeros,
            // using the default locale's symbols: "1234567.5" becomes "1,234,567.5".
            myformat.applyPattern("##,###.######");
            return myformat.format(Double.parseDouble(money));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing or formatting threw, e.g. for "abc"; the input is returned
        // unchanged.
        return money;
    }

    /**
     * 数字格式化
     *
     * @param number
     * @return
     */
    public static String formartNumber(String number) {
        try {
            // Empty text yields "0" here, unlike the "0.00" from formatMoney.
            if (isEmpty(number)) {
                return "0";
            }
            DecimalFormat myformat = new DecimalFormat();
            myformat.applyPattern("##,###.######");
            return myformat.format(Double.parseDouble(number));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * 数字格式化
     *
     * @param number
     * @return
     */
    public static String formartNumber(int number) {
        try {
            DecimalFormat myformat = new DecimalFormat();
            myformat.applyPattern("##,###.######");
            // An int has no fraction, so 1234567 gives "1,234,567"; null comes back only after an
            // exception.
            return myformat.format(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //字符串变成html解析
    public static Spanned str2html(Context context, int resId,String callingCode) {
        // callingCode is placed into the resource's format string before parsing, so any markup it
        // contains is parsed as HTML too.
        return Html.fromHtml(String.format(context.getResources().getString(resId), callingCode));
    }

    /**
     * 判断输入的字符串是否相等,一个为空就return false
     *
     * @param pwd_1
     * @return
     */
    public static boolean isEquals(String... pwd_1) {
        // check holds the previous entry; each entry is compared, ignoring case, with the one
        // before it, so ("Ab1", "ab1") is true.
        String check = null;
        for (String s : pwd_1) {
            String password = s;
            if (isEmpty(password)) {
                // One empty entry, including "null", makes the whole call false; with no arguments
                // the loop is skipped and the result is true.
                return false;
            }
            if (check != null) {
                //不相等
                if (!password.equalsIgnoreCase(check)) {
                    return false;
                }
            }
            check = password;
        }
        return true;
    }


    //金额单位转换
    public static String convertMoneyUnit(double money, int digit) {
        // Zero or negative money, or a digit below 1, returns null.
        if (money > 0 && digit >= 1) {
            if (money < 1000) {
                // Below 1000 the double's own text is used, so 999 gives "999.0".
                return money + "";
            } else if (money < 10000) {
                // 2500 divides to 2.5, giving "2.5千".
                return money / 1000 + "千";
            } else if (money < 1000000) {
                // 15000 divides to 1.5, giving "1.5万".
                return money / 10000 + "万";
            } else if (money < 1000000000) {
                return money / 10000000 + "千万";
            }
            // 1000000000 and above return null.
            return null;
        } else {
            return null;
        }
    }

    public static String formatFileSize(long fileSize) {// 转换文件大小
        // Passes scale as false, so the MB branches print the float's own text rather than a
        // fixed-decimal pattern.
        return formatFileSize(fileSize, false);
    }

    public static String formatFileSize(long fileSize, boolean scale) {
        DecimalFormat df = new DecimalFormat("#.00");//文件大小保存两位小数
        DecimalFormat dml = new DecimalFormat("#.0");//文件大小保存一位小数
        String fileSizeString;
        if (fileSize < 1024) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < 10240) {//10KB
            // Each branch divides as long before the float division, so digits past those shown
            // are cut, not rounded: 1500 bytes gives 150000/1024 = 146, then 1.46 and "1.46KB".
            fileSizeString = (fileSize * 100 / 1024) / 100f + "KB";
        } else if (fileSize < 102400) {//100KB
            // 50000 bytes: 500000/1024 = 488, so "48.8KB".
            fileSizeString = (fileSize * 10 / 1024) / 10f + "KB";
        } else if (fileSize < 1048576) {//1MB
            // Whole KB only: 500000 bytes gives 488 and "488KB".
            fileSizeString = (fileSize / 1024) + "KB";
        } else if (fileSize < 10485760) {//10MB
            // 5000000 bytes: 500000000/1024/1024 = 476, so 4.76 and "4.76MB".
            float value = (fileSize * 100 / 1024 / 1024) / 100f;
            // scale picks the "#.00" pattern, which always shows two decimals, so a value of 2.0
            // prints "2.00MB" instead of "2.0MB".
            fileSizeString = scale ? df.format(value) + "MB" : value + "MB";
        } else if (fileSize < 104857600) {//100MB
            float value = fileSize * 10 / 1024 / 1024 / 10f;
            // 50000000 bytes: 500000000/1024/1024 = 476, so 47.6 and "47.6MB"; with scale, "#.0"
            // shows exactly one decimal.
            fileSizeString = scale ? dml.format(value) + "MB" : value + "MB";
        } else if (fileSize < 1073741824) {
            // Whole MB only, from 100 MiB up to 1 GiB.
            fileSizeString = fileSize / 1024 / 1024 + "MB";
        } else {
            // fileSize*100 stays far inside long range for any realistic size; 5 GiB gives "5.0GB".
            fileSizeString = (fileSize * 100 / 1024 / 1024 / 1024) / 100f + "GB";
        }
        return fileSizeString;
    }


    /**
     * 根据手机号 银行卡 邮箱中的一个 进行*位处理
     *
     *
     * @return
     */
    public static String payinfoTrim(String str) {

        // An all-digit string, including "", goes to bankcardTrim at 16 chars or more and to
        // phoneTrim otherwise; a valid email goes to emailTrim; anything else comes back
        // unchanged. A null throws in the matcher.
        boolean isNumber = Pattern.compile("[0-9]*")
                .matcher(str).matches();

        if (isNumber) {
            return (str.length() >= 16) ? bankcardTrim(str) : phoneTrim(str);
        } else if (isEmail(str)) {
            return emailTrim(str);
        }

        return str;
    }



    /**
     * 手机号格式化
     *
     * @param str
     * @return
     */
    public static String phoneTrim(String str) {

        if (!isEmpty(str) && str.length() >= 11) {

            // Keeps the first three and last four chars; an 11-digit number keeps its length,
            // while a longer one loses its extra middle chars.
            String str2 = str.substring(0, 3) + "****" + str.substring(str.length() - 4);
            return str2;

        }
        return str;

    }

    /**
     * 银行卡号格式化
     *
     * @param str
     * @return
     */
    public static String bankcardTrim(String str) {
        String str2 = str;
        int len = str.length();

        if (len >= 16) {

            // Always six head chars, eight stars and four tail chars, so a 16- or 19-digit number
            // becomes 18 chars; shorter input is returned unchanged.
            str2 = str.subSequence(0, 6) + "********" + str.substring(len - 4, len);

        }
        return str2;

    }


    /**
     * 邮箱格式化
     *
     * @param str
     * @return
     */
    public static String emailTrim(String str) {
        if (!isEmpty(str)) {

            // lastIndexOf picks the final '@'; text without one gives -1 and substring throws,
            // which payinfoTrim avoids by calling isEmail first.
            int index = str.lastIndexOf("@");
            String username = str.substring(0, index);

            // A local part longer than four chars keeps its head, so "abcdef" becomes "ab****".
            if (username.length() > 4) {
                // Only the four chars just before '@' are masked; the domain stays as is.
                str = str.substring(0, index - 4) + "****" + str.substring(index);
            } else {

                // A local part of four chars or fewer is replaced whole, so "ab" becomes "****"
                // and the original length is not kept.
                str = "****" + str.substring(index);
            }

        }
        return str;


    }

    /**
     * 1995/10/10  1995年10月10日
     *
     * @param date
     * @return
     */
    public static String dateTransfer(String date) {
        // The parser is lenient by default and uses the default locale; text that doesn't fit
        // "yyyy/MM/dd" makes parse throw, and the method then returns "".
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        String str = "";
        try {
            Date d = sf.parse(date);
            // The output puts the 年, 月 and 日 markers after year, month and day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            str = sdf.format(d);
        } catch (Exception e) {
            str = "";
            e.printStackTrace();
        }

        return str;

    }

    //获取当前日期字符串，时间格式为 yyyyMMdd
    public static String getYearMonthDay() {
        // Same output as getCurrentTime("yyyyMMdd"), but the formatter is built without an
        // explicit Locale.
        java.text.DateFormat format1 = new java.text.SimpleDateFormat("yyyyMMdd");
        Date d = new Date(System.currentTimeMillis());
        return format1.format(d);
    }


    /**
     * 验证护照
     *
     * @return boolean 一致返回true, 反之false
     */
    public static boolean checkoutPassport(String passport) {
        String regex = "[a-zA-Z][0-9]{7,8}";
        // One ASCII letter, then seven or eight digits, so 8 or 9 chars in all; checkAuthID uses
        // the same pattern as its last case, but here a null input is not guarded and throws.
        return Pattern.compile(regex).matcher(passport).matches();
    }


    /**
     * 复制
     */
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        // Uses the text-only clipboard call and trims first, so leading and trailing whitespace is
        // not copied; a null content throws on trim.
        clipboard.setText(content.trim());
    }

    /**
     * 复制内容到剪切板
     *
     * @param copyContent
     */
    public static void copyContent(String copyContent, Context context) {
        // Empty, blank or "null" text is not copied and no toast shows; other content is copied
        // untrimmed, unlike in copy.
        if (isEmpty(copyContent)) return;
        //创建ClipboardManager对象
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("Label", copyContent);
        //添加ClipData对象到ClipboardManager中
        clipboardManager.setPrimaryClip(clipData);
        // The toast comes after the clip is set, so it shows only once setPrimaryClip has
        // returned.
        ToastUtils.showShort(context.getResources().getString(R.string.toast_copy));
    }


    /**
     * 粘贴
     *
     * @return
     */
    public static String paste(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        // getText gives null when the clipboard holds no text; that becomes "", and any text found
        // is trimmed.
        CharSequence text = clipboard.getText();
        return text == null ? "" : text.toString().trim();
    }


    public static String getLocalSystemVersion() {
        // 获取系统版本
        String release = Build.VERSION.RELEASE;
        // Replaces a null release string so callers always get non-null text.
        if (null == release)
            release = "";
        return release;

    }

    public static String getStringResource(int resource_id) {
        // Resolves through the context from MyApplication.getContext() instead of a caller's
        // Context, so it can be called where no Context is passed in.
        return MyApplication.getContext().getResources().getString(resource_id);
    }

    //根据查询的地址获取地区
    public static String extractLocation(String pickerLocation, String historyLocation) {
        // 判断 历史搜索 地址里面是否有 "县"字，如果有，则去掉县字进行查询；
        // 没有，则去掉 区字 进行查询
        return historyLocation.contains("县") ? historyLocation.substring(0, historyLocation.length() - 1)
                : pickerLocation.substring(0, (pickerLocation.length() - 1));
    }


    /**
     * 判断输入的是否为数字或字母
     *
     * @param str 待校验字符串
     * @return boolean    匹配返回true
     */
    public static boolean isDightOrletter(String str) {
        // One or more ASCII letters or digits only; "" fails and null throws.
        String reg = "^[A-Za-z0-9]+$";
        return Pattern.compile(reg).matcher(str).matches();
    }

    /**
     * @param str
     * @return 验证手机
     */
    public static boolean isMobile(String str) {
        // TextUtils.isEmpty treats null and "" as empty; whitespace is not trimmed, so " " goes on
        // to the regex and fails.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Whole-string match of 11 digits, starting with 1 and then a digit from 3 to 9.
        String regExp = "[1][3456789]\\d{9}";
        return str.matches(regExp);

    }

    private static boolean hasDigit(String content) {

        boolean flag = false;

        // Matches when a digit appears anywhere; since '.' does not cross line terminators, text
        // containing a line break never matches.
        Pattern p = Pattern.compile(".*\\d+.*");

        Matcher m = p.matcher(content);

        if (m.matches())
            flag = true;

        return flag;

    }

    private static boolean judgeContainsStr(String cardNum) {

        // True when any ASCII uppercase letter appears; as in hasDigit, text containing a line
        // break does not match.
        String regex = ".*[A-Z]+.*";

        Matcher m = Pattern.compile(regex).matcher(cardNum);

        return m.matches();

    }

    private static boolean judgeContainsStrs(String cardNum) {

        // The same test for ASCII lowercase letters.
        String regex = ".*[a-z]+.*";

        Matcher m = Pattern.compile(regex).matcher(cardNum);

        return m.matches();

    }

    //密码必须包含大小写字母和数字  长度>=8位
    public static boolean isPWD(String pwd) {
        // All four checks must pass: "Abcdefg1" is true, "abcdefg1" fails for lack of an uppercase
        // letter, "Abcdef1" fails on length. The regex checks run before the length check, so null
        // throws in hasDigit.
        if (hasDigit(pwd) && judgeContainsStr(pwd) && judgeContainsStrs(pwd) && pwd.length() >= 8) {
            return true;
        }else {
            return false;
        }

    }

    //float double 转string 取小数位后几位数字
    public static float floatChange(String str, int i) {
        float F;
        // "" gives 0; null throws on equals, and text that isn't a number throws from the
        // BigDecimal constructor.
        if(str.equals("")){
            F = 0.0f;
        }else{
            BigDecimal b = new BigDecimal(str);
            // ROUND_DOWN cuts toward zero: ("1.239", 2) gives 1.23 and ("-1.239", 2) gives -1.23,
            // then floatValue takes the nearest float.
            F = b.setScale(i,b.ROUND_DOWN).floatValue();
        }
        return F;
    }

    public static float floatChange(float rate, int i) {
        // new BigDecimal(float) widens to double and keeps that exact binary value, not the short
        // decimal text, so HALF_UP at scale i judges halves on the binary value.
        BigDecimal b = new BigDecimal(rate);
        rate = b.setScale(i, b.ROUND_HALF_UP).floatValue();
        return rate;
    }

    public static String saveFloat8(String number) {
        // The Double constructor parses the text and throws for text that isn't a number.
        double input = new Double(number);
        // "###.0000" always prints four decimals and forces no integer digit, so 0.5 becomes
        // ".5000"; DecimalFormat rounds half-even.
        DecimalFormat nf = new DecimalFormat("###.0000");
        String aim = nf.format(input);
        return aim + "";
    }



    public static  String saveFloat(float a){

        DecimalFormat format = new DecimalFormat();
        // Up to eight decimals with default-locale grouping; the float is widened to double, so
        // 0.1f (0.100000001490116...) rounds at eight places to "0.1".
        format.setMaximumFractionDigits(8);
        return format.format(a);


    }


    public static String doubleTrans2(float d) {
        // Default-locale number format with grouping on, up to six decimals, half-even: 1234.5f
        // gives "1,234.5".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(6);
        String number = nf.format(d);
        return number;
    }

    /**
     * 保留小数
     *
     * @return
     */
    public static float doubleTrans2(double d, int f) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(f);
        // Grouping is off so Float.parseFloat can read the text: (3.14159, 2) gives "3.14", then
        // 3.14f; with grouping, 12345.6 would print as "12,345.6" and fail to parse.
        nf.setGroupingUsed(false);
        String number = nf.format(d);
        return Float.parseFloat(number);
    }

    /**
     * 按指定位数截取小数(直接舍去)
     * 123.12866
     */
    public static String saveFloorXCount(String rate, int digits) {
        // null, "0", empty text and anything isNumer rejects return "0"; the null test comes
        // first, so isNumer never sees null.
        if (rate != null && !rate.equals("0") && isNumer(rate) && !isEmpty(rate)) {
            BigDecimal b = new BigDecimal(rate);
            // ROUND_DOWN drops the extra digits: ("1234.5678", 2) gives 1234.56.
            b = b.setScale(digits, b.ROUND_DOWN);
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(digits);
            // NumberFormat adds default-locale grouping and drops trailing zeros, so the result is
            // "1,234.56", and ("1.50", 2) gives "1.5".
            rate = nf.format(b);
            return rate;
        } else {
            return "0";
        }
    }

    public static String saveFloorXCount(String rate, int digits, int roundingMode) {
        // roundingMode is a BigDecimal rounding constant handed to setScale; a null rate throws on
        // equals.
        if (!rate.equals("0") && isNumer(rate)) {
            BigDecimal b = new BigDecimal(rate);
            b = b.setScale(digits, roundingMode);
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(digits);
            rate = nf.format(b);
            return rate;
        } else {
            return "0";
        }
    }

    public static String saveFloorXCount(double rate, int digits) {
        // rate+"" uses Double's string form, so large or tiny values arrive as "1.0E7" or "1.0E-5"
        // and pass isNumer's scientific branch; NaN and Infinity fail isNumer and give "0".
        if (rate != 0 && isNumer(rate + "")) {
            // Building from the text rather than the double keeps 0.1 as 0.1 instead of its long
            // binary expansion.
            BigDecimal b = new BigDecimal(rate + "");
            b = b.setScale(digits, BigDecimal.ROUND_DOWN);
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(digits);
            return nf.format(b);
        } else {
            return "0";
        }
    }

    /**
     * 按指定位数保留小数并且四舍五入
     * 123.12866
     */
    public static String saveFloorXCountHalf(double record, int num) {
        if (record != 0 && isNumer(record + "")) {
            // Like the version above, this builds from record+"", the shortest decimal form, so
            // 2.675 half-up to 2 places gives 2.68.
            BigDecimal b = new BigDecimal(record + "");
            b = b.setScale(num, b.ROUND_HALF_UP);
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(num);
            return nf.format(b);
        } else {
            return "0";
        }
    }


    public static String saveFloorXCountHalf(String record, int num) {
        // The same steps as the String saveFloorXCount, but rounding half-up: ("2.345", 2) gives
        // "2.35", with grouping kept; a null record throws on equals.
        if (!record.equals("0") && isNumer(record)) {
            BigDecimal b = new BigDecimal(record);
            b = b.setScale(num, b.ROUND_HALF_UP);
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(num);
            record = nf.format(b);
            return record;
        } else {
            return "0";
        }
    }

    /**
     * 超数值转换
     *
     * @param num
     * @return
     */
    public static String getHeatnum(String num, int digits) {
        // "0" and text isNumer rejects give "0"; num + "" leaves a String as it is, so a null num
        // throws on equals.
        if (num.equals("0") || !isNumer(num + "")) {
            return "0";
        } else {
            BigDecimal b = new BigDecimal(num);
            b = b.setScale(digits, b.ROUND_DOWN);
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(digits);
            num = nf.format(b);
            // Grouping commas from NumberFormat are removed, so ("1234567.891", 2) gives
            // "1234567.89".
            if (num.contains(",")) {
                num = num.replace(",", "");
            }
            return num;
        }
    }

    public static String saveCount(String priceChina, int priceIndexChina) {

        // Truncates to 13 places first; the text comes back grouped and without trailing zeros, or
        // as "0" for zero or invalid input.
        String str = saveFloorXCount(priceChina,13);

        if (!isEmpty(str)) {

            StringBuilder buffer = new StringBuilder(str);
            if (str.contains(".")) {
                // Splits at the decimal point; end holds the kept decimals, so "1,234.5" gives
                // "1,234" and "5".
                String[] stringArr = str.split("\\.");

                String first = stringArr[0];

                String end = stringArr[1];
                // A scale of 0 returns only the integer part, with commas removed: "1,234.5" gives
                // "1234".
                if (priceIndexChina == 0) {
                    if (first.contains(",")) {
                        first = first.replaceAll(",", "");
                    }
                    return first;
                }
                // Pads zeros when more decimals are wanted than are present: ("1234.5", 3) gives
                // "1,234.500", then "1234.500".
                if (priceIndexChina > end.length()) {
                    for (int i = 0; i < priceIndexChina - end.length(); i++) {
                        buffer.append("0");
                    }
                    String result = buffer.toString();

                    if (result.contains(",")) {
                        result = result.replaceAll(",", "");
                    }
                    return result;
                } else if (priceIndexChina < end.length()) {

                    // Cuts extra decimals without rounding: ("1.2345", 2) gives "1.23".
                    String result = first + "." + end.substring(0, priceIndexChina);

                    if (result.contains(",")) {
                        result = result.replaceAll(",", "");
                    }
                    return result;
                } else {

                    String result = buffer.toString();
                    if (result.contains(",")) {
                        result = result.replaceAll(",", "");
                    }
                    return result;
                }

            } else {
                if (!str.contains(".") && priceIndexChina == 0) {
                    if (str.contains(",")) {
                        str = str.replaceAll(",", "");
                    }
                    return str;
                }
                // A value with no decimals gains a point and priceIndexChina zeros: ("12", 2)
                // gives "12.00", and an input of "0" gives "0.00".
                buffer.append(".");
                for (int i = 0; i < priceIndexChina; i++) {
                    buffer.append("0");
                }
                String result = buffer.toString();
                if (result.contains(",")) {
                    result = result.replaceAll(",", "");
                }
                return result;
            }
        } else if (str.contains(",")) {
            str = str.replaceAll(",", "");
            return str;
        } else {
            return str;
        }

    }

    public static String saveCount(double priceChina, int priceIndexChina) {
        // Truncates to 10 places; unlike the String overload, grouping commas are kept, so
        // (1234.5, 2) gives "1,234.50".
        String str = saveFloorXCount(priceChina,10);
        if (!isEmpty(str)) {
            StringBuilder buffer = new StringBuilder(str);
            if (str.contains(".")) {
                String[] stringArr = str.split("\\.");
                String first = stringArr[0];
                String end = stringArr[1];
                if (priceIndexChina > end.length()) {
                    for (int i = 0; i < priceIndexChina - end.length(); i++) {
                        buffer.append("0");
                    }
                    String result = buffer.toString();
                    return result;
                } else if (priceIndexChina < end.length()) {
                    String result = first + "." + end.substring(0, priceIndexChina);
                    return result;
                } else {
                    String result = buffer.toString();
                    return result;
                }

            } else {
                if (!str.contains(".") && priceIndexChina == 0) {
                    return str;
                }
                buffer.append(".");
                for (int i = 0; i < priceIndexChina; i++) {
                    buffer.append("0");
                }
                str = buffer.toString();
            }

        }
        return str;


    }

    public static String otcValue(String moneyPrice, int i) {

        String str;
        // Rounds half-up at 10 places first; the steps below then pad or cut to i decimals without
        // rounding again, so ("0.129", 2) gives "0.12" and ("2.5", 3) gives "2.500". Every path
        // strips grouping commas.
        String rateNumContent = saveFloorXCountHalf(moneyPrice, 10);
        if (!isEmpty(rateNumContent)) {
            str = rateNumContent;
            StringBuilder buffer = new StringBuilder(str);
            if (str.contains(".")) {
                String[] stringArr = str.split("\\.");
                String first = stringArr[0];
                String end = stringArr[1];
                if (i == 0) {
                    if (first.contains(",")) {
                        first = first.replaceAll(",", "");
                    }
                    return first;

                }

                if (i > end.length()) {
                    for (int j = 0; j < i - end.length(); j++) {
                        buffer.append("0");
                    }
                    String result = buffer.toString();
                    if (result.contains(",")) {
                        result = result.replaceAll(",", "");
                    }
                    return result;
                } else if (i < end.length()) {
                    String result = first + "." + end.substring(0, i);
                    if (result.contains(",")) {
                        result = result.replaceAll(",", "");
                    }
                    return result;
                } else {
                    String result = buffer.toString();
                    if (result.contains(",")) {
                        result = result.replaceAll(",", "");
                    }
                    return result;
                }
            } else {
                if (!str.contains(".") && i == 0) {
                    if (str.contains(",")) {
                        str = str.replaceAll(",", "");
                    }
                    return str;
                }
                buffer.append(".");
                for (int j = 0; j < i; j++) {
                    buffer.append("0");
                }

                String result = buffer.toString();

                if (result.contains(",")) {
                    result = result.replaceAll(",", "");
                }
                return result;
            }

        } else {
            str = rateNumContent;
            if (str.contains(",")) {
                str = str.replaceAll(",", "");
            }
            return str;
        }


    }

    /**
     * 解析请求的参数
     *
     * @param params 参数
     * @return String
     */
    public static String parserRequestParams(Map params) {
        Gson gson = new Gson();
        // Gson serializes the raw Map by the runtime types of its entries into a JSON object
        // string.
        String requestParams = gson.toJson(params);
        return requestParams;
    }

    /**
     * 验证姓名
     *
     * @param name 待校验姓名
     * @return 中文或英文姓名返回true
     */
    public static Boolean validateName(String name) {
        // Either 1 to 20 chars from the CJK range, or 1 to 20 of ASCII letters, '.' and
        // whitespace; a name mixing the two sets fails, and null throws.
        return name
                .matches("^([\\u4e00-\\u9fa5]{1,20}|[a-zA-Z\\.\\s]{1,20})$");
    }


    /**
     * 设置指定字符颜色
     *
     * @param color           颜色
     * @param str             全部文字
     * @param matcherSearText 需要高亮显示的文字
     * @return ForegroundColorSpan
     */
    public static CharSequence matcherSearchText(int color, String str, String matcherSearText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Only the first occurrence is colored; an empty search text gives index 0 and a
        // zero-length span.
        int one = str.indexOf(matcherSearText);
        LogUtils.e(one);

        if (one != -1) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the match
            // uncolored.
            builder.setSpan(redSpan, one, one + matcherSearText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;

    }

    /**
     * 判断是否是手机号(不做校验，始终返回true)
     * @param str   输入的手机号
     * @return true
     */
    public static boolean isMobileNum(CharSequence str){
        return true;
    }

    //如果传入的字符为null,转换为""

    public static String null2Length0(String str){
        return str == null ? "" : str;
    }

    /**
     * 大数字按K/M/B单位缩写
     * @param price
     * @return
     */
    public static String formatBigNum(String price) {
        if(isEmpty(price)){
            return "0";
        }
        try {
            StringBuffer result = new StringBuffer();
            // isRealNumber rejects signed integers and other text, which return "0"; signed
            // decimals such as "-5.0" pass and land in the below-1000 branch.
            if(!isRealNumber(price)){
                return "0";
            }
            String UNIT_K = "K";
            String UNIT_M = "M";
            String UNIT_B = "B";

            BigDecimal threshold_k = new BigDecimal("1000");
            BigDecimal threshold_m = new BigDecimal("1000000");
            BigDecimal threshold_b = new BigDecimal("1000000000");

            BigDecimal value = new BigDecimal(price);
            String quo = null;
            String unit = null;
            // Below 1000 the value's own text goes in unchanged with no unit, and quo is "" so the
            // unit step below is skipped.
            if (value.compareTo(threshold_k) == -1) {
                result.append(value.toString());
                quo = "";
                unit = "";
            }
            else if(value.compareTo(threshold_k)==0 || value.compareTo(threshold_k)==1){
                if(value.compareTo(threshold_m) ==-1){
                    // Dividing by a power of ten always gives a finite decimal, so the exact
                    // divide never throws: 1500 gives "1.5".
                    quo = value.divide(threshold_k).toString();
                    unit = UNIT_K;
                }
            }
            // This test is separate from the K branch, but K only runs below a million, so at most
            // one of K, M and B sets quo.
            if(value.compareTo(threshold_m)==0 || value.compareTo(threshold_m) == 1){
                if(value.compareTo(threshold_b)==-1){
                    quo = value.divide(threshold_m).toString();
                    unit = UNIT_M;
                }
            }
            // 1000000000 and above use B with no upper bound: 2500000000 gives 2.5.
            if ((value.compareTo(threshold_b) == 0 || value.compareTo(threshold_b) == 1)) {
                quo = value.divide(threshold_b).toString();
                unit = UNIT_B;
            }
            // Keeps one decimal unless it is 0: "1.5" gives "1.5K", "1.05" gives "1K", 1234567
            // gives "1.234567" and so "1.2M", and 2000000 gives an exact "2" and so "2M".
            if(!"".equals(quo)){
                int index = quo.indexOf(".");
                if(index == -1){
                    result.append(quo).append(unit);
                }else{
                    if(!quo.substring(index+1, index+2).equals("0")){
                        result.append(quo.substring(0, index+2)).append(unit);
                    }else{
                        result.append(quo.substring(0, index)).append(unit);
                    }
                }
            }
            if(result.length() == 0){
                return "0";
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and returns the input as given.
        return price;
    }

}
