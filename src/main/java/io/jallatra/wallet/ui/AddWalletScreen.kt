/*
 * Draws the add-wallet form from the view model's UI state and sends its events back to the view
 * model. A scrolling column holds an image, a title, an info text chosen by
 * hasFloorAuthenticatedWallet, and the address field, with the add button fixed below. Edits go to
 * an address-change handler, Done hides the keyboard, and the button runs AddWalletClickHandler,
 * which checks the address and starts the add. Every value is read from uiState.value during
 * composition, so a state update recomposes the parts that read it.
 */
package io.jallatra.wallet.ui

import addwallet.AddWalletComposables
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.TextButton as CLSButton
import io.jallatra.ui.widget.ButtonState as CLSButtonState
import ui.theme.AppTheme as CLSTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.graphics.Color
import io.jallatra.wallet.ui.AddButtonEnabledLambda as AddressTrailingIcon

internal class AddWalletScreen(
    private val uiState: State<AddWalletViewModel.UiState>,
    private val focusManager: SoftwareKeyboardController?,
    private val viewModel: AddWalletViewModel
    ) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {

            // The outer column fills the space with insets, and the scrolling form above and the
            // button below split its height.
            Column(
                modifier = Modifier
                .CLSColumn()
                ) {

                    // weight(1f) gives this column all the height left after the spacer and
                    // button, so the button stays at the bottom and only the form scrolls when
                    // space runs short.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(32.dp)
                    ) {
                        // The header items sit 16 dp apart, tighter than the 32 dp gap between the
                        // header and the field.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // The image is decorative, so it carries no content description for
                            // accessibility services.
                            Image(
                                painter = painterResource(R.drawable.verify),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(bottom = 8.dp)
                            )

                            Text(
                                text = stringResource(R.string.add_wallet_title),
                                style = CLSTheme.typography.subtitle
                            )

                            // showRestWarning is true when hasFloorAuthenticatedWallet is false.
                            // With no such wallet the text is add_wallet_info, and otherwise it is
                            // add_wallet_floor_info.
                            Text(
                                text = stringResource(
                                    if (uiState.value.showRestWarning) {
                                        R.string.add_wallet_info
                                    } else {
                                        R.string.add_wallet_floor_info
                                    }
                                )
                            )
                        }

                        // A null address shows as an empty field.
                        val address = uiState.value.address ?: ""
                        // isError follows isInputError, which ShowEnsError sets after a failed ENS
                        // lookup. The error border and label use the primary color, the same as
                        // the focused border. The Done action is remembered per keyboard
                        // controller, so it is rebuilt only when the controller changes.
                        OutlinedTextField(
                            value = address,
                            onValueChange = AddressChangeHandler(viewModel),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            label = AddWalletComposables.addressLabel,
                            placeholder = AddWalletComposables.addressPlaceholder,
                            leadingIcon = AddWalletComposables.walletIcon,
                            trailingIcon = { AddressTrailingIcon(uiState, viewModel) },
                            isError = uiState.value.isInputError,
                            keyboardOptions = KeyboardOptions.Default,
                            keyboardActions = KeyboardActions(
                                onDone = remember(focusManager) { KeyboardDoneAction(focusManager) }
                            ),
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                focusedBorderColor = MaterialTheme.colorScheme.primary,
                                errorBorderColor = MaterialTheme.colorScheme.primary,
                                errorLabelColor = MaterialTheme.colorScheme.primary
                            )
                        )
                    }
                    // A fixed gap separates the scrolling form from the button.
                    Spacer(Modifier.height(24.dp))

                    val text = stringResource(R.string.settings_add_wallet)
                    // A new click handler is built on each recomposition, and it reads uiState
                    // when tapped, not when built.
                    CLSButton(
                    text = text,
                    onClick = AddWalletClickHandler(uiState, focusManager, viewModel),
                    modifier = Modifier
                        .fillMaxWidth(),
                    buttonState = when {
                        // Loading is checked first. SetLoadingState sets isLoading to true and
                        // isAddWalletEnabled to false, which yields LOADING rather than DISABLED.
                        uiState.value.isLoading -> CLSButtonState.LOADING
                        // Otherwise the enabled flag decides between DISABLED and ENABLED;
                        // UpdateAddressState, for example, sets that flag from its valid argument.
                        !uiState.value.isAddWalletEnabled -> CLSButtonState.DISABLED
                        else -> CLSButtonState.ENABLED
                    })

            }

    }
}

/** The form fills the dialog, inset from its edges. */
private fun Modifier.CLSColumn(): Modifier = fillMaxSize().padding(horizontal = 16.dp, vertical = 24.dp)

/** Without a Floor-authenticated wallet the screen explains adding a wallet in general. */
private val AddWalletViewModel.UiState.showRestWarning: Boolean get() = !hasFloorAuthenticatedWallet

/**
 * Calling the alias as AddressChangeHandler(viewModel) constructs an AddressChangedLambda.
 */
private typealias AddressChangeHandler = AddressChangedLambda

/** Done on the keyboard hides it. */
private fun KeyboardDoneAction(focusManager: SoftwareKeyboardController?): KeyboardActionScope.() -> Unit =
    { focusManager?.hide() }

@Composable
private fun TextFieldDefaults.outlinedTextFieldColors(
    focusedBorderColor: Color,
    errorBorderColor: Color,
    errorLabelColor: Color,
) = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = focusedBorderColor,
    errorBorderColor = errorBorderColor,
    errorLabelColor = errorLabelColor,
)
