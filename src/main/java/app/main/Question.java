package app.main;

/**
 * A questionnaire row: type 0 is a heading, 999 the result button, anything else a yes/no switch.
 */
public class Question implements ListEntry {
    public int questionnaireId;
    public int type;
    public String code;
    public String name;
    public String title;
    /**
     * Stays false unless the JSON sets it, as fill keeps defaults for missing keys.
     */
    public boolean checked;
}
