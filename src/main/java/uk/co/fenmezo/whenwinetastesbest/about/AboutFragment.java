/*
 * Shows the about_app string resource as HTML in a scrolling text view and makes its links respond
 * to taps. onCreateView inflates the binding, stores it in the field, parses the string with
 * HtmlCompat and sets the result on aboutText. It then installs the link movement method, enables
 * clickable links and returns the ScrollView root as the fragment's view. Each step re-reads the
 * field through a null check that throws naming "binding".
 */
package uk.co.fenmezo.whenwinetastesbest.about;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import databinding.AboutFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import uk.co.fenmezo.whenwinetastesbest.R;

public final class AboutFragment extends Fragment {
    /**
     * Assigned at the start of onCreateView, before any read; nothing here clears it.
     */
    private AboutFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AboutFragmentBinding inflated = AboutFragmentBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater)");
        this.binding = inflated;
        String aboutApp = getString(R.string.about_app);
        Intrinsics.checkNotNullExpressionValue(aboutApp, "getString(R.string.about_app)");
        // Legacy mode separates block elements with blank lines. The resource
        // must hold HTML markup such as anchor tags, or it shows as plain text.
        Spanned fromHtml = HtmlCompat.fromHtml(aboutApp, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(htmlString, Htm\u2026at.FROM_HTML_MODE_LEGACY)");
        AboutFragmentBinding textBinding = this.binding;
        // Stays null unless the field is set; in the null branch the throw call stops execution
        // before getRoot is reached.
        AboutFragmentBinding rootBinding = null;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textBinding = null;
        }
        textBinding.aboutText.setText(fromHtml);
        AboutFragmentBinding movementBinding = this.binding;
        if (movementBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            movementBinding = null;
        }
        // A TextView without a LinkMovementMethod draws link spans but does not react when they
        // are tapped.
        movementBinding.aboutText.setMovementMethod(LinkMovementMethod.getInstance());
        AboutFragmentBinding linksBinding = this.binding;
        if (linksBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            linksBinding = null;
        }
        // Together with the movement method above, a tap on a URL span in the parsed text opens
        // that span's link.
        linksBinding.aboutText.setLinksClickable(true);
        AboutFragmentBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            rootBinding = currentBinding;
        }
        // The ScrollView root is the view handed back to the fragment, so text longer than the
        // screen can be scrolled.
        ScrollView root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
