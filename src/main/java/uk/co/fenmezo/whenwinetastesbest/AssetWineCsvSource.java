package uk.co.fenmezo.whenwinetastesbest;

import android.app.Application;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Serves year tables stored as assets named "wine-data-<number>". The ids are the numbers found in
 * the root asset names.
 */
public final class AssetWineCsvSource implements ItemProvider {
    private final Application wineNumbers;
    private final Regex wineRegex;
    private final List<Integer> wineNumberList;

    public AssetWineCsvSource(Application application) {
        try {
            Intrinsics.checkNotNullParameter(application, "application");
            this.wineNumbers = application;
            // find() matches anywhere in a name. For "wine-data-2021.csv", group 1 is "2021".
            this.wineRegex = new Regex("wine-data-(\\d+)");
            // A null listing counts as no assets, so getIds() is then empty.
            String[] strArr = application.getAssets().list("");
            strArr = strArr == null ? new String[0] : strArr;
            Collection<MatchResult> arrayList = new ArrayList<>(strArr.length);
            for (String it : strArr) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // A name without a match gives null here and is dropped below.
                arrayList.add(this.wineRegex.find(it, 0));
            }
            Collection<String> groupValues = new ArrayList<>();
            for (MatchResult m : arrayList) {
                MatchGroupCollection groups;
                MatchGroup group;
                String value;
                if (m != null && (groups = m.getGroups()) != null && (group = groups.get(1)) != null) {
                    value = group.getValue();
                } else {
                    value = null;
                }
                if (value != null) {
                    groupValues.add(value);
                }
            }
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupValues, 10));
            Iterator it2 = groupValues.iterator();
            while (it2.hasNext()) {
                // A digit run beyond int range throws NumberFormatException, which escapes the
                // constructor.
                arrayList2.add(Integer.valueOf(Integer.parseInt((String) it2.next())));
            }
            // Ids keep the asset listing order. Two names holding the same number give a duplicate
            // id.
            this.wineNumberList = (List) arrayList2;
        } catch (Throwable e) {
            // Any failure is rethrown unchanged, including checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public List<Integer> getIds() {
        return this.wineNumberList;
    }

    @Override
    public String get(int id) {
        try {
            AssetManager assets = this.wineNumbers.getAssets();
            String str = null;
            if (assets != null) {
                // only numbers found among the asset names are opened
                if (!getIds().contains(id)) {
                    assets = null;
                }
                if (assets != null) {
                    String str2 = "wine-data-";
                    // Only the ".csv" file is opened. An id taken from a name with another
                    // extension fails here with an IOException.
                    InputStream inputStream = assets.open(new StringBuilder().append(str2).append(id).append(".csv").toString());
                    if (inputStream != null) {
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                        BufferedReader bufferedReader;
                        if ((Object) inputStreamReader instanceof BufferedReader) {
                            bufferedReader = (BufferedReader) (Object) inputStreamReader;
                        } else {
                            bufferedReader = new BufferedReader(inputStreamReader, 8192);
                        }
                        // On a read error the reader is closed and any close failure is attached
                        // to the first error. On success it is closed after reading.
                        try {
                            str = TextStreamsKt.readText(bufferedReader);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(bufferedReader, e);
                            }
                        }
                        CloseableKt.closeFinally(bufferedReader, null);
                    }
                }
            }
            // This is null when there is no AssetManager or the id is not listed.
            return str;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
