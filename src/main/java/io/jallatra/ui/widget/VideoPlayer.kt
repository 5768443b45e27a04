/*
 * Plays a video from a URI in Compose by hosting a media3 PlayerView in an AndroidView, with a
 * fading mute button in the top-end corner. The ExoPlayer is built once and remembered. A track
 * listener records whether any audio track exists, and that flag decides whether the mute button
 * is shown. A DisposableEffect keyed on the player pauses and resumes playback with the host
 * lifecycle, and it returns PlayerDisposable to stop and release the player on exit.
 */
package io.jallatra.ui.widget

import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun VideoPlayer(
    uri: String,
    modifier: Modifier = Modifier,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
    playWhenReady: Boolean = false,
    repeatMode: Int = Player.REPEAT_MODE_ONE,
    onVideoSizeChanged: (playerView: PlayerView) -> Unit = NoOpVideoSizeCallback,
    muted: Boolean = true,
    useController: Boolean = true,
) {
    val context = LocalContext.current

    // Whether the media has an audio track.
    val hasAudio = remember { mutableStateOf(false) }
    // This is seeded from muted only on the first composition; later changes to the muted argument
    // do not reach this state.
    val mutedState = remember { mutableStateOf(muted) }

    // The player is built once and kept across recompositions; uri, playWhenReady and repeatMode
    // are read only here, so changing them later does not rebuild it.
    val player = remember {
        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
        val extractorsFactory = DefaultExtractorsFactory()
        val source = DefaultMediaSourceFactory(defaultHttpDataSourceFactory, extractorsFactory).createMediaSource(
            MediaItem.fromUri(uri)
        )
        ExoPlayer.Builder(context)
            .build()
            .apply {
                setPlayWhenReady(playWhenReady)
                setRepeatMode(repeatMode)
                setMediaSource(source)
                prepare()
                // Listener to update hasAudio when tracks change.
                addListener(object : Player.Listener {
                    override fun onTracksChanged(tracks: Tracks) {
                        // Audio is present if any format in any track group has an audio sample
                        // MIME type; a format without a MIME type counts as not audio. Example: a
                        // video group plus an audio group gives true.
                        val isAudio = tracks.groups.any { trackGroup: Tracks.Group ->
                            (0 until trackGroup.length).any { index ->
                                trackGroup.mediaTrackGroup.getFormat(
                                    index
                                ).sampleMimeType?.let { MimeTypes.isAudio(it) }
                                    ?: false
                            }
                        }
                        hasAudio.value = isAudio
                    }
                })
            }
    }

    // Wrapping the owner in updated state lets PlayerDisposable read the owner that is current at
    // dispose time.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // The player never changes after remember, so the effect runs once on entry and disposes once
    // on exit.
    DisposableEffect(key1 = player) {
        val lifecycleObserver = object : LifecycleEventObserver {
            private var wasPlaying = false

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        // This records playWhenReady rather than actual playback, so a player that
                        // was set to play while still buffering is also resumed.
                        wasPlaying = player.playWhenReady
                        player.pause()
                    }
                    // On ON_RESUME playback restarts only if it was playing when paused.
                    Lifecycle.Event.ON_RESUME -> if (wasPlaying) player.play()
                    else -> Unit
                }
            }
        }
        // If the lifecycle is already resumed, adding the observer replays the events up to
        // ON_RESUME; no pause came before it, so playback is left as playWhenReady set it.
        lifecycleOwner.value.lifecycle.addObserver(lifecycleObserver)

        PlayerDisposable(
            observer = lifecycleObserver,
            player = player,
            lifecycleOwnerState = lifecycleOwner
        )
    }

    Box(modifier = modifier) {
        AndroidView(
            factory = { _ ->
                PlayerView(context).apply {
                    // The callback runs once, at view creation, before the layout params, resize
                    // mode and player are set.
                    onVideoSizeChanged(this)
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    this.resizeMode = resizeMode
                    this.player = player
                    // Volume is applied only when the view is created: 0 while muted, otherwise 1.
                    player.volume = if (mutedState.value) 0f else 1f

                    // Enable the playback controller
                    this.useController = useController

                    // Don't show it right away
                    this.setControllerAutoShow(false)

                }
            }
        )

        // Before tracks are reported, hasAudio is false, so the button stays hidden until audio is
        // found and controls are enabled.
        val showControls = useController && hasAudio.value

        AnimatedVisibility(
            visible = showControls,
            modifier = Modifier.align(Alignment.TopEnd),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            IconButton(
                onClick = ToggleMute(mutedState, player),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 56.dp)
            ) {
                showAudioIcon(mutedState)
            }
        }
    }
}
