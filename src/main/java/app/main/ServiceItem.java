/*
 * Serializable data record for one list entry, with contact and social fields plus two int sort
 * keys. BY_POSITION and BY_RANK order items ascending by position or rank, each by subtracting the
 * two keys.
 */
package app.main;

import java.io.Serializable;
import java.util.Comparator;

public class ServiceItem implements ListEntry,Serializable {
	
public static Comparator<ServiceItem> BY_POSITION = new Comparator<ServiceItem>() {
	@Override
	public int compare(ServiceItem lhs, ServiceItem rhs) {
		// Negative result puts lhs first: positions 3 and 5 give −2, so the item at 3 comes before
		// the one at 5.
		return lhs.position - rhs.position;
	}
};

public static Comparator<ServiceItem> BY_RANK = new Comparator<ServiceItem>() {
	@Override
	public int compare(ServiceItem lhs, ServiceItem rhs) {
		// Ascending by rank: ranks 7 and 2 give 5, so the rank 2 item sorts first.
		return lhs.rank - rhs.rank;
	}
};
	
	public int type;
	public String imageUrl;
	public boolean highlighted;
	public String code;
	public String title;
	public String description;
	public String phone;
	public String email;
	public String website;
	public String facebook;
	public String instagram;
	public String youtube;
	public String twitter;
	public String pinterest;
	public String link;
	public String address;
	public String icon;
	public int rank;
	public int position;
}
