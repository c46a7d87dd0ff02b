/*
 * Splits CSV text into rows of cells: carriage returns are removed, the text is split into lines
 * on LF, and each line is split on every comma, with no quoting or trimming.
 */
package uk.co.fenmezo.whenwinetastesbest;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class CsvParserKt {
    public static final List<List<String>> parseCsv(String text) {
        return parseCsvRows(text);
    }

    private static final List<List<String>> parseCsvRows(String text) {
        // Empty pieces are kept. For example, a,b CR LF c LF gives rows [a, b] and [c], plus a
        // last row holding one empty string.
        List<String> lines =
                StringsKt.split(
                        StringsKt.replace(
                                text, "\r", "", false
                        ),
                        new String[] {"\n"},
                        false,
                        0
                );
        List<List<String>> rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines, 10));

        for (String line : lines) {
            rows.add(StringsKt.split(
                    line, new String[] {","}, false, 0
            ));
        }

        return rows;
    }
}
