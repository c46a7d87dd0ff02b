/*
 * Exposes yearly wine tables stored as app assets. The constructor scans the asset root once for
 * names containing wine-data- followed by digits and keeps those numbers as the available ids. get
 * then reads the matching wine-data-<id>.csv asset as UTF-8 text. The id list is built eagerly and
 * never refreshed, and any exception, checked or not, leaves both methods unchanged through
 * sneakyThrow.
 */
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
import kotlin.io.ConstantsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class AssetWineCsvSource implements ItemProvider {
    private final Application application;
    private final Regex wineRegex;
    private final List<Integer> ids;

    public AssetWineCsvSource(Application application) {
        try {
            Intrinsics.checkNotNullParameter(application, "application");
            this.application = application;
            // find matches anywhere in a name, so wine-data-2024.csv yields 2024 and
            // old-wine-data-7.txt yields 7; group 1 holds only the digits.
            this.wineRegex = new Regex("wine-data-(\\d+)");
            String[] assetNames = application.getAssets().list("");
            assetNames = assetNames == null ? new String[0] : assetNames;
            Collection<MatchResult> matches = new ArrayList<>(assetNames.length);
            for (String it : assetNames) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                matches.add(this.wineRegex.find(it, 0));
            }
            Collection<String> groupValues = new ArrayList<>();
            for (MatchResult m : matches) {
                MatchGroupCollection groups;
                MatchGroup group;
                String value;
                // Names without a match give a null result and are dropped here, so a null or
                // empty listing leaves ids empty.
                if (m != null && (groups = m.getGroups()) != null && (group = groups.get(1)) != null) {
                    value = group.getValue();
                } else {
                    value = null;
                }
                if (value != null) {
                    groupValues.add(value);
                }
            }
            List<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupValues, 10));
            Iterator<String> iterator = groupValues.iterator();
            while (iterator.hasNext()) {
                // Duplicates are kept: two assets sharing a number, such as a .csv and another
                // extension, put that id in the list twice. A digit run too large for an int makes
                // parseInt throw, which fails construction.
                ids.add(Integer.valueOf(Integer.parseInt(iterator.next())));
            }
            this.ids = ids;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public List<Integer> getIds() {
        return this.ids;
    }

    @Override
    public String get(int id) {
        try {
            AssetManager assets = this.application.getAssets();
            String text = null;
            if (assets != null) {
                // only numbers found among the asset names are opened
                if (!getIds().contains(id)) {
                    assets = null;
                }
                if (assets != null) {
                    // The name is rebuilt from the id with a .csv extension, so an id taken only
                    // from a differently named asset makes open throw, and that exception
                    // propagates through sneakyThrow.
                    InputStream inputStream = assets.open("wine-data-" + id + ".csv");
                    if (inputStream != null) {
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        // Reads the whole stream into one string. If reading fails, closeFinally
                        // closes the reader, keeps the original exception as the primary one and
                        // attaches any close error to it.
                        try {
                            text = TextStreamsKt.readText(bufferedReader);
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
            return text;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so no throws clause is needed. Generic
        // erasure means the cast never runs, so the original exception passes through unchanged.
        throw (T) thrown;
    }
}
