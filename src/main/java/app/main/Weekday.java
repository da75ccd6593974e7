/*
 * Maps the codes "1" to "7" to localized weekday names. getDayName finds the constant with the
 * given code and uses it as an index into DateFormatSymbols.getWeekdays(), where 1 is Sunday, as
 * with Calendar. The first letter is uppercased, so code "2" gives Monday, for example "Lunedì"
 * under an Italian locale. Any unknown code returns an empty string.
 */
package app.main;

import java.text.DateFormatSymbols;

public enum Weekday {
    DOMENICA("1"), LUNEDI("2"), MARTEDI("3"), MERCOLEDI("4"), GIOVEDI("5"), VENERDI("6"), SABATO("7");

    public String code;

    Weekday(String code) {
        this.code = code;
    }

    public static String getDayName(String code) {
        String weekday = "";
        for (Weekday day: values())
            if (day.code.equals(code)) {
                weekday = new DateFormatSymbols().getWeekdays()[Integer.valueOf(day.code)];
                weekday = weekday.substring(0, 1).toUpperCase() + weekday.substring(1);
                break;
            }
        return weekday;
    }
}
