package uk.co.fenmezo.whenwinetastesbest;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * getDays returns a list, while observeDays wraps the same element type in a PublishSubject.
 */
public interface WineDataSource {
	public abstract List<Integer> getDays();

	public abstract List<InAppProduct> getWeeks();

	public abstract PublishSubject<List<Integer>> observeDays();
}
