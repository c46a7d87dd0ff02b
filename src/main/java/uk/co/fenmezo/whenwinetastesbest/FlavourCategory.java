/*
 * Seven categories, each fixed to a favourable flag; only FRUIT and FLOWER are favourable.
 */
package uk.co.fenmezo.whenwinetastesbest;

public enum FlavourCategory {
    LEAF(false),
    FRUIT(true),
    FLOWER(true),
    ROOT(false),
    SPECIAL_FRUIT(false),
    UNFAVOURABLE(false),
    NOT_PURCHASED(false);

    private final boolean favourable;

    FlavourCategory(boolean isFavourable) {
        this.favourable = isFavourable;
    }

    public final boolean isFavourable() {
        return this.favourable;
    }
}
