/*
 * Lays out the onboarding landing page in Compose and builds its clickable agreement footer.
 * OnboardingScreen nests columns inside one vertically scrolling column: an evenly spaced block
 * with the icon surface from OnboardingSlots, a two-style title and the action buttons, followed
 * by TermsAgreement. The callbacks are passed through unchanged. TermsAgreement marks each link
 * span with a string annotation and, on tap, looks up the annotation under the tapped character to
 * choose which URL to hand to onOpenUrl.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.foundation.shape.RoundedCornerShape
import io.jallatra.R
import io.jallatra.ui.widget.TextButton
import ui.theme.AppColors
import ui.theme.TypographyDefaults

/**
 * Landing screen: app icon and title, the primary and optional sign-in actions,
 * and the terms agreement footer.
 */
@Composable
fun OnboardingScreen(
    onGetStarted: () -> Unit,
    onSignIn: () -> Unit,
    onOpenUrl: (String) -> Unit,
    showSignIn: Boolean,
) {
    // Padding is applied after verticalScroll, so it sits inside the scrolled content and scrolls
    // with it rather than staying fixed at the viewport edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // The icon comes in as the Surface's content slot, so the rounded 8dp shape and 4dp
            // shadow wrap the 108dp image from OnboardingSlots.
            Surface(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                content = OnboardingSlots.appIcon,
                shape = RoundedCornerShape(8.dp),
                shadowElevation = 4.dp
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A trailing space is added here so the app name appended next does not run into
                // the last word of the title.
                val defaultTitleText =
                    stringResource(id = R.string.onboarding_title) + " "
                val titleAppName = stringResource(id = R.string.onboarding_title_app_name)

                val text = buildAnnotatedString {
                    append(defaultTitleText)
                    // Only the app name gets the brand colour and bold weight; pop() closes that
                    // style so nothing appended afterwards would inherit it.
                    pushStyle(style = SpanStyle(
                        color = AppColors.brandPrimary,
                        fontWeight = FontWeight.Bold))
                    append(titleAppName)
                    pop()
                }
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = TypographyDefaults.localTypography.current.headline4,
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextButton(
                        text = stringResource(id = R.string.onboarding_primary_action),
                        onClick = onGetStarted,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                    if (showSignIn) {
                        // The fully qualified name is needed because the imported TextButton
                        // refers to the app's own widget, not the material3 button that takes a
                        // RowScope content slot.
                        androidx.compose.material3.TextButton(
                            content = OnboardingSlots.secondaryButton,
                            onClick = onSignIn
                        )
                    }
                }
            }
        }

        TermsAgreement(
            onOpenUrl = onOpenUrl,
            modifier = Modifier.padding(horizontal = 64.dp)
        )
    }
}

/**
 * Agreement footer; tapping the terms or privacy link passes its URL to [onOpenUrl].
 */
@Composable
fun TermsAgreement(
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every segment, both plain and link, uses this same onSurface colour, so the links differ
    // from the surrounding text only by letter spacing.
    val defaultTextColor = MaterialTheme.colorScheme.onSurface
    val privacyUrl = "https://www.company.example/privacy/"
    val termsUrl = "https://www.company.example/terms/"

    val linkStyle = SpanStyle(
        color = defaultTextColor,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.em)


    val text = buildAnnotatedString {

        pushStyle(SpanStyle(
            color = defaultTextColor,
        ))
        append(stringResource(id = R.string.onboarding_agreement) + " ")
        pop()

        // The annotation is pushed before the style and popped after it, so it covers exactly the
        // terms text; the two pops close the style first and then the annotation, in stack order.
        pushStringAnnotation(tag = "terms-url", annotation = termsUrl)
        pushStyle(linkStyle)
        append(stringResource(id = R.string.onboarding_terms))
        pop()
        pop()

        pushStyle(SpanStyle(
            color = defaultTextColor,
        ))
        // Spaces on both sides keep the joining word apart from the two link texts around it.
        append(" " + stringResource(id = R.string.onboarding_agreement_join) + " ")
        pop()

        // Follows the same push order as the terms link, so the privacy annotation covers only the
        // privacy text.
        pushStringAnnotation(tag = "privacy-url", annotation = privacyUrl)
        pushStyle(linkStyle)
        append(stringResource(id = R.string.onboarding_privacy))
        pop()
        pop()

        pushStyle(SpanStyle(
            color = defaultTextColor,
        ))
        append(".")
        pop()
    }

    val itemStyle = TypographyDefaults.localTypography.current.body2.copy(textAlign = TextAlign.Center)
    // A tap at character offset N queries annotations over the empty range N..N. A tap inside the
    // terms text returns its annotation, and the URL in item.item goes to onOpenUrl. A tap on
    // plain text finds no annotation and does nothing. Tags are not checked, so the first
    // annotation found at that offset is used.
    ClickableText(
        text = text,
        modifier = modifier,
        style = itemStyle,
        onClick = { offset ->
            text.getStringAnnotations(
                start = offset,
                end = offset
            ).firstOrNull()?.let { item ->
                onOpenUrl(item.item)
            }
        }

    )
}
