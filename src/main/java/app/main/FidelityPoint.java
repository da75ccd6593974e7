package app.main;

import java.io.Serializable;

/**
 * A customer's fidelity card: status "V" valid, "C" confirmed, "A" revoked.
 */
public class FidelityPoint implements Serializable {
    public int customerCode;
    public int programCode;
    public int fidelityCode;
    public String status;
    public int points;
    public int level;
    public int number;
    /**
     * These start empty, not null, and Utility.fill keeps that default when the JSON lacks the
     * key.
     */
    public String expiryDate = "";
    public String title = "";
    public String description = "";
    public int cardId;
}
