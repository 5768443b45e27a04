/*
 * Shows a Compose settings screen inside a fragment. The screen collects three developer settings
 * from storage as flows and launches a write on each user change. The radio buttons and the switch
 * follow only the stored values, so a change appears once the store emits it.
 */
package devoptions

import base.EntryPointFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.storage.Storage
import app.storage.observeValue
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.theme.AppTheme

/**
 * Developer options: the backend environment the app talks to (Production, Staging or Local with
 * its URL) and whether analytics are sent. The values are the ones DeveloperSettingsStorage reads.
 */
@AndroidEntryPoint
class DevOptionsFragment : EntryPointFragment() {
    /** The developer settings (DataStore "developer-settings"). */
    @Inject lateinit var developerSettings: Storage

    /**
     * The fragment's view is a ComposeView, so the screen below is its whole UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AppTheme.applyTheme {
                DevOptionsScreen(developerSettings)
            }
        }
    }
}

/**
 * These names are written to "environment" as they stand. A stored value that matches none of them
 * leaves every radio button unselected.
 */
private val ENVIRONMENTS = listOf("Production", "Staging", "Local")

@Composable
private fun DevOptionsScreen(storage: Storage) {
    // Writes run in this scope, which is cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()
    // remember keeps one flow per storage, so recomposition does not restart collection. The
    // initial value matches the store's default, so the first frame agrees with an empty store.
    val environment by remember(storage) {
        storage.observeValue("environment", "Production", String::class)
    }.collectAsState("Production")
    val localUrl by remember(storage) {
        storage.observeValue("environment-local-url", "http://localhost:8000", String::class)
    }.collectAsState("http://localhost:8000")
    val analytics by remember(storage) {
        storage.observeValue("analytics", true, Boolean::class)
    }.collectAsState(true)
    // Holds the text typed so far, so the field does not jump back to the stored URL while a
    // launched write is pending. It stays null until the first edit, and from then on the field
    // shows only local edits.
    var editedLocalUrl by remember(storage) { mutableStateOf<String?>(null) }

    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Environment", style = MaterialTheme.typography.titleMedium)
        for (name in ENVIRONMENTS) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // The whole row is the tap target, so the radio button below takes a null
                    // onClick and does not handle taps itself.
                    scope.launch { storage.putValue("environment", name, String::class) }
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = environment == name, onClick = null)
                Text(name)
            }
        }
        // Every keystroke is saved. The field only accepts input while Local is the stored
        // environment.
        OutlinedTextField(
            value = editedLocalUrl ?: localUrl,
            onValueChange = { url ->
                editedLocalUrl = url
                scope.launch { storage.putValue("environment-local-url", url, String::class) }
            },
            label = { Text("Local URL") },
            enabled = environment == "Local",
            modifier = Modifier.fillMaxWidth(),
        )
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Analytics", modifier = Modifier.weight(1f))
            // The switch redraws only after the store emits the new value.
            Switch(checked = analytics, onCheckedChange = { on -> scope.launch { storage.putValue("analytics", on, Boolean::class) } })
        }
    }
}
