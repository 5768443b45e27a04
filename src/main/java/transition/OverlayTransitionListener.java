/*
 * Keeps overlayView in a ViewGroupOverlay reached through an r_2 built over sceneRoot, adding or
 * removing it as the transition's callbacks fire. Some callbacks take the view out of the overlay,
 * and one of them also clears a tag on transitioningView and passes this listener to the given
 * transition's x. Another re-adds the view when it has no parent. If it already has a parent, that
 * callback instead cancels the stored transition's animators and calls b on its listeners.
 */
package transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import io.jallatra.R;

import java.util.ArrayList;

public final class OverlayTransitionListener extends l_2 {
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View transitioningView;
    public final a0_2 transition;

    public OverlayTransitionListener(a0_2 transition, ViewGroup sceneRoot,
            View overlayView, View transitioningView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.transitioningView = transitioningView;
    }

    @Override
    public final void a() {
        r_2 holder = new r_2(sceneRoot);
        ((ViewGroupOverlay) holder.a).remove(overlayView);
    }

    @Override
    public final void c(i_2 transition) {
        // Clears whatever transitioningView holds under save_overlay_view before the overlay view
        // leaves the overlay.
        transitioningView.setTag(R.id.save_overlay_view, null);
        r_2 holder = new r_2(sceneRoot);
        ((ViewGroupOverlay) holder.a).remove(overlayView);
        transition.x(this);
    }

    @Override
    public final void e() {
        if (overlayView.getParent() == null) {
            r_2 holder = new r_2(sceneRoot);
            ((ViewGroupOverlay) holder.a).add(overlayView);
        } else {
            // The overlay view is attached elsewhere: cancel running animators and notify listeners.
            i_2 transition = this.transition;
            ArrayList<Animator> animators = transition.K;
            int size = animators.size();
            // Walks the list from index size-1 down to 0; an empty list cancels nothing.
            while (--size >= 0) {
                animators.get(size).cancel();
            }
            ArrayList<i_2.d_2> listeners = transition.O;
            if (listeners != null && listeners.size() > 0) {
                // Looping over a clone lets O change during the b calls without affecting this
                // loop.
                ArrayList copy = (ArrayList) transition.O.clone();
                int count = copy.size();
                for (int i = 0; i < count; i++) {
                    ((i_2.d_2) copy.get(i)).b();
                }
            }
        }
    }
}
