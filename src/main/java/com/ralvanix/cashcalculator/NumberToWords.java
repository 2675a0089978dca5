package com.ralvanix.cashcalculator;

import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Class to convert numbers to words (both scales).
 * <p>
 *     <ul>
 *         <li>It uses Indian or Western number naming scales.</li>
 *         <li>Currency word at end not included</li>
 *     </ul>
 * </p>
 */
final public class NumberToWords {

    /**
     * Digits
     */
    public static final String[] ones = {"", " one", " two", " three", " four", " five",
            " six", " seven", " eight", " nine"};

    /**
     * Teen Digit numbers
     */
    public static final String[] teens = {" ten", " eleven", " twelve", " thirteen",
            " fourteen", " fifteen", " sixteen",
            " seventeen", " eighteen", " nineteen"};

    /**
     * Tens multiples
     */
    public static final String[] tens = {"", "", " twenty", " thirty", " forty", " fifty",
            " sixty", " seventy", " eighty", " ninety"};
    /**
     * Index counts three-digit groups from the right; index 0 is the units group.
     */
    public static final String[] westernScales = {" ", " thousand", " million", " billion",
            " trillion"};
    /**
     * Index 0 covers the last three digits; each higher index covers the next two.
     */
    public static final String[] indianScales = {"", " thousand", " lakh", " crore", " arab",
            " kharab", " neel", " padma", " shankh"};
    /**
     * Must be set before toCurrencyWords runs, which reads the number_format key from it.
     */
    public SharedPreferences preferences;

    /**
     * Gets the words for a number below one thousand.
     */
    public static String convertHundreds(int number) {
        String soFar;
        String placeName = "";

        // Takes 0 to 999. Each word has a leading space so parts join directly: 415 gives ' four
        // hundred fifteen', and 0 gives an empty string.
        if (number % 100 < 10) {
            placeName += ones[number % 100];
        } else if (number % 100 < 20) {
            placeName += teens[number % 10];
        } else {
            placeName += tens[number % 100 / 10];
            placeName += ones[number % 10];
        }
        number = number / 100;
        if (number > 0) {
            soFar = ones[number] + " hundred";
            soFar += placeName;
        } else
            soFar = placeName;

        return soFar;
    }

    /**
     * Drops the leading space and capitalizes the first letter
     *
     * @param text String to be capitalized
     * @return Capitalized String
     */
    public static String capitalizeWord(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Drops the leading space every table word carries; a text not starting with a space loses
        // its first letter instead.
        return text.substring(1, 2).toUpperCase() + text.substring(2);
    }

    /**
     * Get words using Indian naming system
     * @param number Number to be converted
     * @return Converted words
     */
    public static String toIndianWords(long number) {
        long find = 1000L;
        String soFar = "";
        int places = 0;

        //get hundreds part
        int hundreds = (int) (number % find);
        if (hundreds != 0)
            soFar = convertHundreds(hundreds) + indianScales[places] + soFar;
        places++;

        // Runs at least once. Example: 12345678 splits into 678, then 45 thousand, 23 lakh, 1
        // crore.
        do {
            number = number / find;
            find = 100L;
            //Get the lakhs, crores etc
            hundreds = (int) (number % 100L);
            if (hundreds != 0)
                soFar = convertHundreds(hundreds) + indianScales[places] + soFar;
            places++;
        } while (number / find > 0L);
        return soFar;
    }

    /**
     * Gets words using Western naming system
     *
     * @param number Number to be converted
     * @return Converted words
     */
    public static String toWesternWords(long number) {
        long find = 1000L;
        String soFar = "";
        int places = 0;

        // A zero group adds nothing, so 1000005 gives ' one million five ' with no thousand.
        do {
            //Gets the smaller place (lowest 3 digits)
            int hundreds = (int) (number % find);
            if (hundreds != 0)
                //Get words for place value upto hundreds
                soFar = convertHundreds(hundreds) + westernScales[places] + soFar;

            //increase digit place
            places++;
            //number of digit to remove
            number = number / find;
        } while (number > 0L);
        return soFar;
    }

    /**
     * Gets currency words for given number
     *
     * @param value Value to be converted
     * @return Currency representation in words
     */
    public final String toCurrencyWords(double value) {

        //Gets saved number format, default is Indian
        String numberFormat = preferences.getString("number_format", "12,34,567.0");

        //We need only the numerial value and not the sign
        value = Math.abs(value);

        //Whether first digit after decimal is 0, default false
        Boolean isFirstDActZero = false;

        //Split number into whole and decimal part
        String[] split = String.format(Locale.US, "%f", value).split("\\.");

        // The %f text always has six decimals, e.g. 3.04 gives '3.040000'; Locale.US keeps '.' as
        // the separator the split relies on.
        long whole = (long)Double.parseDouble(split[0]);
        long decimal = 0;
        String soFar = "";

        //Remove trailing zeroes from the decimal part
        split[1] = split[1].replaceAll("0+$", "");

        // With trailing zeros gone, the fraction digits read as an integer: '04' gives 4, '5'
        // gives 5.
        if (split[1].length() > 0) {
            decimal = (long)Double.parseDouble(split[1]);
        }

        //Check if first 1s after decimal is significant or not
        //like .034 (significant) or .304 (non significant)
        if (!split[1].isEmpty() && split[1].length() > 1 && split[1].charAt(0) == '0') {
            isFirstDActZero = true;
        }

        //Check number format
        boolean isIndian = numberFormat.equals("12,34,567.0");

        //Is there a whole part, if yes then convert it accordingly
        if (whole > -1L) {
            // Always true after Math.abs; zero is spelled here because both converters return an
            // empty string for it.
            soFar = whole == 0L ? "Zero " : capitalizeWord(isIndian ? toIndianWords(whole) : toWesternWords(whole));
        }

        if (decimal > 0L) {
            if (isIndian) {
                // A scale word follows only two or three fraction digits starting with zero: '.04'
                // reads 'four hundredths', while '.25' and '.304' read as plain numbers.
                if(isFirstDActZero && split[1].length() == 2)
                   soFar += " &" +  toIndianWords(decimal) + " hundredths";
                else if (isFirstDActZero && split[1].length() == 3)
                    soFar += " &" +  toIndianWords(decimal) + " thousandths";
                else
                    soFar += " &" + toIndianWords(decimal);
            }
            else {
                if(isFirstDActZero && split[1].length() == 2)
                    soFar += " &" +  toWesternWords(decimal) + " hundredths";
                else if (isFirstDActZero && split[1].length() == 3)
                    soFar += " &" +  toWesternWords(decimal) + " thousandths";
                else
                soFar += " &" + toWesternWords(decimal);
            }
        }
        soFar += " only";

        //Implemented own method to make everything default case but small phrases to be capitalized only
        if(soFar != null && !soFar.isEmpty()) {
            StringBuilder newSoFar = new StringBuilder();
            boolean wordCapital = true;

            // The character after any space is title-cased and the rest lowercased: 'Twelve & five
            // only' becomes 'Twelve & Five Only'.
            for (char ch : soFar.toCharArray()) {
                if (Character.isSpaceChar(ch)) {
                    wordCapital = true;
                }
                else if (wordCapital) {
                    ch = Character.toTitleCase(ch);
                    wordCapital = false;
                }
                else {
                    ch = Character.toLowerCase(ch);
                }

                newSoFar.append(ch);
            }
            soFar = newSoFar.toString();
        }
        return soFar;
    }
}
