/*
 * Drives the onboarding step where a user proves wallet ownership, either through WalletConnect or
 * by going to manual address entry. ConnectWalletScreen collects the view model's uiState. A
 * Connect state renders ConnectWalletContent, and an Error state reports its error once and then
 * resets the view model. In ConnectWalletContent, a modal bottom sheet layers over the two option
 * cards. Both the sheet's content and its visibility come only from the sheet value derived from
 * connectionUiState. A WalletConnect URI in the state is handed to an external activity, and
 * reaching Verified shows confetti and reports the verified address once. A lifecycle observer
 * stays registered only while the screen is in composition.
 */
package io.jallatra.onboarding

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.jallatra.R
import io.jallatra.analytics.logEvent
import io.jallatra.ui.widget.TextButton
import logging.logError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.PartySystem
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import ui.theme.LocalTypography as LocalTypographyStyles
import util.formatAddress

/**
 * One burst of confetti across the top edge, from relative position (0,0) to (1,0). It emits 50
 * particles per second for 5 seconds, about 250 in total. The listener, when given, is how callers
 * learn that particle systems have ended.
 */
@Composable
fun Confetti(
    modifier: Modifier = Modifier,
    updateListener: OnParticleSystemUpdateListener? = null
) {
    // remember keeps the same parties list across recompositions, so the view is not handed a
    // newly built list each time the caller recomposes.
    val parties = remember {
        listOf(
            Party(
                colors = listOf(0xff4c5c, 0x0087e5, 0xffb468, 0xeed473),
                position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(50)
            )
        )
    }
    KonfettiView(modifier = modifier, parties = parties, updateListener = updateListener)
}

/**
 * The state carries everything this composable shows. The callbacks only go back out to the
 * caller, so any change it should react to must arrive as a new state.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ConnectWalletContent(
    onBack: () -> Unit,
    state: ConnectWalletState.Connect,
    onConnect: () -> Unit,
    onSignMessage: (String) -> Unit,
    onManualAddress: () -> Unit,
    onVerified: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Shared with WalletConnectHandler below, so a failure to open a wallet app shows in this
    // Scaffold's snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    // The sheet is only shown and hidden by the screen state, never by the user
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false }
    )
    // Only used by the back handler, because sheetState.hide() is a suspend function and cannot
    // run directly in a click callback.
    val scope = rememberCoroutineScope()
    val isVerified = state.sheet is ConnectWalletSheet.Verified
    // Keeps the confetti composed after the state stops being Verified, until the particle
    // listener reports that no systems are active.
    var showConfetti by remember { mutableStateOf(false) }

    // While the sheet is visible, back hides it instead of leaving the screen. The effect below is
    // keyed on the sheet value, so a sheet hidden this way stays hidden until the derived sheet
    // changes.
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(Modifier.fillMaxWidth()) {
                // state.sheet builds a new value on each read, so it is read once into a local;
                // this also lets the when below smart-cast to each subtype.
                val sheet = state.sheet
                // Hidden draws nothing but keeps the Box, so the effect below still runs and can
                // hide the sheet.
                when (sheet) {
                    is ConnectWalletSheet.SignMessage -> SigningMessageSheet(onSignMessage)
                    is ConnectWalletSheet.TokenCheck -> TokenCheckSheet(formatAddress(sheet.address))
                    is ConnectWalletSheet.Verified -> VerifiedSheet(sheet)
                    ConnectWalletSheet.Hidden -> {}
                    else -> {}
                }
                // Restarts whenever the derived sheet differs from the previous one. For example,
                // going from TokenCheck to Verified calls show() again, while reaching Hidden
                // calls hide().
                LaunchedEffect(sheet) {
                    if (sheet == ConnectWalletSheet.Hidden) {
                        sheetState.hide()
                    } else {
                        sheetState.show()
                    }
                }
            }
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetBackgroundColor = MaterialTheme.colorScheme.surface
    ) {
        // The top bar's back icon calls onBack directly, whether or not the sheet is showing.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { padding ->
            ConnectWalletOptions(onConnect, onManualAddress, Modifier.padding(padding))
        }
    }

    // Called on every composition with the current URI; its own effect only fires again when the
    // URI value changes.
    WalletConnectHandler(state.walletConnectUri, snackbarHostState)

    // Keep the confetti on screen until all particle systems have finished
    if (isVerified || showConfetti) {
        // The listener is told about each ended system. When the count of active ones reaches 0,
        // showConfetti clears and, once the state is no longer Verified, the view leaves
        // composition.
        Confetti(
            Modifier.fillMaxSize(),
            object : OnParticleSystemUpdateListener {
                override fun onParticleSystemEnded(system: PartySystem, activeSystems: Int) {
                    if (activeSystems == 0) {
                        showConfetti = false
                    }
                }
            }
        )
        // Set while composing, so the condition above stays true after isVerified turns false. For
        // example, Verified shows confetti; the state moves on; the 5-second emission finishes;
        // the last system ends with activeSystems == 0; and the confetti goes away.
        showConfetti = true
    }

    val verifiedAddress = state.verifiedAddress
    if (verifiedAddress != null) {
        // rememberUpdatedState lets the one-shot effect call the newest onVerified even if the
        // caller passed a different lambda since.
        val currentOnVerified by rememberUpdatedState(onVerified)
        // Keyed on a constant, so it fires once while this branch stays composed. A later,
        // different non-null address does not trigger another call.
        LaunchedEffect(true) {
            currentOnVerified(verifiedAddress)
        }
    }
}

/**
 * Maps the view model's state to UI: Connect shows the content, Error is reported and reset, and
 * Idle shows nothing.
 */
@Composable
fun ConnectWalletScreen(
    onBack: () -> Unit,
    onManualAddress: () -> Unit,
    onVerified: (String) -> Unit,
    onError: (String) -> Unit,
    viewModel: ConnectWalletViewModel,
    lifecycleOwner: LifecycleOwner
) {
    // Read inside the error effect, so a new onError lambda is used without restarting that
    // effect.
    val currentOnError by rememberUpdatedState(onError)
    val uiState by viewModel.uiState.collectAsState()

    when (val state = uiState) {
        is ConnectWalletState.Connect -> {
            ConnectWalletContent(
                onBack = onBack,
                state = state,
                onConnect = viewModel::connectWallet,
                onSignMessage = viewModel::signMessage,
                onManualAddress = {
                    onManualAddress()
                    viewModel.analytics.logEvent("manualAddressTap")
                },
                onVerified = onVerified
            )
        }

        is ConnectWalletState.Error -> {
            // Keyed on the error text, so the same error is reported once per entry into Error.
            // reset() then moves the state away from Error, and the effect leaves composition.
            LaunchedEffect(state.error) {
                currentOnError(state.error)
                // Runs after the caller has been told, so the error text has already been
                // delivered before the state changes.
                viewModel.reset()
            }
        }

        ConnectWalletState.Idle -> {}

        else -> {}
    }

    // Forward lifecycle events of the screen to the view model
    DisposableEffect(lifecycleOwner) {
        // Built once per lifecycleOwner, and removed in onDispose, so an owner that changes does
        // not keep an observer on the old lifecycle.
        val observer = ConnectWalletScreenLifecycleObserver(viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Hands a WalletConnect URI to whichever installed app handles ACTION_VIEW for it. If no app can
 * be started, it shows an error snackbar.
 */
@Composable
fun WalletConnectHandler(
    uri: String?,
    snackbarHostState: SnackbarHostState
) {
    val context = LocalContext.current
    // Resolved during composition, because stringResource is composable and cannot be called
    // inside the effect's coroutine.
    val errorMessage = stringResource(R.string.onboarding_connect_error)
    // A null URI does nothing, and recomposing with the same URI does not open the wallet again.
    LaunchedEffect(uri) {
        if (uri != null) {
            val walletUri = uri.toUri()
            try {
                // startActivity throws when no activity can handle the intent, for example when no
                // wallet app is installed. That case lands in the catch below.
                context.startActivity(Intent(Intent.ACTION_VIEW, walletUri))
            } catch (e: Exception) {
                // The WalletConnect URI carries the session key, so only its scheme is logged
                logError(e) { "Unable to open WalletConnect Intent for URI:" + walletUri.scheme }
                // showSnackbar suspends until the message is dismissed; a new URI would cancel
                // this effect and drop the message.
                snackbarHostState.showSnackbar(errorMessage)
            }
        }
    }
}

/**
 * Two bordered cards: the WalletConnect logo card calls onConnect, and the edit-icon card calls
 * onManualAddress. The outer Column takes the caller's modifier, such as Scaffold padding, and the
 * inner one scrolls when content is taller than the screen.
 */
@Composable
fun ConnectWalletOptions(
    onConnect: () -> Unit,
    onManualAddress: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        // Scrolling is on the inner column, so the Scaffold padding from the outer modifier stays
        // fixed while the content moves.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Column(
                Modifier.padding(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    stringResource(R.string.onboarding_verify_wallet_title),
                    style = LocalTypographyStyles.current.headlineLarge
                )
                Text(
                    stringResource(R.string.onboarding_connect_wallet_info),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = LocalTypographyStyles.current.bodyLarge
                )
            }
            Surface(
                shape = RoundedCornerShape(16.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onConnect)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(R.drawable.walletconnect),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                }
            }
            Surface(
                shape = RoundedCornerShape(16.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onManualAddress)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Prompt shown while the wallet connection waits for a signature. The button passes the message
 * text to be signed.
 */
@Composable
fun SigningMessageSheet(
    onSignMessage: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once during composition, so the click sends exactly the string the resource resolves to
    // in the current configuration.
    val message = stringResource(R.string.onboarding_connect_signing_message)
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.walletconnect),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .padding(bottom = 16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
        Text(
            stringResource(R.string.onboarding_connect_connecting_title),
            Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = LocalTypographyStyles.current.headlineSmall
        )
        Text(
            stringResource(R.string.onboarding_connect_connecting_description),
            Modifier.padding(bottom = 48.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = LocalTypographyStyles.current.bodyMedium
        )
        TextButton(
            stringResource(R.string.onboarding_connect_connecting_action),
            onClick = { onSignMessage(message) }
        )
    }
}

/**
 * Shown while ownership of the wallet's token is checked. It has no buttons, only an indeterminate
 * spinner, so the user waits for the state to change.
 */
@Composable
fun TokenCheckSheet(
    address: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.app_pass),
            contentDescription = null,
            modifier = Modifier
                .width(120.dp)
                .clip(RoundedCornerShape(16.dp))
                .padding(bottom = 16.dp)
        )
        Text(
            stringResource(R.string.onboarding_connect_token_check_title),
            Modifier.padding(bottom = 4.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = LocalTypographyStyles.current.headlineSmall
        )
        // Displayed as given; the caller passes it already shortened by formatAddress.
        Text(
            address,
            Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = LocalTypographyStyles.current.titleSmall
        )
        Text(
            stringResource(R.string.onboarding_connect_token_check_description),
            Modifier.padding(bottom = 24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = LocalTypographyStyles.current.bodyMedium
        )
        CircularProgressIndicator(Modifier.padding(bottom = 16.dp))
    }
}

/**
 * Success card for a verified wallet. It names the wallet by sheet.name when present, and
 * otherwise by the formatted address.
 */
@Composable
fun VerifiedSheet(
    sheet: ConnectWalletSheet.Verified,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            Modifier
                .padding(bottom = 16.dp)
                .size(64.dp),
            shape = RoundedCornerShape(8.dp),
            shadowElevation = 2.dp
        ) {
            Image(painterResource(R.drawable.app_pass), contentDescription = null)
        }
        Text(
            stringResource(R.string.onboarding_connect_verified_title),
            Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = LocalTypographyStyles.current.headlineSmall
        )
        // When name is null, the formatted address is shown instead, the same form the token-check
        // sheet used.
        Text(
            sheet.name ?: formatAddress(sheet.address),
            Modifier.padding(bottom = 24.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = LocalTypographyStyles.current.titleMedium
        )
        // The success icon springs from zero to its full size once shown
        var successSize by remember { mutableStateOf(0.dp) }
        // A damping ratio of 0.6 is below 1, so the size overshoots 64dp and settles back. A
        // stiffness of 200 keeps the motion slow enough to see.
        val animatedSize by animateDpAsState(
            successSize,
            spring(dampingRatio = 0.6f, stiffness = 200f)
        )
        // The bottom padding sits inside the animated size, so at 64dp the image draws in a
        // 48dp-high area. Below 16dp it has no height to draw in.
        Image(
            painterResource(R.drawable.success),
            contentDescription = null,
            modifier = Modifier
                .size(animatedSize)
                .padding(bottom = 16.dp)
        )
        // Runs after the first frame has composed at 0dp, so the change to 64dp is animated rather
        // than applied at once.
        LaunchedEffect(true) {
            successSize = 64.dp
        }
    }
}

/** The sheet that shows the step [connectionUiState] is at. */
private val ConnectWalletState.Connect.sheet: ConnectWalletSheet
    get() = when (val step = connectionUiState) {
        // Before any signing has happened, the sheet asks for a signature; the verified step
        // carries the ENS name through to the success sheet.
        VerificationState.Unchecked -> ConnectWalletSheet.SignMessage
        is VerificationState.CheckingToken -> ConnectWalletSheet.TokenCheck(step.walletAddress)
        is VerificationState.Verified -> ConnectWalletSheet.Verified(step.walletAddress, step.ens)
        // Unverified hides the sheet, leaving only the option cards reachable.
        VerificationState.Unverified -> ConnectWalletSheet.Hidden
    }

/** The wallet the failed login was for, by its ENS name when it has one. */
private val ConnectWalletState.Error.error: String get() = connectedEns ?: connectedWalletAddress
