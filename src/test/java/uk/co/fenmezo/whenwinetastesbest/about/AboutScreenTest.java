/*
 * Opens the about screen and checks that its toolbar is shown, that its text carries link spans a
 * tap can follow, and that the up arrow finishes the activity.
 */
package uk.co.fenmezo.whenwinetastesbest.about;

import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import uk.co.fenmezo.whenwinetastesbest.R;
import uk.co.fenmezo.whenwinetastesbest.WineTestBase;

public class AboutScreenTest extends WineTestBase {
    @Test
    public void aboutScreenShowsItsToolbarAndTappableLinksAndTheUpArrowClosesIt() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.toolbar).isShown());

        TextView about = activity.findViewById(R.id.aboutText);
        Spanned text = (Spanned) about.getText();
        assertTrue(text.getSpans(0, text.length(), URLSpan.class).length > 0);
        // Without LinkMovementMethod the URLSpans would show but would not react to taps.
        assertTrue(about.getMovementMethod() instanceof LinkMovementMethod);

        // android.R.id.home is the item id that the toolbar's up arrow sends.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
