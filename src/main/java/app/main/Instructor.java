/*
 * Holds one instructor's record and builds a display name from whichever name parts are non-null;
 * BY_NAME orders instructors by that name.
 */
package app.main;

import java.io.Serializable;
import java.util.Comparator;

public class Instructor implements ListEntry, Serializable
{
    public int key;
    public int sortOrder;
    public String firstName;
    public String lastName;
    public String photoUrl;
    public String room;
    public String email;
    public String colorHex = "";

    /**
     * Never returns null: first "X" with a null last name gives "X", and both null gives "".
     */
    public String fullName() {
        if(firstName == null) {
            return lastName == null ? "" : lastName;
        } else if(lastName == null) {
            return firstName;
        } else {
            return firstName + " " + lastName;
        }
    }

    /**
     * String.compareTo is case-sensitive, so uppercase full names sort before lowercase ones.
     */
    public static Comparator<Instructor> BY_NAME = new Comparator<Instructor>() {
        @Override
        public int compare(Instructor i1, Instructor i2) {
            return i1.fullName().compareTo(i2.fullName());
        }
    };
}
