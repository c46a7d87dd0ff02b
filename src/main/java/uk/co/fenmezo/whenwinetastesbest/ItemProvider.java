package uk.co.fenmezo.whenwinetastesbest;

import java.util.List;

/**
 * Supplies a list of ids and a string looked up by id.
 */
public interface ItemProvider {
    List<Integer> getIds();
    String get(int id);
}
