/*
 * Computes the colour a surface shows at an elevation by blending an overlay colour over it. The
 * blend uses theme attributes and screen density read once in the constructor. compositeOverlay
 * returns the input colour unchanged unless the overlay attribute is on and the colour, passed
 * through g with 0xFF, equals the theme surface colour.
 */
package material.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.compose.ui.platform.f4_2;

import fb.b_2;

import io.jallatra.R;

public final class ElevationOverlayProvider {
   public static final int ELEVATION_THRESHOLD;
   public final boolean overlayEnabled;
   public final int overlayColor;
   public final int overlayAccentColor;
   public final int surfaceColor;
   public final float density;

   static {
      // Math.round of 5.1 gives 5.
      ELEVATION_THRESHOLD = (int)Math.round(5.1000000000000005);
   }

   public ElevationOverlayProvider(Context context) {
      boolean enabled = b_2.b(context, R.attr.elevationOverlayEnabled, false);
      int color = f4_2.W(context, R.attr.elevationOverlayColor, 0);
      int accentColor = f4_2.W(context, R.attr.elevationOverlayAccentColor, 0);
      int surface = f4_2.W(context, R.attr.colorSurface, 0);
      float screenDensity = context.getResources().getDisplayMetrics().density;
      this.overlayEnabled = enabled;
      this.overlayColor = color;
      this.overlayAccentColor = accentColor;
      this.surfaceColor = surface;
      this.density = screenDensity;
   }

   public final int compositeOverlay(float elevation, int color) {
      if(this.overlayEnabled && d3.a_2.g(color, 0xFF) == this.surfaceColor) {
         float fraction = 0.0f;
         // Zero or negative density or elevation gives fraction 0, so nothing is mixed in and the
         // accent step below is skipped too.
         if(this.density <= 0.0f || elevation <= 0.0f) {
            fraction = 0.0f;
         }
         else {
            // Overlay strength grows logarithmically with elevation in dp, capped at 1.
            float screenDensity = this.density;
            // Example: density 2 and elevation 8 give log1p(4) ≈ 1.609, times 4.5 ≈ 7.24, plus 2 ≈
            // 9.24, over 100 ≈ 0.092.
            fraction = Math.min((((float)Math.log1p(elevation / screenDensity)) * 4.5f + 2.0f) / 100.0f, 1.0f);
         }
         // The input's alpha is saved so the result can be given it back on return.
         int alpha = Color.alpha(color);
         int blended = f4_2.q0(d3.a_2.g(color, 0xFF), fraction, this.overlayColor);
         // The accent layer applies only when some overlay was mixed in and the accent attribute
         // is non-zero, and ELEVATION_THRESHOLD (5) is passed with it to g.
         if(fraction > 0.0f && this.overlayAccentColor != 0) {
            blended = d3.a_2.e(d3.a_2.g(this.overlayAccentColor, ElevationOverlayProvider.ELEVATION_THRESHOLD), blended);
         }
         return d3.a_2.g(blended, alpha);
      }
      return color;
   }
}
