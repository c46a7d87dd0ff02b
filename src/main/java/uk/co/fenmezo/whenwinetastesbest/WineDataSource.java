package uk.co.fenmezo.whenwinetastesbest;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * The years bought, as a list and as a stream of later changes, and the products still for sale.
 */
public interface WineDataSource {
	public abstract List<Integer> getBoughtYears();

	public abstract List<InAppProduct> getProductsForSale();

	public abstract PublishSubject<List<Integer>> observeBoughtYears();
}
