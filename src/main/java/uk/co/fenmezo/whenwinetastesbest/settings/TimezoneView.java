/*
 * The presenter calls refreshList after each search and close after a pick.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

/**
 * What the time-zone presenter asks of its screen.
 */
public interface TimezoneView {
    void refreshList();

    void close();
}
