package app.config.data

import auth.AuthRepository
import logging.tagOf
import app.storage.DataStoreStorage
import app.storage.Storage
import app.storage.firstValue
import app.storage.putValue
import app.settings.DeveloperSettings
import app.toggles.FeatureToggleSource
import app.toggles.FeatureToggleStorage
import user.UserRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.ConfigApi
import config.ConfigData
import config.ConfigRepository
import io.jallatra.config.data.model.ConfigResponse
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

public class DefaultConfigRepository(
  private val remoteDataSource: ConfigApi,
  featureFlags: FeatureToggleStorage,
  private val userRepository: UserRepository,
  private val accountRepository: AuthRepository,
  keyValueStorage: DataStoreStorage,
  private val developerSettings: DeveloperSettings,
  val dispatcher: CoroutineDispatcher
) : ConfigRepository {

  private val featureFlags: FeatureToggleSource = featureFlags
  private val keyValueStorage: Storage = keyValueStorage

  private val LATEST_UPDATE_KEY = "last-update"
  private val REQUEST_TIMEOUT_KEY = "request-timeout"

  /**
   * Starts at DEFAULT until a refresh returns a maintenance state.
   */
  override val maintenanceState = MutableStateFlow(ConfigResponse.Maintenance.DEFAULT)

  override val configData: Flow<ConfigData> = maintenanceState.map { ConfigData(it) }

  override suspend fun getLastUpdate(): OffsetDateTime? {
    val epochSecond: Long? = keyValueStorage.firstValue(LATEST_UPDATE_KEY)

    // Stored as epoch seconds; null until a refresh has succeeded. For example, 0 maps to
    // 1970-01-01T00:00Z.
    return epochSecond?.let { OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.of("UTC")) }
  }

  /*
    The configuration is updated silently: failures are only logged.

    # Feature Toggles
      The server returns a list of enabled features through its config response.
      We simply save them.

    # Values Configuration
      Some extra values that are saved in the key-value store.

      - Request Timeout

    # Last Update
      The time of the refresh is saved in the key-value store.

    # Maintenance
      A maintenance state sent by the server replaces the current one.
   */
  override suspend fun refreshConfig() {
    withContext(dispatcher) {
      try {
        val user = userRepository.getUserId()
        val token = accountRepository.getAccessToken()
        val environment = developerSettings.environment().first().displayName.lowercase()
        val config = remoteDataSource.fetchConfig(user, token.orEmpty(), environment, platform = "android")

        featureFlags.saveFeatureToggles(config.features)
        // A missing values block keeps the previously stored timeout.
        config.values?.let { keyValueStorage.putValue(REQUEST_TIMEOUT_KEY, it.requestTimeout) }
        // Written only after the toggles and timeout are saved, so an earlier failure keeps the
        // previous update time.
        keyValueStorage.putValue(LATEST_UPDATE_KEY, OffsetDateTime.now().toEpochSecond())

        // A null maintenance block leaves the current state unchanged.
        config.maintenance?.let { maintenanceState.value = it }
      } catch (throwable: Exception) {
        logcat(LogPriority.ERROR) { "Failed to refresh config :(\n" + throwable.asLog() }
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
          // The tag is set only around this report and cleared in finally, so later Crashlytics
          // reports do not carry it.
          crashlytics.setCustomKey("tag", tagOf(this))
          crashlytics.log("Failed to refresh config :(")
          crashlytics.recordException(throwable)
        } finally {
          crashlytics.setCustomKey("tag", "")
        }
      }
    }
  }
}
