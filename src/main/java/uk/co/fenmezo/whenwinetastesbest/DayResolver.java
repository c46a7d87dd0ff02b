package uk.co.fenmezo.whenwinetastesbest;

/**
 * Maps an f4.f_2 value to the corresponding f4.b_2 day.
 */
public interface DayResolver {
    f4.b_2 toDay(f4.f_2 date);
}
