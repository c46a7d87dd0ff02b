package uk.co.fenmezo.whenwinetastesbest;

import java.util.List;

/**
 * getDays returns a list, while observeDays wraps the same element type in g3.b_2.
 */
public interface WineDataSource {
	public abstract List<Integer> getDays();

	public abstract List<InAppProduct> getWeeks();

	public abstract g3.b_2<List<Integer>> observeDays();
}
